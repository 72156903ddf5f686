/*
 * Shows the user's readlists in a pull-to-refresh list, loaded from the API behind a shimmer
 * placeholder, with an empty-state text when the reply has no readlists. onViewCreated calls
 * initial, which creates the adapter before getListRak runs; the list callback then attaches that
 * adapter, a layout manager and actionListener to the RecyclerView. A row's more action opens a
 * bottom sheet with edit, delete, share and close. Delete asks for confirmation, then deleteRak
 * posts the delete and removes the row at the adapter's position from readLists.
 */
package co.ralvafen.stark.ui.fragment.fragmentrak;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.ralvafen.stark.R;
import co.ralvafen.stark.adapter.AdapterListRak;
import co.ralvafen.stark.basedata.BaseFragment;
import co.ralvafen.stark.model.raklist.ModelRakList;
import co.ralvafen.stark.model.raklist.ReadlistsItem;
import co.ralvafen.stark.network.Connection;
import co.ralvafen.stark.ui.activity.activitytablayout.TabLayoutActivity;
import co.ralvafen.stark.ui.activity.fragmeninactivity.FrameLayoutAcitivity;
import co.ralvafen.stark.util.Utils;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Implements OnRefreshListener so that a pull on refreshLayout calls onRefresh, which reloads the
 * whole list.
 */
public class BookListMyRakFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {


    @BindView(R.id.rvListMyRak)
    RecyclerView rvListMyRak;

    @BindView(R.id.shimmerBookTab)
    ShimmerFrameLayout shimmerBookTab;

    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;

    @BindView(R.id.txtNotRak)
    TextView txtNotRak;


    /**
     * Starts empty and is replaced as a whole by each successful getListRak; deleteRak removes
     * from it by the position the adapter reported.
     */
    List<ReadlistsItem> readLists = new ArrayList<>();

    /**
     * Created in initial before any request is made, so the list callback can use it, but it is
     * only attached to rvListMyRak once a non-empty list arrives.
     */
    AdapterListRak adapter;

    /**
     * Shows the loading dialog and posts the delete for id. When the request ends it closes both
     * the loading dialog and the bottom sheet passed in, and on a 200 it drops the row at
     * position, which must still index readLists as it stands when the reply arrives.
     */
    private void deleteRak(String id, final int position, final BottomSheetDialog dialog) {
        dialogLoading().show();
        Connection.onConnectionAudio.getInstance(getActivity()).getAPI().postDeleteRak(id, new Callback<ModelRakList>() {
            @Override
            public void success(ModelRakList modelRakList, Response response) {
                // Only a 200 reply closes the dialogs and removes the row here.
                if (response.getStatus() == 200) {
                    dialogLoading().dismiss();
                    dialog.dismiss();
                    readLists.remove(position);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // a 200 status here still means the readlist was deleted
                if (error.getResponse() != null && error.getResponse().getStatus() == 200) {
                    dialogLoading().dismiss();
                    dialog.dismiss();
                    readLists.remove(position);
                    adapter.notifyDataSetChanged();
                    showToast(getString(R.string.text_sukses_deleterak));
                } else {
                    dialogLoading().dismiss();
                    dialog.dismiss();
                    Utils.toastError(getContext(), error);
                }
            }
        });

    }

    /**
     * Fetches the readlists and replaces readLists with the reply. It runs once from initial and
     * again on each pull-to-refresh; both callbacks stop the shimmer and end the refresh spinner.
     */
    private void getListRak() {
        Connection.onConnectionAudio.getInstance(getActivity()).getAPI().getRakList(new Callback<ModelRakList>() {
            @Override
            public void success(ModelRakList modelRakList, Response response) {
                shimmerBookTab.stopShimmerAnimation();
                shimmerBookTab.setVisibility(View.GONE);

                readLists = modelRakList.getData().getReadlists();

                // Non-empty: hide the empty text and attach the layout manager, adapter and
                // actionListener to the RecyclerView; these are set again on every successful
                // refresh.
                if (readLists.size() > 0) {
                    txtNotRak.setVisibility(View.GONE);
                    adapter.setModelRakLists(readLists);
                    adapter.notifyDataSetChanged();
                    refreshLayout.setRefreshing(false);
                    rvListMyRak.setLayoutManager(new LinearLayoutManager(getActivity()));
                    rvListMyRak.setHasFixedSize(true);
                    rvListMyRak.setAdapter(adapter);
                    adapter.setKoleksiRak(true);
                    adapter.setActionCheck(actionListener);
                    rvListMyRak.setVisibility(View.VISIBLE);

                } else {

                    // Empty: the adapter still gets the empty list, so stale rows are cleared, and
                    // the empty-state text replaces the list.
                    adapter.setModelRakLists(readLists);
                    adapter.notifyDataSetChanged();
                    rvListMyRak.setVisibility(View.GONE);
                    refreshLayout.setRefreshing(false);
                    txtNotRak.setVisibility(View.VISIBLE);

                }


            }

            @Override
            public void failure(RetrofitError error) {
                // On failure any rows already shown stay as they were; only the placeholder and
                // the spinner stop.
                shimmerBookTab.stopShimmerAnimation();
                shimmerBookTab.setVisibility(View.GONE);
                Utils.toastError(getContext(), error);
                refreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * Must run after the views are bound: it starts the shimmer, creates the adapter that
     * getListRak's callback uses, registers this fragment as refresh listener, then loads.
     */
    private void initial() {

        shimmerBookTab.startShimmerAnimation();
        adapter = new AdapterListRak(getContext());
        refreshLayout.setOnRefreshListener(this);
        getListRak();
    }

    /**
     * Row callbacks from the adapter; only the detail and more actions do anything here.
     */
    AdapterListRak.actionCheck actionListener = new AdapterListRak.actionCheck() {
        @Override
        public void clickDetailRak(int position, ReadlistsItem rak) {
            // Opens the readlist's detail in FrameLayoutAcitivity; the pos extra is fixed at 1,
            // not the row position.
            Intent i = new Intent(getActivity(), FrameLayoutAcitivity.class);
            i.putExtra("listRak", rak);
            i.putExtra("pos", 1);
            startActivity(i);


        }

        @Override
        public void clickMore(int position, ReadlistsItem rak) {

            showMore(rak, position);

        }

        @Override
        public void clickChecck(int position, ReadlistsItem rak) {
        }

        @Override
        public void clickSaveRak(int position, ReadlistsItem rak) {
        }
    };

    public static BookListMyRakFragment newInstance() {
        BookListMyRakFragment fragment = new BookListMyRakFragment();
        return fragment;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_book_list_my_rak, container, false);
        // The views are bound here, so initial, called from onViewCreated, finds them non-null.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        initial();

    }


    /**
     * Builds the bottom sheet for one readlist. Each view is looked up in the sheet and
     * null-checked, so a sheet layout without one of them just skips that action.
     */
    private void showMore(final ReadlistsItem rak, final int pos) {

        //modal bottom
        BottomSheetDialog bottomSheetStore = bottomSheetDialog(R.layout.layout_bottomsheet_editrak);
        bottomSheetStore.show();

        TextView txtEdit = bottomSheetStore.findViewById(R.id.txtEditRak);
        TextView txtDelete = bottomSheetStore.findViewById(R.id.txtDeleteRak);
        TextView txtShare = bottomSheetStore.findViewById(R.id.txtShareRak);
        TextView txtTitle = bottomSheetStore.findViewById(R.id.txtTitleNameRak);
        ImageView imgClose = bottomSheetStore.findViewById(R.id.imgClose);

        if (txtTitle != null) {
            txtTitle.setText(rak.getReadlistName());
        }

        if (txtDelete != null) {
            // Delete does not close the sheet; the sheet is passed on so deleteRak can close it
            // once the request ends.
            txtDelete.setOnClickListener(view -> {
                showPopupDialog(pos, rak, bottomSheetStore);

            });
        }

        if (txtShare != null) {
            txtShare.setOnClickListener(view -> {

            });
        }

        if (imgClose != null) {
            imgClose.setOnClickListener(view -> bottomSheetStore.dismiss());
        }

        if (txtEdit != null) {
            // Edit opens TabLayoutActivity with the readlist as dataRak and closes the sheet
            // straight away.
            txtEdit.setOnClickListener(view -> {
                Intent intent;
                intent = new Intent(getActivity(), TabLayoutActivity.class);
                intent.putExtra("dataRak", rak);
                startActivity(intent);
                bottomSheetStore.dismiss();


            });
        }
    }


    /**
     * Reuses the confirm dialog layout: btnSuccesYa becomes the cancel button and btnSuccesPopup
     * the delete button, while the title and image are hidden. The views are used without null
     * checks, so the layout from dialogConfirm must contain all five.
     */
    private void showPopupDialog(int pos, ReadlistsItem rak, BottomSheetDialog bottomSheetStore) {
        Dialog dialogPopup = dialogConfirm();
        dialogPopup.show();
        Button btnYa = dialogPopup.findViewById(R.id.btnSuccesYa);
        Button btnHapus = dialogPopup.findViewById(R.id.btnSuccesPopup);
        TextView txtDescPopup = dialogPopup.findViewById(R.id.txtSuccesPopup);
        TextView txTitlePopup = dialogPopup.findViewById(R.id.txtTitleSuccesReg);
        ImageView imgPopup = dialogPopup.findViewById(R.id.imgSuccesReg);

        txtDescPopup.setText("Apakah kamu yakin ingin menghapus daftar bacaan ini?");
        btnYa.setText("Tidak");
        btnHapus.setText("Hapus");

        btnYa.setVisibility(View.VISIBLE);
        txTitlePopup.setVisibility(View.GONE);
        imgPopup.setVisibility(View.GONE);

        // The confirm dialog closes at once; the bottom sheet stays open until deleteRak gets a
        // reply.
        btnHapus.setOnClickListener(view -> {
            deleteRak((String.valueOf(rak.getId())), pos, bottomSheetStore);
            dialogPopup.dismiss();
        });

        btnYa.setOnClickListener(view -> dialogPopup.dismiss());

    }

    @Override
    public void onRefresh() {
        // Reloads without restarting the shimmer; getListRak's callbacks stop the spinner.
        getListRak();
    }
}
