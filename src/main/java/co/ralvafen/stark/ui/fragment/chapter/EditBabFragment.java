/*
 * Lets an author manage the chapters of one book. It loads the chapter list from the server each
 * time the fragment resumes or the user pulls to refresh, then shows either the list or an empty
 * state. It offers per-chapter actions from row buttons and from a bottom-sheet menu. Each action
 * shows a loading dialog and calls the server asynchronously, and the list-changing actions call
 * onResume on success to reload the list. The fragment must be made through newInstance so the
 * book, its URL and its id are set before onResume first runs, and the host activity must be a
 * BaseActvitiy for the casts in the callbacks.
 */
package co.ralvafen.stark.ui.fragment.chapter;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.ralvafen.stark.R;
import co.ralvafen.stark.adapter.AdapterActionMenu;
import co.ralvafen.stark.adapter.AdapterEditBab;
import co.ralvafen.stark.basedata.BaseActvitiy;
import co.ralvafen.stark.basedata.BaseFragment;
import co.ralvafen.stark.component.dialog.CustomPopupDialog;
import co.ralvafen.stark.component.dialog.SetChapterAsPaidDialog;
import co.ralvafen.stark.model.Book;
import co.ralvafen.stark.model.Chapter;
import co.ralvafen.stark.model.ModelMenu;
import co.ralvafen.stark.model.ResultAddChapter;
import co.ralvafen.stark.model.ResultCheckPaid;
import co.ralvafen.stark.model.baseresponsedata.ModelBaseResponse;
import co.ralvafen.stark.model.comentar.active.ResultUpdateActiveComment;
import co.ralvafen.stark.model.modelbookaudiostory.ChapterDetailNew;
import co.ralvafen.stark.model.modelbookaudiostory.ChaptersItemNew;
import co.ralvafen.stark.model.modelbookaudiostory.ResponseAudioStory;
import co.ralvafen.stark.network.Connection;
import co.ralvafen.stark.ui.activity.AddChapterActivity;
import co.ralvafen.stark.ui.activity.detailchapter.DetailChapterChaceActivity;
import co.ralvafen.stark.util.Utils;
import co.ralvafen.stark.views.books.readBook.ReadBookActivity;

import com.facebook.FacebookSdk;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Implements the pull-to-refresh listener so that a swipe reruns the same load that onResume
 * starts.
 */
public class EditBabFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.rvChapterList) RecyclerView rvChapterList;
    @BindView(R.id.data_loading) ProgressBar dataLoading;
    @BindView(R.id.load_edit) ProgressBar loadEdit;
    @BindView(R.id.txtTidacerita) TextView txtTidacerita;
    @BindView(R.id.add_chapter) AppCompatButton addChapter;
    @BindView(R.id.btn_add)
    LinearLayout btnAdd;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    /**
     * The options sheet currently open, replaced by each showChapterOptions call; the server
     * callbacks dismiss whichever sheet this field holds when they finish, and it stays null until
     * a sheet is first opened.
     */
    BottomSheetDialog chapterOptionsSheet;
    AdapterEditBab adapter;
    AdapterActionMenu menuAdapter;
    ModelMenu menu;
    /**
     * Backing list for the menu entries, reused across sheets; populateChapterMenu clears it
     * first, so it only ever holds the entries of the last sheet built.
     */
    List<ModelMenu> menuList= new ArrayList<>();

    /**
     * Chapter items from the latest successful load; row positions passed to deleteChapter and
     * updateActiveComment index into this list, so a position only matches the load that produced
     * it.
     */
    ArrayList<ChaptersItemNew> chapterItems = new ArrayList<>();
    /**
     * Chapter detail taken from the same response as chapterItems.
     */
    ChapterDetailNew chapterDetail;
    private Book book;
    private List<Chapter> chapters;
    private String bookId;
    private String bookURL;
    /**
     * Built in onViewCreated and reused for the success message of requestPremium.
     */
    CustomPopupDialog popupDialog;

    public EditBabFragment() {
    }

    /**
     * Sends a premium request for the chapter. Only a response whose meta code is 200 reloads the
     * list, closes the options sheet and shows the success popup; any other code only removes the
     * loading dialog and leaves the sheet open.
     */
    private void requestPremium(int bookId, int chapterId){
        dialogLoading().show();
        Connection.onConnectionAudio.getInstance(getActivity())
                .getAPI()
                .requestPremiumChapter(bookId, chapterId, new Callback<ModelBaseResponse>() {
                    @Override public void success(ModelBaseResponse modelBaseResponse, Response response) {
                        dialogLoading().dismiss();
                        if(modelBaseResponse.getMetaBaseResponse().getCode() == 200) {
                            onResume();
                            chapterOptionsSheet.dismiss();
                            // Texts, image and button are set on the reused dialog after it is
                            // shown, so each request overwrites what the previous one set.
                            popupDialog.show();
                            popupDialog.textTitle().setText("Sukses");
                            popupDialog.imageDialog().setImageResource(R.drawable.icon_success);
                            popupDialog.textDesc().setText("bab anda akan direview oleh editor kami");
                            popupDialog.btnKlikDialog().setText("Ok");
                            popupDialog.btnKlikDialog().setOnClickListener(v -> {
                                popupDialog.dismiss();
                            });
                        }
                    }

                    @Override public void failure(RetrofitError retrofitError) {
                        // The error body is cast to ModelBaseResponse, so the error must have been
                        // parsed in that shape; with no body no message appears, but the loading
                        // dialog and sheet close either way.
                        if(retrofitError.getBody() != null){
                            ModelBaseResponse baseResponse = (ModelBaseResponse) retrofitError.getBody();
                            showToast(baseResponse.getMetaBaseResponse().getMessage());
                        }
                        dialogLoading().dismiss();
                        chapterOptionsSheet.dismiss();
                    }
                });
    }

    /**
     * Hides the list and shows the spinner, then fetches the book's chapters by URL with a fixed
     * argument of "1". A non-empty result fills the adapter and shows the list, while an empty
     * result or a failure ends in the empty-state text plus the add button. Every outcome stops
     * the refresh indicator, so a pull never stays spinning.
     */
    private void getDataEdit(String bookUrl){
        rvChapterList.setVisibility(View.GONE);
        dataLoading.setVisibility(View.VISIBLE);
        Connection.onConnectionAudio.getInstance(getActivity()).getAPI().getAudioBookChapter(bookUrl,"1", new Callback<ResponseAudioStory>() {
            @Override
            public void success(ResponseAudioStory responseAudioStory, Response response) {
                // Both data levels of the response are dereferenced unchecked, so the server must
                // send them; zero chapters takes the empty-state branch.
                if (responseAudioStory.getData().getData().getChapters().size()>0){
                    chapterItems=responseAudioStory.getData().getData().getChapters();
                    chapterDetail = responseAudioStory.getData().getData().getChapterDetailNew();
                    dataLoading.setVisibility(View.GONE);
                    adapter.setChaptersItemNewList(chapterItems);
                    rvChapterList.setVisibility(View.VISIBLE);
                    txtTidacerita.setVisibility(View.GONE);
                    refreshLayout.setRefreshing(false);
                    // The row callbacks are registered again on every successful load and read
                    // book and bookURL from the fragment, not from the response.
                    adapter.actionClick(new AdapterEditBab.onClick() {
                        @Override
                        public void ClickDetail(View view, int position,  ChaptersItemNew chapter) {
                            // book.getTotalChapter() must be numeric text because Integer.parseInt
                            // throws on anything else, and the cast requires a BaseActvitiy host.
                            ReadBookActivity.Companion.startActivity((BaseActvitiy) getActivity(), book, String.valueOf(chapter.getChapterId()), "1", Integer.parseInt(book.getTotalChapter()));
                        }

                        @Override
                        public void CLickMore(View view, int position, ChaptersItemNew chapter, String activeComment) {
                            showChapterOptions(chapter, position, activeComment);
                        }

                        @Override
                        public void ClickEdit(View view, int position, ChaptersItemNew chapter) {
                            // Uses the same extras as menu item 1, so both edit paths open the
                            // editor the same way.
                            Intent intent = new Intent(getActivity(),AddChapterActivity.class);
                            intent.putExtra("ARG_CHAPTER_EDIT",chapter);
                            intent.putExtra("ARG_BOOK_URL",bookURL);
                            startActivity(intent);
                        }

                        @Override
                        public void ClickDelete(View view, int position, ChaptersItemNew chapter) {
                            // Deleting from a row asks for confirmation first, like menu item 4
                            // does.
                            new AlertDialog.Builder(getActivity())
                                    .setMessage(R.string.delete_chapter_detail)
                                    .setPositiveButton(R.string.yes, (dialog , which) -> deleteChapter(String.valueOf(chapter.getChapterId()), position))
                                    .setNegativeButton(R.string.no, (dialog , which) -> dialog.dismiss()).show();

                        }


                    });
                    adapter.notifyDataSetChanged();
                }else {
                    Log.d("responElse", "");
                    rvChapterList.setVisibility(View.GONE);
                    dataLoading.setVisibility(View.GONE);
                    txtTidacerita.setVisibility(View.VISIBLE);
                    btnAdd.setVisibility(View.VISIBLE);
                    refreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // The list was hidden before the request, so on failure it stays hidden behind the
                // empty state.
                dataLoading.setVisibility(View.GONE);
                txtTidacerita.setVisibility(View.VISIBLE);
                btnAdd.setVisibility(View.VISIBLE);
                refreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * Runs from onCreateView, before the first onResume load, so the adapter exists when the load
     * callback fills it.
     */
    private void initAdapter() {
        adapter = new AdapterEditBab(getActivity());
        // The adapter is handed the chapters given to newInstance, but its rows and their flags
        // come from the server items set through setChaptersItemNewList after a load.
        adapter.setChapters(chapters);
        rvChapterList.setHasFixedSize(true);
        rvChapterList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        rvChapterList.setAdapter(adapter);
    }

    /**
     * Use this factory to create the fragment. The empty constructor leaves book, bookURL, bookId
     * and chapters null, and later code dereferences book, bookURL and bookId.
     */
    public static EditBabFragment newInstance(Book book, String bookURL, String bookid, List<Chapter> chapters) {
        EditBabFragment f = new EditBabFragment();
        f.book = book;
        f.bookURL = bookURL;
        f.bookId = bookid;
        f.chapters = chapters;
        return f;
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_edi_bab, container, false);
        ButterKnife.bind(this, root);
        // initAdapter has to follow ButterKnife.bind because it configures rvChapterList.
        initAdapter();
        refreshLayout.setOnRefreshListener(this);
        return root;
    }

    @Override
    public void onRefresh() {
        // A pull reruns the whole load through onResume, and getDataEdit stops the indicator when
        // the request ends.
        onResume();
    }

    @Override public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        popupDialog = new CustomPopupDialog(getActivity());
        // Adding opens the editor in its ARG_STYLE mode with the book id and URL, while editing
        // passes the chapter item instead.
        addChapter.setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), AddChapterActivity.class);
            intent.putExtra(AddChapterActivity.ARG_STYLE, true);
            intent.putExtra(AddChapterActivity.ARG_BOOK_ID, bookId);
            intent.putExtra("ARG_BOOK_URL",bookURL);
            startActivity(intent);
        });
    }

    /**
     * Opens a fresh bottom sheet and stores it in chapterOptionsSheet before populating it, so the
     * server calls started from its menu can close it. If the title view is not found, the sheet
     * stays shown with no menu attached.
     */
    void showChapterOptions(ChaptersItemNew currentChapter, int chapPos, String activeComment) {
        chapterOptionsSheet = bottomSheetDialog(R.layout.fragment_custom_bottom_sheet_dialog);
        chapterOptionsSheet.show();
        RecyclerView rvMenu = chapterOptionsSheet.findViewById(R.id.rvListEditBab);
        TextView txtJudulBab = chapterOptionsSheet.findViewById(R.id.txtJudulBab);
        if (txtJudulBab  == null)
            return;
        ImageView btnClose = chapterOptionsSheet.findViewById(R.id.btnClose);
        populateChapterMenu(chapterOptionsSheet, txtJudulBab, currentChapter, rvMenu, btnClose, chapPos, activeComment);
    }

    /**
     * Rebuilds menuList for one chapter and wires clicks by menu id. Entries go in display order
     * 1, 2, 3, 5, optional 6, 7, 4. Ids, not positions, decide the action, so reordering the
     * entries leaves behaviour unchanged. Each step constructs a new AdapterActionMenu over the
     * same menuList, and only the last one is attached to rvMenu. activeComment must be non-null
     * because equals is called on it.
     */
    void populateChapterMenu(BottomSheetDialog bottomSheet,
                      TextView judulBab,
                      ChaptersItemNew currentChapter,
                      RecyclerView rvMenu, ImageView btnClose, int chapPos, String activeComment) {
        // For chapter index 3 named "Prolog" the title reads "Bab 3 - Prolog".
        judulBab.setText("Bab " + currentChapter.getChapterIndex() + " - " + currentChapter.getChapterName());
        menuList.clear();
        menuAdapter = new AdapterActionMenu(getActivity(),menuList);

        menu=new ModelMenu();
        menu.setId(1);//Edit bab
        menu.setTitle("Edit Bab");
        menu.setImage(R.drawable.icon_edit_black);
        menuAdapter.reCreate(menu);

        menuAdapter = new AdapterActionMenu(getActivity(),menuList);
        menu=new ModelMenu();
        menu.setId(2);
        menu.setTitle("Preview");
        menu.setImage(R.drawable.icon_preview_black);
        menuAdapter.reCreate(menu);

        // Id 3 carries the publish or unpublish label from the current state, and the click
        // handler reads isPublished again to pick the call.
        if(currentChapter.isPublished()) {
            menuAdapter = new AdapterActionMenu(getActivity(), menuList);
            menu = new ModelMenu();
            menu.setId(3);
            menu.setTitle("Batal Terbitkan");
            menu.setImage(R.drawable.icon_cancel_black);
            menuAdapter.reCreate(menu);
        }else {
            menuAdapter = new AdapterActionMenu(getActivity(), menuList);
            menu = new ModelMenu();
            menu.setId(3);
            menu.setTitle("Terbitkan");
            menu.setImage(R.drawable.icon_cancel_black);
            menuAdapter.reCreate(menu);
        }

        // Only the exact string "1" counts as comments active; any other value gets the activate
        // label.
        if(activeComment.equals("1")) {
            menuAdapter = new AdapterActionMenu(getActivity(), menuList);
            menu = new ModelMenu();
            menu.setId(5);
            menu.setTitle(getResources().getString(R.string.non_activate_comment));
            menu.setImage(R.drawable.icon_comment);
            menuAdapter.reCreate(menu);
        }else {
            menuAdapter = new AdapterActionMenu(getActivity(), menuList);
            menu = new ModelMenu();
            menu.setId(5);
            menu.setTitle(getResources().getString(R.string.activate_comment));
            menu.setImage(R.drawable.icon_comment);
            menuAdapter.reCreate(menu);
        }

        // The premium request entry appears only for paid-chapter values -1 and 0, so a value of 1
        // hides it; the price entry with id 7 is added in every case.
        if(currentChapter.getPaidChapter() == -1 || currentChapter.getPaidChapter() == 0 ) {
            menuAdapter = new AdapterActionMenu(getActivity(), menuList);
            menu = new ModelMenu();
            menu.setId(6);
            menu.setTitle("Request Premium");
            menu.setImage(R.drawable.ic_baseline_email_24);
            menuAdapter.reCreate(menu);
        }

        menuAdapter = new AdapterActionMenu(getActivity(), menuList);
        menu = new ModelMenu();
        menu.setId(7);
        menu.setTitle("Atur Harga");
        menu.setImage(R.drawable.icon_premium_yellow);
        menuAdapter.reCreate(menu);

        menuAdapter = new AdapterActionMenu(getActivity(), menuList);
        menu=new ModelMenu();
        menu.setId(4);//Hapus bab
        menu.setTitle("Hapus Bab");
        menu.setImage(R.drawable.icon_delete_black);
        menuAdapter.reCreate(menu);

        rvMenu.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvMenu.setHasFixedSize(true);
        // This is the last adapter built above, the same one whose clickAction is set below.
        rvMenu.setAdapter(menuAdapter);

        menuAdapter.clickAction((v, item) -> {
            if(item.getId() == 1){
                Intent intent = new Intent(getActivity(),AddChapterActivity.class);
                intent.putExtra("ARG_CHAPTER_EDIT",currentChapter);
                intent.putExtra("ARG_BOOK_URL",bookURL);
                startActivity(intent);
                bottomSheet.dismiss();
            }else if(item.getId() == 2) {
                Intent intent = new Intent(getActivity(), DetailChapterChaceActivity.class);
                intent.putExtra("CHAPTER_DETAIL", currentChapter);
                intent.putExtra("ARG_INDEX",String.valueOf(currentChapter.getChapterIndex()));
                intent.putExtra("ARG_CHAPTER_ID",String.valueOf(currentChapter.getChapterId()));
                startActivity(intent);
                bottomSheet.dismiss();
            }else if(item.getId() == 3){
                //Terbitkan dan Tarik Penerbitan
                if(currentChapter.isPublished()){
                    unpublishChapter(String.valueOf(currentChapter.getChapterId()));
                }
                else {
                    publishChapter(currentChapter);
                }
            }else if(item.getId() == 4){
                // chapPos is passed along so the row can also be dropped locally right after a
                // successful delete.
                new AlertDialog.Builder(getActivity())
                        .setMessage(R.string.delete_chapter_detail)
                        .setPositiveButton(R.string.yes, (dialog , which) -> deleteChapter(String.valueOf(currentChapter.getChapterId()), chapPos))
                        .setNegativeButton(R.string.no, (dialog , which) -> dialog.dismiss()).show();
            }else if(item.getId() == 5){
               // Sends the opposite of the current flag, so "1" becomes "0" and any other value
               // becomes "1".
               if(activeComment.equals("1")){
                   updateActiveComment(chapPos, String.valueOf(currentChapter.getChapterId()), "0");
               }else{
                   updateActiveComment(chapPos, String.valueOf(currentChapter.getChapterId()), "1");
               }
            }else  if(item.getId() == 6){
                // Uses the chapter's own book id rather than the fragment's bookId.
                requestPremium(currentChapter.getBookId(),currentChapter.getChapterId());
            }else if(item.getId() == 7){
                checkPaid(String.valueOf(currentChapter.getChapterId()));
            }

        });


        btnClose.setOnClickListener(v -> bottomSheet.dismiss());

    }

    /**
     * Asks the server whether and how the chapter can be priced, then opens the price dialog.
     */
    void checkPaid(String chapterId) {
        dialogLoading().show();
        // Uses the plain Connection, as publish and unpublish do, rather than onConnectionAudio,
        // which the load, delete, comment and premium calls use.
        Connection.getInstance(getActivity()).getAPI().checkPaid(chapterId, new Callback<ResultCheckPaid>() {
            @Override
            public void success(ResultCheckPaid resultCheckPaid, Response response) {
                dialogLoading().dismiss();
                // The sheet closes only on success; on failure the toast appears and the sheet
                // stays open for another try.
                chapterOptionsSheet.dismiss();
                Intent intent = new Intent(getActivity(), SetChapterAsPaidDialog.class);
                // The price dialog is an activity and receives the check result's data under
                // ARG_CHECK_PAID.
                intent.putExtra("ARG_CHECK_PAID", resultCheckPaid.getData());
                startActivity(intent);
            }

            @Override
            public void failure(RetrofitError error) {
                dialogLoading().dismiss();
                Utils.toastError(getActivity(), error);
            }
        });
    }

    /**
     * Unpublish chapter
     */
    void unpublishChapter(String chapterId) {
        dialogLoading().show();
        Connection.getInstance(getActivity()).getAPI().unpublishChapter(chapterId, "", new Callback<ResultAddChapter>() {
            @Override
            public void success(ResultAddChapter resultAddChapter, Response response) {
                Toast.makeText(getActivity(), R.string.unpublish_chapter_success, Toast.LENGTH_LONG).show();
                ((BaseActvitiy)getActivity()).dialogLoading().dismiss();
                chapterOptionsSheet.dismiss();
                dialogLoading().dismiss();
                // The reload runs on success and on failure alike, so the list shows the server
                // state after the attempt.
                onResume();
            }

            @Override
            public void failure(RetrofitError error) {
                Utils.toastError(FacebookSdk.getApplicationContext(), error);
                chapterOptionsSheet.dismiss();
                dialogLoading().dismiss();
                onResume();
            }
        });
    }

    /**
     * Publish chapter
     */
    void publishChapter(ChaptersItemNew chapter) {
        dialogLoading().show();
        // Mirrors unpublishChapter with the publish call; it takes the whole chapter item but
        // sends only its id.
        Connection.getInstance(getActivity()).getAPI().publishChapter(String.valueOf(chapter.getChapterId()),"", new Callback<ResultAddChapter>() {
            @Override
            public void success(ResultAddChapter resultAddChapter, Response response) {
                Toast.makeText(getActivity(), R.string.publish_chapter_success, Toast.LENGTH_LONG).show();
                ((BaseActvitiy)getActivity()).dialogLoading().dismiss();
                chapterOptionsSheet.dismiss();
                dialogLoading().dismiss();
                onResume();
            }

            @Override
            public void failure(RetrofitError error) {
                Utils.toastError(FacebookSdk.getApplicationContext(), error);
                chapterOptionsSheet.dismiss();
                dialogLoading().dismiss();
                onResume();
            }
        });
    }
    /**
     * Delete chapter
     */
    void deleteChapter(String chapterId, int chapPos) {
        dialogLoading().show();
        Connection.onConnectionAudio.getInstance(getActivity()).getAPI().deleteChapter(chapterId,"", new Callback<ResultAddChapter>() {
            @Override
            public void success(ResultAddChapter resultBaseResponse, Response response) {
                dialogLoading().dismiss();
                Toast.makeText(getActivity(), R.string.delete_chapter_success, Toast.LENGTH_LONG).show();
                onResume();
                // The load started by onResume completes asynchronously, so this removal still
                // acts on the list from the previous load.
                chapterItems.remove(chapPos);
                adapter.notifyDataSetChanged();
                // Null when the delete came from a row button before any options sheet was opened.
                if (chapterOptionsSheet != null) {
                    chapterOptionsSheet.dismiss();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                dialogLoading().dismiss();
                Utils.toastError(getActivity(), error);
            }

        });
    }

    /**
     * Update active comment
     */
    void updateActiveComment(int chapPos, String chapterId, String activeComment) {
        // Sends the new flag, then updates the row locally as well as reloading, and closes the
        // sheet. It is only reached from menu item 5, so chapterOptionsSheet is set by the time
        // this succeeds.
        dialogLoading().show();
        Connection.onConnectionAudio.getInstance(getActivity()).getAPI().updateActiveComment(chapterId,activeComment, new Callback<ResultUpdateActiveComment>() {
            @Override
            public void success(ResultUpdateActiveComment resultBaseResponse, Response response) {
                dialogLoading().dismiss();
                // The reload is asynchronous, so the local flag change below shows at once and the
                // fresh data replaces it later.
                onResume();
                // The new flag is written into the row's own chapter item.
                chapterItems.get(chapPos).setActiveComment(activeComment.equals("1"));
                adapter.setChapters(chapters);
                adapter.notifyDataSetChanged();
                chapterOptionsSheet.dismiss();
            }

            @Override
            public void failure(RetrofitError error) {
                dialogLoading().dismiss();
                Utils.toastError(getActivity(), error);
            }

        });
    }


    /**
     * Every resume reloads the list, so returning from the editor, reader or price dialog shows
     * fresh data; the other methods call onResume directly to reuse this reload.
     */
    @Override
    public void onResume(){
        super.onResume();
        getDataEdit(bookURL);
    }
}
