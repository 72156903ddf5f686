/*
 * Settings screen whose rows all report to a single onClick. That method tells them apart by
 * comparing the clicked view with the stored row fields. Password change and the blocked-user list
 * open other activities. About and contact replace the content of set_container with a fragment
 * that is added to the back stack. Logout asks for confirmation first, then clears the stored
 * login data and cached lists, ends every activity in the task and starts MainActivity again.
 */
package co.ralvafen.stark.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.ralvafen.stark.R;
import co.ralvafen.stark.component.dialog.DialogConfirm;
import co.ralvafen.stark.model.TokenData;
import co.ralvafen.stark.ui.activity.block.DaftarBlockUserActivity;
import co.ralvafen.stark.ui.fragment.AboutFragment;
import co.ralvafen.stark.ui.fragment.ContactFragment;
import co.ralvafen.stark.util.Constant;

import com.facebook.login.LoginManager;
import com.orhanobut.hawk.Hawk;

public class SettingActivity extends AppCompatActivity implements View.OnClickListener {
    private Toolbar mToolbar;
    private AboutFragment aboutFragment;
    private ContactFragment contactFragment;
    /**
     * Kept as fields so onClick can match the clicked view by identity. The logout row is only a
     * local, because it is the fallback branch.
     */
    private RelativeLayout changePwd, about, contact;
    @BindView(R.id.rl_block)
    RelativeLayout rlBlock;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        if (mToolbar != null)
            setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle(R.string.setting);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Both fragments are created once here and reused each time their row is clicked.
        aboutFragment = AboutFragment.newInstance();
        contactFragment = ContactFragment.newInstance();
        changePwd = (RelativeLayout) findViewById(R.id.rl_change_password);
        about = (RelativeLayout) findViewById(R.id.rl_about);
        contact = (RelativeLayout) findViewById(R.id.rl_contact);
        RelativeLayout logout = (RelativeLayout) findViewById(R.id.rl_logout);

        changePwd.setOnClickListener(this);
        about.setOnClickListener(this);
        contact.setOnClickListener(this);
        logout.setOnClickListener(this);
        rlBlock.setOnClickListener(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }


    public void goToaboutFragment() {
        showFragment(aboutFragment);
    }

    public void goTocontactFragment() {
        showFragment(contactFragment);
    }

    @Override
    public void onClick(View v) {
        // Any clicked view that matches none of the four fields falls to the logout branch. Of the
        // views registered in onCreate, only the logout row reaches it.
        if (v == changePwd) {
            startActivity(new Intent(this, ChangePasswordActivity.class));
        } else if (v == about) {
            goToaboutFragment();
        } else if (v == rlBlock) {
            startActivity(new Intent(this, DaftarBlockUserActivity.class));
        } else if (v == contact) {
            goTocontactFragment();
        } else {
            DialogConfirm dialogConfirm;
            dialogConfirm = new DialogConfirm(this);
            dialogConfirm.setTitle(R.string.logout);
            dialogConfirm.setContent(R.string.logout_detail);
            dialogConfirm.setLabelPositive(R.string.ok);
            dialogConfirm.setLabelNegative(R.string.batal);
            // On confirm, removes the token, username, password and member id, plus the cached
            // author and book lists for each type key listed. Later screens then find no stored
            // login.
            dialogConfirm.setOnClickPositive(v2 -> {
                TokenData tokenData = Hawk.get(Constant.KEY_TOKEN_DATA);
                Hawk.delete(Constant.KEY_TOKEN_DATA);
                Hawk.delete(Constant.KEY_USERNAME);
                Hawk.delete(Constant.KEY_PASSWORD);
                Hawk.delete("member_id");
                Hawk.delete(Constant.KEY_AUTHOR_DATA+Constant.AUTHOR_TYPE_POPULAR);
                Hawk.delete(Constant.KEY_AUTHOR_DATA+Constant.AUTHOR_TYPE_NEWEST);
                Hawk.delete(Constant.KEY_BOOK_DATA+Constant.BOOK_TYPE_HIGHEST_RATE);
                Hawk.delete(Constant.KEY_BOOK_DATA+Constant.BOOK_TYPE_NEWEST);
                Hawk.delete(Constant.KEY_BOOK_DATA+Constant.BOOK_TYPE_NEWEST_CHAPTER);
                Hawk.delete(Constant.KEY_BOOK_DATA+Constant.BOOK_TYPE_POPULAR);
                // A Facebook session is closed through the SDK only when the saved grant type says
                // the login was made with Facebook.
                if(Hawk.get(Constant.KEY_GRANT_TYPE_DATA).equals(Constant.GRANT_TYPE_FACEBOOK))
                    LoginManager.getInstance().logOut();
                // finishAffinity closes this activity and the ones below it in the task.
                // MainActivity is then started with the clear-task flag, so no screen from before
                // the logout can be reached with back.
                SettingActivity.this.restart();
                Intent intent = new Intent(this, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                this.finish();
            });
            dialogConfirm.setOnClickNegative(v2 -> dialogConfirm.dismiss());
            dialogConfirm.show(getSupportFragmentManager(), "DialogConfirm");
        }
    }

    public void restart() {
        finishAffinity();
    }

    /**
     * Replaces whatever is in set_container and adds the change to the back stack, so back returns
     * to the settings list. commitAllowingStateLoss lets the commit go through even after the
     * activity's state has been saved, at the risk of losing it on restore.
     */
    void showFragment(Fragment fragmentTemp) {
        if (fragmentTemp != null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.set_container, fragmentTemp)
                    .addToBackStack(null)
                    .commitAllowingStateLoss();

            // Sets the title by the fragment's type. Any other fragment keeps the current title.
            if (getSupportActionBar() != null) {
                if (fragmentTemp instanceof AboutFragment) {
                    mToolbar.setTitle("Tentang Ralvafen");
                } else if (fragmentTemp instanceof ContactFragment) {
                    mToolbar.setTitle("Hubungi Ralvafen");
                }
            }
        }
    }
}
