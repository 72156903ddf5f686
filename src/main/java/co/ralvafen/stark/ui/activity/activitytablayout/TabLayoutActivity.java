/*
 * Runs an edit screen for one ReadlistsItem, taken from the "dataRak" intent extra and shared by
 * two tabs in a swipeable pager. onCreate binds the views first, then reads the extra, then builds
 * the toolbar, the tabs and the save click handler. The tab fragments and the later save request
 * both use that same item. Tapping txtSimpanEdit posts the name and type held in EditRakFragment's
 * static fields to postEditRak, keyed by the item's id, behind a loading dialog. The screen closes
 * when the server confirms the save and shows a toast otherwise.
 */
package co.ralvafen.stark.ui.activity.activitytablayout;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.ralvafen.stark.R;
import co.ralvafen.stark.adapter.TabAdapter;
import co.ralvafen.stark.basedata.BaseActvitiy;
import co.ralvafen.stark.model.raklist.ModelRakList;
import co.ralvafen.stark.model.raklist.ReadlistsItem;
import co.ralvafen.stark.network.Connection;
import co.ralvafen.stark.ui.fragment.fragmentrak.BookListRakFragment;
import co.ralvafen.stark.ui.fragment.fragmentrak.EditRakFragment;
import co.ralvafen.stark.util.CustomViewPager;

import com.eftimoff.viewpagertransformers.CubeOutTransformer;
import com.google.android.material.tabs.TabLayout;

import java.util.HashMap;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class TabLayoutActivity extends BaseActvitiy implements View.OnClickListener {

    @BindView(R.id.tabs)
    TabLayout tabs;
    @BindView(R.id.viewPager)
    CustomViewPager viewpagerCustom;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.txtSimpanEdit)
    TextView txtSimpanEdit;

    ReadlistsItem readlistItem;
    TabAdapter tabAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must come before ButterKnife.bind, because binding looks each view up in
        // the inflated layout and fails if one is absent.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tab_layout);
        ButterKnife.bind(this);
        // readlistItem must be set before initTab, since both fragments are built from it and
        // editRak reads its id.
        getDataIntent();
        iniToolbar();
        initTab();
        initOnclick();
    }

    private void getDataIntent() {
        readlistItem = getIntent().getParcelableExtra("dataRak");
    }

    private void iniToolbar() {
        setToolbar(toolbar, "Edit Daftar Bacaan");
        // A back handler is attached only when setToolbar left a navigation icon; without one
        // there is nothing to tap.
        if (toolbar.getNavigationIcon() != null) {
            toolbar.setNavigationOnClickListener(v -> {
                finish();
            });
        }
    }

    private void initOnclick() {
        txtSimpanEdit.setOnClickListener(this);
    }

    private void initTab() {
        // A true first argument reverses the pager's child drawing order, so the cube transform
        // draws the pages in the right order.
        viewpagerCustom.setPageTransformer(true, new CubeOutTransformer());
        tabAdapter = new TabAdapter(getSupportFragmentManager());
        // Pages are added in this order, so the info tab is position 0 and the story list is
        // position 1. Each page is paired with its label.
        tabAdapter.addFragment(EditRakFragment.newInstance(readlistItem, "tabs"), "Info Rak");
        tabAdapter.addFragment(BookListRakFragment.newInstance(readlistItem), "Daftar Cerita");
        viewpagerCustom.setVisibility(View.VISIBLE);
        viewpagerCustom.setAdapter(tabAdapter);
        viewpagerCustom.setPagingEnabled(true);
        // This must follow setAdapter, because the tabs are built from the pager's current adapter
        // pages.
        tabs.setupWithViewPager(viewpagerCustom);
    }


    @Override
    public void onClick(View v) {
        // The check compares object identity; txtSimpanEdit is the only view registered with this
        // listener.
        if (v == txtSimpanEdit) {
            // The values are read from EditRakFragment's static fields at the moment of the tap,
            // not passed along by the fragment instance.
            editRak(EditRakFragment.nameRak, EditRakFragment.textRb);
        }
    }

    private void editRak(String name, String textRb) {
        // The form fields are readlist_name and readlist_type. The list id travels separately as
        // the first argument, turned into a string with String.valueOf.
        HashMap<String, String> params = new HashMap<>();
        params.put("readlist_name", name);
        params.put("readlist_type", textRb);

        // The dialog is shown before the request, and both callbacks dismiss it before acting on
        // the result.
        dialogLoading().show();
        Connection.onConnectionAudio.getInstance(TabLayoutActivity.this)
                .getAPI()
                .postEditRak(String.valueOf(readlistItem.getId()), params, new Callback<ModelRakList>() {
                    @Override
                    public void success(ModelRakList editRakListReponse, Response response) {
                        // Only a meta code of 200 closes the screen; any other code shows a message.
                        dialogLoading().dismiss();
                        if (editRakListReponse.getMeta().getCode() == 200) {
                            TabLayoutActivity.this.finish();
                        } else {
                            showToast("Gagal menyimpan daftar bacaan");
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        // A failure with HTTP status 200 is treated as a save, so the screen
                        // finishes. Any other status, or no response at all, only shows the
                        // failure toast.
                        dialogLoading().dismiss();
                        // the server may answer 200 with a body that does not parse as ModelRakList
                        if (error.getResponse() != null && error.getResponse().getStatus() == 200) {
                            TabLayoutActivity.this.finish();
                            // On this path the toast names the value that was sent.
                            showToast(getString(R.string.text_edit_rak) + " " + name);
                        } else {
                            showToast("Gagal menyimpan daftar bacaan");
                        }
                    }
                });
    }

}
