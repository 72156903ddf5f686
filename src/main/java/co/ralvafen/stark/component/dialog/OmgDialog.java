/*
 * Bottom-sheet error prompt showing an image, a title, a subtitle, a close button, a Go Back
 * button and an optional Try Again button. Chained setters replace the default texts, the image
 * and the retry callback before the sheet is shown, and onViewCreated applies them. Every button
 * dismisses the sheet.
 */
package co.ralvafen.stark.component.dialog;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import co.ralvafen.stark.R;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class OmgDialog extends BottomSheetDialogFragment {
    private OnTryAgain onTryAgain;
    private String titleString = "OMG... Serve busy";
    private String subString = "No worries. Try Again later, we're already on it";
    private int intDrawable = R.drawable.ic_busy;
    /**
     * An explicit Drawable set here wins over intDrawable; when it is null, onViewCreated resolves
     * intDrawable and stores the result.
     */
    private Drawable drawable = null;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style has to be set before the dialog is created, which is why it happens in
        // onCreate.
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.AppBottomSheetDialogTheme);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.dialog_omg, container, false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Calling setDrawable with only a resource id shows that resource. Once this line has
        // stored a Drawable, a later setDrawable(int) is ignored if the view is built again.
        if(drawable == null)
            drawable = ContextCompat.getDrawable(getContext(), intDrawable);

        ImageView imageView = view.findViewById(R.id.iv);
        TextView tv1 = view.findViewById(R.id.tv1);
        TextView tv2 = view.findViewById(R.id.tv2);
        ImageButton btnClose = view.findViewById(R.id.btnClose);
        Button btnGoBack = view.findViewById(R.id.btnGoBack);
        Button btnTryAgain = view.findViewById(R.id.btnTryAgain);

        imageView.setImageDrawable(drawable);

        // Try Again appears only when a retry callback was supplied; Go Back and the close button
        // just dismiss.
        if(onTryAgain == null)
            btnTryAgain.setVisibility(View.GONE);
        else
            btnTryAgain.setVisibility(View.VISIBLE);

        // Dismisses even when the callback is null, running it first when it is present.
        btnTryAgain.setOnClickListener(v -> {
            if(onTryAgain != null)
                onTryAgain.OnClick();
            dismiss();
        });

        tv1.setText(titleString);
        tv2.setText(subString);

        btnGoBack.setOnClickListener(v -> dismiss());
        btnClose.setOnClickListener(v -> dismiss());

    }

    public OmgDialog setDrawable(Drawable drawable) {
        this.drawable = drawable;
        return this;
    }

    public OmgDialog setOnTryAgain(OnTryAgain onTryAgain) {
        this.onTryAgain = onTryAgain;
        return this;
    }

    public OmgDialog setSubtitle(String subString) {
        this.subString = subString;
        return this;
    }

    public OmgDialog setTitle(String titleString) {
        this.titleString = titleString;
        return this;
    }

    public OmgDialog setDrawable(int intDrawable) {
        this.intDrawable = intDrawable;
        return this;
    }

    public interface OnTryAgain {
        void OnClick();
    }
}
