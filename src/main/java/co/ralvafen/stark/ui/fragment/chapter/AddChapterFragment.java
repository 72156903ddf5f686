/*
 * Screen for writing a chapter: a title field, a hidden comment field and a rich text editor with
 * a formatting toolbar. Three toggle buttons each reveal one horizontal row of formatting actions,
 * and at most one row is visible at a time. Every edit to the title, editor content or comment is
 * written at once to Hawk storage under its own key. The host reads the current values through the
 * public getters. The book data comes from the CreateStoryInterface passed in or found on the
 * host.
 */
package co.ralvafen.stark.ui.fragment.chapter;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.ralvafen.stark.R;
import co.ralvafen.stark.basedata.BaseFragment;
import co.ralvafen.stark.listener.CreateStoryInterface;
import co.ralvafen.stark.model.Book;

import com.orhanobut.hawk.Hawk;

import jp.wasabeef.richeditor.RichEditor;

public class AddChapterFragment extends BaseFragment {
    @BindView(R.id.comment)
    EditText comment;
    @BindView(R.id.title)
    EditText title;
    @BindView(R.id.editor)
    RichEditor mEditor;
    @BindView(R.id.action_undo)
    AppCompatImageButton actionUndo;
    @BindView(R.id.action_redo)
    AppCompatImageButton actionRedo;
    @BindView(R.id.action_bold)
    AppCompatImageButton actionBold;
    @BindView(R.id.action_italic)
    AppCompatImageButton actionItalic;
    @BindView(R.id.action_subscript)
    AppCompatImageButton actionSubscript;
    @BindView(R.id.action_superscript)
    AppCompatImageButton actionSuperscript;
    @BindView(R.id.action_strikethrough)
    AppCompatImageButton actionStrikethrough;
    @BindView(R.id.action_underline)
    AppCompatImageButton actionUnderline;
    @BindView(R.id.action_heading1)
    AppCompatImageButton actionHeading1;
    @BindView(R.id.action_heading2)
    AppCompatImageButton actionHeading2;
    @BindView(R.id.action_heading3)
    AppCompatImageButton actionHeading3;
    @BindView(R.id.action_heading4)
    AppCompatImageButton actionHeading4;
    @BindView(R.id.action_heading5)
    AppCompatImageButton actionHeading5;
    @BindView(R.id.action_heading6)
    AppCompatImageButton actionHeading6;
    @BindView(R.id.action_indent)
    AppCompatImageButton actionIndent;
    @BindView(R.id.action_outdent)
    AppCompatImageButton actionOutdent;
    @BindView(R.id.action_align_left)
    AppCompatImageButton actionAlignLeft;
    @BindView(R.id.action_align_center)
    AppCompatImageButton actionAlignCenter;
    @BindView(R.id.action_align_right)
    AppCompatImageButton actionAlignRight;
    @BindView(R.id.action_blockquote)
    AppCompatImageButton actionBlockquote;
    @BindView(R.id.action_font)
    AppCompatImageButton actionFont;
    @BindView(R.id.action_align)
    AppCompatImageButton actionAlign;
    @BindView(R.id.action_selected)
    AppCompatImageButton actionSelected;
    @BindView(R.id.hsTT)
    HorizontalScrollView hsTT;
    @BindView(R.id.hsAlign)
    HorizontalScrollView hsAlign;
    @BindView(R.id.hsText)
    HorizontalScrollView hsText;
    /**
     * Set through newInstance, or taken from the host when recreated; onViewCreated calls
     * getBookData() on it.
     */
    CreateStoryInterface storyListener;
    Book bookData;
    /**
     * Must be true before onCreateView runs for the fragment to register an options menu.
     */
    boolean showOptionsMenu;

    public AddChapterFragment() {
    }

    /**
     * The listener is kept in a field, not in arguments. After recreation it is null until
     * onViewCreated looks it up from the host.
     */
    public static AddChapterFragment newInstance(CreateStoryInterface storyListener) {
        AddChapterFragment fragment = new AddChapterFragment();
        fragment.storyListener = storyListener;
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_add_chapter, container, false);
        ButterKnife.bind(this, v);
        // setHasOptionsMenu is called only when the flag is set; otherwise the fragment adds no
        // menu items.
        if(showOptionsMenu){
            setHasOptionsMenu(true);
        }
        return v;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (storyListener == null) {
            storyListener = CreateStoryInterface.hostOf(this, getActivity());
        }
        // If no listener is found, bookData stays null.
        if (storyListener != null) {
            bookData = storyListener.getBookData();
        }
        // setupRichEditor runs before initial, so the editor is configured before initial
        // registers its change listener.
        setupRichEditor(view);
        initial();
    }

    /**
     * Starts with the comment field and all three toolbar rows hidden. It then wires the three
     * toggles and the auto-save listeners.
     */
    private void initial(){
        comment.setVisibility(View.GONE);
        hsTT.setVisibility(View.GONE);
        hsAlign.setVisibility(View.GONE);
        hsText.setVisibility(View.GONE);
        // actionFont pairs with hsTT, actionAlign with hsAlign and actionSelected with hsText.
        // Tapping a selected toggle closes everything. Tapping an unselected one selects it,
        // deselects the other two and shows only its row.
        actionFont.setOnClickListener(view -> {
            if(actionFont.isSelected()){
                clearSubMenu();
            }else{
                actionFont.setSelected(true);
                actionAlign.setSelected(false);
                actionSelected.setSelected(false);
                hsTT.setVisibility(View.VISIBLE);
                hsText.setVisibility(View.GONE);
                hsAlign.setVisibility(View.GONE);
            }
        });
        actionAlign.setOnClickListener(view -> {
            if(actionAlign.isSelected()){
                clearSubMenu();
            }else{
                actionFont.setSelected(false);
                actionAlign.setSelected(true);
                actionSelected.setSelected(false);
                hsTT.setVisibility(View.GONE);
                hsText.setVisibility(View.GONE);
                hsAlign.setVisibility(View.VISIBLE);
            }
        });
        actionSelected.setOnClickListener(view -> {
            if(actionSelected.isSelected()){
                clearSubMenu();
            }else{
                actionFont.setSelected(false);
                actionAlign.setSelected(false);
                actionSelected.setSelected(true);
                hsTT.setVisibility(View.GONE);
                hsText.setVisibility(View.VISIBLE);
                hsAlign.setVisibility(View.GONE);
            }
        });
        title.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The whole title is written on every keystroke. Typing "Bab" stores "B", then
                // "Ba", then "Bab" under saveTitleBab.
                Hawk.put("saveTitleBab", s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mEditor.setOnTextChangeListener(html -> {
            // The editor reports its full HTML on each change, and that replaces the stored
            // content.
            Hawk.put("saveContentBab", html);
        });
        comment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The comment field is hidden by initial, but any change to its text is still
                // saved under saveCommentBab.
                Hawk.put("saveCommentBab", s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Returns the toolbar to its first state: no toggle selected and no row shown.
     */
    private void clearSubMenu(){
        actionFont.setSelected(false);
        actionAlign.setSelected(false);
        actionSelected.setSelected(false);
        hsTT.setVisibility(View.GONE);
        hsText.setVisibility(View.GONE);
        hsAlign.setVisibility(View.GONE);
    }

    private void setupRichEditor(View view) {
        // Looks up the same R.id.editor view that ButterKnife already bound, so both refer to one
        // editor.
        mEditor = view.findViewById(R.id.editor);
        mEditor.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.transparent));
        mEditor.setPlaceholder(getString(R.string.tap_start_write));
        // Fixed editor height of 300, passed as-is to RichEditor.
        mEditor.setEditorHeight(300);
        // Each toolbar button calls one RichEditor command. The heading buttons pass levels 1 to
        // 6.
        view.findViewById(R.id.action_undo).setOnClickListener(v -> mEditor.undo());
        view.findViewById(R.id.action_redo).setOnClickListener(v -> mEditor.redo());
        view.findViewById(R.id.action_bold).setOnClickListener(v -> mEditor.setBold());
        view.findViewById(R.id.action_italic).setOnClickListener(v -> mEditor.setItalic());
        view.findViewById(R.id.action_subscript).setOnClickListener(v -> mEditor.setSubscript());
        view.findViewById(R.id.action_superscript).setOnClickListener(v -> mEditor.setSuperscript());
        view.findViewById(R.id.action_strikethrough).setOnClickListener(v -> mEditor.setStrikeThrough());
        view.findViewById(R.id.action_underline).setOnClickListener(v -> mEditor.setUnderline());
        view.findViewById(R.id.action_heading1).setOnClickListener(v -> mEditor.setHeading(1));
        view.findViewById(R.id.action_heading2).setOnClickListener(v -> mEditor.setHeading(2));
        view.findViewById(R.id.action_heading3).setOnClickListener(v -> mEditor.setHeading(3));
        view.findViewById(R.id.action_heading4).setOnClickListener(v -> mEditor.setHeading(4));
        view.findViewById(R.id.action_heading5).setOnClickListener(v -> mEditor.setHeading(5));
        view.findViewById(R.id.action_heading6).setOnClickListener(v -> mEditor.setHeading(6));
        view.findViewById(R.id.action_indent).setOnClickListener(v -> mEditor.setIndent());
        view.findViewById(R.id.action_outdent).setOnClickListener(v -> mEditor.setOutdent());
        view.findViewById(R.id.action_align_left).setOnClickListener(v -> mEditor.setAlignLeft());
        view.findViewById(R.id.action_align_center).setOnClickListener(v -> mEditor.setAlignCenter());
        view.findViewById(R.id.action_align_right).setOnClickListener(v -> mEditor.setAlignRight());
        view.findViewById(R.id.action_blockquote).setOnClickListener(v -> mEditor.setBlockquote());
    }

    /**
     * Views are bound in onCreateView, so these getters throw a NullPointerException if called
     * before the view exists.
     */
    public String getComment() {
        return comment.getText().toString();
    }

    public RichEditor getRichEditor() {
        return mEditor;
    }

    public String getTitle() {
        return title.getText().toString();
    }
}
