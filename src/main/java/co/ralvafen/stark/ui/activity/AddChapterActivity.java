/*
 * Lets the user write a new book chapter or edit an existing one in a rich HTML editor, then saves
 * it through the audio API. onCreate sets the mode: the first non-null of four chapter parcelables
 * in the intent pre-fills the title, comment and editor and routes later saves to the edit call,
 * while none of them means a new chapter for bookId. While the user types, title, content and
 * comment are copied into Hawk under save* keys and hasUnsavedChanges is updated; those keys are
 * deleted only after a server call succeeds. Save keeps the chapter's current published flag,
 * publish forces it to "1" or hands a new chapter to SchedjulePublishBookActivity, and leaving
 * with unsaved changes asks before saving.
 */
package co.ralvafen.stark.ui.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import co.ralvafen.stark.R;
import co.ralvafen.stark.basedata.BaseActvitiy;
import co.ralvafen.stark.model.ChapterDetail;
import co.ralvafen.stark.model.ResultAddChapter;
import co.ralvafen.stark.model.modelbookaudiostory.ChapterDetailNew;
import co.ralvafen.stark.model.modelbookaudiostory.ChaptersItemNew;
import co.ralvafen.stark.model.modeldetailchapternew.ChaptersDetail;
import co.ralvafen.stark.network.Connection;
import co.ralvafen.stark.ui.activity.book.SchedjulePublishBookActivity;
import co.ralvafen.stark.util.Utils;

import com.orhanobut.hawk.Hawk;

import jp.wasabeef.richeditor.RichEditor;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * dialogLoading(), dialogShow() and showToast() used below are inherited, not defined in this
 * class.
 */
public class AddChapterActivity extends BaseActvitiy {

    /**
     * Intent extra keys read in onCreate; the value of ARG_BOOK_ID is also written as a literal
     * key when forwarding to the scheduling screen.
     */
    public static String ARG_BOOK_ID = "ARG_BOOK_ID";
    public static String ARG_STYLE = "ARG_STYLE";
    public static String ARG_IS_PREMIUM = "ARG_IS_PREMIUM";
    public static final String ARG_INDEX = "ARG_INDEX";

    /**
     * Id and published flag of the chapter being edited, copied from whichever chapter extra
     * pre-filled the screen; validateEditDraft reads both, so they stay null when no chapter extra
     * was passed.
     */
    String editChapterId;
    private String bookId, bookUrl;
    boolean isPublishing = false;
    String publishedState;
    private ChapterDetail chapterDetail;
    /**
     * Title as loaded; the title watcher compares against it so that typing the title back to this
     * exact text clears hasUnsavedChanges.
     */
    String originalTitle;
    String originalContent;
    ChaptersDetail chaptersDetail;
    ChapterDetailNew chapterDetailNew;
    ChaptersItemNew chaptersItemNew;

    private ProgressDialog dialog;
    private EditText title, comment;
    private RichEditor mEditor;

    private String isPremium = "0";
    /**
     * Decides whether back or close asks before leaving; set from the title and editor listeners,
     * never from the comment field.
     */
    boolean hasUnsavedChanges = false;
    private HorizontalScrollView hsText;
    private HorizontalScrollView hsAlign;
    private HorizontalScrollView hsTT;
    private AppCompatImageButton action_font;
    private AppCompatImageButton action_align;
    private AppCompatImageButton action_selected;

    boolean isReserved = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_add_chapter);

        // The chapter parcelables must be read before setUpToolbar and the pre-fill branches
        // below, because both pick the first non-null of them in this same order.
        chapterDetail = getIntent().getParcelableExtra("ARG_CHAPTER_DETAIL");
        chaptersDetail = getIntent().getParcelableExtra("ARG_CHAPTER_DETAIL_NEW_BARU");
        chapterDetailNew = getIntent().getParcelableExtra("ARG_CHAPTER_DETAIL_NEW");
        chaptersItemNew = getIntent().getParcelableExtra("ARG_CHAPTER_EDIT");
        bookId = getIntent().getStringExtra(ARG_BOOK_ID);
        bookUrl = getIntent().getStringExtra("ARG_BOOK_URL");
        Log.d("responDetail", bookId + " 2 " + chaptersDetail + " 3 " + chapterDetailNew);
        // Written before any branch, so it is stored for both new and edited chapters.
        Hawk.put("saveBookIdChapter", bookId);

        // Falls back to "0" when the extra is absent.
        isPremium = getIntent().getStringExtra(ARG_IS_PREMIUM) != null ? getIntent().getStringExtra(ARG_IS_PREMIUM) : "0";
        getIntent().getBooleanExtra(ARG_STYLE, false);
        // setupRichEditor assigns mEditor, so it has to run before the pre-fill branches call
        // mEditor.setHtml.
        setUpToolbar();
        setupRichEditor();

        title = (EditText) findViewById(R.id.title);
        comment = (EditText) findViewById(R.id.comment);
        hsText = (HorizontalScrollView) findViewById(R.id.hsText);
        hsAlign = (HorizontalScrollView) findViewById(R.id.hsAlign);
        hsTT = (HorizontalScrollView) findViewById(R.id.hsTT);

        action_font = findViewById(R.id.action_font);
        action_align = findViewById(R.id.action_align);
        action_selected = findViewById(R.id.action_selected);

        // Only one branch runs; if several extras were passed, the earliest in this chain wins and
        // the others are ignored.
        if (chapterDetail != null) {
            title.setText(chapterDetail.getChapterName());
            comment.setText(chapterDetail.getChapterComment());
            // Removes each span whose class is exactly "wt" together with its inner text, matching
            // lazily up to the first closing span tag, so `a<span class="wt">x</span>b` becomes
            // `ab`; the stripped text is what the editor shows and what a later save sends.
            String konten = chapterDetail.getChapterContent().replaceAll("<span class=\"wt\">.*?</span[^>]*?>", "");
            mEditor.setHtml(konten);
            // This model's flag is already a string and is stored as returned; the other three
            // branches turn a boolean into "true" or "false".
            publishedState = chapterDetail.getIsPublished();
            editChapterId = chapterDetail.getChapterId();
            originalTitle = chapterDetail.getChapterName();
            originalContent = konten;

            // The Hawk draft keys start from the loaded chapter, so they match the screen before
            // any typing.
            Hawk.put("savePublished", publishedState);
            Hawk.put("saveIdChapterEdit", editChapterId);
            Hawk.put("saveTitleBab", chapterDetail.getChapterName());
            Hawk.put("saveContentBab", konten);


        } else if (chaptersDetail != null) {
            title.setText(chaptersDetail.getChapterName());
            comment.setText(chaptersDetail.getChapterComment());
            String konten = chaptersDetail.getChapterContent().replaceAll("<span class=\"wt\">.*?</span[^>]*?>", "");
            mEditor.setHtml(konten);
            // String.valueOf on a boolean yields "true" or "false", and validateEditDraft accepts
            // "true" as published.
            publishedState = String.valueOf(chaptersDetail.isIsPublished());
            editChapterId = String.valueOf(chaptersDetail.getChapterId());
            originalTitle = chaptersDetail.getChapterName();
            originalContent = konten;

            Hawk.put("savePublished", publishedState);
            Hawk.put("saveIdChapterEdit", editChapterId);
            Hawk.put("saveTitleBab", chaptersDetail.getChapterName());
            Hawk.put("saveContentBab", konten);

        } else if (chapterDetailNew != null) {
            title.setText(chapterDetailNew.getChapterName());
            comment.setText(chapterDetailNew.getChapterComment());
            String konten = chapterDetailNew.getChapterContent().replaceAll("<span class=\"wt\">.*?</span[^>]*?>", "");
            mEditor.setHtml(konten);
            publishedState = String.valueOf(chapterDetailNew.isIsPublished());
            editChapterId = String.valueOf(chapterDetailNew.getChapterId());
            originalTitle = chapterDetailNew.getChapterName();
            originalContent = konten;

            Hawk.put("savePublished", publishedState);
            Hawk.put("saveIdChapterEdit", editChapterId);
            Hawk.put("saveTitleBab", chapterDetailNew.getChapterName());
            Hawk.put("saveContentBab", konten);

        } else if (chaptersItemNew != null) {
            title.setText(chaptersItemNew.getChapterName());
            comment.setText(chaptersItemNew.getChapterComment());
            String konten = chaptersItemNew.getChapterContent().replaceAll("<span class=\"wt\">.*?</span[^>]*?>", "");
            mEditor.setHtml(konten);
            publishedState = String.valueOf(chaptersItemNew.isIsPublished());
            editChapterId = String.valueOf(chaptersItemNew.getChapterId());
            originalTitle = chaptersItemNew.getChapterName();
            originalContent = konten;

            Hawk.put("savePublished", publishedState);
            Hawk.put("saveIdChapterEdit", editChapterId);
            Hawk.put("saveTitleBab", chaptersItemNew.getChapterName());
            Hawk.put("saveContentBab", konten);

        }

        // The comment field is hidden but its text is still sent with every save. The three
        // formatting rows start hidden, matching all three toggle buttons being unselected.
        comment.setVisibility(View.GONE);
        hsTT.setVisibility(View.GONE);
        hsAlign.setVisibility(View.GONE);
        hsText.setVisibility(View.GONE);

        // Each toggle shows one row and hides the others: action_font shows hsTT, action_align
        // shows hsAlign and action_selected shows hsText. Tapping an already selected toggle
        // collapses everything through clearSubMenu.
        action_font.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean selected = action_font.isSelected();
                if (selected) {
                    clearSubMenu();
                } else {
                    action_font.setSelected(true);
                    action_align.setSelected(false);
                    action_selected.setSelected(false);
                    hsTT.setVisibility(View.VISIBLE);
                    hsText.setVisibility(View.GONE);
                    hsAlign.setVisibility(View.GONE);
                }
            }
        });

        action_align.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean selected = action_align.isSelected();
                if (selected) {
                    clearSubMenu();
                } else {
                    action_font.setSelected(false);
                    action_align.setSelected(true);
                    action_selected.setSelected(false);
                    hsTT.setVisibility(View.GONE);
                    hsText.setVisibility(View.GONE);
                    hsAlign.setVisibility(View.VISIBLE);
                }
            }
        });

        action_selected.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean selected = action_selected.isSelected();
                if (selected) {
                    clearSubMenu();
                } else {
                    action_font.setSelected(false);
                    action_align.setSelected(false);
                    action_selected.setSelected(true);
                    hsTT.setVisibility(View.GONE);
                    hsText.setVisibility(View.VISIBLE);
                    hsAlign.setVisibility(View.GONE);
                }
            }
        });

        // Attached after setText above, so the pre-filled title neither marks changes nor
        // overwrites the Hawk copy.
        title.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (s.toString().equals(originalTitle)) {
                    hasUnsavedChanges = false;
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Hawk.put("saveTitleBab", s.toString());
                // Any non-empty title counts as a change; afterTextChanged then resets it when the
                // text equals originalTitle. Example with originalTitle "AB": deleting "B" leaves
                // "A", so the flag is true; typing "B" again gives "AB" and the flag goes back to
                // false.
                hasUnsavedChanges = s.toString().length() > 0;
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().equals(originalTitle)) {
                    hasUnsavedChanges = false;
                }
            }
        });

        // Unlike the title, content is not compared with the loaded text: any non-empty HTML sets
        // the flag, and emptying the editor clears it even when the title was changed.
        mEditor.setOnTextChangeListener(text -> {
            hasUnsavedChanges = text.length() > 0;
            Hawk.put("saveContentBab", text);

        });

        // The comment watcher only mirrors the text to Hawk and leaves hasUnsavedChanges alone, so
        // editing only the comment never triggers the leave prompt.
        comment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Hawk.put("saveCommentBab", s.toString());

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Resets all three toggles and hides all three formatting rows; used when the user taps a
     * toggle that is already selected.
     */
    private void clearSubMenu() {
        action_font.setSelected(false);
        action_align.setSelected(false);
        action_selected.setSelected(false);
        hsTT.setVisibility(View.GONE);
        hsText.setVisibility(View.GONE);
        hsAlign.setVisibility(View.GONE);
    }

    /**
     * The shared menu resource has a next item that this screen hides; save and publish are always
     * shown.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.add_chapter_menu, menu);
        MenuItem nextMenu = menu.findItem(R.id.next);
        nextMenu.setVisible(false);
        menu.findItem(R.id.save).setVisible(true);
        menu.findItem(R.id.publish).setVisible(true);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Save and publish both use the current title, editor HTML and comment text, not the Hawk
     * copies.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        } else if (item.getItemId() == R.id.publish) {
            isPublishing = false;
            publishNow();
        } else if (item.getItemId() == R.id.save) {
            // Saving an existing chapter keeps its published flag as it was when the screen
            // opened, checked over the four fields in the same order as onCreate.
            if (chapterDetail != null) {
                // Only the exact string "0" stays unpublished; any other value from this model is
                // saved as "1".
                if (chapterDetail.getIsPublished().equals("0")) {
                    saveChapterEdit(chapterDetail.getChapterId(),
                            title.getText().toString(),
                            mEditor.getHtml(),
                            comment.getText().toString(),
                            "0");
                } else {
                    saveChapterEdit(chapterDetail.getChapterId(),
                            title.getText().toString(),
                            mEditor.getHtml(),
                            comment.getText().toString(),
                            "1");
                }
            } else if (chaptersDetail != null) {
                if (chaptersDetail.isIsPublished()) {
                    saveChapterEdit(String.valueOf(chaptersDetail.getChapterId()),
                            title.getText().toString(),
                            mEditor.getHtml(),
                            comment.getText().toString(),
                            "1");
                } else {
                    saveChapterEdit(String.valueOf(chaptersDetail.getChapterId()),
                            title.getText().toString(),
                            mEditor.getHtml(),
                            comment.getText().toString(),
                            "0");
                }

            } else if (chapterDetailNew != null) {
                if (chapterDetailNew.isIsPublished()) {
                    saveChapterEdit(String.valueOf(chapterDetailNew.getChapterId()),
                            title.getText().toString(),
                            mEditor.getHtml(),
                            comment.getText().toString(),
                            "1");
                } else {
                    saveChapterEdit(String.valueOf(chapterDetailNew.getChapterId()),
                            title.getText().toString(),
                            mEditor.getHtml(),
                            comment.getText().toString(),
                            "0");
                }
            } else if (chaptersItemNew != null) {
                if (chaptersItemNew.isIsPublished()) {
                    saveChapterEdit(String.valueOf(chaptersItemNew.getChapterId()),
                            title.getText().toString(),
                            mEditor.getHtml(),
                            comment.getText().toString(),
                            "1");
                } else {
                    saveChapterEdit(String.valueOf(chaptersItemNew.getChapterId()),
                            title.getText().toString(),
                            mEditor.getHtml(),
                            comment.getText().toString(),
                            "0");
                }
            } else {
                // A new chapter is saved unpublished with isDraft false, so success shows the
                // add_chapter_success toast, not the draft message.
                addChapter(bookId,
                        title.getText().toString(),
                        mEditor.getHtml(),
                        comment.getText().toString(),
                        "0",
                        false);
            }
        }
        // Returns the superclass result even for items handled above.
        return super.onOptionsItemSelected(item);
    }

    /**
     * An existing chapter is sent as an edit with is_published "1". A new chapter goes on to
     * SchedjulePublishBookActivity, which publishes it now or at a chosen date.
     */
    private void publishNow() {
        isPublishing = false;
        // Same field order as onCreate, so the chapter that filled the screen is the one sent.
        if (chapterDetail != null) {
                saveChapterEdit(chapterDetail.getChapterId(),
                        title.getText().toString(),
                        mEditor.getHtml(),
                        comment.getText().toString(),
                        "1"
                );

        } else if (chaptersDetail != null) {
                saveChapterEdit(String.valueOf(chaptersDetail.getChapterId()),
                        title.getText().toString(),
                        mEditor.getHtml(),
                        comment.getText().toString(),
                        "1"
                );


        } else if (chapterDetailNew != null) {
                saveChapterEdit(String.valueOf(chapterDetailNew.getChapterId()),
                        title.getText().toString(),
                        mEditor.getHtml(),
                        comment.getText().toString(),
                        "1"
                );

        } else if (chaptersItemNew != null) {
                saveChapterEdit(String.valueOf(chaptersItemNew.getChapterId()),
                        title.getText().toString(),
                        mEditor.getHtml(),
                        comment.getText().toString(),
                        "1"
                );

        } else {
            // Reached only when no chapter extra was passed, so the new chapter is not created
            // here but by the scheduling screen.
            publishSchedjule();
        }
    }

    /**
     * Forwards the current title and editor HTML as titleBab and contentBab, plus the chapter
     * parcelable under the key it arrived with; the comment text is not forwarded.
     */
    private void publishSchedjule() {
        if (chapterDetail != null) {
            Intent intent = new Intent(getApplicationContext(), SchedjulePublishBookActivity.class);
            // The next screen gets bookUrl under the key ARG_BOOK_ID, not bookId.
            intent.putExtra("ARG_BOOK_ID", bookUrl);
            intent.putExtra("ARG_CHAPTER_DETAIL", chapterDetail);
            intent.putExtra("titleBab", title.getText().toString());
            intent.putExtra("contentBab", mEditor.getHtml());
            // This screen is not finished here, so it stays on the back stack behind the
            // scheduling screen.
            startActivity(intent);
        } else if (chaptersDetail != null) {
            Intent intent = new Intent(getApplicationContext(), SchedjulePublishBookActivity.class);
            intent.putExtra("ARG_BOOK_ID", bookUrl);
            intent.putExtra("ARG_CHAPTER_DETAIL_NEW_BARU", chaptersDetail);
            intent.putExtra("titleBab", title.getText().toString());
            intent.putExtra("contentBab", mEditor.getHtml());
            startActivity(intent);
        } else if (chapterDetailNew != null) {
            Intent intent = new Intent(getApplicationContext(), SchedjulePublishBookActivity.class);
            intent.putExtra("ARG_BOOK_ID", bookUrl);
            intent.putExtra("ARG_CHAPTER_DETAIL_NEW", chapterDetailNew);
            intent.putExtra("titleBab", title.getText().toString());
            intent.putExtra("contentBab", mEditor.getHtml());
            startActivity(intent);
        } else if (chaptersItemNew != null) {
            Intent intent = new Intent(getApplicationContext(), SchedjulePublishBookActivity.class);
            intent.putExtra("ARG_BOOK_ID", bookUrl);
            intent.putExtra("ARG_CHAPTER_EDIT", chaptersItemNew);
            intent.putExtra("titleBab", title.getText().toString());
            intent.putExtra("contentBab", mEditor.getHtml());
            startActivity(intent);
        } else {
            Intent intent = new Intent(getApplicationContext(), SchedjulePublishBookActivity.class);
            intent.putExtra("ARG_BOOK_ID", bookUrl);
            intent.putExtra("titleBab", title.getText().toString());
            intent.putExtra("contentBab", mEditor.getHtml());
            startActivity(intent);
        }
    }

    /**
     * Must run after the chapter extras are read, since the title depends on which one is
     * non-null.
     */
    private void setUpToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(ContextCompat.getDrawable(this, R.drawable.ic_close));
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            if (chapterDetail != null) {
                actionBar.setTitle(R.string.edit_chapter);
            } else if (chaptersDetail != null) {
                actionBar.setTitle(R.string.edit_chapter);
            } else if (chapterDetailNew != null) {
                actionBar.setTitle(R.string.edit_chapter);
            } else if (chaptersItemNew != null) {
                actionBar.setTitle(R.string.edit_chapter);
            } else {
                actionBar.setTitle(R.string.add_chapter);
            }

            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        // The close icon follows the same rule as onBackPressed: leave at once when nothing
        // changed, otherwise ask. The flag is read at click time, not when the listener is set.
        toolbar.setNavigationOnClickListener(view -> {
            if (hasUnsavedChanges) {
                // The choice rests only on whether ARG_BOOK_ID was passed, not on which chapter
                // extra filled the screen.
                if (bookId != null) {
                    validateAddDraft();
                } else {
                    validateEditDraft();
                }
            } else finish();
        });
    }

    /**
     * Binds each toolbar button to one RichEditor command; the heading buttons map directly to
     * heading levels 1 to 6.
     */
    private void setupRichEditor() {
        mEditor = (RichEditor) findViewById(R.id.editor);
        mEditor.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent));
        mEditor.setPlaceholder(getString(R.string.tap_start_write));
        mEditor.setEditorHeight(300);
        findViewById(R.id.action_undo).setOnClickListener(v -> mEditor.undo());
        findViewById(R.id.action_redo).setOnClickListener(v -> mEditor.redo());
        findViewById(R.id.action_bold).setOnClickListener(v -> mEditor.setBold());
        findViewById(R.id.action_italic).setOnClickListener(v -> mEditor.setItalic());
        findViewById(R.id.action_subscript).setOnClickListener(v -> mEditor.setSubscript());
        findViewById(R.id.action_superscript).setOnClickListener(v -> mEditor.setSuperscript());
        findViewById(R.id.action_strikethrough).setOnClickListener(v -> mEditor.setStrikeThrough());
        findViewById(R.id.action_underline).setOnClickListener(v -> mEditor.setUnderline());
        findViewById(R.id.action_heading1).setOnClickListener(v -> mEditor.setHeading(1));
        findViewById(R.id.action_heading2).setOnClickListener(v -> mEditor.setHeading(2));
        findViewById(R.id.action_heading3).setOnClickListener(v -> mEditor.setHeading(3));
        findViewById(R.id.action_heading4).setOnClickListener(v -> mEditor.setHeading(4));
        findViewById(R.id.action_heading5).setOnClickListener(v -> mEditor.setHeading(5));
        findViewById(R.id.action_heading6).setOnClickListener(v -> mEditor.setHeading(6));
        findViewById(R.id.action_indent).setOnClickListener(v -> mEditor.setIndent());
        findViewById(R.id.action_outdent).setOnClickListener(v -> mEditor.setOutdent());
        findViewById(R.id.action_align_left).setOnClickListener(v -> mEditor.setAlignLeft());
        findViewById(R.id.action_align_center).setOnClickListener(v -> mEditor.setAlignCenter());
        findViewById(R.id.action_align_right).setOnClickListener(v -> mEditor.setAlignRight());
        findViewById(R.id.action_blockquote).setOnClickListener(v -> mEditor.setBlockquote());
    }

    /**
     * Non-cancelable, so only a button closes it. The positive button saves the new chapter
     * unpublished with isDraft true, and addChapter finishes the screen on success. The negative
     * button only closes the dialog and keeps the user here.
     */
    private void validateAddDraft() {
        dialogShow("Apakah Anda yakin ingin kembali?")
                .setCancelable(false)
                .setPositiveButton("Ya", (dialogInterface, which) -> {
                    addChapter(bookId,
                            title.getText().toString(),
                            mEditor.getHtml(),
                            comment.getText().toString(),
                            "0",
                            true);
                })
                .setNegativeButton("Tidak", (dialogInterface, which) -> {
                })
                .create().show();
    }

    /**
     * Relies on onCreate having filled publishedState and editChapterId from one of the four
     * chapter extras; the positive button saves with the current text and keeps the flag that was
     * loaded.
     */
    private void validateEditDraft() {
        dialogShow("Apakah Anda yakin ingin kembali?")
                .setCancelable(false)
                .setPositiveButton("Ya", (dialogInterface, which) -> {
                    // publishedState is "true" or "false" when the chapter came from
                    // chaptersDetail, chapterDetailNew or chaptersItemNew. From chapterDetail it
                    // holds whatever getIsPublished() returned. Only the exact string "true" or "1"
                    // keeps the chapter published here; any other value saves it with "0".
                    if (publishedState.equals("true") || publishedState.equals("1")) {
                        saveChapterEdit(editChapterId,
                                title.getText().toString(),
                                mEditor.getHtml(),
                                comment.getText().toString(),
                                "1");
                    } else {
                        saveChapterEdit(editChapterId,
                                title.getText().toString(),
                                mEditor.getHtml(),
                                comment.getText().toString(),
                                "0");
                    }

                })
                .setNegativeButton("Tidak", (dialogInterface, which) -> {

                })
                .create().show();
    }

    /**
     * super is not called, so back never closes the screen on its own; it either finishes at once
     * or shows a prompt whose save path finishes on success.
     */
    @Override
    public void onBackPressed() {
        if (hasUnsavedChanges) {
            if (bookId != null) {
                validateAddDraft();
            } else {
                validateEditDraft();
            }
        } else finish();
    }


    /**
     * Creates a chapter under bookID. isDraft changes only the success toast, since is_published
     * is passed through as given.
     */
    void addChapter(String bookID, String titleChapter, String content, String comment, String is_published, boolean isDraft) {

        dialogLoading().show();
        // The sixth argument is always the fixed string "0" for both add and edit calls.
        Connection.onConnectionAudio.getInstance(this).getAPI().addChapter(
                bookID,
                titleChapter,
                content,
                comment,
                is_published,
                "0",

                new Callback<ResultAddChapter>() {
                    @Override
                    public void failure(RetrofitError error) {
                        // On failure the screen stays open and the Hawk draft keys are kept, so
                        // the user can retry with the text still in place.
                        dialogLoading().dismiss();
                        Utils.toastError(getApplicationContext(), error);

                    }

                    @Override
                    public void success(ResultAddChapter resultAddChapter, Response response) {
                        dialogLoading().dismiss();
                        if (isDraft) {
                            showToast("Bab dijadikan draft");
                        } else {
                            showToast(getString(R.string.add_chapter_success));
                        }
                        // finish() only schedules closing the screen, so the Hawk deletions below
                        // still run.
                        finish();
                        Hawk.delete("saveBookIdDataEdit");
                        Hawk.delete("saveBookIdData");
                        Hawk.delete("saveTitleBab");
                        Hawk.delete("saveContentBab");
                        Hawk.delete("saveCommentBab");

                    }
                });
    }

    /**
     * Sends the edit for idChapter. On success it returns RESULT_OK with the saved chapter's index
     * and id to the calling screen.
     */
    void saveChapterEdit(String idChapter, String titleChapter, String content, String comment, String is_published) {
        dialogLoading().show();
        Connection.onConnectionAudio.getInstance(this).getAPI().editChapter(
                idChapter,
                titleChapter,
                content,
                comment,
                is_published,
                "0",
                new Callback<ResultAddChapter>() {
                    @Override
                    public void failure(RetrofitError error) {
                        dialogLoading().dismiss();
                        Utils.toastError(getApplicationContext(), error);
                    }

                    @Override
                    public void success(ResultAddChapter out, Response response) {
                        dialogLoading().dismiss();
                        Toast.makeText(AddChapterActivity.this, R.string.edit_chapter_success, Toast.LENGTH_LONG).show();
                        Intent data = new Intent();
                        // Both values are read from the chapter row in the server response, not
                        // from the fields of this screen.
                        data.putExtra("dataIndex", out.getAddChapterData().getChapterRow().getChapter_index());
                        data.putExtra("chapterId", out.getAddChapterData().getChapterRow().getChapter_id());
                        setResult(RESULT_OK,data);
                        finish();
                        // Clears every draft key this screen writes except saveBookIdChapter,
                        // which stays in Hawk.
                        Hawk.delete("saveIdChapterEdit");
                        Hawk.delete("savePublished");
                        Hawk.delete("saveBookIdDataEdit");
                        Hawk.delete("saveBookIdData");
                        Hawk.delete("saveTitleBab");
                        Hawk.delete("saveContentBab");
                        Hawk.delete("saveCommentBab");

                    }
                });
    }
}
