package co.ralvafen.stark.util;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Listener class for all load more feature used in General feature.
 *
 * @see RecyclerView.OnScrollListener
 */
public abstract class PaginationScrollListener extends RecyclerView.OnScrollListener {
  private LinearLayoutManager layoutManager;

  /**
   * Constructor
   * @param layoutManager the object of layout manager in list view
   */
  protected PaginationScrollListener(LinearLayoutManager layoutManager) {
    this.layoutManager = layoutManager;
  }

  /**
   * On scroll while you down to bottom
   * @param recyclerView the object of Recycler view
   * @param dx the delta value of x value
   * @param dy the delta value of y value
   */
  @Override
  public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
    super.onScrolled(recyclerView, dx, dy);

    // Child count is the number of item views currently laid out, not the adapter size;
    // getItemCount gives the adapter size.
    int visibleItemCount = layoutManager.getChildCount();
    int totalItemCount = layoutManager.getItemCount();
    int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
    firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
    // onScrolled fires on every scroll step, so isLoading must turn true once loadNextPage starts
    // or the next page is requested repeatedly.
    if (!isLoading() && !isLastPage()) {
      // Fires when the last laid-out item reaches the end, e.g. 5 visible from position 15 of 20
      // items. The position check skips the -1 returned when nothing is laid out.
      if ((visibleItemCount + firstVisibleItemPosition) >= totalItemCount
          && firstVisibleItemPosition >= 0
          && totalItemCount >= getTotalPageCount()) {
        loadNextPage();
      }
    }
  }

  /**
   * check the page is loading or not
   * @return true: loading
   */
  public abstract boolean isLoading();

  /**
   * Check the position is last page
   * @return true: last page
   */
  public abstract boolean isLastPage();

  /**
   * The total size of page count
   * @return total number of page count
   */
  public abstract int getTotalPageCount();

  /**
   * load the next page
   */
  protected abstract void loadNextPage();
}
