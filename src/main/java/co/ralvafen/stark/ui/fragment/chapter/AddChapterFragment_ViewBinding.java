/*
 * Looks up each view of the chapter-editing layout by id inside a given root view, stores it into
 * the matching field of an AddChapterFragment, and later sets those same fields back to null. The
 * constructor runs first, on the UI thread, with a root view that holds every listed id. After
 * that, unbind releases the references exactly once. The binder's own target reference is the only
 * state besides the fragment's fields, and it also records whether the bindings are still live.
 */
package co.ralvafen.stark.ui.fragment.chapter;

import android.view.View;
import android.widget.EditText;
import android.widget.HorizontalScrollView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.ralvafen.stark.R;

import jp.wasabeef.richeditor.RichEditor;

/**
 * Implements the ButterKnife Unbinder contract, so the fragment can keep this object and call
 * unbind when its view goes away.
 */
public class AddChapterFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind runs; null afterwards marks the bindings as cleared.
   */
  private AddChapterFragment target;

  /**
   * Every lookup runs here in order. If an id is absent from source, or its view has another type,
   * findRequiredViewAsType throws and the constructor stops there. Fields assigned before that
   * point stay set.
   */
  @UiThread
  public AddChapterFragment_ViewBinding(AddChapterFragment target, View source) {
    this.target = target;

    // The quoted text only names the field in the failure message; each id used here must also
    // exist in the layout.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", EditText.class);
    target.mEditor = Utils.findRequiredViewAsType(source, R.id.editor, "field 'mEditor'", RichEditor.class);
    target.comment = Utils.findRequiredViewAsType(source, R.id.comment, "field 'comment'", EditText.class);
    target.actionHeading1 = Utils.findRequiredViewAsType(source, R.id.action_heading1, "field 'actionHeading1'", AppCompatImageButton.class);
    target.actionHeading2 = Utils.findRequiredViewAsType(source, R.id.action_heading2, "field 'actionHeading2'", AppCompatImageButton.class);
    target.actionHeading3 = Utils.findRequiredViewAsType(source, R.id.action_heading3, "field 'actionHeading3'", AppCompatImageButton.class);
    target.actionHeading4 = Utils.findRequiredViewAsType(source, R.id.action_heading4, "field 'actionHeading4'", AppCompatImageButton.class);
    target.actionHeading5 = Utils.findRequiredViewAsType(source, R.id.action_heading5, "field 'actionHeading5'", AppCompatImageButton.class);
    target.actionHeading6 = Utils.findRequiredViewAsType(source, R.id.action_heading6, "field 'actionHeading6'", AppCompatImageButton.class);
    // Unlike the buttons around it, this field and the other HorizontalScrollView fields need that
    // exact view type in the layout, or the lookup fails.
    target.hsTT = Utils.findRequiredViewAsType(source, R.id.hsTT, "field 'hsTT'", HorizontalScrollView.class);
    target.actionIndent = Utils.findRequiredViewAsType(source, R.id.action_indent, "field 'actionIndent'", AppCompatImageButton.class);
    target.actionOutdent = Utils.findRequiredViewAsType(source, R.id.action_outdent, "field 'actionOutdent'", AppCompatImageButton.class);
    target.actionAlignLeft = Utils.findRequiredViewAsType(source, R.id.action_align_left, "field 'actionAlignLeft'", AppCompatImageButton.class);
    target.actionAlignCenter = Utils.findRequiredViewAsType(source, R.id.action_align_center, "field 'actionAlignCenter'", AppCompatImageButton.class);
    target.actionAlignRight = Utils.findRequiredViewAsType(source, R.id.action_align_right, "field 'actionAlignRight'", AppCompatImageButton.class);
    target.hsAlign = Utils.findRequiredViewAsType(source, R.id.hsAlign, "field 'hsAlign'", HorizontalScrollView.class);
    target.actionBold = Utils.findRequiredViewAsType(source, R.id.action_bold, "field 'actionBold'", AppCompatImageButton.class);
    target.actionItalic = Utils.findRequiredViewAsType(source, R.id.action_italic, "field 'actionItalic'", AppCompatImageButton.class);
    target.actionSubscript = Utils.findRequiredViewAsType(source, R.id.action_subscript, "field 'actionSubscript'", AppCompatImageButton.class);
    target.actionSuperscript = Utils.findRequiredViewAsType(source, R.id.action_superscript, "field 'actionSuperscript'", AppCompatImageButton.class);
    target.actionStrikethrough = Utils.findRequiredViewAsType(source, R.id.action_strikethrough, "field 'actionStrikethrough'", AppCompatImageButton.class);
    target.actionUnderline = Utils.findRequiredViewAsType(source, R.id.action_underline, "field 'actionUnderline'", AppCompatImageButton.class);
    target.hsText = Utils.findRequiredViewAsType(source, R.id.hsText, "field 'hsText'", HorizontalScrollView.class);
    target.actionUndo = Utils.findRequiredViewAsType(source, R.id.action_undo, "field 'actionUndo'", AppCompatImageButton.class);
    target.actionRedo = Utils.findRequiredViewAsType(source, R.id.action_redo, "field 'actionRedo'", AppCompatImageButton.class);
    target.actionFont = Utils.findRequiredViewAsType(source, R.id.action_font, "field 'actionFont'", AppCompatImageButton.class);
    target.actionAlign = Utils.findRequiredViewAsType(source, R.id.action_align, "field 'actionAlign'", AppCompatImageButton.class);
    target.actionSelected = Utils.findRequiredViewAsType(source, R.id.action_selected, "field 'actionSelected'", AppCompatImageButton.class);
    target.actionBlockquote = Utils.findRequiredViewAsType(source, R.id.action_blockquote, "field 'actionBlockquote'", AppCompatImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddChapterFragment target = this.target;
    // A second call finds the null target and throws, so each binding can be unbound at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binder is marked spent before the fragment's fields are nulled below.
    this.target = null;

    // Nulling every field drops the fragment's references to the old view hierarchy. This list
    // must match the constructor's assignments one for one, or a field will keep pointing at a
    // view that is no longer shown.
    target.title = null;
    target.mEditor = null;
    target.comment = null;
    target.actionHeading1 = null;
    target.actionHeading2 = null;
    target.actionHeading3 = null;
    target.actionHeading4 = null;
    target.actionHeading5 = null;
    target.actionHeading6 = null;
    target.hsTT = null;
    target.actionIndent = null;
    target.actionOutdent = null;
    target.actionAlignLeft = null;
    target.actionAlignCenter = null;
    target.actionAlignRight = null;
    target.hsAlign = null;
    target.actionBold = null;
    target.actionItalic = null;
    target.actionSubscript = null;
    target.actionSuperscript = null;
    target.actionStrikethrough = null;
    target.actionUnderline = null;
    target.hsText = null;
    target.actionUndo = null;
    target.actionRedo = null;
    target.actionFont = null;
    target.actionAlign = null;
    target.actionSelected = null;
    target.actionBlockquote = null;
  }
}
