/*
 * Lists one book's chapters page by page, showing chapters already stored for the book first and
 * then requesting further pages of ten from the audio API. Each fetched page has its chapters
 * stamped with the page number and stored through Transcation, and the total chapter count is
 * saved in Hawk. The fetch callbacks only add or remove the loading footer; rows reach the adapter
 * through addCache, the Realm change listener that replaces the adapter data when the stored
 * results change, and sorting. A scroll listener advances currentPage and calls loadNextPage after
 * a delay, with isLoading and isLastPage as guards. Tapping a row opens its detail screen when a
 * user is logged in.
 */
package co.ralvafen.stark.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.ralvafen.stark.R;
import co.ralvafen.stark.adapter.AdapterlistVertikalPagination;
import co.ralvafen.stark.basedata.BaseActvitiy;
import co.ralvafen.stark.db.Transcation;
import co.ralvafen.stark.model.Book;
import co.ralvafen.stark.model.TokenData;
import co.ralvafen.stark.model.modelbookaudiostory.ChapterDetailNew;
import co.ralvafen.stark.model.modelbookaudiostory.ChaptersItemNew;
import co.ralvafen.stark.model.modelbookaudiostory.ResponseAudioStory;
import co.ralvafen.stark.network.Connection;
import co.ralvafen.stark.ui.activity.detailchapter.DetailChapterChaceActivity;
import co.ralvafen.stark.util.Constant;
import co.ralvafen.stark.util.PaginationScrollListener;
import co.ralvafen.stark.util.Utils;

import com.orhanobut.hawk.Hawk;

import io.realm.RealmChangeListener;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Collections;

import org.parceler.Parcels;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ListChapterNewActivity extends BaseActvitiy implements View.OnClickListener {
    @BindView(R.id.rvListChapter)
    RecyclerView rvListChapter;
    @BindView(R.id.progressList)
    ProgressBar progressList;
    @BindView(R.id.progressNext)
    ProgressBar progressNext;
    @BindView(R.id.imgSort)
    ImageView imgSort;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.imgBack)
    ImageView imgBack;
    /**
     * Kept as a string: restored from Hawk in initList, then overwritten with the pagination total
     * from each response.
     */
    private String totalChapter;
    AdapterlistVertikalPagination adapter;
    LinearLayoutManager layoutManager;
    Book book;
    /**
     * Live query of the stored chapters for this book; its change listener is attached in initList
     * and removed in onDestroy.
     */
    RealmResults<ChaptersItemNew> chapterResults;
    /**
     * Access level taken from the latest response and passed to the detail screen.
     */
    String accessLevel;
    boolean isFirstLoad = false;
    boolean isRefreshing = false;
    boolean isEnabled = true;
    private boolean isLastPage = false;
    /**
     * Page size sent with every request and used in the cache-to-page arithmetic in initList.
     */
    private int per_page = 10;
    /**
     * True while a request is in flight; the scroll listener reads it to avoid starting a second
     * one.
     */
    private boolean isLoading = false;
    int chapterCount = 0;
    private int PAGE_START = 1;
    private int PAGE_START_NEXT = 2;
    /**
     * Page number of the latest request; each chapter in a response is stamped with it before
     * being stored.
     */
    private int currentPage = PAGE_START;
    ArrayList<ChaptersItemNew> cachedChapters = new ArrayList<>();
    /**
     * Holds the chapters of the most recent next-page response; only its size is checked.
     */
    public ArrayList<ChaptersItemNew> chaceItemList = new ArrayList<>();
    boolean isAscending = true;
    /**
     * Chapter detail from the latest response, passed to the detail screen on tap.
     */
    ChapterDetailNew chapterDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_chapter_new);
        ButterKnife.bind(this);
        iniToolbar();
        // initList calls book.getBookId() without a null check, so the ARG_BOOK extra is required.
        book = Parcels.unwrap(getIntent().getParcelableExtra("ARG_BOOK"));
        // The adapter is created first because initList registers its click callback and may fill
        // it from the cache.
        initAdapter();
        initList();
    }

    private RealmChangeListener<RealmResults<ChaptersItemNew>> changeListener = new RealmChangeListener<RealmResults<ChaptersItemNew>>() {
        @Override
        public void onChange(RealmResults<ChaptersItemNew> chapterDaos) {
            // Only results that have finished loading are shown.
            if (chapterDaos.isLoaded()) {
                // The whole stored list replaces the adapter contents on every change, so rows are
                // not appended one page at a time.
                ArrayList<ChaptersItemNew> listChapter = new ArrayList<>(chapterDaos);
                adapter.setData(listChapter);
            }
        }
    };

    private void addCache() {
        adapter.addAll(cachedChapters);
    }

    private ArrayList<ChaptersItemNew> fetchResults(ResponseAudioStory response) {
        // Chapters sit two data levels deep in the response.
        return response.getData().getData().getChapters();
    }

    private void iniToolbar() {
        imgSort.setOnClickListener(this);
        imgBack.setOnClickListener(this);
    }

    private void initAdapter() {
        adapter = new AdapterlistVertikalPagination(this);
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvListChapter.setLayoutManager(layoutManager);
        rvListChapter.setItemAnimator(new DefaultItemAnimator());
        rvListChapter.setAdapter(adapter);

    }

    private void initList() {
        adapter.actionClick(new AdapterlistVertikalPagination.onClick() {
            @Override
            public void ClickDetail(View view, int position, ChaptersItemNew model) {
                TokenData dataTokenAccount = Hawk.get(Constant.KEY_TOKEN_DATA);
                // Adapter positions start at 0 but ARG_INDEX is sent one-based: tapping the first
                // row sends "1".
                position += 1;
                if (dataTokenAccount != null && dataTokenAccount.getUserData() != null) {
                    Intent intent = new Intent(ListChapterNewActivity.this, DetailChapterChaceActivity.class);
                    intent.putExtra("ARG_CHAPTER_ID", String.valueOf(model.getChapterId()));
                    intent.putExtra("CHAPTER_DETAIL", model);
                    intent.putExtra("ARG_INDEX", String.valueOf(position));
                    intent.putExtra("CHAPTER_DETAIL_OBJECT", chapterDetail);
                    intent.putExtra("ARG_BOOK", Parcels.wrap(book));

                    intent.putExtra("ACCESS_LEVEL", accessLevel);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(ListChapterNewActivity.this, LoginActivity.class);
                    startActivity(intent);
                }
            }

            @Override
            public void ClickEdit(View view, int position, ChaptersItemNew model) {

            }

            @Override
            public void ClickDelete(View view, int position, ChaptersItemNew model) {

            }
        });

        // Integer.valueOf requires the book id string to be numeric; otherwise it throws
        // NumberFormatException.
        chapterResults = Transcation.getChapterList(Integer.valueOf(book.getBookId()));
        totalChapter = Hawk.get("totalChapter" + book.getBookId());
        chapterResults.addChangeListener(changeListener);

        // The next page is derived from the cached count by integer division: 25 cached gives 25 /
        // 10 = 2, then 3, so page 3 is requested; 30 cached gives 4.
        if (chapterResults.size() != 0) {
            cachedChapters = new ArrayList<>(chapterResults);
            addCache();
            currentPage = cachedChapters.size() / 10;
            Log.d("CHAPTERITEM", String.valueOf(currentPage));
            currentPage += 1;
            // The footer shows while the next page loads; a successful response removes it first.
            adapter.addLoadingFooter();
            loadNextPage();
            Log.d("responCurrent", " chace " + currentPage);
            Log.d("responTotal", " chace " + chapterResults.size());
        } else {
            // With nothing stored, page 1 is fetched and the list stays hidden until it answers.
            loadFirstPage();
        }

        // Pagination is attached in both branches, so scrolling can request further pages either
        // way.
        setupPagination();
    }

    private void loadFirstPage() {
        // Only the success callback makes the list visible again.
        rvListChapter.setVisibility(View.GONE);
        Connection.onConnectionAudio.getInstance(getApplicationContext()).getAPI().getChapterList(book.getBookId(), PAGE_START, per_page, new Callback<ResponseAudioStory>() {
            @Override
            public void failure(RetrofitError error) {
                Utils.toastError(ListChapterNewActivity.this, error);
            }

            @Override
            public void success(ResponseAudioStory responseListChapter, Response response) {
                cachedChapters = fetchResults(responseListChapter);
                rvListChapter.setVisibility(View.VISIBLE);
                chapterDetail = responseListChapter.getData().getData().getChapterDetailNew();
                totalChapter = String.valueOf(responseListChapter.getPagination().getTotal_chapter());
                accessLevel = responseListChapter.getData().getData().getAccees_level();
                // Page 1 is stamped with currentPage, which is PAGE_START unless scrolling has
                // advanced it, then stored along with the total.
                if (cachedChapters.size() > 0) {
                    for (ChaptersItemNew itemChapter : responseListChapter.getData().getData().getChapters()) {
                        itemChapter.setPage(currentPage);
                    }
                    Transcation.updateChapterList(responseListChapter.getData().getData().getChapters());
                    Hawk.put("totalChapter" + book.getBookId(), totalChapter);
                }
                // When the first page already holds every chapter, for example 7 returned out of a
                // total of 7, no further pages are requested.
                if (cachedChapters.size() == responseListChapter.getPagination().getTotal_chapter()) {
                    isLoading = false;
                    isLastPage = true;
                    Log.d("responPage", "firrrs ");
                } else {
                    if (currentPage <= per_page) {
                        adapter.addLoadingFooter();
                        Log.d("responPage", "first ");
                    } else {
                        isLastPage = true;
                    }
                }
            }
        });
    }

    private void loadNextPage() {
        // Set here as well because the call from initList does not go through the scroll listener,
        // which sets it before its delay.
        isLoading = true;
        Connection.onConnectionAudio.getInstance(getApplicationContext()).getAPI().getChapterList(book.getBookId(), currentPage, per_page, new Callback<ResponseAudioStory>() {
            @Override
            public void failure(RetrofitError error) {
                Utils.toastError(ListChapterNewActivity.this, error);
                // The same page is asked for again on the next scroll.
                currentPage--;
                isLoading = false;
            }

            @Override
            public void success(ResponseAudioStory responseListChapter, Response response) {
                // The footer is removed first and is added again at the end unless this was the
                // last page.
                adapter.removeLoadingFooter();
                chapterDetail = responseListChapter.getData().getData().getChapterDetailNew();
                isLoading = false;
                // On a failed request the page number is stepped back, so the next scroll asks for
                // the same page again.
                chaceItemList = responseListChapter.getData().getData().getChapters();
                accessLevel = responseListChapter.getData().getData().getAccees_level();
                totalChapter = String.valueOf(responseListChapter.getPagination().getTotal_chapter());
                if (chaceItemList.size() > 0) {
                    ArrayList<ChaptersItemNew> listChapter = responseListChapter.getData().getData().getChapters();
                    for (ChaptersItemNew itemChaptersItemNew : listChapter) {
                        itemChaptersItemNew.setPage(currentPage);
                        Log.d("responCurrent", " " + currentPage);
                    }
                    Transcation.updateChapterList(responseListChapter.getData().getData().getChapters());
                    Log.d("responTotal", " " + cachedChapters.size() + " size chace " + listChapter.size());
                    Hawk.put("totalChapter" + book.getBookId(), totalChapter);
                }
                // Loading stops when either the list taken in initList or page 1, or the stored
                // results, match the server total; for example, 23 stored out of 23 ends paging.
                if (cachedChapters.size() == responseListChapter.getPagination().getTotal_chapter()) {
                    isLoading = false;
                    isLastPage = true;
                    Log.d("responPage", "firrrs ");
                } else if (chapterResults.size() == Integer.parseInt(totalChapter)) {
                    isLoading = false;
                    isLastPage = true;
                } else {
                    adapter.addLoadingFooter();
                }
            }
        });
    }

    private void setupPagination() {
        rvListChapter.addOnScrollListener(new PaginationScrollListener(layoutManager) {
            @Override
            protected void loadNextPage() {
                // isLoading is set before the one-second delay, so further scroll events during
                // the wait do not queue more pages.
                if (!isLoading) {
                    isLoading = true;
                    // The page is advanced here, before the request; a failure moves it back.
                    currentPage++;
                    // The no-argument Handler posts to the current thread's looper, the main
                    // thread where scroll callbacks arrive.
                    new Handler().postDelayed(() -> ListChapterNewActivity.this.loadNextPage(), 1000);
                }
            }

            @Override
            public int getTotalPageCount() {
                return per_page;
            }

            @Override
            public boolean isLastPage() {
                return isLastPage;
            }

            @Override
            public boolean isLoading() {
                return isLoading;
            }
        });
    }


    /**
     * Ascending sorts the copy by chapter index. Descending only reverses the copy's stored order,
     * so [1, 2, 3] becomes [3, 2, 1] only when the stored order is already ascending.
     */
    private void sortDataList(boolean isAscending) {
        // Live results cannot be reordered, so a copy is sorted and shown.
        ArrayList<ChaptersItemNew> sorted = new ArrayList<>(chapterResults);
        if (isAscending) {
            Collections.sort(sorted, (o1, o2) -> o1.getChapterIndex().compareTo(o2.getChapterIndex()));
        } else {
            Collections.reverse(sorted);
        }
        adapter.setData(sorted);
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onDestroy() {
        // The listener is removed before the activity is torn down, so later Realm changes no
        // longer reach its adapter.
        chapterResults.removeChangeListener(changeListener);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        if (v == imgSort) {
            // The flag starts true and is flipped before sorting, so the first tap shows the
            // reversed order.
            isAscending = !isAscending;
            sortDataList(isAscending);
        } else if (v == imgBack) {
            finish();
        }
    }
}
