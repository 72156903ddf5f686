/*
 * Groups a BottomSheetDialog with its close ImageView and its negative and positive Buttons, so
 * they can be passed around as one value. Each field is filled only by its setter and read back by
 * the matching getter. Nothing is created here, so a getter returns null until its setter has run.
 */
package co.ralvafen.stark.helpers;

import android.widget.Button;
import android.widget.ImageView;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public class BottomSheetDialogMapper {
    private Button negativeButton, positiveButton;
    private ImageView imageClose;
    private BottomSheetDialog bottomSheetDialog;

    public BottomSheetDialog getBottomSheetDialog() {
        return bottomSheetDialog;
    }

    public ImageView getImageClose() {
        return imageClose;
    }

    public Button getNegativeButton() {
        return negativeButton;
    }

    public Button getPositiveButton() {
        return positiveButton;
    }

    public void setBottonSheetDialog(BottomSheetDialog dialog){
        this.bottomSheetDialog = dialog;
    }

    public void setImageClose(ImageView image){
        this.imageClose = image;
    }

    public void setNegativeButton(Button button){
        this.negativeButton = button;
    }

    public void setPositiveButton(Button button){
        this.positiveButton = button;
    }
}
