/*
 * Shows the signed-in member's referral link and offers ways to pass it on: a two-tab pager, a
 * copy-to-clipboard button, an email invitation and a system share sheet. onCreate sets the
 * layout, binds the views, reads the username from the stored token and calls initial(). initial()
 * builds the toolbar and tabs, starts loadProfile() and attaches the click handlers. The profile
 * request fills author asynchronously, and until it succeeds, copying, sharing and inviting by
 * email do nothing. The email chooser is started with request code 800, and onActivityResult
 * clears the address field when that code comes back.
 */
package co.ralvafen.stark.ui.activity.referal;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.ralvafen.stark.R;
import co.ralvafen.stark.adapter.AdapterAddMenu;
import co.ralvafen.stark.adapter.PagerAdapter;
import co.ralvafen.stark.basedata.BaseActvitiy;
import co.ralvafen.stark.model.Author;
import co.ralvafen.stark.model.ModelMenu;
import co.ralvafen.stark.model.ResultGetProfile;
import co.ralvafen.stark.network.Connection;
import co.ralvafen.stark.ui.activity.LoginActivity;
import co.ralvafen.stark.ui.fragment.FAQReferalFragment;
import co.ralvafen.stark.util.Utils;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ReferalNewActivity extends BaseActvitiy {

    @BindView(R.id.tabs)
    TabLayout tabLayout;
    @BindView(R.id.viewpagerCustom)
    ViewPager viewPager;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.txtRefLink)
    TextView txtRefLink;
    @BindView(R.id.btnSalinKode)
    TextView btnSalinKode;
    @BindView(R.id.etRefUndang)
    EditText etRefUndang;
    @BindView(R.id.btnUndangRef)
    Button btnUndangRef;
    @BindView(R.id.rvShareIcon)
    RecyclerView rvShareIcon;
    @BindView(R.id.rlShareReferal)
    RelativeLayout rlShare;

    /**
     * Starts empty in the constructor and is handed to menuAdapter in onCreate.
     */
    List<ModelMenu> menuItems;
    AdapterAddMenu menuAdapter;

    /**
     * Null until loadProfile succeeds; each handler that needs the referral link returns early
     * while it is null.
     */
    private Author author;
    private String memberFullname;
    private String memberUsername;

    public ReferalNewActivity() {
        super();
        menuItems = new ArrayList<>();
    }

    private void initTabLayout() {
        // Tab order follows the order of the addFragment calls: the first page's fragment is
        // created with true, the second with false, and each is added together with the given
        // title string.
        PagerAdapter mAdapter = new PagerAdapter(getSupportFragmentManager());
        mAdapter.addFragment(FAQReferalFragment.newInstance(true), "Cara Kerja");
        mAdapter.addFragment(FAQReferalFragment.newInstance(false), "Ketentuan");
        viewPager.setAdapter(mAdapter);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.invalidate();
    }

    private void initToolbar() {
        setToolbar(toolbar, "Undang Teman");
        // The back handler is attached only when setToolbar has left a navigation icon, so with no
        // icon the toolbar offers no way to finish the screen.
        if (toolbar.getNavigationIcon() != null) {
            toolbar.setNavigationOnClickListener(view -> finish());
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 800 is the request code passed by sendInvitationEmail, so the address field is emptied
        // after the mail chooser returns, whatever the result code.
        if (requestCode == 800) {
            etRefUndang.setText("");
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_referal_new);
        // Keeps the soft keyboard hidden when the screen opens and resizes the window around the
        // keyboard when it does appear.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        hideKeyboard();
        // Binding must follow setContentView because the views are looked up in the window's decor
        // view.
        ButterKnife.bind(this);
        // The username from the stored token is the first key for loadProfile; a successful
        // response later replaces it with the server's value.
        memberUsername = getToken().getUserData().getUsername();
        menuAdapter = new AdapterAddMenu(this, menuItems);
        initial();

    }

    private void initial() {
        initToolbar();
        initTabLayout();

        loadProfile(memberUsername);

        btnUndangRef.setOnClickListener(view -> {
            String emailNya = etRefUndang.getText().toString().trim();
            // The address is trimmed first, so input of only spaces counts as empty and shows the
            // toast instead of opening the mail chooser.
            if (emailNya.equals("")) {
                Toast.makeText(getApplicationContext(), "Please input a email", Toast.LENGTH_SHORT).show();
            } else {
                Log.d("responGet", " email " + emailNya);
                sendInvitationEmail(emailNya);
            }
        });

        btnSalinKode.setOnClickListener(view -> copyReferralLink());

        rlShare.setOnClickListener(view -> {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            // Without a loaded profile there is no link to share, so the tap is ignored before the
            // chooser opens.
            if (author == null) {
                return;
            }
            sendIntent.putExtra(Intent.EXTRA_TEXT, author.getRefLink());
            sendIntent.setType("text/plain");
            startActivity(Intent.createChooser(sendIntent, "Share Via"));
        });
    }

    /**
     * Maps menu ids to targets: 1 opens WhatsApp and 3 opens Instagram. Any other id does nothing,
     * and position is not read.
     */
    private void onMenuItemClicked(int position, ModelMenu menu) {

        if (menu.getId() == 1) {
            openWhatsApp();
        } else if (menu.getId() == 3) {
            shareIg();
        }
    }

    private void openWhatsApp() {
        String smsNumber = "620000000000"; //without '+'
        // When WhatsApp is missing, the else branch shows a toast and opens its store page through
        // a market: URI instead of sending.
        boolean isWhatsappInstalled = whatsappInstalledOrNot("com.whatsapp");
        if (isWhatsappInstalled) {
            try {
                Intent sendIntent = new Intent("android.intent.action.MAIN");
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_TEXT, "wakwakawkawkkw");
                // The jid extra addresses one WhatsApp contact by number plus the WhatsApp domain,
                // and setPackage restricts the send to the WhatsApp app.
                sendIntent.putExtra("jid", smsNumber + "@s.whatsapp.net");
                sendIntent.setPackage("com.whatsapp");
                startActivity(sendIntent);
            } catch (Exception e) {
                Toast.makeText(getApplicationContext(), "Error/n" + e.toString(), Toast.LENGTH_SHORT).show();
            }
        } else {
            Uri uri = Uri.parse("market://details?id=com.whatsapp");
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            Toast.makeText(getApplicationContext(), "WhatsApp not Installed", Toast.LENGTH_SHORT).show();
            startActivity(goToMarket);
        }
    }

    private void shareIg() {
        try {
            Intent share = new Intent();
            share.setAction(Intent.ACTION_SEND);
            // setPackage limits the send to Instagram. If Instagram is not installed,
            // startActivity throws and the catch below shows the toast.
            share.putExtra(Intent.EXTRA_TEXT, "wouyy hahahaaha");
            share.setType("text/plain");
            share.setPackage("com.instagram.android");
            startActivity(share);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "APP is not installed", Toast.LENGTH_LONG).show();
        }
    }

    private boolean whatsappInstalledOrNot(String packageName) {
        PackageManager pm = getPackageManager();
        boolean app_installed;
        try {
            // Only whether this throws matters: a found package yields true and its info is
            // discarded, while a NameNotFoundException yields false.
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            app_installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }
        return app_installed;
    }

    void sendInvitationEmail(String emailNya) {
        if (author == null) {
            return;
        }
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
        emailIntent.setType("message/rfc822");
        // ACTION_SENDTO with a mailto: URI narrows the chooser to email apps. The recipient goes
        // in EXTRA_EMAIL, and the body carries only the referral link.
        emailIntent.setData(Uri.parse("mailto:"));
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{emailNya});
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Undangan Ralvafen");
        emailIntent.putExtra(Intent.EXTRA_TEXT, author.getRefLink());
        try {
            // Request code 800 ties the result to onActivityResult, which clears the address
            // field.
            startActivityForResult(Intent.createChooser(emailIntent, "Send mail..."), 800);
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(ReferalNewActivity.this, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
        }
    }

    void loadProfile(String idNya) {
        Connection.getInstance(this).getAPI().getProfile(idNya, new Callback<ResultGetProfile>() {
            @Override
            public void failure(RetrofitError error) {
                // This call treats HTTP 411 as an ended session and opens LoginActivity. Any other
                // failure, including one with no response, shows an error toast.
                if (error.getResponse() != null && error.getResponse().getStatus() == 411) {
                    Intent intent = new Intent(ReferalNewActivity.this, LoginActivity.class);
                    startActivity(intent);
                } else {
                    Utils.toastError(ReferalNewActivity.this, error);
                }
            }

            @SuppressLint("DefaultLocale")
            @Override
            public void success(ResultGetProfile resultGetProfile, Response response) {
                // Setting author here enables the copy, share and email handlers, which all return
                // early while it is null.
                author = resultGetProfile.getProfileData().getMember();
                memberUsername = resultGetProfile.getProfileData().getMember().getMemberUsername();
                memberFullname = resultGetProfile.getProfileData().getMember().getMemberName();

                // Shows characters 12 through 49 of the link, at most 38. A shorter link shows
                // whatever it has past character 12. For example, a 60-character link loses
                // its first 12 and last 10 characters.
                String refLink = author.getRefLink();
                txtRefLink.setText(refLink.substring(Math.min(12, refLink.length()),
                        Math.min(50, refLink.length())));
            }
        });

    }

    void copyReferralLink() {
        if (author == null) {
            return;
        }
        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        // The first argument is only the clip's label; the text that gets pasted is the bare
        // referral link.
        ClipData clip = ClipData.newPlainText("Bagikan link referal mu \n", author.getRefLink());
        clipboard.setPrimaryClip(clip);
        showToast("Berhasil disalin");
    }
}
