/*
 * Resolves data binding objects for this package's sixteen layouts. INTERNAL_LAYOUT_ID_LOOKUP
 * first turns a layout resource id into a private index from 1 to 16. getDataBinder then switches
 * on that index, checks the root view's tag and constructs the matching binding class.
 * InnerLayoutIdLookup goes the other way, from a tag string to a resource id, and InnerBrLookup
 * turns BR ids into their names. All three tables are static, filled once in static initializers
 * and only read afterwards, so a new layout needs an entry in both layout tables and a case in the
 * single-view switch.
 */
package co.ralvafen.stark;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.ralvafen.stark.databinding.ActivityDetailCommentBindingImpl;
import co.ralvafen.stark.databinding.ActivityDetailThreadBindingImpl;
import co.ralvafen.stark.databinding.ActivityListOfChapterBindingImpl;
import co.ralvafen.stark.databinding.ActivityReadBookBindingImpl;
import co.ralvafen.stark.databinding.ActivityReadEpubBindingImpl;
import co.ralvafen.stark.databinding.ActivityThreadListBindingImpl;
import co.ralvafen.stark.databinding.FragmentCommentDetailBindingImpl;
import co.ralvafen.stark.databinding.FragmentForumInfoBindingImpl;
import co.ralvafen.stark.databinding.FragmentInfoForumThreadBindingImpl;
import co.ralvafen.stark.databinding.FragmentReadChapterBindingImpl;
import co.ralvafen.stark.databinding.FragmentThreadDetailBindingImpl;
import co.ralvafen.stark.databinding.ItemCommentForumBindingImpl;
import co.ralvafen.stark.databinding.ItemDetailThreadCommentBindingImpl;
import co.ralvafen.stark.databinding.ItemMainCommentBindingImpl;
import co.ralvafen.stark.databinding.ItemThreadEditBindingImpl;
import co.ralvafen.stark.databinding.ItemThreadListBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Private indices start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 is
   * kept to mean that a layout id is not one of these sixteen.
   */
  private static final int LAYOUT_ACTIVITYDETAILCOMMENT = 1;

  private static final int LAYOUT_ACTIVITYDETAILTHREAD = 2;

  private static final int LAYOUT_ACTIVITYLISTOFCHAPTER = 3;

  private static final int LAYOUT_ACTIVITYREADBOOK = 4;

  private static final int LAYOUT_ACTIVITYREADEPUB = 5;

  private static final int LAYOUT_ACTIVITYTHREADLIST = 6;

  private static final int LAYOUT_FRAGMENTCOMMENTDETAIL = 7;

  private static final int LAYOUT_FRAGMENTFORUMINFO = 8;

  private static final int LAYOUT_FRAGMENTINFOFORUMTHREAD = 9;

  private static final int LAYOUT_FRAGMENTREADCHAPTER = 10;

  private static final int LAYOUT_FRAGMENTTHREADDETAIL = 11;

  private static final int LAYOUT_ITEMCOMMENTFORUM = 12;

  private static final int LAYOUT_ITEMDETAILTHREADCOMMENT = 13;

  private static final int LAYOUT_ITEMMAINCOMMENT = 14;

  private static final int LAYOUT_ITEMTHREADEDIT = 15;

  private static final int LAYOUT_ITEMTHREADLIST = 16;

  /**
   * Keyed by R.layout resource id and valued by the LAYOUT_ constants above, sized for its 16
   * entries.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(16);

  static {
    // Each put pairs one resource id with one index. That index must match the case that builds
    // the layout's binding in getDataBinder, or the tag check in the wrong case would throw.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_detail_comment, LAYOUT_ACTIVITYDETAILCOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_detail_thread, LAYOUT_ACTIVITYDETAILTHREAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_list_of_chapter, LAYOUT_ACTIVITYLISTOFCHAPTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_read_book, LAYOUT_ACTIVITYREADBOOK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_read_epub, LAYOUT_ACTIVITYREADEPUB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_thread_list, LAYOUT_ACTIVITYTHREADLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_comment_detail, LAYOUT_FRAGMENTCOMMENTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_forum_info, LAYOUT_FRAGMENTFORUMINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_info_forum_thread, LAYOUT_FRAGMENTINFOFORUMTHREAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_read_chapter, LAYOUT_FRAGMENTREADCHAPTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_thread_detail, LAYOUT_FRAGMENTTHREADDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_comment_forum, LAYOUT_ITEMCOMMENTFORUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_detail_thread_comment, LAYOUT_ITEMDETAILTHREADCOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_main_comment, LAYOUT_ITEMMAINCOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_thread_edit, LAYOUT_ITEMTHREADEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_thread_list, LAYOUT_ITEMTHREADLIST);
  }

  /**
   * Builds the binding for one inflated root view. For example, R.layout.item_thread_list maps to
   * 16 and reaches the last case. With the tag "layout/item_thread_list_0" it returns a new
   * ItemThreadListBindingImpl, and any other tag there throws IllegalArgumentException naming the
   * received tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An id missing from the table yields 0, which fails the check below and falls through to
    // return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The root's tag names the layout variant. Without a tag no case can be confirmed, so a
      // missing tag is an error rather than a null result.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYDETAILCOMMENT: {
          // The constant comes first so equals is called on a known string. Each case accepts only
          // the _0 variant of its layout.
          if ("layout/activity_detail_comment_0".equals(tag)) {
            return new ActivityDetailCommentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_detail_comment is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDETAILTHREAD: {
          if ("layout/activity_detail_thread_0".equals(tag)) {
            return new ActivityDetailThreadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_detail_thread is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLISTOFCHAPTER: {
          if ("layout/activity_list_of_chapter_0".equals(tag)) {
            return new ActivityListOfChapterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_list_of_chapter is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREADBOOK: {
          if ("layout/activity_read_book_0".equals(tag)) {
            return new ActivityReadBookBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_read_book is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREADEPUB: {
          if ("layout/activity_read_epub_0".equals(tag)) {
            return new ActivityReadEpubBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_read_epub is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTHREADLIST: {
          if ("layout/activity_thread_list_0".equals(tag)) {
            return new ActivityThreadListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_thread_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOMMENTDETAIL: {
          if ("layout/fragment_comment_detail_0".equals(tag)) {
            return new FragmentCommentDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_comment_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFORUMINFO: {
          if ("layout/fragment_forum_info_0".equals(tag)) {
            return new FragmentForumInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_forum_info is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTINFOFORUMTHREAD: {
          if ("layout/fragment_info_forum_thread_0".equals(tag)) {
            return new FragmentInfoForumThreadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_info_forum_thread is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREADCHAPTER: {
          if ("layout/fragment_read_chapter_0".equals(tag)) {
            return new FragmentReadChapterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_read_chapter is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTHREADDETAIL: {
          if ("layout/fragment_thread_detail_0".equals(tag)) {
            return new FragmentThreadDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_thread_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOMMENTFORUM: {
          if ("layout/item_comment_forum_0".equals(tag)) {
            return new ItemCommentForumBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_comment_forum is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDETAILTHREADCOMMENT: {
          if ("layout/item_detail_thread_comment_0".equals(tag)) {
            return new ItemDetailThreadCommentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_detail_thread_comment is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMAINCOMMENT: {
          if ("layout/item_main_comment_0".equals(tag)) {
            return new ItemMainCommentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_main_comment is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTHREADEDIT: {
          if ("layout/item_thread_edit_0".equals(tag)) {
            return new ItemThreadEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_thread_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTHREADLIST: {
          if ("layout/item_thread_list_0".equals(tag)) {
            return new ItemThreadListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_thread_list is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for ids outside this mapper's table, where null tells the caller that this
    // mapper has no binding for the layout.
    return null;
  }

  /**
   * For a null or empty array this returns null. For a known layout whose first view has no tag it
   * throws. Every path that does not throw returns null, because no layout here has a case for
   * several root views.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverses the tag checks. A tag such as "layout/item_main_comment_0" maps to
   * R.layout.item_main_comment, and a null or unknown tag maps to 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check is needed before unboxing the Integer, which would otherwise throw a
    // NullPointerException for an unknown tag.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the name for a BR id, such as "topic" for 7. SparseArray.get gives null for ids
   * outside 0 to 9.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Holds a single mapper, the data binding library's base adapters mapper, which is returned as
    // this mapper's one dependency.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Kept in a nested class so Java initializes the table only when convertBrIdToString first reads
   * it.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(11);

    static {
      // These ids must stay equal to the constants in BR, or a BR id would convert to the wrong
      // name.
      sKeys.put(0, "_all");
      sKeys.put(1, "epubViewModel");
      sKeys.put(2, "bookViewModel");
      sKeys.put(3, "threadData");
      sKeys.put(4, "activity");
      sKeys.put(5, "forumViewModel");
      sKeys.put(6, "forumModel");
      sKeys.put(7, "topic");
      sKeys.put(8, "comment");
      sKeys.put(9, "position");
    }
  }

  /**
   * Maps tag strings to layout resource ids. It is built the same lazy way, on the first
   * getLayoutId call.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(16);

    static {
      // Keys follow the "layout/<name>_0" form checked in getDataBinder, so both places must
      // change together.
      sKeys.put("layout/activity_detail_comment_0", R.layout.activity_detail_comment);
      sKeys.put("layout/activity_detail_thread_0", R.layout.activity_detail_thread);
      sKeys.put("layout/activity_list_of_chapter_0", R.layout.activity_list_of_chapter);
      sKeys.put("layout/activity_read_book_0", R.layout.activity_read_book);
      sKeys.put("layout/activity_read_epub_0", R.layout.activity_read_epub);
      sKeys.put("layout/activity_thread_list_0", R.layout.activity_thread_list);
      sKeys.put("layout/fragment_comment_detail_0", R.layout.fragment_comment_detail);
      sKeys.put("layout/fragment_forum_info_0", R.layout.fragment_forum_info);
      sKeys.put("layout/fragment_info_forum_thread_0", R.layout.fragment_info_forum_thread);
      sKeys.put("layout/fragment_read_chapter_0", R.layout.fragment_read_chapter);
      sKeys.put("layout/fragment_thread_detail_0", R.layout.fragment_thread_detail);
      sKeys.put("layout/item_comment_forum_0", R.layout.item_comment_forum);
      sKeys.put("layout/item_detail_thread_comment_0", R.layout.item_detail_thread_comment);
      sKeys.put("layout/item_main_comment_0", R.layout.item_main_comment);
      sKeys.put("layout/item_thread_edit_0", R.layout.item_thread_edit);
      sKeys.put("layout/item_thread_list_0", R.layout.item_thread_list);
    }
  }
}
