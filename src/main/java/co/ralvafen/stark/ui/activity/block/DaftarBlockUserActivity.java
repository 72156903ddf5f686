/*
 * Shows the accounts the signed-in user has blocked and lets them unblock an account or open its
 * profile. onCreate binds the views and sets up the list, and the list is loaded on every onResume
 * and every swipe-to-refresh. getDataBlockUser reads the user id from the token stored in Hawk,
 * asks the API for the block list, and hands the result to the adapter. A delete tap asks for
 * confirmation and then calls unblockUser, which removes that row from blockedUsers, the list last
 * handed to the adapter.
 */
package co.ralvafen.stark.ui.activity.block;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.ralvafen.stark.R;
import co.ralvafen.stark.adapter.AdapterDaftarBlockUser;
import co.ralvafen.stark.basedata.BaseActvitiy;
import co.ralvafen.stark.model.TokenData;
import co.ralvafen.stark.model.block.ResponseBlockUser;
import co.ralvafen.stark.model.block.blockuser.DataItem;
import co.ralvafen.stark.model.block.blockuser.ResponseDaftarBlockUser;
import co.ralvafen.stark.network.Connection;
import co.ralvafen.stark.ui.activity.ProfileActivity;
import co.ralvafen.stark.util.Constant;
import co.ralvafen.stark.util.Utils;

import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;

public class DaftarBlockUserActivity extends BaseActvitiy implements SwipeRefreshLayout.OnRefreshListener{

    /**
     * Created once in initial(); each load replaces its rows through setDataItemList.
     */
    AdapterDaftarBlockUser adapter;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rvListBlock)
    RecyclerView rvListBlock;
    @BindView(R.id.progressBlock)
    ProgressBar progressBlock;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;

    @BindView(R.id.txtNotBlokir)
    TextView txtNotBlokir;

    /**
     * Replaced by each successful load; unblockUser removes entries from it by adapter position.
     */
    List<DataItem> blockedUsers = new ArrayList<>();
    /**
     * Refreshed from the stored token on each load; if no token is stored it keeps its earlier
     * value, which starts as null.
     */
    String userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daftar_block_user);
        // Binding has to follow setContentView, because it looks the views up in the inflated
        // layout and initial() uses those fields right away.
        ButterKnife.bind(this);
        initial();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here refreshes the list every time the screen returns to the foreground, not
        // only on first launch.
        getDataBlockUser();
    }

    private void initial() {
        setToolbar(toolbar,"Daftar Blokir Akun");
        // The back listener is attached only when setToolbar left a navigation icon on the
        // toolbar.
        if(toolbar.getNavigationIcon() != null){
            toolbar.setNavigationOnClickListener(view -> finish());

        }

        adapter = new AdapterDaftarBlockUser(this);
        rvListBlock.setLayoutManager(new LinearLayoutManager(this));
        rvListBlock.setHasFixedSize(true);
        rvListBlock.setAdapter(adapter);
        // A pull gesture calls onRefresh, which runs the same load as onResume.
        swipeRefresh.setOnRefreshListener(this);
    }

    private void getDataBlockUser() {
        // The spinner is hidden again in every branch of the callback below, on both success and
        // failure.
        progressBlock.setVisibility(View.VISIBLE);

        TokenData token  = Hawk.get(Constant.KEY_TOKEN_DATA);
        if (token != null){
            userId = token.getUserData().getId();
        }

        // Retrofit 1 delivers Callback results on the Android main thread, so the views are
        // changed directly inside success and failure.
        Connection.onConnectionAudio.getInstance(DaftarBlockUserActivity.this).getAPI().getDaftarBlock(userId, new Callback<ResponseDaftarBlockUser>() {
            @Override
            public void success(ResponseDaftarBlockUser response, retrofit.client.Response response2) {
                blockedUsers = response.getData();
                // Only a non-empty result gets click handlers, and it hides the no-blocks text. An
                // empty result is passed to the adapter too, so no earlier rows stay, and shows
                // the no-blocks text instead.
                if (blockedUsers.size() > 0) {
                    txtNotBlokir.setVisibility(View.GONE);
                    adapter.setDataItemList(blockedUsers);
                    adapter.notifyDataSetChanged();
                    progressBlock.setVisibility(View.GONE);
                    swipeRefresh.setRefreshing(false);
                    adapter.actionClick(new AdapterDaftarBlockUser.clickBlock() {
                        @Override
                        public void onClickDelete(int position, DataItem dataItem) {
                            new AlertDialog.Builder(DaftarBlockUserActivity.this)
                                    .setMessage("Apakah Anda yakin ingin membatalkan blokir "+ dataItem.getMemberName() + " ?")
                                    .setPositiveButton("Ya", (dialogInterface, i) -> {

                                        unblockUser(dataItem, position);
                                    })
                                    .setNegativeButton("Tidak", (dialog, which) -> {
                                        dialog.dismiss();
                                    })
                                    .create().show();
                        }

                        @Override
                        public void onClickDetail(int position, DataItem dataItem) {
                            // The row is read from the adapter's own list at the tapped position,
                            // and only its name and username go to ProfileActivity as extras.
                            DataItem dataItem1 = adapter.getDataItemList().get(position);
                            Intent intent = new Intent(DaftarBlockUserActivity.this, ProfileActivity.class);
                            intent.putExtra("ARG_FULLNAME", dataItem1.getMemberName());
                            intent.putExtra("ARG_USERNAME", dataItem1.getMemberUsername());
                            startActivity(intent);
                        }
                    });
                } else {
                    adapter.setDataItemList(blockedUsers);
                    txtNotBlokir.setVisibility(View.VISIBLE);
                    progressBlock.setVisibility(View.GONE);
                    swipeRefresh.setRefreshing(false);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // On failure the rows already shown stay as they are; only the two spinners stop
                // and an error toast appears.
                progressBlock.setVisibility(View.GONE);
                swipeRefresh.setRefreshing(false);
                Utils.toastError(DaftarBlockUserActivity.this, error);
            }
        });
    }

    /**
     * Shows the loading dialog if the base class supplies one, then asks the API to unblock the
     * member. On success it removes the entry at position from blockedUsers and redraws. For
     * example, with [A, B, C] shown, unblocking B at position 1 leaves [A, C].
     */
    void unblockUser(DataItem dataItem, int position) {
        if(dialogLoading() != null){
            dialogLoading().show();
        }

        // The member id is sent as a string, with "android" as the second argument.
        Connection.onConnectionAudio.getInstance(this).getAPI().unBlockUserComment(String.valueOf(dataItem.getMemberId()), "android", new Callback<ResponseBlockUser>() {
            @Override
            public void success(ResponseBlockUser responseBlockUser, retrofit.client.Response response) {
                showToast(getString(R.string.text_ublock_user)+" "+dataItem.getMemberName());
                dialogLoading().dismiss();
                blockedUsers.remove(position);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                dialogLoading().dismiss();
                Utils.toastError(DaftarBlockUserActivity.this, retrofitError);
            }
        });

    }

    @Override
    public void onRefresh() {
        getDataBlockUser();

    }
}
