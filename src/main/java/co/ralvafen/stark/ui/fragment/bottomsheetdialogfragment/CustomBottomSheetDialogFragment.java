/*
 * Shows a bottom sheet of actions for one chapter in an edit list: edit, preview, publish or
 * unpublish, and delete. The caller supplies the chapter, its position, the list that holds it and
 * that list's adapter through newInstance. The four rows are built in initial, and a tap is routed
 * by the row's id. Edit and preview start an activity and close the sheet. Publish, unpublish and
 * confirmed delete send a Retrofit request while the host's loading dialog is shown, then update
 * the shared list and adapter on success.
 */
package co.ralvafen.stark.ui.fragment.bottomsheetdialogfragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.ralvafen.stark.R;
import co.ralvafen.stark.adapter.AdapterActionMenu;
import co.ralvafen.stark.adapter.AdapterEditBab;
import co.ralvafen.stark.basedata.BaseActvitiy;
import co.ralvafen.stark.model.ModelMenu;
import co.ralvafen.stark.model.ResultAddChapter;
import co.ralvafen.stark.model.modelbookaudiostory.ChaptersItemNew;
import co.ralvafen.stark.network.Connection;
import co.ralvafen.stark.ui.activity.AddChapterActivity;
import co.ralvafen.stark.ui.activity.detailchapter.DetailChapterChaceActivity;
import co.ralvafen.stark.util.Utils;

import com.facebook.FacebookSdk;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class CustomBottomSheetDialogFragment extends BottomSheetDialogFragment implements View.OnClickListener{
    @BindView(R.id.txtJudulBab)
    TextView txtJudulBab;
    @BindView(R.id.imgClose)
    ImageView imgClose;
    @BindView(R.id.rvListEditBab)
    RecyclerView rvListEditBab;
    /**
     * Shared by every AdapterActionMenu that initial creates; each block there builds a new
     * adapter over this same list.
     */
    List<ModelMenu> menus = new ArrayList<>();
    AdapterActionMenu menuAdapter;
    ModelMenu menu;
    ChaptersItemNew chapter;
    /**
     * Index of chapter inside chapters; a successful delete removes the entry at this index.
     */
    int position;
    ArrayList<ChaptersItemNew> chapters = new ArrayList<>();
    AdapterEditBab babAdapter;
    String label;

    public CustomBottomSheetDialogFragment(){

    }

    /**
     * Fields are assigned directly rather than through an arguments Bundle. If the system
     * recreates the fragment with the empty constructor, chapter, chapters and babAdapter are
     * null, and initial would then fail on chapter.
     */
    public static CustomBottomSheetDialogFragment newInstance(int position, ChaptersItemNew chapters,
                                                              ArrayList<ChaptersItemNew> arrayList, AdapterEditBab adapterEditBab, String label) {
        CustomBottomSheetDialogFragment fragment = new CustomBottomSheetDialogFragment();
        fragment.position = position;
        fragment.chapter = chapters;
        fragment.chapters = arrayList;
        fragment.babAdapter = adapterEditBab;
        fragment.label = label;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_custom_bottom_sheet_dialog, container, false);
        // Views must be bound here, before onViewCreated runs initial, because initial reads
        // txtJudulBab, imgClose and rvListEditBab.
        ButterKnife.bind(this, v);
        return v;
    }

    /**
     * Builds the menu rows in a fixed id order (1 edit, 2 preview, 3 publish toggle, 4 delete),
     * attaches the adapter to the RecyclerView and installs the click dispatch.
     */
    private void initial(){
        // For a chapter with index 2 named "Intro", the header reads "Bab 2 - Intro".
        txtJudulBab.setText("Bab "+chapter.getChapterIndex()+" - "+chapter.getChapterName());
        menuAdapter = new AdapterActionMenu(getActivity(), menus);
        menu = new ModelMenu();
        menu.setId(1);
        menu.setTitle("Edit Bab");
        menu.setImage(R.drawable.icon_edit_black);
        menuAdapter.reCreate(menu);
        // Each block replaces menuAdapter with a new adapter over the same menus list before
        // passing a fresh ModelMenu to reCreate. Only the adapter from the last block is attached.
        menuAdapter = new AdapterActionMenu(getActivity(), menus);
        menu = new ModelMenu();
        menu.setId(2);
        menu.setTitle("Preview");
        menu.setImage(R.drawable.icon_preview_black);
        menuAdapter.reCreate(menu);
        // The title for id 3 reflects the published state when the sheet opens. The sheet closes
        // after a successful toggle, so the label does not go stale while it is shown.
        if(chapter.isPublished()){
            menuAdapter = new AdapterActionMenu(getActivity(), menus);
            menu = new ModelMenu();
            menu.setId(3);
            menu.setTitle("Batal Terbitkan");
            menu.setImage(R.drawable.icon_cancel_black);
            menuAdapter.reCreate(menu);
        }else{
            menuAdapter = new AdapterActionMenu(getActivity(), menus);
            menu = new ModelMenu();
            menu.setId(3);
            menu.setTitle("Terbitkan");
            menu.setImage(R.drawable.icon_cancel_black);
            menuAdapter.reCreate(menu);
        }
        menuAdapter = new AdapterActionMenu(getActivity(), menus);
        menu = new ModelMenu();
        menu.setId(4);
        menu.setTitle("Hapus Bab");
        menu.setImage(R.drawable.icon_delete_black);
        menuAdapter.reCreate(menu);

        rvListEditBab.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvListEditBab.setHasFixedSize(true);
        rvListEditBab.setAdapter(menuAdapter);
        imgClose.setOnClickListener(this);
        // Dispatch is by the ModelMenu id, not the row index, so reordering rows needs no change
        // here as long as the ids stay the same.
        menuAdapter.clickAction((index, data) -> {

            if(data.getId() == 1){
                Intent intent = new Intent(getActivity(), AddChapterActivity.class);
                intent.putExtra("ARG_CHAPTER_EDIT", chapter);
                startActivity(intent);
                // The sheet is dismissed after starting the activity, so returning from the editor
                // shows the list, not this sheet.
                dismiss();
            }else if(data.getId() == 2){
                Intent intent = new Intent(getActivity(), DetailChapterChaceActivity.class);
                intent.putExtra("CHAPTER_DETAIL", chapter);
                // Index and id are sent as strings, next to the full chapter object.
                intent.putExtra("ARG_INDEX", String.valueOf(chapter.getChapterIndex()));
                intent.putExtra("ARG_CHAPTER_ID", String.valueOf(chapter.getChapterId()));
                startActivity(intent);
                dismiss();
            }else if(data.getId() == 3){
                // The flag is read again at tap time, so the request sent matches the chapter's
                // current state.
                if(chapter.isPublished()){
                    unpublishChapter(String.valueOf(chapter.getChapterId()));
                }else{
                    publishChapter(String.valueOf(chapter.getChapterId()));
                }
            }else if(data.getId() == 4){
                // Deletion only runs on the positive button. The sheet stays open behind the
                // dialog until the request succeeds.
                new AlertDialog.Builder(getActivity())
                        .setMessage(R.string.delete_chapter_detail)
                        .setPositiveButton(R.string.yes, (dialog, which) -> {
                            deleteChapter(String.valueOf(chapter.getChapterId()));
                        })
                        .setNegativeButton(R.string.no, (dialogInterface, i) -> dialogInterface.dismiss())
                        .show();
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Only imgClose registers this listener.
        if (view == imgClose){
            dismiss();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set in onCreate, before the dialog is created, so the sheet picks up
        // AppBottomSheetDialogTheme.
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initial();
    }

    /**
     * The host activity must be a BaseActvitiy, because its loading dialog is used.
     */
    void deleteChapter(String chapterId){
        ((BaseActvitiy) getActivity()).dialogLoading().show();
        // Delete goes through Connection.onConnectionAudio, while publish and unpublish use
        // Connection.getInstance.
        Connection.onConnectionAudio.getInstance(getActivity()).getAPI().deleteChapter(chapterId, "", new Callback<ResultAddChapter>() {
            @Override
            public void success(ResultAddChapter result, Response response) {
                ((BaseActvitiy) getActivity()).dialogLoading().dismiss();
                Toast.makeText(getActivity(), R.string.delete_chapter_success, Toast.LENGTH_LONG).show();
                // remove(int) drops the entry by position. If the list was reordered or shortened
                // since newInstance, the wrong item is removed, or an IndexOutOfBoundsException is
                // thrown.
                chapters.remove(position);
                dismiss();
                // Notifying after the removal lets the list's rows rebind to the shortened data.
                babAdapter.notifyDataSetChanged();
            }

            @Override
            public void failure(RetrofitError error) {
                // The error toast uses the application context from FacebookSdk, not the
                // fragment's activity.
                Utils.toastError(FacebookSdk.getApplicationContext(), error);
                ((BaseActvitiy) getActivity()).dialogLoading().dismiss();
            }
        });
    }

    /**
     * Sends the publish request for chapterId. On success it marks the chapter published in the
     * list, shows a toast and closes the sheet; on failure the sheet stays open.
     */
    void publishChapter(String chapterId){
        ((BaseActvitiy) getActivity()).dialogLoading().show();
        Connection.getInstance(getActivity()).getAPI().publishChapter(chapterId, "", new Callback<ResultAddChapter>() {
            @Override
            public void success(ResultAddChapter result, Response response) {
                Toast.makeText(getActivity(), R.string.publish_chapter_success, Toast.LENGTH_LONG).show();
                ((BaseActvitiy) getActivity()).dialogLoading().dismiss();
                // The flag is flipped on the chapter object passed to newInstance, and babAdapter
                // is then notified so its rows rebind.
                chapter.setPublished(true);
                dismiss();
                babAdapter.notifyDataSetChanged();
            }

            @Override
            public void failure(RetrofitError error) {
                Utils.toastError(FacebookSdk.getApplicationContext(), error);
                ((BaseActvitiy) getActivity()).dialogLoading().dismiss();
            }
        });
    }

    /**
     * Mirror of publishChapter for the unpublish request.
     */
    void unpublishChapter(String chapterId){
        ((BaseActvitiy) getActivity()).dialogLoading().show();
        Connection.getInstance(getActivity()).getAPI().unpublishChapter(chapterId, "", new Callback<ResultAddChapter>() {
            @Override
            public void success(ResultAddChapter result, Response response) {
                Toast.makeText(getActivity(), R.string.unpublish_chapter_success, Toast.LENGTH_LONG).show();
                ((BaseActvitiy) getActivity()).dialogLoading().dismiss();
                // Same as the publish path, with the flag cleared.
                chapter.setPublished(false);
                dismiss();
                babAdapter.notifyDataSetChanged();
            }

            @Override
            public void failure(RetrofitError error) {
                Utils.toastError(FacebookSdk.getApplicationContext(), error);
                ((BaseActvitiy) getActivity()).dialogLoading().dismiss();
            }
        });
    }
}
