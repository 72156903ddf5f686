/*
 * Lets the user put a price on a chapter with a stepped seek bar and submit it to the server. The
 * CheckPaid object passed in the intent supplies the step size, the maximum price, the chapter id
 * and whether the chapter may be set to paid. The submit button is enabled only while the seek bar
 * is above zero, the chapter may be set to paid and the terms box is checked; both the seek bar
 * and the checkbox listeners re-check that same rule. On submit, the price is the seek bar
 * position times the step, and a successful response shows the server message and closes the
 * activity.
 */
package co.ralvafen.stark.component.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import co.ralvafen.stark.R;
import co.ralvafen.stark.model.CheckPaid;
import co.ralvafen.stark.model.ResultSetPaidUnpaidData;
import co.ralvafen.stark.network.Connection;
import co.ralvafen.stark.util.Utils;

import com.google.gson.JsonObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class SetChapterAsPaidDialog extends Activity {

    private SeekBar seekBar;
    private TextView tvRalvafenCredit;
    private Button btnSetPrice;
    private CheckBox cbTnc;

    /**
     * Price increment per seek bar position; stays 0 when the server sends no step, which also
     * forces the seek bar maximum to 0.
     */
    private int step;

    private CheckPaid checkPaid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_set_chapter_as_paid);

        checkPaid = (CheckPaid) getIntent().getSerializableExtra("ARG_CHECK_PAID");
        // The step arrives as a string, so a missing value leaves the step at its default of 0.
        if (checkPaid.getStep() != null) {
            step = Integer.parseInt(checkPaid.getStep());
        }

        seekBar = findViewById(R.id.seekBar);
        tvRalvafenCredit = findViewById(R.id.tv_ralvafenCredit);
        btnSetPrice = findViewById(R.id.btn_setPrice);
        TextView tvTnc = findViewById(R.id.tv_tnc);
        cbTnc = findViewById(R.id.cb_tnc);

        tvRalvafenCredit.setText(String.format(getResources().getString(R.string.chapter_paid_by_credit), "0"));
        tvTnc.setText(Html.fromHtml(getResources().getString(R.string.tnc_paid_chapter)));
        tvTnc.setClickable(true);
        tvTnc.setMovementMethod(LinkMovementMethod.getInstance());

        // Repeats the enabling rule from the seek bar listener so ticking or unticking the terms
        // box updates the button without moving the seek bar.
        cbTnc.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (seekBar.getProgress() != 0 && checkPaid.getCanBeSetToPaid() && cbTnc.isChecked()) {
                setButtonEnable(true);
            } else {
                setButtonEnable(false);
            }
        });

        // Order matters: setBtnSetPrice disables the button only after the seek bar exists, and
        // the seek bar listener is in place before any user interaction.
        setSeekBar();
        setBtnSetPrice();
    }

    private void setBtnSetPrice() {
        setButtonEnable(false);

        btnSetPrice.setOnClickListener(v -> {
            JsonObject bodyPayload = new JsonObject();
            bodyPayload.addProperty("chapter_id", Integer.parseInt(checkPaid.getChapterId()));
            // Price is position times step, e.g. position 3 with step 500 sends 1500; it is always
            // a whole multiple of the step.
            bodyPayload.addProperty("price", seekBar.getProgress() * step);

            Connection.getInstance(this).getAPI().setPaid("application/json", bodyPayload, new Callback<ResultSetPaidUnpaidData>() {
                @Override
                public void success(ResultSetPaidUnpaidData resultSetPaidUnpaidData, Response response) {
                    Toast.makeText(SetChapterAsPaidDialog.this, resultSetPaidUnpaidData.getData().getSuccessMessages(), Toast.LENGTH_SHORT).show();
                    SetChapterAsPaidDialog.this.finish();
                }

                @Override
                public void failure(final RetrofitError retrofitError) {
                    // On failure the activity stays open with the chosen price, so the user can
                    // retry.
                    Utils.toastError(getApplicationContext(), retrofitError);
                }
            });
        });
    }

    private void setSeekBar() {
        // Integer division drops any remainder, e.g. max price 5200 with step 500 gives 10
        // positions, so the top price offered is 5000; a step of 0 gives a maximum of 0 to avoid
        // dividing by zero.
        int maxSeek = step != 0 ? checkPaid.getMaxPrice() / step : 0;
        seekBar.setMax(maxSeek);

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Label shows the price for the current position, e.g. position 4 with step 250
                // reads 1000.
                tvRalvafenCredit.setText(String.format(getResources().getString(R.string.chapter_paid_by_credit),  (step * i) + ""));

                if (i != 0 && checkPaid.getCanBeSetToPaid() && cbTnc.isChecked()) {
                    setButtonEnable(true);
                } else {
                    setButtonEnable(false);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    /**
     * Background and enabled state change together so the grey look always matches a button that
     * cannot be pressed.
     */
    public void setButtonEnable(Boolean enabled) {
        if (enabled) {
            btnSetPrice.setBackgroundResource(R.drawable.blue_solid_bg);
            btnSetPrice.setEnabled(true);
        } else {
            btnSetPrice.setBackgroundResource(R.drawable.gray_solid_bg);
            btnSetPrice.setEnabled(false);
        }
    }
}
