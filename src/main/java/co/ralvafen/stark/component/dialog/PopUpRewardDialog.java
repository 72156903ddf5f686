/*
 * Reward popup that shows a message built from a reward amount and a point count, over an image
 * stretched to a fixed size, with an OK button that dismisses it. Both the window and the image
 * use the pop_w by pop_h dimensions.
 */
package co.ralvafen.stark.component.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import co.ralvafen.stark.R;

public class PopUpRewardDialog extends DialogFragment {

    /**
     * Both default to 50 when the dialog is built without newInstance.
     */
    protected int rewardAmount = 50;
    protected int rewardPoints = 50;

    public static PopUpRewardDialog newInstance(int reward, int point) {

        PopUpRewardDialog popUpRewardDialog = new PopUpRewardDialog();
        popUpRewardDialog.rewardAmount = reward;
        popUpRewardDialog.rewardPoints = point;
        return popUpRewardDialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.dialog_reward, container, false);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            // getDimension returns pixels as a float, and the cast truncates, so 300.7 becomes
            // 300.
            int pop_h = (int) getResources().getDimension(R.dimen.pop_h);
            int pop_w = (int) getResources().getDimension(R.dimen.pop_w);
            dialog.getWindow().setLayout(pop_w, pop_h);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Button okButton = view.findViewById(R.id.btnOk);
        TextView tv2 = view.findViewById(R.id.tv2);
        ImageView iv = view.findViewById(R.id.iv);

        // reward_info must take two integer placeholders, filled in the order amount, then points.
        tv2.setText(String.format(getString(R.string.reward_info), rewardAmount, rewardPoints));
        iv.setImageResource(R.drawable.pop_up);

        int pop_h = (int) getResources().getDimension(R.dimen.pop_h);
        int pop_w = (int) getResources().getDimension(R.dimen.pop_w);

        iv.getLayoutParams().width = pop_w;
        iv.getLayoutParams().height = pop_h;
        // Stretches the image to exactly pop_w by pop_h, ignoring its aspect ratio, so it matches
        // the window size set in onStart.
        iv.setScaleType(ImageView.ScaleType.FIT_XY);

        okButton.setOnClickListener(v -> {
            dismiss();
        });

    }
}
