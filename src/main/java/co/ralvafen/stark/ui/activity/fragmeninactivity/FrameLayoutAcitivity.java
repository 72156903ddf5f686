/*
 * Host activity that chooses one fragment from the "pos" extra, titles the toolbar to match and
 * places the fragment in frameContainer. Any other pos value, including a missing extra read as 0,
 * finishes the activity before anything is shown. The chosen title is kept in a field so
 * getCountNotification can append the unread count later. The "va" extra changes back navigation
 * to open MainActivity instead of returning.
 */
package co.ralvafen.stark.ui.activity.fragmeninactivity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import co.ralvafen.stark.R;
import co.ralvafen.stark.basedata.BaseActvitiy;
import co.ralvafen.stark.model.ResultGetCountNotif;
import co.ralvafen.stark.model.raklist.ReadlistsItem;
import co.ralvafen.stark.network.Connection;
import co.ralvafen.stark.ui.activity.MainActivity;
import co.ralvafen.stark.ui.fragment.AboutFragment;
import co.ralvafen.stark.ui.fragment.CreditFragment;
import co.ralvafen.stark.ui.fragment.NewsNotificationFragment;
import co.ralvafen.stark.ui.fragment.TryPremiumFragment;
import co.ralvafen.stark.ui.fragment.fragmentrak.BookListRakFragment;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Shows one fragment under a toolbar, chosen by the int extra "pos": 1 a reading list ("listRak"),
 * 2 notifications and news (tabs), 5 help, 6 coins (after a virtual-account payment with "va"), 7 try premium.
 */
public class FrameLayoutAcitivity extends BaseActvitiy {

    private Toolbar toolbar;
    /**
     * Base title set in onCreate; getCountNotification appends the count to it, so it must be set
     * before that method runs.
     */
    private String title;
    /**
     * True when a "va" string extra is present with any value, including an empty string.
     */
    private boolean fromVa;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frame_layout_acitivity);
        toolbar = findViewById(R.id.toolbar);
        fromVa = getIntent().getStringExtra("va") != null;

        Fragment fragment;
        switch (getIntent().getIntExtra("pos", 0)) {
            case 1:
                ReadlistsItem readlistsItem = getIntent().getParcelableExtra("listRak");
                // A missing listRak falls back to the generic title, and the fragment is then
                // created with null.
                title = readlistsItem != null ? readlistsItem.getReadlistName() : "Daftar Bacaan";
                fragment = BookListRakFragment.newInstance(readlistsItem);
                break;
            case 2:
                title = getString(R.string.notification);
                fragment = NewsNotificationFragment.newInstance(0);
                break;
            case 5:
                title = "Bantuan";
                fragment = AboutFragment.newInstance();
                break;
            case 6:
                title = "Koin Saya";
                fragment = CreditFragment.newInstance();
                break;
            case 7:
                title = "Coba Premium";
                fragment = TryPremiumFragment.newInstance(true);
                break;
            default:
                // Returning right after finish skips setToolbar and the fragment transaction for
                // an unknown pos.
                finish();
                return;
        }
        setToolbar(toolbar, title);
        // The toolbar arrow goes through onBackPressed, so the "va" rule below applies to it as
        // well.
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
        // Runs only on first creation. After a recreate the fragment manager restores the existing
        // fragment, and replacing it would discard that instance and its state.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.frameContainer, fragment).commit();
        }
    }

    /**
     * Shows the unread count in the title; NotificationFragment calls it as notifications are read.
     */
    public void getCountNotification() {
        Connection.getInstance(this).getAPI().getCountNotification(new Callback<ResultGetCountNotif>() {
            @Override
            public void success(ResultGetCountNotif resultGetCountNotif, Response response) {
                int count = resultGetCountNotif.getData().getCount();
                // A title "X" with a count of 3 becomes "X (3)"; a count of 0 shows the plain
                // title.
                getSupportActionBar().setTitle(count != 0 ? title + " (" + count + ")" : title);
            }

            @Override
            public void failure(RetrofitError error) {
                // A failed request resets the plain title, so a stale count from an earlier call
                // does not stay visible.
                getSupportActionBar().setTitle(title);
            }
        });
    }

    /**
     * After a virtual-account payment this screen is the only one in its task, so back returns
     * to the home screen.
     */
    @Override
    public void onBackPressed() {
        if (fromVa) {
            // MainActivity is started without extra flags, and then this screen finishes.
            startActivity(new Intent(this, MainActivity.class));
            finish();
        } else {
            super.onBackPressed();
        }
    }
}
