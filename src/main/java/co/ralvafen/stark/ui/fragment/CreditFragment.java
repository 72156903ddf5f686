/*
 * Shows the user's coin credit and royalty credit, reloads both from the server, and handles
 * top-ups and royalty withdrawals. onViewCreated binds the labels, the swipe-to-refresh container
 * and a three-tab pager. onResume and each swipe start network requests whose callbacks stop one
 * shared spinner, and the credit and royalty callbacks also write the amounts into the labels. The
 * royalty callback sets checkRoyalty, which the withdraw button reads before it opens the amount
 * dialog that posts a withdrawal request. Top-up results come back through onActivityResult, and
 * the request code chosen in onCreate decides which result branch runs.
 */
package co.ralvafen.stark.ui.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import co.ralvafen.stark.R;
import co.ralvafen.stark.adapter.TabAdapter;
import co.ralvafen.stark.basedata.BaseFragment;
import co.ralvafen.stark.component.dialog.CustomPopupDialog;
import co.ralvafen.stark.component.dialog.RefillResponseDialog;
import co.ralvafen.stark.component.dialog.RefillResponseProfileDialog;
import co.ralvafen.stark.model.ResultCredit;
import co.ralvafen.stark.model.ResultGetHistoryTransaction;
import co.ralvafen.stark.model.baseresponsedata.ModelBaseResponse;
import co.ralvafen.stark.network.Connection;
import co.ralvafen.stark.ui.activity.TopUpSaldoActivity;
import co.ralvafen.stark.ui.fragment.tabwithdraw.TabWithdraw;
import co.ralvafen.stark.util.FontManager;
import co.ralvafen.stark.util.Utils;
import co.ralvafen.stark.util.adjustTracking.AdjustToken;
import co.ralvafen.stark.util.adjustTracking.RalvafenAdjustTracking;

import com.facebook.FacebookSdk;
import com.google.android.material.tabs.TabLayout;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class CreditFragment extends BaseFragment {


    /**
     * The text of tvCreditRoyalty doubles as the royalty amount, because the withdraw button reads
     * it back with Integer.parseInt instead of keeping a separate number.
     */
    private TextView tvCreditRoyalty, tvCredit;
    /**
     * btnWithdraw is a plain TextView used as a button; its text turns white once a positive
     * royalty arrives.
     */
    private TextView btnWithdraw;
    CustomPopupDialog popupDialog;
    /**
     * Only refreshRoyaltyCredit sets this to true, and only when the server royalty is above zero;
     * nothing in this class sets it back to false, so once true it stays true for this instance.
     */
    private Boolean checkRoyalty = false;

    /**
     * All three refresh methods share this container's spinner, each turning it on and off on its
     * own.
     */
    private SwipeRefreshLayout mContainer;
    private ViewPager viewPager;
    private TabLayout tabLayout;
    /**
     * Request code for TopUpSaldoActivity: it is 1 by default and switches to 2 in onCreate when
     * the arguments carry "data" equal to "ok". onActivityResult compares the result against the
     * literals 1 and 2, not against this field.
     */
    private int topUpRequestCode = 1;

    /**
     * Putting "ok" under "data" makes onCreate choose request code 2, so a fragment built here
     * sends top-up results to the second branch of onActivityResult.
     */
    public static CreditFragment newInstance() {
        CreditFragment fragment = new CreditFragment();
        Bundle args = new Bundle();
        args.putString("data", "ok");

        fragment.setArguments(args);
        return fragment;
    }


    /**
     * These three tab fragments are created along with the fragment object and added to the pager
     * adapter in this order, so they sit at pages 0, 1 and 2.
     */
    TabSaldoFragment saldoTab = new TabSaldoFragment();
    TabRoyaltiFragment royaltiTab = new TabRoyaltiFragment();
    TabWithdraw withdrawTab = new TabWithdraw();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_credit, container, false);
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The popup is built once per view and reused by the withdrawal success path in
        // requestTarikRoyalty.
        popupDialog = new CustomPopupDialog(getActivity());
        FontManager.getTypeface(FacebookSdk.getApplicationContext(), "fonts/SourceSansPro-Regular.ttf");
        tvCredit = view.findViewById(R.id.tv_credit);
        tvCreditRoyalty = view.findViewById(R.id.tv_creditRoyalty);
        TextView btnRefilled = view.findViewById(R.id.btn_refilled);
        btnWithdraw = view.findViewById(R.id.btn_withdraw);
        mContainer = view.findViewById(R.id.srl_layout);
        viewPager = view.findViewById(R.id.view_pagers);
        tabLayout = view.findViewById(R.id.tabs_layout);

        mContainer.setColorSchemeColors(getResources().getIntArray(R.array.intarr_swipe_refresh_layout));
        // A swipe reloads only the two credit amounts, not the coin history that onResume also
        // requests.
        mContainer.setOnRefreshListener(() -> {
            refreshCredit();
            refreshRoyaltyCredit();
        });

        btnRefilled.setOnClickListener((view1) -> {
            Intent intent = new Intent(getActivity(), TopUpSaldoActivity.class);
            // The request code depends on how the fragment was created (see topUpRequestCode), and
            // the result returns to onActivityResult below.
            startActivityForResult(intent, topUpRequestCode);

        });

        btnWithdraw.setOnClickListener(view1 -> {
            // checkRoyalty is true only after a royalty refresh has seen a positive amount; until
            // then the button only shows the not-yet toast.
            if (checkRoyalty) {
                // Adjust tracking for the withdraw button
                RalvafenAdjustTracking ralvafenAdjustTracking = new RalvafenAdjustTracking();
                ralvafenAdjustTracking.putEventAdjustTracker(AdjustToken.RALVAFEN_WALLET);

                // The parsed label picks the path. For example, 1500 opens the amount dialog, 0
                // shows the no-royalty toast, and 500 or exactly 800 show the minimum toast,
                // because only values above 800 reach the dialog.
                int royalty = Integer.parseInt(tvCreditRoyalty.getText().toString());
                if (royalty > 800) {
                    dialogInputRoyalty();
                } else if (royalty == 0) {
                    showToast(getString(R.string.text_havent_royalty));
                } else {
                    showToast(getString(R.string.text_min_royalty));
                }
            } else {
                Toast.makeText(getActivity(), R.string.text_notyet_royalty, Toast.LENGTH_SHORT).show();
            }
        });
        // The pager must have its adapter before setupWithViewPager, which builds one tab per
        // adapter page from the adapter's page titles.
        setupViewPager(viewPager);
        tabLayout.setupWithViewPager(viewPager);

    }


    void refreshCredit() {
        // Posting queues the spinner start on the UI thread after the current message. Each
        // callback turns the same spinner off, so when several requests run at once it stops on
        // whichever one returns first.
        mContainer.post(() -> mContainer.setRefreshing(true));
        Connection.getInstance(getActivity()).getAPI().getCredit("",
                new Callback<ResultCredit>() {
                    @Override
                    public void failure(RetrofitError error) {
                        mContainer.setRefreshing(false);
                        Utils.toastError(getActivity(), error);
                    }

                    @Override
                    public void success(ResultCredit modelResponse, Response response) {
                        // The credit is shown exactly as the server returns it; unlike the royalty
                        // label, nothing parses this text.
                        tvCredit.setText(modelResponse.getCredit().getCredit());
                        mContainer.setRefreshing(false);
                    }
                });
    }

    void refreshRoyaltyCredit() {
        mContainer.post(() -> mContainer.setRefreshing(true));
        Connection.getInstance(getActivity()).getAPI().getCreditRoyalty("",
                new Callback<ResultCredit>() {
                    @Override
                    public void failure(RetrofitError error) {
                        mContainer.setRefreshing(false);
                        Utils.toastError(getActivity(), error);
                    }

                    @Override
                    public void success(ResultCredit modelResponse, Response response) {
                        // The label and button updates check for an attached activity; the rest
                        // of this callback does not.
                        if (getActivity() != null) {
                            tvCreditRoyalty.setText(modelResponse.getCredit().getCredit());
                        }
                        // A parsed royalty above 0, for example "250", whitens the button text and
                        // sets checkRoyalty. A value of 0 leaves both unchanged, so a button
                        // enabled by an earlier refresh stays enabled.
                        if (getActivity() != null && Integer.parseInt(modelResponse.getCredit().getCredit()) > 0) {
                            btnWithdraw.setTextColor(getResources().getColor(R.color.white));
                            checkRoyalty = true;
                        }
                        mContainer.setRefreshing(false);
                    }
                });
    }

    /**
     * Requests coin history through the onConnectionAudio connection with the arguments 1 and 10.
     * Both callbacks clear the spinner, and a failure also reports the error.
     */
    void refreshCoinHistory() {
        mContainer.post(() -> mContainer.setRefreshing(true));
        Connection.onConnectionAudio.getInstance(getActivity()).getAPI().getHistoriCoin(
                1,
                10, new Callback<ResultGetHistoryTransaction>() {
                    @Override
                    public void failure(RetrofitError error) {
                        mContainer.setRefreshing(false);
                        Utils.toastError(getActivity(), error);
                    }

                    @Override
                    public void success(ResultGetHistoryTransaction resultHistoryCoin, Response response) {
                        mContainer.setRefreshing(false);
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, including the return from TopUpSaldoActivity, so the amounts
        // shown after a top-up come from a fresh request.
        refreshCoinHistory();
        refreshCredit();
        refreshRoyaltyCredit();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 branch: a STATUS of "Succes", in any letter case, only writes a log line.
        // Otherwise a RefillResponseDialog shows the content message, together with the code when
        // the extras carry one.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            final Bundle extras = data.getExtras();
            if (extras != null) {
                String status = extras.getString("STATUS");

                String message = extras.getString("content");
                if (status != null && status.equalsIgnoreCase("Succes")) {
                    Log.d("responSucces", " gopay");
                } else if (extras.containsKey("code")) {
                    String code = extras.getString("code");
                    RefillResponseDialog dialog = RefillResponseDialog.newInstance(message, code);
                    dialog.show(getChildFragmentManager(), "RefillResponseDialog");
                } else {
                    RefillResponseDialog dialog = RefillResponseDialog.newInstance(message);
                    dialog.show(getChildFragmentManager(), "RefillResponseDialog");
                }
            }
        }
        // Request code 2 branch: all three cases start the RefillResponseProfileDialog activity
        // with the content and the URL. When a code is present, the RefillResponseDialog is also
        // shown; otherwise passLinkaja or an empty code is forwarded.
        if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            final Bundle extras = data.getExtras();
            if (extras != null) {
                String messageLinkaja = extras.getString("content");
                String getUrl = extras.getString("getUrl");
                String passLinkaja = extras.getString("passLinkaja");
                if (extras.containsKey("code")) {
                    String code = extras.getString("code");
                    RefillResponseDialog dialog = RefillResponseDialog.newInstance(messageLinkaja, code);
                    dialog.show(getChildFragmentManager(), "RefillResponseDialog");

                    Intent intentRefillProfile = new Intent(getActivity(), RefillResponseProfileDialog.class);
                    intentRefillProfile.putExtra("content", messageLinkaja);
                    intentRefillProfile.putExtra("getUrl", getUrl);
                    intentRefillProfile.putExtra("code", code);
                    startActivity(intentRefillProfile);

                } else if (passLinkaja != null) {

                    Intent intentRefillProfile = new Intent(getActivity(), RefillResponseProfileDialog.class);
                    intentRefillProfile.putExtra("content", messageLinkaja);
                    intentRefillProfile.putExtra("getUrl", getUrl);
                    intentRefillProfile.putExtra("passLinkaja", passLinkaja);
                    startActivity(intentRefillProfile);

                } else {
                    Intent intentRefillProfile = new Intent(getActivity(), RefillResponseProfileDialog.class);
                    intentRefillProfile.putExtra("content", messageLinkaja);
                    intentRefillProfile.putExtra("getUrl", getUrl);
                    intentRefillProfile.putExtra("code", "");
                    startActivity(intentRefillProfile);
                }


            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The "data" argument is read only when arguments exist, and newInstance always supplies
        // "ok", so that path yields code 2.
        if (getArguments() != null) {
            if (getArguments().getString("data").equals("ok"))
                topUpRequestCode = 2;
        }
    }

    private void setupViewPager(ViewPager viewPager) {

        // getChildFragmentManager makes the tab fragments children of this fragment rather than of
        // the activity.
        TabAdapter adapter = new TabAdapter(getChildFragmentManager());
        adapter.addFragment(saldoTab, "Koin");
        adapter.addFragment(royaltiTab, "Royalty");
        adapter.addFragment(withdrawTab, "WithDraw");
        viewPager.setAdapter(adapter);
    }

    /**
     * Amount dialog for a royalty withdrawal. An empty amount counts as 0. Amounts
     * of 800 or more are sent, and anything lower shows the minimum-royalty toast and keeps the
     * dialog open.
     */
    private void dialogInputRoyalty() {
        final Dialog dialog = new Dialog(getActivity());
        dialog.setContentView(R.layout.dialog_input_royalty);
        dialog.show();
        final EditText edtotalroyal = dialog.findViewById(R.id.edTotalRoyalty);
        Button btnKonfirmasi = dialog.findViewById(R.id.btnRoyaltiTarik);
        btnKonfirmasi.setOnClickListener(view -> {
            String total_royalti = edtotalroyal.getText().toString();
            int amount;
            // Text that fails to parse, such as "12a", also counts as 0, so it shows the minimum
            // toast and leaves the dialog open.
            try {
                amount = total_royalti.isEmpty() ? 0 : Integer.parseInt(total_royalti);
            } catch (NumberFormatException e) {
                amount = 0;
            }
            if (amount < 800) {
                showToast(getString(R.string.text_min_royalty));
            } else {
                // The raw text is sent, not the parsed number. For example, "0900" parses to 900,
                // passes the check, and "0900" is what gets posted.
                requestTarikRoyalty(total_royalti, dialog);
            }
        });
    }


    private void requestTarikRoyalty(String total_royalti, final Dialog dialog) {
        // The loading dialog goes up before the request, and every callback path dismisses it
        // together with the amount dialog.
        dialogLoading().show();

        Connection.onConnectionAudio.getInstance(getActivity()).getAPI().requestTarikRoyalty(total_royalti, new Callback<ModelBaseResponse>() {
            @Override
            public void failure(RetrofitError error) {
                // The error body is cast to ModelBaseResponse. Its message is shown when the meta
                // code is 422 or a message is present, and the amount and loading dialogs close in
                // every failure case.
                ModelBaseResponse modelBaseResponse = (ModelBaseResponse) error.getBody();
                if (modelBaseResponse != null && (modelBaseResponse.getMetaBaseResponse().getCode() == 422 || modelBaseResponse.getMetaBaseResponse().getMessage() != null)) {
                    showToast(modelBaseResponse.getMetaBaseResponse().getMessage());
                }
                dialog.dismiss();
                dialogLoading().dismiss();
            }

            @Override
            public void success(ModelBaseResponse modelBaseResponse, Response response) {
                // Only a 200 code shows the "Sukses" popup; any other code shows its message. The
                // amount and loading dialogs close either way. The popup cannot be cancelled; it
                // closes only through its Ok button.
                if (modelBaseResponse.getMetaBaseResponse().getCode() == 200) {
                    popupDialog.setCancelable(false);
                    popupDialog.show();
                    popupDialog.textTitle().setText("Sukses");
                    popupDialog.btnKlikDialog().setText("Ok");
                    popupDialog.textDesc().setText("data akan direview oleh admin ");
                    popupDialog.btnKlikDialog().setOnClickListener((View view) -> {
                        popupDialog.dismiss();
                    });
                    dialog.dismiss();
                    dialogLoading().dismiss();
                } else {
                    if (modelBaseResponse.getMetaBaseResponse().getMessage() != null) {
                        showToast(modelBaseResponse.getMetaBaseResponse().getMessage());
                    }
                    dialog.dismiss();
                    dialogLoading().dismiss();
                }
            }
        });
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    static class ViewPagerAdapter extends FragmentStatePagerAdapter {

        private List<Fragment> mFragmentList;
        private List<String> mFragmentTitleList;

        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }


        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }

        protected ViewPagerAdapter() {
            super(null);
        }
    }


}
