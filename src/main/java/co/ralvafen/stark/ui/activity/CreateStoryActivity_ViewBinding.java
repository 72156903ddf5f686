/*
 * Binds three views of CreateStoryActivity to its fields through Butter Knife and clears them
 * again on unbind. The one-argument constructor binds against the activity's decor view. unbind
 * may run only once.
 */
package co.ralvafen.stark.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.ralvafen.stark.R;
import co.ralvafen.stark.util.CustomViewPager;

public class CreateStoryActivity_ViewBinding implements Unbinder {
  private CreateStoryActivity target;

  @UiThread
  public CreateStoryActivity_ViewBinding(CreateStoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateStoryActivity_ViewBinding(CreateStoryActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails, naming the quoted field, when the id is missing from source or
    // the view has a different type.
    target.tvPref = Utils.findRequiredViewAsType(source, R.id.tvPrevious, "field 'tvPref'", TextView.class);
    target.tvNext = Utils.findRequiredViewAsType(source, R.id.tvNext, "field 'tvNext'", TextView.class);
    target.viewPagerStory = Utils.findRequiredViewAsType(source, R.id.viewPagerStory, "field 'viewPagerStory'", CustomViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateStoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a second unbind call hits the exception above.
    this.target = null;

    target.tvPref = null;
    target.tvNext = null;
    target.viewPagerStory = null;
  }
}
