/*
 * Binds the views of a StoryActivity layout into the activity's fields, and clears them again. The
 * two-argument constructor looks up each view in the given source view by resource id, casts it
 * where a type is given, and stores it on the target. The one-argument constructor uses the
 * window's decor view as that source. unbind must come after binding and only once: it drops the
 * activity reference and nulls every bound field, and a second call throws.
 */
package co.ralvafen.stark.ui.activity.storyhome;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.ralvafen.stark.R;

import de.hdodenhof.circleimageview.CircleImageView;

import jp.shts.android.storiesprogressview.StoriesProgressView;

public class StoryActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null here marks the bindings as already cleared.
   */
  private StoryActivity target;

  @UiThread
  public StoryActivity_ViewBinding(StoryActivity target) {
    // The decor view is the root of the whole window, so the lookups search the complete activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoryActivity_ViewBinding(StoryActivity target, View source) {
    this.target = target;

    // Each lookup is required: the quoted field description is what the butterknife library
    // reports when the id is absent from the layout or the view has another type.
    target.storiesProgressView = Utils.findRequiredViewAsType(source, R.id.storiesProgress, "field 'storiesProgressView'", StoriesProgressView.class);
    target.imgStories = Utils.findRequiredViewAsType(source, R.id.imgStories, "field 'imgStories'", ImageView.class);
    target.bgStories = Utils.findRequiredViewAsType(source, R.id.bgStories, "field 'bgStories'", ImageView.class);
    target.cardImage = Utils.findRequiredViewAsType(source, R.id.cardImage, "field 'cardImage'", CardView.class);
    target.txtTitleStori = Utils.findRequiredViewAsType(source, R.id.txtTitleStori, "field 'txtTitleStori'", TextView.class);
    target.txtUsernameStori = Utils.findRequiredViewAsType(source, R.id.txtUsernameStori, "field 'txtUsernameStori'", TextView.class);
    // reverse and skip are bound as plain View, so no cast or type check is applied to them.
    target.reverse = Utils.findRequiredView(source, R.id.reverse, "field 'reverse'");
    target.skip = Utils.findRequiredView(source, R.id.skip, "field 'skip'");
    target.textSeen = Utils.findRequiredViewAsType(source, R.id.textSeen, "field 'textSeen'", TextView.class);
    target.rate = Utils.findRequiredViewAsType(source, R.id.rate, "field 'rate'", TextView.class);
    target.txtChapterContinue = Utils.findRequiredViewAsType(source, R.id.txtChapterContinue, "field 'txtChapterContinue'", TextView.class);
    target.imgShareStori = Utils.findRequiredViewAsType(source, R.id.imgShareStori, "field 'imgShareStori'", CircleImageView.class);
    target.btnBaca = Utils.findRequiredViewAsType(source, R.id.btnBaca, "field 'btnBaca'", Button.class);
    target.rlStoriesDetail = Utils.findRequiredViewAsType(source, R.id.rlStoriesDetail, "field 'rlStoriesDetail'", RelativeLayout.class);
    target.llStoriesDetail = Utils.findRequiredViewAsType(source, R.id.llStoriesDetail, "field 'llStoriesDetail'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoryActivity target = this.target;
    // Guards against a second unbind, which would otherwise null the fields of an activity that
    // may have been bound again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any later call hits the guard above.
    this.target = null;

    target.storiesProgressView = null;
    target.imgStories = null;
    target.bgStories = null;
    target.cardImage = null;
    target.txtTitleStori = null;
    target.txtUsernameStori = null;
    target.reverse = null;
    target.skip = null;
    target.textSeen = null;
    target.rate = null;
    target.txtChapterContinue = null;
    target.imgShareStori = null;
    target.btnBaca = null;
    target.rlStoriesDetail = null;
    target.llStoriesDetail = null;
  }
}
