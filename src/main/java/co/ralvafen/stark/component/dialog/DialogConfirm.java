/*
 * Confirmation dialog with a title, a message, and positive and negative buttons. Callers
 * configure it through chained setters that only store values. onViewCreated later copies the
 * stored text into the views found in onCreateView and wraps each button listener so the dialog
 * closes after the listener runs. Setting values after the view is built does not change what is
 * shown.
 */
package co.ralvafen.stark.component.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.DialogFragment;

import co.ralvafen.stark.R;

@SuppressLint("ValidFragment")
public class DialogConfirm extends DialogFragment {

    private Context context;
    private TextView tvTitle;
    private TextView tvContent;
    private AppCompatButton btnPos, btnNeg;
    private String title;
    private Integer color;
    private String content;
    private String positive;
    private String negative;


    private View.OnClickListener onClickListenerPos;
    private View.OnClickListener onClickListenerNeg;

    public DialogConfirm(){
    }

    public DialogConfirm(Context context){
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_confirm, container, false);
        btnPos = v.findViewById(R.id.btnPositive);
        btnNeg = v.findViewById(R.id.btnNegative);
        tvTitle = v.findViewById(R.id.tvTitle);
        tvContent = v.findViewById(R.id.tvContent);

        return v;
    }

    /**
     * Makes the window as wide as the screen, while its height follows the content.
     */
    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();

        if (dialog != null)
        {
            Window window = dialog.getWindow();
            if(window != null)
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Text fields that were never set are null and display as empty text.
        tvTitle.setText(title);
        tvContent.setText(content);
        btnNeg.setText(negative);
        btnPos.setText(positive);


        // A button without a listener neither runs anything nor dismisses, so the dialog stays
        // open; with a listener, the listener runs first and then the dialog closes.
        btnPos.setOnClickListener(v -> {
            if(onClickListenerPos != null){
                onClickListenerPos.onClick(v);
                dismiss();
            }
        });

        btnNeg.setOnClickListener(v -> {
            if(onClickListenerNeg != null){
                onClickListenerNeg.onClick(v);
                dismiss();
            }
        });
    }



    /**
     * Each setter returns this, so a dialog is built as new
     * DialogConfirm(context).setTitle(...).setContent(...) before being shown.
     */
    public DialogConfirm setContent(String content) {
        this.content = content;
        return this;
    }

    public DialogConfirm setLabelNegative(String negative) {
        this.negative = negative;
        return this;
    }

    public DialogConfirm setLabelPositive(String positive) {
        this.positive = positive;
        return this;
    }

    public DialogConfirm setOnClickNegative(View.OnClickListener onClickListenerNeg) {
        this.onClickListenerNeg = onClickListenerNeg;
        return this;
    }

    public DialogConfirm setOnClickPositive(View.OnClickListener onClickListenerPos) {
        this.onClickListenerPos = onClickListenerPos;
        return this;
    }

    public DialogConfirm setTitle(String title) {
        this.title = title;
        return this;
    }

    /**
     * Resolves the resource immediately, at call time, rather than when the view is created.
     */
    public DialogConfirm setContent(@StringRes int stringRes){
        content = context.getString(stringRes);
        return this;
    }

    public DialogConfirm setLabelNegative(@StringRes int stringRes){
        negative = context.getString(stringRes);
        return this;
    }

    public DialogConfirm setLabelPositive(@StringRes int stringRes){
        positive = context.getString(stringRes);
        return this;
    }

    public DialogConfirm setTitle(@StringRes int stringRes){
        title = context.getString(stringRes);
        return this;
    }
}
