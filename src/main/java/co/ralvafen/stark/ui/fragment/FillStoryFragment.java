/*
 * Shows the chapters of the book supplied by the host CreateStoryInterface and lets the user add,
 * open, edit or delete chapters, then save the book as a draft or publish it through the host.
 * onAttach makes sure the host reference is set. onCreateView binds the views and hides the draft
 * and publish buttons, and onViewCreated wires those buttons and calls loadChapterRails, whose
 * response replaces chapterItems and builds the adapter. chapterItems is the shared state:
 * deleteChapter removes from it, and checkDataRails shows draft and publish only while it holds at
 * least one item. openAddChapterDialog builds a full-screen rich-text editor dialog with three
 * toolbar panels, where opening one panel closes the other two.
 */
package co.ralvafen.stark.ui.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.ralvafen.stark.R;
import co.ralvafen.stark.adapter.AdapterListChapterNew;
import co.ralvafen.stark.listener.CreateStoryInterface;
import co.ralvafen.stark.model.Book;
import co.ralvafen.stark.model.Chapter;
import co.ralvafen.stark.model.ResultAddChapter;
import co.ralvafen.stark.model.modelbookaudiostory.ChaptersItemNew;
import co.ralvafen.stark.model.modelbookaudiostory.ResponseAudioStory;
import co.ralvafen.stark.network.Connection;
import co.ralvafen.stark.ui.activity.AddChapterActivity;
import co.ralvafen.stark.ui.activity.detailchapter.DetailChapterChaceActivity;
import co.ralvafen.stark.util.Utils;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.richeditor.RichEditor;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class FillStoryFragment extends Fragment {

    /**
     * Create this fragment only through this method. The host interface lives in a plain field,
     * not in the arguments bundle; a fragment re-created by the framework takes it from its parent
     * fragment or activity when attached.
     */
    public static FillStoryFragment newInstance(CreateStoryInterface createStoryInterface) {
        FillStoryFragment fragment = new FillStoryFragment();
        fragment.createStoryInterface = createStoryInterface;
        return fragment;
    }

    /**
     * Host that supplies the book and handles the previous, draft and publish actions; it is set
     * by newInstance, or in onAttach when still null.
     */
    private CreateStoryInterface createStoryInterface;
    private List<Chapter> chapters = new ArrayList<>();
    /**
     * Replaced by a new adapter on each successful loadChapterRails and null until the first one,
     * so the delete path only works after a load has completed.
     */
    AdapterListChapterNew chapterAdapter;
    private RecyclerView rvChapterList;
    /**
     * Progress dialog of the latest deleteChapter call; each call replaces it, and both callbacks
     * read this field to dismiss it.
     */
    private ProgressDialog dialog;
    private TextView tvDraft, tvPublish;
    private Book bookData;
    /**
     * Chapters currently shown. loadChapterRails swaps in the server's list, and deleteChapter
     * removes entries by row position and then notifies the adapter.
     */
    ArrayList<ChaptersItemNew> chapterItems = new ArrayList<>();

    /**
     * On success the row at pos is removed locally instead of reloading the list. The progress
     * dialog is dismissed on success and on failure.
     */
    public void deleteChapter(String chapterId, int pos) {
        // Shown before the request starts because both callbacks run later, after this method has
        // already returned.
        dialog = Utils.showProgressDialog(getContext(), "", getContext().getString(R.string.loading));
        Connection.onConnectionAudio.getInstance(getContext()).getAPI().deleteChapter(chapterId, "", new Callback<ResultAddChapter>() {
            @Override
            public void success(ResultAddChapter resultAddChapter, Response response) {
                if (dialog.isShowing()) dialog.dismiss();
                // pos is the row index captured when delete was tapped; removing by index shifts
                // every later chapter up, e.g. in a list of three, removing pos 1 moves the third
                // chapter to index 1.
                chapterItems.remove(pos);
                chapterAdapter.notifyDataSetChanged();
                // Hides draft and publish again if the last chapter was just removed.
                checkDataRails();

            }

            @Override
            public void failure(RetrofitError error) {
                if (dialog.isShowing()) dialog.dismiss();
                Utils.toastError(getContext(), error);
            }
        });
    }

    public void loadChapterRails() {
        // The book is read from the host at call time; with no book yet, nothing is requested and
        // the current list stays as it is.
        Book bookData = createStoryInterface.getBookData();
        if (bookData == null) return;
        Connection.onConnectionAudio.getInstance(getActivity()).getAPI().getAudioBookChapter(bookData.getBookUrl(), "1", new Callback<ResponseAudioStory>() {
            @Override
            public void success(ResponseAudioStory responseAudioStory, Response response) {

                // Takes the chapters from the nested response payload and replaces the list object
                // rather than refilling the old one, so the adapter is rebuilt on the new list
                // right after.
                chapterItems = responseAudioStory.getData().getData().getChapters();
                chapterAdapter = new AdapterListChapterNew(getActivity(), chapterItems);
                chapterAdapter.setEdit(true);
                rvChapterList.setHasFixedSize(true);
                // The layout manager and adapter are set again on every successful load, so
                // calling this method again rebuilds the list from scratch.
                rvChapterList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
                rvChapterList.setAdapter(chapterAdapter);
                chapterAdapter.notifyDataSetChanged();
                // Shows draft and publish only if the server returned at least one chapter.
                checkDataRails();
                // The click handlers are attached to the new adapter on every load, so each
                // rebuilt adapter has its own set.
                chapterAdapter.actionClick(new AdapterListChapterNew.onClick() {
                    @Override
                    public void ClickDelete(View view, int pos, ChaptersItemNew item) {
                        // Delete asks for confirmation first; only the positive button calls
                        // deleteChapter, passing the chapter id as text and the tapped row
                        // position.
                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                        builder.setMessage(R.string.delete_chapter_detail)
                                .setPositiveButton(R.string.yes, (dialog, id) -> {
                                    deleteChapter(String.valueOf(item.getChapterId()), pos);
                                })
                                .setNegativeButton(R.string.no, (dialog, id) -> dialog.dismiss());
                        builder.create().show();
                    }

                    @Override
                    public void ClickDetail(View view, int pos, ChaptersItemNew item) {
                        // Opens the chapter detail screen with the whole item, plus its index and
                        // id converted to strings.
                        Intent intent = new Intent(getActivity(), DetailChapterChaceActivity.class);
                        intent.putExtra("CHAPTER_DETAIL", item);
                        intent.putExtra("ARG_INDEX", String.valueOf(item.getChapterIndex()));
                        intent.putExtra("ARG_CHAPTER_ID", String.valueOf(item.getChapterId()));
                        startActivity(intent);
                    }

                    @Override
                    public void ClickEdit(View view, int pos, ChaptersItemNew item) {
                        // Editing reuses AddChapterActivity but passes only the item under
                        // ARG_CHAPTER_EDIT, unlike the add path, which passes style, book id and
                        // sometimes the premium flag.
                        Intent intent = new Intent(getActivity(), AddChapterActivity.class);
                        intent.putExtra("ARG_CHAPTER_EDIT", item);
                        startActivity(intent);
                    }
                });
            }

            @Override
            public void failure(RetrofitError error) {
                // On failure only a toast is shown; any existing list and adapter stay as they
                // were.
                Utils.toastError(getContext(), error);
            }
        });

    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // A non-null host passed to newInstance is kept; the lookup runs only when the field is
        // still null.
        if (createStoryInterface == null) {
            createStoryInterface = CreateStoryInterface.hostOf(this, context);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fill_story, container, false);
        CardView cvAddChapter = view.findViewById(R.id.cvAddChapter);
        // rvChapterList, tvDraft and tvPublish go into fields because loadChapterRails and
        // checkDataRails use them after this method returns.
        rvChapterList = view.findViewById(R.id.rvChapterList);
        TextView tvPrevious = view.findViewById(R.id.tvPrevious);
        tvDraft = view.findViewById(R.id.tvDraft);
        tvPublish = view.findViewById(R.id.tvPublish);

        cvAddChapter.setOnClickListener(v -> {
            // The book is read when the card is tapped, not when the view is built, so a book the
            // host sets later is picked up; with no book the tap does nothing.
            Book bookData = createStoryInterface.getBookData();
            if (bookData != null) {
                Intent intent = new Intent(getActivity(), AddChapterActivity.class)
                        .putExtra(AddChapterActivity.ARG_STYLE, true)
                        .putExtra(AddChapterActivity.ARG_BOOK_ID, bookData.getBookId());
                // The premium flag is passed only when the book reports more than six chapters: a
                // total of "7" adds ARG_IS_PREMIUM, while "6" or null leaves it out. parseInt
                // throws on text that is not a whole number.
                if (bookData.getTotalChapter() != null) {
                    if (Integer.parseInt(bookData.getTotalChapter()) > 6) {
                        intent.putExtra(AddChapterActivity.ARG_IS_PREMIUM, bookData.IsPremium());
                    }
                }
                startActivity(intent);
            }
        });

        // Both buttons stay hidden until checkDataRails sees at least one chapter.
        tvDraft.setVisibility(View.GONE);
        tvPublish.setVisibility(View.GONE);
        tvPrevious.setOnClickListener(view1 -> createStoryInterface.pref());


        return view;
    }

    /**
     * Toggles draft and publish together: visible when chapterItems has one or more entries, gone
     * when it is empty. Needs onCreateView to have bound both views first.
     */
    private void checkDataRails() {
        if (chapterItems.size() > 0) {
            tvPublish.setVisibility(View.VISIBLE);
            tvDraft.setVisibility(View.VISIBLE);
        } else {
            tvPublish.setVisibility(View.GONE);
            tvDraft.setVisibility(View.GONE);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Draft calls publishStory(false) and Publish calls publishStory(true); what each one does
        // is up to the host.
        tvDraft.setOnClickListener(view1 -> createStoryInterface.publishStory(false));
        tvPublish.setOnClickListener(view1 -> createStoryInterface.publishStory(true));
        // The chapter load starts here, after the views exist, because its success callback writes
        // to rvChapterList and to the two buttons.
        loadChapterRails();
    }

    private void openAddChapterDialog() {


        // The dialog is full-screen, has no title and is not cancelable, so the back key does not
        // close it.
        final Dialog dialog = new Dialog(getActivity(), android.R.style.Theme_DeviceDefault_Light_NoActionBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_add_chapter);


        ImageView imgback = (ImageView) dialog.findViewById(R.id.ivBack);
        TextView tvSave = (TextView) dialog.findViewById(R.id.tvSave);
        LinearLayout llHeader = (LinearLayout) dialog.findViewById(R.id.llHeader);
        LinearLayout llJustify = (LinearLayout) dialog.findViewById(R.id.llJustify);
        LinearLayout llTextDecoration = (LinearLayout) dialog.findViewById(R.id.llTextDecoration);
        ImageView ivTextHeader = (ImageView) dialog.findViewById(R.id.ivTextHeader);
        ImageView ivTextAlignment = (ImageView) dialog.findViewById(R.id.ivTextAlignment);
        ImageView ivTextDecoration = (ImageView) dialog.findViewById(R.id.ivTextDecoration);
        EditText edtSubject = (EditText) dialog.findViewById(R.id.edtTitle);
        RichEditor edtDetails = dialog.findViewById(R.id.edtDetails);
        // A transparent editor background lets the dialog layout show through.
        edtDetails.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.transparent));
        edtDetails.setPlaceholder(getString(R.string.chapter_detail));

        // Each toolbar button forwards one formatting command to the rich editor.
        dialog.findViewById(R.id.action_undo).setOnClickListener(v -> edtDetails.undo());

        dialog.findViewById(R.id.action_redo).setOnClickListener(v -> edtDetails.redo());

        dialog.findViewById(R.id.action_bold).setOnClickListener(v -> edtDetails.setBold());

        dialog.findViewById(R.id.action_italic).setOnClickListener(v -> edtDetails.setItalic());

        dialog.findViewById(R.id.action_subscript).setOnClickListener(v -> edtDetails.setSubscript());

        dialog.findViewById(R.id.action_superscript).setOnClickListener(v -> edtDetails.setSuperscript());

        dialog.findViewById(R.id.action_strikethrough).setOnClickListener(v -> edtDetails.setStrikeThrough());

        dialog.findViewById(R.id.action_underline).setOnClickListener(v -> edtDetails.setUnderline());

        // The six heading buttons pass levels 1 to 6.
        dialog.findViewById(R.id.action_heading1).setOnClickListener(v -> edtDetails.setHeading(1));

        dialog.findViewById(R.id.action_heading2).setOnClickListener(v -> edtDetails.setHeading(2));

        dialog.findViewById(R.id.action_heading3).setOnClickListener(v -> edtDetails.setHeading(3));

        dialog.findViewById(R.id.action_heading4).setOnClickListener(v -> edtDetails.setHeading(4));

        dialog.findViewById(R.id.action_heading5).setOnClickListener(v -> edtDetails.setHeading(5));

        dialog.findViewById(R.id.action_heading6).setOnClickListener(v -> edtDetails.setHeading(6));

        dialog.findViewById(R.id.action_indent).setOnClickListener(v -> edtDetails.setIndent());

        dialog.findViewById(R.id.action_outdent).setOnClickListener(v -> edtDetails.setOutdent());

        dialog.findViewById(R.id.action_align_left).setOnClickListener(v -> edtDetails.setAlignLeft());

        dialog.findViewById(R.id.action_align_center).setOnClickListener(v -> edtDetails.setAlignCenter());

        dialog.findViewById(R.id.action_align_right).setOnClickListener(v -> edtDetails.setAlignRight());

        dialog.findViewById(R.id.action_blockquote).setOnClickListener(v -> edtDetails.setBlockquote());


        // Panel toggle: if the decoration panel is hidden, the header and alignment panels are
        // hidden and it is shown; if it is visible, only it is hidden.
        ivTextDecoration.setOnClickListener(v -> {
            if (llTextDecoration.getVisibility() == (View.GONE)) {
                if (llJustify.getVisibility() == (View.VISIBLE)) {
                    if (llHeader.getVisibility() == (View.VISIBLE)) {
                        llHeader.setVisibility(View.GONE);
                    }
                    llJustify.setVisibility(View.GONE);

                } else if (llHeader.getVisibility() == (View.VISIBLE)) {
                    if (llJustify.getVisibility() == (View.VISIBLE)) {
                        llJustify.setVisibility(View.GONE);
                    }
                    llHeader.setVisibility(View.GONE);
                }
                llTextDecoration.setVisibility(View.VISIBLE);
            } else {
                llTextDecoration.setVisibility(View.GONE);
            }
        });

        // Same toggle for the header panel, closing the decoration and alignment panels when it
        // opens.
        ivTextHeader.setOnClickListener(v -> {

            if (llHeader.getVisibility() == (View.GONE)) {
                if (llTextDecoration.getVisibility() == (View.VISIBLE)) {
                    if (llJustify.getVisibility() == (View.VISIBLE)) {
                        llJustify.setVisibility(View.GONE);
                    }
                    llTextDecoration.setVisibility(View.GONE);

                } else if (llJustify.getVisibility() == (View.VISIBLE)) {
                    if (llTextDecoration.getVisibility() == (View.VISIBLE)) {
                        llTextDecoration.setVisibility(View.GONE);
                    }
                    llJustify.setVisibility(View.GONE);
                }
                llHeader.setVisibility(View.VISIBLE);
            } else {
                llHeader.setVisibility(View.GONE);

            }
        });

        // Same toggle for the alignment panel, closing the header and decoration panels when it
        // opens.
        ivTextAlignment.setOnClickListener(v -> {

            if (llJustify.getVisibility() == (View.GONE)) {
                if (llHeader.getVisibility() == (View.VISIBLE)) {
                    if (llTextDecoration.getVisibility() == (View.VISIBLE)) {
                        llTextDecoration.setVisibility(View.GONE);
                    }
                    llHeader.setVisibility(View.GONE);

                } else if (llTextDecoration.getVisibility() == (View.VISIBLE)) {
                    if (llHeader.getVisibility() == (View.VISIBLE)) {
                        llHeader.setVisibility(View.GONE);
                    }
                    llTextDecoration.setVisibility(View.GONE);
                }
                llJustify.setVisibility(View.VISIBLE);
            } else {
                llJustify.setVisibility(View.GONE);

            }
        });

        // Back asks before leaving. The positive button shows a toast and the negative one closes
        // only the alert, not the editor dialog.
        imgback.setOnClickListener(v -> {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle("Keluar");
            builder.setMessage("Simpan perubahan");

            builder.setPositiveButton("Simpan", (dialog12, which) -> Toast.makeText(getActivity(), "You clicked yes button", Toast.LENGTH_LONG).show());

            builder.setNegativeButton("Keluar", (dialog1, which) -> dialog1.dismiss());

            AlertDialog alertDialog = builder.create();
            alertDialog.show();
        });

        // Checks in order: an empty title sets an error on the title field and focuses it;
        // otherwise empty HTML shows a toast. A null from getHtml counts as empty.
        tvSave.setOnClickListener(v -> {
            String subject = edtSubject.getText().toString();
            String htmlDetail = edtDetails.getHtml() == null ? "" : edtDetails.getHtml();

            if (subject.isEmpty()) {
                edtSubject.setError("Please Enter Screen Title..");
                edtSubject.requestFocus();
            } else if (htmlDetail.isEmpty()) {
                Toast.makeText(getActivity(), "Please enter detail", Toast.LENGTH_LONG).show();
            }
        });
        // Shown only after every view and listener has been set up.
        dialog.show();
    }
}
