/*
 * Plain Dialog that inflates a popup layout with an image, a title, a description and a button,
 * and exposes those views through accessors so the caller can fill them in and set the click
 * handling.
 */
package co.ralvafen.stark.component.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import co.ralvafen.stark.R;

public class CustomPopupDialog extends Dialog {

    ImageView dialogImage;
    TextView dialogTitle;
    TextView dialogDesc;
    Button dialogButton;

    public CustomPopupDialog(@NonNull Context context) {
        super(context);
    }

    public Button btnKlikDialog() {
        return dialogButton;
    }

    public ImageView imageDialog() {
        return dialogImage;
    }

    /**
     * The views are looked up here, which runs on the first show() or create(), so every accessor
     * returns null before then.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_dialog_popup_custom);

        dialogImage = findViewById(R.id.imgDialogCustom);
        dialogTitle = findViewById(R.id.tvTitleDialogCustom);
        dialogDesc   = findViewById(R.id.tvDescDialogCustom);
        dialogButton = findViewById(R.id.btnDialogCustom);

    }

    public TextView textDesc() {
        return dialogDesc;
    }

    public TextView textTitle() {
        return dialogTitle;
    }
}
