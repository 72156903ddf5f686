/*
 * Drives the home screen, a pull-to-refresh page of horizontal rows such as banners, stories,
 * competitions and book, author, comment, publisher and continue-reading rows, each filled by its
 * own asynchronous Retrofit call. onCreateView binds the annotated views, and onViewCreated finds
 * the rest, builds each adapter with its click listener, then starts loadAllData and the version
 * check. Each row shows a shimmer placeholder that its own callback stops and hides once data
 * arrives. Reloads come from pull-to-refresh and from EventRefresh items on the application's
 * RxBus, and onResume refreshes continue reading; onDestroy releases the bus subscription and the
 * banner timer.
 */
package co.ralvafen.stark.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.lujun.androidtagview.TagContainerLayout;
import co.ralvafen.stark.BuildConfig;
import co.ralvafen.stark.R;
import co.ralvafen.stark.adapter.AdapterAllStory;
import co.ralvafen.stark.adapter.AdapterCategory;
import co.ralvafen.stark.adapter.AdapterCommentNew;
import co.ralvafen.stark.adapter.AdapterKompetisi;
import co.ralvafen.stark.adapter.AdapterListViral;
import co.ralvafen.stark.adapter.AdapterPenerbit;
import co.ralvafen.stark.adapter.AdapterStoryHome;
import co.ralvafen.stark.adapter.BannerAdapter;
import co.ralvafen.stark.adapter.EditorBookAdapter;
import co.ralvafen.stark.adapter.HomeBookAdapter;
import co.ralvafen.stark.adapter.HomePopularStoriesAdapter;
import co.ralvafen.stark.adapter.NewStoriesBookAdapter;
import co.ralvafen.stark.adapter.SimpleAuthorAdapter;
import co.ralvafen.stark.adapter.TagAdapter;
import co.ralvafen.stark.adapter.ThisWeeksChoiceAdapter;
import co.ralvafen.stark.basedata.BaseActvitiy;
import co.ralvafen.stark.basedata.BaseFragment;
import co.ralvafen.stark.component.dialog.RefillResponseDialog;
import co.ralvafen.stark.component.view.HorizontalItemDivider;
import co.ralvafen.stark.listener.OnClickStories;
import co.ralvafen.stark.listener.OnItemWithUtilClick;
import co.ralvafen.stark.model.Author;
import co.ralvafen.stark.model.Book;
import co.ralvafen.stark.model.Category;
import co.ralvafen.stark.model.Comment;
import co.ralvafen.stark.model.ModelMenu;
import co.ralvafen.stark.model.ResultBookPopularEditor;
import co.ralvafen.stark.model.ResultContinueReading;
import co.ralvafen.stark.model.ResultFollow;
import co.ralvafen.stark.model.ResultGetBook;
import co.ralvafen.stark.model.ResultGetHome;
import co.ralvafen.stark.model.ResultHomeBookContent;
import co.ralvafen.stark.model.ResultSaveToken;
import co.ralvafen.stark.model.ResultSubscribe;
import co.ralvafen.stark.model.TokenData;
import co.ralvafen.stark.model.content.ContinueReadingResponse;
import co.ralvafen.stark.model.modelbanner.BannersItem;
import co.ralvafen.stark.model.modelbanner.ResponseBannerNew;
import co.ralvafen.stark.model.modelkompetisi.DataItem;
import co.ralvafen.stark.model.modelkompetisi.ResponseDataKompetisi;
import co.ralvafen.stark.model.modelversion.ResponseVersion;
import co.ralvafen.stark.model.publlisher.AuthorListItem;
import co.ralvafen.stark.model.publlisher.ResponsePublisher;
import co.ralvafen.stark.model.storieshome.ModelStoriesHome;
import co.ralvafen.stark.model.storieshome.StoriesItem;
import co.ralvafen.stark.network.Api;
import co.ralvafen.stark.network.Connection;
import co.ralvafen.stark.ui.activity.AuthorListActivity;
import co.ralvafen.stark.ui.activity.BookActivity;
import co.ralvafen.stark.ui.activity.BookListActivity;
import co.ralvafen.stark.ui.activity.BookTabActivity;
import co.ralvafen.stark.ui.activity.CategoryActivity;
import co.ralvafen.stark.ui.activity.LoginActivity;
import co.ralvafen.stark.ui.activity.MainActivity;
import co.ralvafen.stark.ui.activity.PremiumStoryActivity;
import co.ralvafen.stark.ui.activity.ProfileActivity;
import co.ralvafen.stark.ui.activity.SearchRalvafenActivity;
import co.ralvafen.stark.ui.activity.RalvafenApplication;
import co.ralvafen.stark.ui.activity.TopUpSaldoActivity;
import co.ralvafen.stark.ui.activity.allseelist.AllSeeListActivity;
import co.ralvafen.stark.ui.activity.kompetisi.DetailKompetisiActivity;
import co.ralvafen.stark.ui.activity.kompetisi.KompetisiActivity;
import co.ralvafen.stark.ui.activity.storyhome.StoryActivity;
import co.ralvafen.stark.util.Constant;
import co.ralvafen.stark.util.CustomViewPager;
import co.ralvafen.stark.util.EventRefresh;
import co.ralvafen.stark.util.TimerTaskCustom;
import co.ralvafen.stark.util.Utils;
import co.ralvafen.stark.util.adjustTracking.AdjustToken;
import co.ralvafen.stark.util.adjustTracking.RalvafenAdjustTracking;
import co.ralvafen.stark.util.swiperefresh.CustomSwipeRefresh;
import co.ralvafen.stark.views.books.readBook.ReadBookActivity;
import co.ralvafen.stark.views.books.readEpub.ReadEpubActivity;
import co.ralvafen.stark.views.home.ContinueReadingAdapter;

import com.adjust.sdk.Adjust;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.google.gson.Gson;
import com.orhanobut.hawk.Hawk;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Timer;

import me.relex.circleindicator.CircleIndicator;
import me.relex.circleindicator.CircleIndicator2;

import org.parceler.Parcels;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import rx.Subscriber;
import rx.Subscription;

/**
 * Implements View.OnClickListener so that the see-all labels and the top-up bar share the single
 * onClick below, which tells them apart by view identity.
 */
public class HomeFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.indicator2)
    CircleIndicator2 indicator2;
    /**
     * Attached to bannerPager after each successful banner load, so its dots track the pager's
     * pages.
     */
    @BindView(R.id.indicator)
    CircleIndicator circleIndicator;
    /**
     * Request code passed to requestPermissions and matched in onRequestPermissionsResult; any
     * other code reaching that callback is ignored.
     */
    private final int REQUEST_PERMISSION_STORAGE = 114;


    /**
     * Pager that shows the banner ImageFragments; loadBanners makes it visible once at least one
     * banner has arrived.
     */
    CustomViewPager bannerPager;
    EditText searchInput;
    CustomSwipeRefresh swipeRefresh;
    /**
     * One list object that is handed to bannerAdapter at construction, to its setList and to each
     * TimerTaskCustom; loadBanners clears, refills and reverses this same object in place.
     */
    List<ImageFragment> bannerFragments = new ArrayList<>();
    /**
     * tagClick reads labels from this list by position, rather than from tagAdapter.
     */
    List<String> tagLabels = new ArrayList<>();
    ArrayList<BannersItem> banners = new ArrayList<>();
    boolean loading = false;

    TextView continueReadingTitle, continueReadingMore, labelThisWeek;
    TextView seeAllFirst, seeAllPopularBook, seeAllPopularAuthor, seeAllNewBook, seeAllPremium;
    TextView seeAllCategory, seeAllStory;

    /**
     * sharedLayoutManager is reassigned with a fresh instance for each row in onViewCreated,
     * because a LinearLayoutManager can be attached to only one RecyclerView; the field ends up
     * holding the last one.
     */
    LinearLayoutManager firstListLayoutManager, editorLayoutManager, weekLayoutManager,
            newBookLayoutManager, authorLayoutManager, continueReadingLayoutManager, tagLayoutManager, sharedLayoutManager;

    /**
     * Despite its name, editorBookAdapter shows the premium list from getHomeBookContent and
     * supports subscribing.
     */
    EditorBookAdapter editorBookAdapter;
    /**
     * thisWeekAdapter holds the editor picks from getEditorBooks, while popularStoriesAdapter
     * holds the weekly, monthly or all-time popular list.
     */
    ThisWeeksChoiceAdapter thisWeekAdapter;
    NewStoriesBookAdapter newStoriesAdapter;
    HomePopularStoriesAdapter popularStoriesAdapter;
    AdapterListViral viralAdapter;
    SimpleAuthorAdapter authorAdapter;
    ContinueReadingAdapter continueReadingAdapter;
    AdapterCommentNew commentAdapter;
    AdapterPenerbit publisherAdapter;
    BannerAdapter bannerAdapter;
    HomeBookAdapter homeBookAdapter;
    TagAdapter tagAdapter;
    AdapterCategory categoryAdapter;
    AdapterAllStory allStoryAdapter;
    AdapterKompetisi kompetisiAdapter;
    AdapterStoryHome storyHomeAdapter;

    /**
     * premiumBooks, popularBooks, newBooks, kompetisiItems and storyItems are replaced by the
     * lists the matching loadAllData callbacks receive; menuItems is emptied at the start of every
     * load.
     */
    List<Book> cachedBooks = new ArrayList<>();
    List<Book> premiumBooks = new ArrayList<>();
    List<Book> popularBooks = new ArrayList<>();
    List<Book> newBooks = new ArrayList<>();
    List<Category> categories = new ArrayList<>();
    List<DataItem> kompetisiItems = new ArrayList<>();
    List<ModelMenu> menuItems = new ArrayList<>();
    List<StoriesItem> storyItems = new ArrayList<>();

    RecyclerView firstBookList, weekBookList, editorChoiceList, tagList,
            authorList, newBookList, continueReadingList, allStoryList;

    @BindView(R.id.listComentarNew)
    RecyclerView listComentarNew;
    @BindView(R.id.listPublisher)
    RecyclerView listPublisher;
    @BindView(R.id.rvBannerHome)
    RecyclerView rvBannerHome;
    @BindView(R.id.rvBeritaTerkini)
    RecyclerView rvBeritaTerkini;
    @BindView(R.id.rvStoriesCategory)
    RecyclerView rvStoriesCategory;

    @BindView(R.id.rvStories)
    RecyclerView rvStories;
    @BindView(R.id.see_all_beritaterkini)
    TextView seeAllBeritaterkini;
    @BindView(R.id.shimmerCommentarNew)
    ShimmerFrameLayout shimmerCommentarNew;
    @BindView(R.id.shimmerPenerbit)
    ShimmerFrameLayout shimmerPenerbit;
    @BindView(R.id.rvViral)
    RecyclerView rvViral;
    @BindView(R.id.shimmerViral)
    ShimmerFrameLayout shimmerViral;
    @BindView(R.id.see_all_viral)
    TextView seeAllViral;
    @BindView(R.id.shimmerBannerHome)
    ShimmerFrameLayout shimmerBannerHome;
    @BindView(R.id.shimmerStories)
    ShimmerFrameLayout shimmerStories;
    @BindView(R.id.shimmerTekini)
    ShimmerFrameLayout shimmerTekini;
    @BindView(R.id.shimmerContinueReading)
    ShimmerFrameLayout shimmerContinueReading;
    @BindView(R.id.shimmerPremium)
    ShimmerFrameLayout shimmerPremium;

    @BindView(R.id.shimmerPopuler)
    ShimmerFrameLayout shimmerPopuler;
    @BindView(R.id.shimmerWeekly)
    ShimmerFrameLayout shimmerWeekly;
    @BindView(R.id.shimmerAuthor)
    ShimmerFrameLayout shimmerAuthor;

    @BindView(R.id.shimmerNewBook)
    ShimmerFrameLayout shimmerNewBook;
    @BindView(R.id.see_all_komentarnew)
    TextView seeAllKomentarnew;
    @BindView(R.id.see_all_publisher)
    TextView seeAllPublisher;

    /**
     * Top-up bar; its clicks require login, as handled in onClick.
     */
    @BindView(R.id.llTopup)
    LinearLayout llTopup;
    int counter = 0;
    final long shortDelayMs = 500, longDelayMs = 3000;
    TagContainerLayout tagContainer;
    /**
     * The continue-reading book last tapped. It is kept in a field so that
     * onRequestPermissionsResult can still open it after the permission dialog returns.
     */
    private Book book;
    /**
     * Set from outside through setBaseActvitiy. It is the context for ReadEpubActivity and for the
     * Adjust push token, so it must be set before either of those runs.
     */
    private BaseActvitiy baseActvitiy;

    /**
     * Listener for thisWeekAdapter, the editor-pick row. Both row and image taps open BookActivity
     * with the book URL and title; the util button does nothing.
     */
    private OnItemWithUtilClick firstListClick = new OnItemWithUtilClick() {
        @Override
        public void OnClick(int position) {
            // Looks the book up in the adapter's current list, so the position must come from this
            // same adapter.
            Book book = thisWeekAdapter.getList().get(position);
            Intent intent = new Intent(getActivity(), BookActivity.class);
            intent.putExtra("ARG_BOOK_URL", book.getBookUrl());
            intent.putExtra("ARG_BOOK_TITLE", book.getBookTitle());
            getActivity().startActivity(intent);
        }

        @Override
        public void OnImageClick(int position) {
            Book book = thisWeekAdapter.getList().get(position);
            Intent intent = new Intent(getActivity(), BookActivity.class);
            intent.putExtra("ARG_BOOK_URL", book.getBookUrl());
            intent.putExtra("ARG_BOOK_TITLE", book.getBookTitle());
            getActivity().startActivity(intent);
        }

        @Override
        public void OnUtilClick(int position) {

        }
    };

    /**
     * Listener for popularStoriesAdapter. Row and image taps open the book, and the util button
     * toggles that book's subscription.
     */
    private OnItemWithUtilClick weekBookClick = new OnItemWithUtilClick() {
        @Override
        public void OnClick(int position) {
            Book book = popularStoriesAdapter.getList().get(position);
            Intent intent = new Intent(getActivity(), BookActivity.class);
            intent.putExtra("ARG_BOOK_URL", book.getBookUrl());
            intent.putExtra("ARG_BOOK_TITLE", book.getBookTitle());
            getActivity().startActivity(intent);
        }

        @Override
        public void OnImageClick(int position) {
            Book book = popularStoriesAdapter.getList().get(position);
            Intent intent = new Intent(getActivity(), BookActivity.class);
            intent.putExtra("ARG_BOOK_URL", book.getBookUrl());
            intent.putExtra("ARG_BOOK_TITLE", book.getBookTitle());
            getActivity().startActivity(intent);
        }

        @Override
        public void OnUtilClick(int position) {
            Book book = popularStoriesAdapter.getList().get(position);
            // A null flag counts as not subscribed. For example, null or false calls
            // subscribeBook, and only true calls unsubscribeBook.
            if (book.getIsSubscribing() != null && book.getIsSubscribing()) {
                unsubscribeBook(book, position);
            } else {
                subscribeBook(book, position);
            }
        }
    };

    /**
     * Opens BookTabActivity for a tag, taking the label from tagLabels at the tapped position.
     */
    private OnItemWithUtilClick tagClick = new OnItemWithUtilClick() {
        @Override
        public void OnClick(int position) {
            Intent intent = new Intent(getActivity(), BookTabActivity.class);
            intent.putExtra("ARG_LABEL", tagLabels.get(position));
            startActivity(intent);
        }

        @Override
        public void OnImageClick(int position) {

        }

        @Override
        public void OnUtilClick(int position) {

        }
    };

    /**
     * Listener for the newest-stories row: row and image taps open the book, and the util button
     * does nothing.
     */
    private OnItemWithUtilClick newBookClick = new OnItemWithUtilClick() {
        @Override
        public void OnClick(int position) {
            Book book = newStoriesAdapter.getList().get(position);
            Intent intent = new Intent(getActivity(), BookActivity.class);
            intent.putExtra("ARG_BOOK_URL", book.getBookUrl());
            intent.putExtra("ARG_BOOK_TITLE", book.getBookTitle());
            getActivity().startActivity(intent);
        }

        @Override
        public void OnUtilClick(int position) {
        }

        @Override
        public void OnImageClick(int position) {
            Book book = newStoriesAdapter.getList().get(position);
            Intent intent = new Intent(getActivity(), BookActivity.class);
            intent.putExtra("ARG_BOOK_URL", book.getBookUrl());
            intent.putExtra("ARG_BOOK_TITLE", book.getBookTitle());
            getActivity().startActivity(intent);
        }
    };

    /**
     * Listener for viralAdapter. It is attached inside the viral success callback in loadAllData,
     * not in onViewCreated.
     */
    private OnItemWithUtilClick onClickViral = new OnItemWithUtilClick() {
        @Override
        public void OnClick(int position) {
            Book book = viralAdapter.getList().get(position);
            Intent intent = new Intent(getActivity(), BookActivity.class);
            intent.putExtra("ARG_BOOK_URL", book.getBookUrl());
            intent.putExtra("ARG_BOOK_TITLE", book.getBookTitle());
            getActivity().startActivity(intent);
        }

        @Override
        public void OnUtilClick(int position) {

        }

        @Override
        public void OnImageClick(int position) {
            Book book = viralAdapter.getList().get(position);
            Intent intent = new Intent(getActivity(), BookActivity.class);
            intent.putExtra("ARG_BOOK_URL", book.getBookUrl());
            intent.putExtra("ARG_BOOK_TITLE", book.getBookTitle());
            getActivity().startActivity(intent);
        }
    };

    /**
     * Opens the book a comment belongs to, using the book URL and title stored on the Comment
     * itself.
     */
    private OnItemWithUtilClick clickCommentNew = new OnItemWithUtilClick() {
        @Override
        public void OnClick(int position) {
            Comment comment = commentAdapter.getCommentList().get(position);
            Intent intent = new Intent(getActivity(), BookActivity.class);
            intent.putExtra("ARG_BOOK_URL", comment.getBookUrl());
            intent.putExtra("ARG_BOOK_TITLE", comment.getBookTitle());
            getActivity().startActivity(intent);
        }

        @Override
        public void OnImageClick(int position) {

        }

        @Override
        public void OnUtilClick(int position) {

        }
    };

    /**
     * Listener for the publisher row. A tap opens the publisher's profile by name and username,
     * and the util button follows or unfollows through the publisher branch of followAuthor or
     * unfollowAuthor, passing a null Author.
     */
    private OnItemWithUtilClick clickPublisher = new OnItemWithUtilClick() {
        @Override
        public void OnClick(int position) {
            AuthorListItem item = publisherAdapter.getAuthorListItems().get(position);
            Intent i = new Intent(getActivity(), ProfileActivity.class);
            i.putExtra("ARG_FULLNAME", item.getMemberName());
            i.putExtra("ARG_USERNAME", item.getMemberUsername());
            startActivity(i);
        }

        @Override
        public void OnImageClick(int position) {

        }

        @Override
        public void OnUtilClick(int position) {
            AuthorListItem item = publisherAdapter.getAuthorListItems().get(position);
            // The action comes from the item's current following flag, which the success callbacks
            // flip, so successful taps alternate between follow and unfollow.
            if (!item.isIsFollowing()) {
                followAuthor(null, position, true, item);
            } else {
                unfollowAuthor(null, position, true, item);
            }
        }
    };

    /**
     * Passes the whole StoriesItem to StoryActivity as the dataStories extra.
     */
    private OnClickStories clickStories = new OnClickStories() {
        @Override
        public void OnClick(int position, StoriesItem item) {
            Intent intent = new Intent(getActivity(), StoryActivity.class);
            intent.putExtra("dataStories", item);
            startActivity(intent);
        }
    };

    /**
     * Continue-reading taps. Books with an epub URL go through the storage permission gate and
     * then ReadEpubActivity; all other books open ReadBookActivity at the saved chapter.
     */
    private OnItemWithUtilClick continueReadingBook = new OnItemWithUtilClick() {
        @Override
        public void OnClick(int position) {
            // Writes the shared book field rather than a local, because the epub path may only
            // finish later in onRequestPermissionsResult.
            book = continueReadingAdapter.getList().get(position);
            if (book.getEpubUrl() != null) {
                requestPermission(REQUEST_PERMISSION_STORAGE);
            } else {
                // Opens the reader at the continue chapter with its read count. The total chapter
                // count is a string parsed with Integer.parseInt, which throws
                // NumberFormatException for a value that is not a plain integer; for example, "12"
                // gives 12.
                ReadBookActivity.Companion.startActivity(
                        (BaseActvitiy) getActivity(),
                        book,
                        book.getContinueChapter().getChapterId(),
                        book.getContinueChapter().getTotalRead(),
                        Integer.parseInt(book.getTotalChapter())
                );
            }
        }

        @Override
        public void OnUtilClick(int position) {

        }

        // Same flow as OnClick, so tapping the cover behaves exactly like tapping the row.
        @Override
        public void OnImageClick(int position) {
            book = continueReadingAdapter.getList().get(position);
            if (book.getEpubUrl() != null) {
                requestPermission(REQUEST_PERMISSION_STORAGE);
            } else {
                ReadBookActivity.Companion.startActivity(
                        (BaseActvitiy) getActivity(),
                        book,
                        book.getContinueChapter().getChapterId(),
                        book.getContinueChapter().getTotalRead(),
                        Integer.parseInt(book.getTotalChapter())
                );
            }
        }
    };

    /**
     * Listener for editorBookAdapter, the premium row. Taps open the book, and the util button
     * toggles the subscription with the same null-as-false rule as weekBookClick.
     */
    private OnItemWithUtilClick editorBookClick = new OnItemWithUtilClick() {
        @Override
        public void OnClick(int position) {
            Book book = editorBookAdapter.getList().get(position);
            Intent intent = new Intent(getActivity(), BookActivity.class);
            intent.putExtra("ARG_BOOK_URL", book.getBookUrl());
            intent.putExtra("ARG_BOOK_TITLE", book.getBookTitle());
            getActivity().startActivity(intent);
        }

        @Override
        public void OnUtilClick(int position) {
            Book book = editorBookAdapter.getList().get(position);
            // Logs the raw flag, which may be null, before the null-safe check below.
            Log.d("subs_status", "->" + book.getIsSubscribing());
            if (book.getIsSubscribing() != null && book.getIsSubscribing()) {
                unsubscribeBook(book, position);
            } else {
                subscribeBook(book, position);
            }
        }

        @Override
        public void OnImageClick(int position) {
            Book book = editorBookAdapter.getList().get(position);
            Intent intent = new Intent(getActivity(), BookActivity.class);
            intent.putExtra("ARG_BOOK_URL", book.getBookUrl());
            intent.putExtra("ARG_BOOK_TITLE", book.getBookTitle());
            getActivity().startActivity(intent);
        }
    };

    /**
     * Listener for allStoryAdapter: row and image taps open the book.
     */
    private OnItemWithUtilClick allStoryClick = new OnItemWithUtilClick() {
        @Override
        public void OnClick(int position) {
            Book book = allStoryAdapter.getList().get(position);
            Intent intent = new Intent(getActivity(), BookActivity.class);
            intent.putExtra("ARG_BOOK_URL", book.getBookUrl());
            intent.putExtra("ARG_BOOK_TITLE", book.getBookTitle());
            getActivity().startActivity(intent);
        }

        @Override
        public void OnUtilClick(int position) {

        }

        @Override
        public void OnImageClick(int position) {
            Book book = allStoryAdapter.getList().get(position);
            Intent intent = new Intent(getActivity(), BookActivity.class);
            intent.putExtra("ARG_BOOK_URL", book.getBookUrl());
            intent.putExtra("ARG_BOOK_TITLE", book.getBookTitle());
            getActivity().startActivity(intent);
        }
    };

    /**
     * Listener for the popular-author row. A tap opens the author's profile, and the util button
     * follows or unfollows through the Author branch, passing no AuthorListItem.
     */
    private OnItemWithUtilClick authorClick = new OnItemWithUtilClick() {
        @Override
        public void OnClick(int position) {
            Author author = authorAdapter.getList().get(position);
            Intent i = new Intent(getActivity(), ProfileActivity.class);
            i.putExtra("ARG_FULLNAME", author.getMemberName());
            i.putExtra("ARG_USERNAME", author.getMemberUsername());
            startActivity(i);
        }

        @Override
        public void OnUtilClick(int position) {
            Author author = authorAdapter.getList().get(position);
            if (!author.getIsFollowing()) {
                followAuthor(author, position, false, null);
            } else {
                unfollowAuthor(author, position, false, null);
            }
        }

        @Override
        public void OnImageClick(int position) {

        }
    };

    /**
     * Opens StoryActivity with pos set to 4 and the tapped Category wrapped by Parceler; a
     * Parcels.wrap value is read back with Parcels.unwrap.
     */
    private OnItemWithUtilClick clickCategory = new OnItemWithUtilClick() {
        @Override
        public void OnClick(int position) {
            Category category = categoryAdapter.getCategories().get(position);
            Intent intent = new Intent(getActivity(), StoryActivity.class);
            intent.putExtra("pos", 4);
            intent.putExtra("category", Parcels.wrap(category));
            getActivity().startActivity(intent);
        }

        @Override
        public void OnImageClick(int position) {

        }

        @Override
        public void OnUtilClick(int position) {

        }
    };


    /**
     * Subscription to the application's RxBus; it is replaced in onViewCreated and released in
     * onDestroy.
     */
    Subscription eventSubscription;

    /**
     * Banner auto-scroll timer. loadBanners replaces it on each successful load, and onDestroy
     * cancels it so its task stops with the fragment.
     */
    private Timer bannerTimer;

    /**
     * Creates the fragment with no arguments; setBaseActvitiy has to be called separately before
     * the epub path or the token step needs it.
     */
    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    /**
     * Acts only for REQUEST_PERMISSION_STORAGE. A single permission is requested, so
     * grantResults[0] is its result; an empty array, as after an interrupted request, or a denial
     * opens nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_PERMISSION_STORAGE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Opens the book saved by the continue-reading listener, with its total chapter
                // count parsed from a string.
                ReadEpubActivity.Companion.startActivity(baseActvitiy, book, Integer.parseInt(book.getTotalChapter()));
            }
        }
    }

    /**
     * Storage gate for epub reading. If the permission is already granted, the reader opens at
     * once. If not, the permission is requested from this fragment.
     */
    void requestPermission(int requestCode) {
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, requestCode);
        } else if (requestCode == REQUEST_PERMISSION_STORAGE) {
            ReadEpubActivity.Companion.startActivity(baseActvitiy, book, Integer.parseInt(book.getTotalChapter()));
        }
    }

    public void setBaseActvitiy(BaseActvitiy baseActvitiy) {
        this.baseActvitiy = baseActvitiy;
    }

    /**
     * Refreshes the continue-reading row on every resume, so the row shows the server's latest
     * list whenever the screen returns. onViewCreated has already created continueReadingAdapter
     * by this point.
     */
    @Override
    public void onResume() {
        fetchContinueReading();
        super.onResume();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Releases the RxBus subscription and the banner timer. Without this, the subscriber would
     * keep reloading this fragment and the timer task would keep running with its activity and
     * views.
     */
    @Override
    public void onDestroy() {
        if (eventSubscription != null && !eventSubscription.isUnsubscribed()) {
            eventSubscription.unsubscribe();
        }
        if (bannerTimer != null) {
            bannerTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    private void fetchContinueReding() {
        TokenData data = Hawk.get(Constant.KEY_TOKEN_DATA);
        if (data != null && data.getUserData() != null) {
            Connection.getInstance(getActivity()).getAPI().getContinueReading(1, new Callback<ResultContinueReading>() {
                @Override
                public void failure(RetrofitError error) {
                    Utils.toastError(getActivity(), error);
                    swipeRefresh.setRefreshing(false);
                }

                @Override
                public void success(ResultContinueReading resultContinueReading, Response response) {
                    swipeRefresh.setRefreshing(false);
                }
            });
        } else {
            continueReadingTitle.setVisibility(View.GONE);
            shimmerContinueReading.setVisibility(View.GONE);
            continueReadingList.setVisibility(View.GONE);
        }
    }

    private void refreshContinueReading(ResultContinueReading resultContinueReading) {
        if (resultContinueReading != null && resultContinueReading.getData() != null && resultContinueReading.getData().getContinueReading().getContinueReadingList() != null) {
            homeBookAdapter.setList(resultContinueReading.getData().getContinueReading().getContinueReadingList());
            homeBookAdapter.notifyDataSetChanged();
            if (resultContinueReading.getData().getContinueReading().getContinueReadingList().size() > 0) {
                continueReadingTitle.setVisibility(View.VISIBLE);
                continueReadingList.setVisibility(View.VISIBLE);
                shimmerContinueReading.stopShimmerAnimation();
                shimmerContinueReading.setVisibility(View.GONE);

            } else {
                continueReadingTitle.setVisibility(View.GONE);
                continueReadingList.setVisibility(View.GONE);
                shimmerContinueReading.stopShimmerAnimation();
                shimmerContinueReading.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Fills the continue-reading row for a logged-in user, meaning stored token data that has user
     * data. Without login it sends nothing and leaves the row as it is; a failure hides the title,
     * shimmer and list.
     */
    private void fetchContinueReading() {
        TokenData data = Hawk.get(Constant.KEY_TOKEN_DATA);
        if (data != null && data.getUserData() != null) {
            Connection.getInstance(getContext()).getAPI().fetchContinueReading(new Callback<ContinueReadingResponse>() {
                @Override
                public void failure(RetrofitError error) {
                    continueReadingTitle.setVisibility(View.GONE);
                    shimmerContinueReading.setVisibility(View.GONE);
                    continueReadingList.setVisibility(View.GONE);
                }

                @Override
                public void success(ContinueReadingResponse continueReadingResponse, Response response) {
                    // Only status code 200 fills the row; any other code hides it the same way a
                    // failure does.
                    if (continueReadingResponse.getStatus().getCode() == 200) {
                        setContinueRv(continueReadingResponse);
                    } else {
                        continueReadingTitle.setVisibility(View.GONE);
                        shimmerContinueReading.setVisibility(View.GONE);
                        continueReadingList.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    /**
     * Replaces the adapter list with the response's book list and shows the row only when that
     * list has items, stopping and hiding the shimmer either way. For example, 3 books show the
     * title and list, while 0 books hide both.
     */
    private void setContinueRv(ContinueReadingResponse continueReadingResponse) {
        continueReadingAdapter.setList(continueReadingResponse.getData().getContinueReading().getBookList());
        continueReadingAdapter.notifyDataSetChanged();
        if (continueReadingResponse.getData().getContinueReading().getBookList().size() > 0) {
            continueReadingTitle.setVisibility(View.VISIBLE);
            continueReadingList.setVisibility(View.VISIBLE);
            shimmerContinueReading.stopShimmerAnimation();
            shimmerContinueReading.setVisibility(View.GONE);
        } else {
            continueReadingTitle.setVisibility(View.GONE);
            continueReadingList.setVisibility(View.GONE);
            shimmerContinueReading.stopShimmerAnimation();
            shimmerContinueReading.setVisibility(View.GONE);
        }

    }

    /**
     * Sets the screen up after binding: it finds the remaining views, wires the click targets,
     * creates each adapter with its listener and layout manager, then loads data. swipeRefresh and
     * the adapters must exist before loadAllData, which uses swipeRefresh immediately and fills
     * the adapters in its callbacks.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Keeps the soft keyboard hidden when the screen opens and pans the window, rather than
        // resizing it, when the keyboard does show.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.CUPCAKE) {
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
                    | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        }
        continueReadingTitle = (TextView) view.findViewById(R.id.txt_continue_reading);
        continueReadingMore = (TextView) view.findViewById(R.id.tvContinueLook);
        seeAllFirst = (TextView) view.findViewById(R.id.see_all_first);
        seeAllPopularBook = (TextView) view.findViewById(R.id.see_all_popular_book);
        seeAllPremium = (TextView) view.findViewById(R.id.see_all_premium_book);
        seeAllNewBook = (TextView) view.findViewById(R.id.see_all_new_book);
        seeAllPopularAuthor = (TextView) view.findViewById(R.id.see_all_popular_author);
        labelThisWeek = (TextView) view.findViewById(R.id.tvLabelThisWeek);
        seeAllCategory = (TextView) view.findViewById(R.id.see_all_kategory);
        seeAllStory = (TextView) view.findViewById(R.id.see_all_story);
        searchInput = (EditText) view.findViewById(R.id.txtSearchHome);

        // The label is the current month name in the "id" locale followed by the week of the
        // month. For example, on a day in the third week WEEK_OF_MONTH is 3, so the text ends with
        // "Minggu ke 3".
        SimpleDateFormat dateFormat = new SimpleDateFormat("MMMM", new Locale("id"));
        Calendar calendar = Calendar.getInstance();
        labelThisWeek.setText(dateFormat.format(calendar.getTime()) + ", Minggu ke " + calendar.get(Calendar.WEEK_OF_MONTH));

        // All of these views route to this fragment's onClick, which tells them apart by identity.
        seeAllFirst.setOnClickListener(this);
        seeAllPremium.setOnClickListener(this);
        seeAllPopularBook.setOnClickListener(this);
        seeAllNewBook.setOnClickListener(this);
        seeAllPopularAuthor.setOnClickListener(this);
        llTopup.setOnClickListener(this);
        seeAllCategory.setOnClickListener(this);
        seeAllStory.setOnClickListener(this);
        searchInput.setOnClickListener(this);
        seeAllKomentarnew.setOnClickListener(this);
        seeAllPublisher.setOnClickListener(this);
        continueReadingMore.setOnClickListener(this);
        seeAllBeritaterkini.setOnClickListener(this);
        seeAllViral.setOnClickListener(this);

        bannerPager = (CustomViewPager) view.findViewById(R.id.pager);

        editorChoiceList = (RecyclerView) view.findViewById(R.id.listBookEditorChoice);
        // Starts empty and allows subscribing, so its util button drives subscribe and unsubscribe
        // through editorBookClick.
        editorBookAdapter = new EditorBookAdapter(new ArrayList<Book>(), getActivity());
        editorBookAdapter.setListener(editorBookClick);
        editorBookAdapter.setCanSubscribe(true);
        // setHasFixedSize tells RecyclerView that adapter changes do not alter the view's own
        // size, so it can skip relayout of the container on updates.
        editorChoiceList.setHasFixedSize(true);
        editorLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        editorChoiceList.setLayoutManager(editorLayoutManager);
        editorChoiceList.addItemDecoration(new HorizontalItemDivider(getActivity()));
        editorChoiceList.setAdapter(editorBookAdapter);

        tagList = (RecyclerView) view.findViewById(R.id.listTag2);
        tagAdapter = new TagAdapter(new ArrayList<>(), getActivity());
        tagAdapter.setListener(tagClick);
        tagList.setHasFixedSize(true);
        tagLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        tagList.setLayoutManager(tagLayoutManager);
        tagList.addItemDecoration(new HorizontalItemDivider(getActivity()));
        tagList.setAdapter(tagAdapter);

        firstBookList = (RecyclerView) view.findViewById(R.id.firstListBook);
        thisWeekAdapter = new ThisWeeksChoiceAdapter(new ArrayList<Book>(), getActivity());
        thisWeekAdapter.setListener(firstListClick);
        firstBookList.setHasFixedSize(true);
        firstListLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        firstBookList.setLayoutManager(firstListLayoutManager);
        firstBookList.addItemDecoration(new HorizontalItemDivider(getActivity()));
        firstBookList.setAdapter(thisWeekAdapter);

        weekBookList = (RecyclerView) view.findViewById(R.id.listBookWeek);
        popularStoriesAdapter = new HomePopularStoriesAdapter(new ArrayList<Book>(), getActivity());
        popularStoriesAdapter.setListener(weekBookClick);
        weekBookList.setHasFixedSize(true);
        weekLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        weekBookList.setLayoutManager(weekLayoutManager);
        weekBookList.addItemDecoration(new HorizontalItemDivider(getActivity()));
        weekBookList.setAdapter(popularStoriesAdapter);

        authorList = (RecyclerView) view.findViewById(R.id.listAuthor);
        authorAdapter = new SimpleAuthorAdapter(new ArrayList<Author>(), getActivity());
        authorList.setHasFixedSize(true);
        authorAdapter.setListener(authorClick);
        authorLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        authorList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        authorList.addItemDecoration(new HorizontalItemDivider(getActivity()));
        authorList.setAdapter(authorAdapter);

        continueReadingList = (RecyclerView) view.findViewById(R.id.listContinueReading);
        // ContinueReadingAdapter also receives this fragment. The row stays GONE until
        // setContinueRv finds at least one book.
        continueReadingAdapter = new ContinueReadingAdapter(new ArrayList<>(), getActivity(), this);
        continueReadingAdapter.setListener(continueReadingBook);
        continueReadingList.setHasFixedSize(true);
        continueReadingLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        continueReadingList.setLayoutManager(continueReadingLayoutManager);
        continueReadingList.addItemDecoration(new HorizontalItemDivider(getActivity()));
        continueReadingList.setAdapter(continueReadingAdapter);
        continueReadingList.setVisibility(View.GONE);

        // rvStoriesCategory and the other @BindView lists already exist from onCreateView, so they
        // need no findViewById.
        categoryAdapter = new AdapterCategory();
        rvStoriesCategory.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        rvStoriesCategory.setHasFixedSize(true);
        rvStoriesCategory.setAdapter(categoryAdapter);
        categoryAdapter.setListener(clickCategory);

        allStoryList = (RecyclerView) view.findViewById(R.id.listAllStory);
        allStoryAdapter = new AdapterAllStory(new ArrayList<Book>(), getActivity());
        allStoryAdapter.setListener(allStoryClick);
        allStoryList.setHasFixedSize(true);
        // From here on, sharedLayoutManager gets a new instance for each row, so every
        // RecyclerView has its own manager.
        sharedLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        allStoryList.setLayoutManager(sharedLayoutManager);
        allStoryList.setAdapter(allStoryAdapter);

        commentAdapter = new AdapterCommentNew(getActivity());
        commentAdapter.setListener(clickCommentNew);
        listComentarNew.setHasFixedSize(true);
        sharedLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        listComentarNew.setLayoutManager(sharedLayoutManager);
        listComentarNew.addItemDecoration(new HorizontalItemDivider(getActivity()));
        listComentarNew.setAdapter(commentAdapter);

        publisherAdapter = new AdapterPenerbit(getActivity());
        publisherAdapter.setListener(clickPublisher);
        listPublisher.setHasFixedSize(true);
        sharedLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        listPublisher.setLayoutManager(sharedLayoutManager);
        listPublisher.setAdapter(publisherAdapter);


        storyHomeAdapter = new AdapterStoryHome(getActivity());
        storyHomeAdapter.setListener(clickStories);
        rvStories.setHasFixedSize(true);
        sharedLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        rvStories.setLayoutManager(sharedLayoutManager);
        rvStories.setAdapter(storyHomeAdapter);

        viralAdapter = new AdapterListViral(new ArrayList<Book>(), getActivity());
        rvViral.setHasFixedSize(true);
        sharedLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        rvViral.addItemDecoration(new HorizontalItemDivider(getActivity()));
        rvViral.setLayoutManager(sharedLayoutManager);
        rvViral.setAdapter(viralAdapter);

        newBookList = (RecyclerView) view.findViewById(R.id.listBookNew);
        newStoriesAdapter = new NewStoriesBookAdapter(new ArrayList<Book>(), getActivity());
        newStoriesAdapter.setListener(newBookClick);
        newBookLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        newBookList.setLayoutManager(newBookLayoutManager);
        newBookList.addItemDecoration(new HorizontalItemDivider(getActivity()));
        newBookList.setHasFixedSize(true);
        newBookList.setAdapter(newStoriesAdapter);

        tagContainer = (TagContainerLayout) view.findViewById(R.id.listTag);
        swipeRefresh = (CustomSwipeRefresh) view.findViewById(R.id.srl_layout);
        // The spinner colors come from an int array resource.
        swipeRefresh.setColorSchemeColors(getResources().getIntArray(R.array.intarr_swipe_refresh_layout));
        // Pull to refresh asks MainActivity to update its notification count and then reloads
        // every row; the cast requires this fragment to be hosted by MainActivity.
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                ((MainActivity) getActivity()).getCountNotification();
                loadAllData();
            }
        });

        // Banner pages are child fragments, so the adapter uses getChildFragmentManager and their
        // lifecycle follows this fragment.
        bannerAdapter = new BannerAdapter(bannerFragments, getChildFragmentManager());
        // With clipToPadding off, the 70-pixel side padding leaves room for the neighbouring
        // banners to be drawn at the pager's edges.
        bannerPager.setClipToPadding(false);
        bannerPager.setPadding(70, 4, 70, 4);
        bannerPager.setAdapter(bannerAdapter);
        bannerPager.setTransform(bannerPager);

        // Competition row. rvBeritaTerkini gets a fresh manager stored in newBookLayoutManager, so
        // that field no longer refers to newBookList's manager.
        kompetisiAdapter = new AdapterKompetisi(getActivity());
        rvBeritaTerkini.setVisibility(View.VISIBLE);
        rvBeritaTerkini.setHasFixedSize(true);
        newBookLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        rvBeritaTerkini.setLayoutManager(newBookLayoutManager);
        rvBeritaTerkini.addItemDecoration(new HorizontalItemDivider(getActivity()));
        rvBeritaTerkini.setAdapter(kompetisiAdapter);

        // Starts every row request and the version check; both depend on the adapters and views
        // prepared above.
        loadAllData();
        forceUpdateApplication();
        ResultGetHome dataResultHome = Hawk.get(Constant.KEY_HOME_DATA);
        // Drops any earlier bus subscription before subscribing again, so a recreated view does
        // not leave two subscribers reloading the page.
        if (eventSubscription != null && !eventSubscription.isUnsubscribed()) {
            eventSubscription.unsubscribe();
        }
        // Listens on the application's RxBus and treats each item as an EventRefresh.
        eventSubscription = ((RalvafenApplication) getActivity().getApplication())
                .getRxBus()
                .toObservable()
                .cast(EventRefresh.class)
                .subscribe(new Subscriber<EventRefresh>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(EventRefresh eventRefresh) {
                        // A true value reloads only while the fragment is visible; a false value
                        // or a hidden fragment skips the reload but still runs the token step
                        // below.
                        if (eventRefresh.getValue() && isVisible()) {
                            loadAllData();
                        }

                        // When login data is stored, fetches the Firebase instance ID token, gives
                        // it to Adjust as the push token and posts it to the server with
                        // saveToken; both results of saveToken are ignored.
                        TokenData data = Hawk.get(Constant.KEY_TOKEN_DATA);
                        if (data != null) {
                            FirebaseInstanceId.getInstance().getInstanceId()
                                    .addOnSuccessListener(new OnSuccessListener<InstanceIdResult>() {
                                        @Override
                                        public void onSuccess(InstanceIdResult instanceIdResult) {
                                            Adjust.setPushToken(instanceIdResult.getToken(), baseActvitiy);
                                            Connection.getInstance(getContext()).getAPI().
                                                    saveToken("android", instanceIdResult.getToken(), "token", new Callback<ResultSaveToken>() {
                                                        @Override
                                                        public void failure(RetrofitError error) {

                                                        }

                                                        @Override
                                                        public void success(ResultSaveToken resultSaveToken, Response response) {

                                                        }
                                                    });

                                        }
                                    });

                        }
                    }
                });

        // The keyboard's search action sends the text to searchHome and consumes the event; any
        // other action returns false, so the default handling runs.
        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchHome(v.getText().toString());
                    return true;
                }
                return false;
            }
        });
    }


    private int getCurrentItem() {
        return ((LinearLayoutManager) rvBannerHome.getLayoutManager()).findFirstVisibleItemPosition();
    }

    /**
     * Requests the banners, builds one ImageFragment per banner and shows them in reverse of the
     * server's order. For example, banners A, B, C arrive and the pager shows C, B, A.
     */
    void loadBanners() {

        // Uses the onConnectionAudio connection, like the stories and publisher requests, while
        // most other rows use Connection.getInstance.
        Connection.onConnectionAudio.getInstance(getActivity()).getAPI().requestBannerHome(new Callback<ResponseBannerNew>() {
            @Override
            public void failure(RetrofitError error) {
                Utils.toastError(getActivity(), error);
                // Status 422 opens LoginActivity and clears the stored login through
                // deleteDataLogout, while other errors only toast. getResponse is null when no
                // HTTP response came back, which is why it is checked first.
                if (error.getResponse() != null) {
                    if (error.getResponse().getStatus() == 422) {
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        startActivity(intent);
                        deleteDataLogout();
                    }
                }
            }

            @Override
            public void success(ResponseBannerNew responseBannerNew, Response response) {
                // Clears the shared list in place before rebuilding it, so a reload does not
                // append to the previous banners.
                bannerFragments.clear();
                for (int i = 0; i < responseBannerNew.getData().getBanners().size(); i++) {
                    bannerFragments.add(ImageFragment.newInstance(responseBannerNew.getData().getBanners().get(i).getBannerImage(), responseBannerNew.getData().getBanners().get(i).getBannerLink(), responseBannerNew.getData().getBanners().get(i).getBannerType(), responseBannerNew.getData().getBanners().get(i).getBannerTitle()));
                }
                // With no banners, the shimmer keeps running, the pager and timer stay as they
                // were, and a fixed toast message is shown.
                if (bannerFragments.size() > 0) {
                    Collections.reverse(bannerFragments);
                    bannerAdapter.setList(bannerFragments);
                    shimmerBannerHome.stopShimmerAnimation();
                    shimmerBannerHome.setVisibility(View.GONE);
                    bannerPager.setVisibility(View.VISIBLE);
                    bannerAdapter.notifyDataSetChanged();
                    // Rebinds the indicator after notifyDataSetChanged, so its dot count matches
                    // the new number of pages.
                    circleIndicator.setViewPager(bannerPager);
                    // Each successful load replaces the previous Timer. The task runs at once and
                    // then every 5000 ms, with the same banner list and pager.
                    if (bannerTimer != null) {
                        bannerTimer.cancel();
                    }
                    bannerTimer = new Timer();
                    TimerTaskCustom timerTask = new TimerTaskCustom(getActivity(), rvBannerHome, bannerPager);
                    timerTask.setImageFragmentArrayList(bannerFragments);
                    bannerTimer.schedule(timerTask, 0, 5000);
                } else {
                    showToast("Terjadi kesalahan pada server");
                }
            }
        });
    }

    /**
     * Loads the competition list. With status code 200 the shimmer is hidden even if the list is
     * empty, but the adapter is updated only when there are items; a failure is ignored and leaves
     * the shimmer running.
     */
    private void getKompetisiHome() {

        Connection.getInstance(getActivity()).getAPI().requestCompetition("list", new Callback<ResponseDataKompetisi>() {
            @Override
            public void success(ResponseDataKompetisi kompetisi, Response response) {
                if (kompetisi.getStatus().getCode() == 200) {
                    shimmerTekini.stopShimmerAnimation();
                    shimmerTekini.setVisibility(View.GONE);
                    kompetisiItems = kompetisi.getData();
                    if (kompetisiItems.size() > 0) {
                        kompetisiAdapter.setDataItemList(kompetisiItems);
                        kompetisiAdapter.setText("Semua");
                        kompetisiAdapter.notifyDataSetChanged();
                        // The detail handler is set again on each successful load and passes the
                        // tapped item as DATA_DETAIL to DetailKompetisiActivity.
                        kompetisiAdapter.clickDetail((position, item) -> {
                            Intent intent = new Intent(getActivity(), DetailKompetisiActivity.class);
                            intent.putExtra("DATA_DETAIL", item);
                            startActivity(intent);
                        });
                    }
                }
            }

            @Override
            public void failure(RetrofitError error) {

            }
        });

    }

    /**
     * Fires all row requests in parallel, with none waiting for another, so rows fill in whatever
     * order the responses return. Every shimmer is started first, so each row shows its
     * placeholder until its own callback hides it.
     */
    void loadAllData() {
        shimmerPenerbit.startShimmerAnimation();
        shimmerPremium.startShimmerAnimation();
        shimmerNewBook.startShimmerAnimation();
        shimmerAuthor.startShimmerAnimation();
        shimmerCommentarNew.startShimmerAnimation();
        shimmerPopuler.startShimmerAnimation();
        shimmerWeekly.startShimmerAnimation();
        shimmerContinueReading.startShimmerAnimation();
        shimmerStories.startShimmerAnimation();
        shimmerTekini.startShimmerAnimation();
        shimmerViral.startShimmerAnimation();
        shimmerBannerHome.startShimmerAnimation();
        menuItems.clear();
        // The posted true runs after the immediate false on the next line. The spinner therefore
        // ends up shown until a callback below sets it back to false.
        swipeRefresh.post(new Runnable() {
            @Override
            public void run() {
                swipeRefresh.setRefreshing(true);
            }
        });
        swipeRefresh.setRefreshing(false);
        // The banner and competition requests have their own methods; the remaining requests are
        // made inline below.
        loadBanners();
        getKompetisiHome();
        // Stories row. Only status 200 with at least one story hides the shimmer, fills the
        // adapter and saves the list in Hawk under saveListStories, so an empty list leaves the
        // shimmer running. A failure gets the same 422 handling as loadBanners.
        Connection.onConnectionAudio.getInstance(getContext()).getAPI().getListStoriesHome(new Callback<ModelStoriesHome>() {
            @Override
            public void failure(RetrofitError error) {
                Utils.toastError(getActivity(), error);
                if (error.getResponse() != null) {
                    if (error.getResponse().getStatus() == 422) {
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        startActivity(intent);
                        deleteDataLogout();
                    }
                }
            }

            @Override
            public void success(ModelStoriesHome modelStoriesHome, Response response) {
                if (modelStoriesHome.getMeta().getCode() == 200) {
                    storyItems = modelStoriesHome.getData().getStories();
                    if (storyItems.size() > 0) {
                        shimmerStories.stopShimmerAnimation();
                        shimmerStories.setVisibility(View.GONE);
                        storyHomeAdapter.setStoriesItemList(storyItems);
                        storyHomeAdapter.notifyDataSetChanged();
                        Hawk.put("saveListStories", storyItems);
                        Log.d("responGsonStories", " " + new Gson().toJson(storyItems));
                    }
                }
            }
        });

        // Viral row. A failure only clears the spinner and leaves the shimmer running.
        Connection.getInstance(getContext()).getAPI().getBook("1", "comment", new Callback<ResultGetBook>() {
            @Override
            public void success(ResultGetBook resultGetBook, Response response) {
                swipeRefresh.setRefreshing(false);
                shimmerViral.stopShimmerAnimation();
                shimmerViral.setVisibility(View.GONE);
                // The viral listener is attached here, after the first successful load.
                viralAdapter.setList(resultGetBook.getData().getBookList());
                viralAdapter.setListener(onClickViral);
                viralAdapter.notifyDataSetChanged();
                seeAllViral.setVisibility(View.VISIBLE);
            }

            @Override
            public void failure(RetrofitError error) {
                swipeRefresh.setRefreshing(false);
            }
        });
        // Latest stories sorted by time for allStoryAdapter. Only the spinner is touched, no
        // shimmer, and a failure is ignored.
        Connection.getInstance(getContext()).getAPI().getBook("1", "time", new Callback<ResultGetBook>() {
            @Override
            public void success(ResultGetBook resultGetBook, Response response) {
                swipeRefresh.setRefreshing(false);
                allStoryAdapter.setList(resultGetBook.getData().getBookList());
            }

            @Override
            public void failure(RetrofitError error) {

            }
        });
        // Newest row: page 1 sorted by time fills newStoriesAdapter, shows its see-all link and
        // hides its shimmer. Failures go to forceUserUnthorized from BaseFragment.
        Connection.getInstance(getContext()).getAPI().getBook("1", "time", new Callback<ResultGetBook>() {
            @Override
            public void failure(RetrofitError error) {
                forceUserUnthorized(error);
            }

            @Override
            public void success(ResultGetBook resultGetBook, Response response) {
                swipeRefresh.setRefreshing(false);
                newBooks = resultGetBook.getData().getBookList();
                newStoriesAdapter.setList(resultGetBook.getData().getBookList());
                seeAllNewBook.setVisibility(View.VISIBLE);
                newStoriesAdapter.notifyDataSetChanged();
                shimmerNewBook.stopShimmerAnimation();
                shimmerNewBook.setVisibility(View.GONE);
            }
        });

        // One response feeds two rows. The premium list goes to editorBookAdapter, and the popular
        // authors go to authorAdapter only when there is at least one; otherwise the author
        // shimmer keeps running.
        Connection.getInstance(getContext()).getAPI().getHomeBookContent(1, new Callback<ResultHomeBookContent>() {
            @Override
            public void failure(RetrofitError error) {
                forceUserUnthorized(error);
            }

            @Override
            public void success(ResultHomeBookContent resultHomeBookContent, Response response) {
                // Any of the parallel callbacks may be the one that stops the spinner, so each
                // successful one clears it.
                swipeRefresh.setRefreshing(false);
                premiumBooks = resultHomeBookContent.getData().getPremiumBookList();
                editorBookAdapter.setList(resultHomeBookContent.getData().getPremiumBookList());
                editorBookAdapter.notifyDataSetChanged();
                shimmerPremium.stopShimmerAnimation();
                shimmerPremium.setVisibility(View.GONE);
                seeAllPremium.setVisibility(View.VISIBLE);

                // An empty author list leaves both the author row and its shimmer as they were.
                List<Author> authors = resultHomeBookContent.getData().getPopularAuthor().getAuthorAll();
                if (authors.size() > 0) {
                    authorAdapter.setList(authors);
                    authorAdapter.notifyDataSetChanged();
                    shimmerAuthor.stopShimmerAnimation();
                    shimmerAuthor.setVisibility(View.GONE);
                }
            }
        });

        // One response feeds three rows: the popular books, the editor picks in thisWeekAdapter
        // and the newest comments.
        Connection.getInstance(getContext()).getAPI().getBookPopularEditor(1, new Callback<ResultBookPopularEditor>() {
            @Override
            public void failure(RetrofitError error) {
                forceUserUnthorized(error);
            }

            @Override
            public void success(ResultBookPopularEditor resultBookPopularEditor, Response response) {
                swipeRefresh.setRefreshing(false);
                List<Book> books = new ArrayList<>();

                // fall back from weekly to monthly to all-time popular books
                if (resultBookPopularEditor.getData().getPopularBooks().getBookWeek().size() == 0) {
                    books.clear();
                    // Example: the week list has 0 books and the month list has 4, so the month's
                    // 4 are used. If all three lists are empty, books stays the empty list created
                    // above.
                    if (resultBookPopularEditor.getData().getPopularBooks().getBookMonth().size() == 0) {
                        if (resultBookPopularEditor.getData().getPopularBooks().getBookAll().size() == 0) {
                        } else {
                            books = resultBookPopularEditor.getData().getPopularBooks().getBookAll();
                        }
                    } else {
                        books = resultBookPopularEditor.getData().getPopularBooks().getBookMonth();
                    }
                } else {
                    books = resultBookPopularEditor.getData().getPopularBooks().getBookWeek();
                }

                // Caps the row at 10 books by copying the first 10 into a new list. For example,
                // 15 books become books 0 to 9, while 10 or fewer are kept as they are.
                List<Book> bookList = new ArrayList<>();
                if (books.size() > 0) {
                    if (books.size() <= 10) {

                    } else {
                        books.size();
                        for (int i = 0; i < 10; i++) {
                            bookList.add(books.get(i));
                        }
                        books = bookList;
                    }
                }
                // An empty result leaves the popular row and its shimmer untouched, and
                // popularBooks keeps its previous value.
                if (books.size() > 0) {
                    popularStoriesAdapter.setList(books);
                    seeAllPopularBook.setVisibility(View.VISIBLE);
                    popularStoriesAdapter.notifyDataSetChanged();
                    shimmerPopuler.stopShimmerAnimation();
                    shimmerPopuler.setVisibility(View.GONE);
                    popularBooks = books;
                }
                //Editor Choice
                thisWeekAdapter.setList(resultBookPopularEditor.getData().getEditorBooks());
                seeAllFirst.setVisibility(View.VISIBLE);
                thisWeekAdapter.notifyDataSetChanged();
                shimmerWeekly.stopShimmerAnimation();
                shimmerWeekly.setVisibility(View.GONE);

                // Comments are shown only when there is at least one; otherwise the comment
                // shimmer keeps running.
                List<Comment> comments = resultBookPopularEditor.getData().getNewestComments();
                if (comments.size() > 0) {
                    commentAdapter.setCommentList(comments);
                    commentAdapter.notifyDataSetChanged();
                    shimmerCommentarNew.stopShimmerAnimation();
                    shimmerCommentarNew.setVisibility(View.GONE);
                }

            }
        });

        // For a logged-in user, this request only clears the spinner on success and toasts on
        // failure, because the row itself is filled by fetchContinueReading from onResume. Without
        // login, the row is hidden.
        TokenData data = Hawk.get(Constant.KEY_TOKEN_DATA);
        if (data != null && data.getUserData() != null) {
            Connection.getInstance(getActivity()).getAPI().getContinueReading(1, new Callback<ResultContinueReading>() {
                @Override
                public void failure(RetrofitError error) {
                    Utils.toastError(getActivity(), error);
                    swipeRefresh.setRefreshing(false);
                }

                @Override
                public void success(ResultContinueReading resultContinueReading, Response response) {
                    swipeRefresh.setRefreshing(false);
                }
            });
        } else {
            continueReadingTitle.setVisibility(View.GONE);
            shimmerContinueReading.setVisibility(View.GONE);
            continueReadingList.setVisibility(View.GONE);
        }

        // Publisher row: it is filled and its shimmer hidden only when the list has items; a
        // failure toasts the error and leaves the shimmer running.
        Connection.onConnectionAudio.getInstance(getActivity()).getAPI().getPenerbit("1", new Callback<ResponsePublisher>() {
            @Override
            public void failure(RetrofitError error) {
                Utils.toastError(getContext(), error);
            }

            @Override
            public void success(ResponsePublisher responsePublisher, Response response) {
                List<AuthorListItem> authorListItems = responsePublisher.getData().getAuthorList();
                if (authorListItems.size() > 0) {
                    publisherAdapter.setAuthorListItems(authorListItems);
                    publisherAdapter.notifyDataSetChanged();
                    shimmerPenerbit.stopShimmerAnimation();
                    shimmerPenerbit.setVisibility(View.GONE);

                }
            }
        });
    }

    /**
     * Compares the server's Android version number with this build's VERSION_CODE and shows the
     * update dialog only when the server's number is higher. For example, installed 40 against
     * server 42 shows it, while 42 against 42 does not; a failure is ignored.
     */
    public void forceUpdateApplication() {
        Api.onConnectionAudio.getInstance(getActivity()).getAPI().ForceUpdate(new Callback<ResponseVersion>() {
            @Override
            public void success(ResponseVersion responseVersion, Response response) {
                int afterVers = responseVersion.getData().getAndroid().getVersion();
                int version = BuildConfig.VERSION_CODE;
                if (version < afterVers) {
                    showUpdateDialog(responseVersion);
                }
            }

            @Override
            public void failure(RetrofitError error) {
            }
        });
    }

    /**
     * Shows a dialog that back presses and outside taps cannot close. For a forced update only OK
     * is shown, and it opens the store page without dismissing, so the dialog is still there on
     * return; otherwise Cancel dismisses and OK opens the store page.
     */
    void showUpdateDialog(final ResponseVersion responseVersion) {
        final Dialog dialog = new Dialog(getActivity());
        dialog.setContentView(R.layout.custom_dialog);
        dialog.setCancelable(false);
        dialog.show();

        final TextView ok = (TextView) dialog.findViewById(R.id.txtOk);
        TextView cancel = (TextView) dialog.findViewById(R.id.txtCancel);

        if (responseVersion.getData().getAndroid().isForceUpdate()) {
            ok.setVisibility(View.VISIBLE);
            cancel.setVisibility(View.GONE);
            ok.setText("OK");
            ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // ACTION_VIEW on the store URL lets the system choose the app that opens it.
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse("https://play.google.com/store/apps/details?id=co.ralvafen.stark"));
                    startActivity(i);
                }
            });

        } else {
            ok.setVisibility(View.VISIBLE);
            cancel.setVisibility(View.VISIBLE);
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse("https://play.google.com/store/apps/details?id=co.ralvafen.stark"));
                    startActivity(i);
                }
            });

        }

    }


    /**
     * Clears the search box before opening SearchRalvafenActivity with the query as textSearch, so
     * the box is empty when the user comes back.
     */
    private void searchHome(String query) {
        searchInput.setText("");
        Intent intent = new Intent(getActivity(), SearchRalvafenActivity.class);
        intent.putExtra("textSearch", query);
        startActivity(intent);
    }

    /**
     * Unsubscribes a book and, on success, updates the flag and count of that book and refreshes
     * the adapters.
     */
    void unsubscribeBook(Book book, final int position) {

        // Status 411 opens LoginActivity if the fragment still has a context; every other error is
        // toasted.
        Connection.getInstance(getContext()).getAPI().unsubscribe(book.getBookId(), "", new Callback<ResultSubscribe>() {
            @Override
            public void failure(RetrofitError error) {
                if (error.getResponse() != null && error.getResponse().getStatus() == 411) {
                    if (getContext() != null) {
                        Intent intent = new Intent(getContext(), LoginActivity.class);
                        startActivity(intent);
                    }
                } else {
                    Utils.toastError(getContext(), error);
                }
            }

            @Override
            public void success(ResultSubscribe resultSubscribe, Response response) {
                // Success changes the Book object itself, so any adapter holding it shows the new
                // flag and count after notifyDataSetChanged; both book adapters are refreshed
                // because either row can call this. The subscriber count arrives as a string and
                // is parsed with Integer.parseInt.
                Toast.makeText(requireContext(), R.string.unsubscribe_success, Toast.LENGTH_LONG).show();
                book.setIsSubscribing(false);
                book.setTotalSubscribe(Integer.parseInt(resultSubscribe.getSubscribeData().getTotalSubscribers()));
                editorBookAdapter.notifyDataSetChanged();


                popularStoriesAdapter.notifyDataSetChanged();


            }
        });
    }

    /**
     * Records an Adjust subscribe event before the request, so the event is sent even if the
     * request fails. The rest mirrors unsubscribeBook, with the flag set to true on success.
     */
    void subscribeBook(Book book, final int position) {
        new RalvafenAdjustTracking("book_category", book.getBookId()).
                putEventAdjustTracker(AdjustToken.SUBSCRIBE_BOOK);
        Connection.getInstance(getContext()).getAPI().subscribe(book.getBookId(), "", new Callback<ResultSubscribe>() {
            @Override
            public void failure(RetrofitError error) {
                if (error.getResponse() != null && error.getResponse().getStatus() == 411) {
                    if (getContext() != null) {
                        Intent intent = new Intent(getContext(), LoginActivity.class);
                        startActivity(intent);
                    }
                } else {
                    Utils.toastError(getContext(), error);
                }
            }

            @Override
            public void success(ResultSubscribe resultSubscribe, Response response) {
                Toast.makeText(requireContext(), R.string.subscribe_success, Toast.LENGTH_LONG).show();
                book.setIsSubscribing(true);
                book.setTotalSubscribe(Integer.parseInt(resultSubscribe.getSubscribeData().getTotalSubscribers()));
                editorBookAdapter.notifyDataSetChanged();


                popularStoriesAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Follows either a publisher, when fromPublisher is true, using authorListItem and ignoring
     * author, or a popular author, using author and ignoring authorListItem. On success, the item
     * at position in the matching adapter's list is marked as following and given the server's
     * follower count; status 411 opens login, and other errors toast.
     */
    void followAuthor(final Author author, final int position, boolean fromPublisher, AuthorListItem authorListItem) {
        if (fromPublisher) {
            // The publisher's member id is turned into a string for the request.
            Connection.getInstance(getActivity()).getAPI().
                    follow(String.valueOf(authorListItem.getMemberId()), "", new Callback<ResultFollow>() {
                        @Override
                        public void failure(RetrofitError error) {
                            if (error.getResponse() != null && error.getResponse().getStatus() == 411) {
                                if (getActivity() != null) {
                                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                                    startActivity(intent);
                                }
                            } else {
                                Utils.toastError(getActivity(), error);
                            }
                        }

                        @Override
                        public void success(ResultFollow resultFollow, Response response) {
                            Toast.makeText(getActivity(), R.string.follow_success, Toast.LENGTH_LONG).show();
                            publisherAdapter.getAuthorListItems().get(position).setIsFollowing(true);
                            // The publisher's follower count arrives as a string and is parsed,
                            // while the Author branch passes the value to its setter as returned.
                            publisherAdapter.getAuthorListItems().get(position).setTotalFollowers(Integer.parseInt(resultFollow.getFollowData().getTotalFollowers()));
                            publisherAdapter.notifyDataSetChanged();
                        }
                    });
        } else {
            Connection.getInstance(getActivity()).getAPI().follow(author.getMemberId(), "", new Callback<ResultFollow>() {
                @Override
                public void failure(RetrofitError error) {
                    if (error.getResponse() != null && error.getResponse().getStatus() == 411) {
                        if (getActivity() != null) {
                            Intent intent = new Intent(getActivity(), LoginActivity.class);
                            startActivity(intent);
                        }
                    } else {
                        Utils.toastError(getActivity(), error);
                    }
                }

                @Override
                public void success(ResultFollow resultFollow, Response response) {
                    Toast.makeText(getActivity(), R.string.follow_success, Toast.LENGTH_LONG).show();
                    // The Author branch updates authorAdapter's item at the same position.
                    authorAdapter.getList().get(position).setIsFollowing(true);
                    authorAdapter.getList().get(position).setTotalFollowers(resultFollow.getFollowData().getTotalFollowers());
                    authorAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Mirrors followAuthor: the branch is chosen by fromPublisher, with the same 411 and error
     * handling, but on success the following flag is set to false.
     */
    void unfollowAuthor(final Author author, final int position, Boolean fromPublisher, AuthorListItem authorListItem) {
        if (fromPublisher) {
            Connection.getInstance(getActivity()).getAPI().
                    unfollow(String.valueOf(authorListItem.getMemberId()), "", new Callback<ResultFollow>() {
                        @Override
                        public void failure(RetrofitError error) {
                            if (error.getResponse() != null && error.getResponse().getStatus() == 411) {
                                if (getActivity() != null) {
                                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                                    startActivity(intent);
                                }
                            } else {
                                Utils.toastError(getActivity(), error);
                            }
                        }

                        @Override
                        public void success(ResultFollow resultFollow, Response response) {
                            Toast.makeText(getActivity(), R.string.unfollow_success, Toast.LENGTH_LONG).show();
                            publisherAdapter.getAuthorListItems().get(position).setIsFollowing(false);
                            publisherAdapter.getAuthorListItems().get(position).setTotalFollowers(Integer.parseInt(resultFollow.getFollowData().getTotalFollowers()));
                            publisherAdapter.notifyDataSetChanged();
                        }
                    });
        } else {
            Connection.getInstance(getActivity()).getAPI().unfollow(author.getMemberId(), "", new Callback<ResultFollow>() {
                @Override
                public void failure(RetrofitError error) {
                    if (error.getResponse() != null && error.getResponse().getStatus() == 411) {
                        if (getActivity() != null) {
                            Intent intent = new Intent(getActivity(), LoginActivity.class);
                            startActivity(intent);
                        }
                    } else {
                        Utils.toastError(getActivity(), error);
                    }
                }

                @Override
                public void success(ResultFollow resultFollow, Response response) {
                    Toast.makeText(getActivity(), R.string.unfollow_success, Toast.LENGTH_LONG).show();
                    authorAdapter.getList().get(position).setIsFollowing(false);
                    authorAdapter.getList().get(position).setTotalFollowers(resultFollow.getFollowData().getTotalFollowers());
                    authorAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Handles the result of the top-up screen that onClick starts with request code 1. Only
     * RESULT_OK with extras shows a RefillResponseDialog as a child dialog.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                // With no extras, no dialog is shown.
                Bundle b = data.getExtras();
                if (b != null) {
                    String message = b.getString("content");
                    String paymentUrl = b.getString("getUrl");
                    String pass = b.getString("passLinkaja");
                    // A code extra selects the message-and-code form. Otherwise a non-null
                    // passLinkaja passes the URL together with that value, and failing both the
                    // URL goes with null; for example, extras holding only content and getUrl lead
                    // to newInstances(message, url, null).
                    if (b.containsKey("code")) {
                        String code = b.getString("code");

                        RefillResponseDialog.newInstance(message, code).show(getChildFragmentManager(), "RefillResponseDialog");
                    } else if (pass != null) {
                        RefillResponseDialog.newInstances(message, paymentUrl, pass).show(getChildFragmentManager(), "RefillResponseDialog");
                    } else {
                        RefillResponseDialog.newInstances(message, paymentUrl, null).show(getChildFragmentManager(), "RefillResponseDialog");
                    }
                }
            }
        }
    }

    /**
     * Logged in means Hawk holds token data that carries user data; token data alone is not
     * enough.
     */
    @Override
    public boolean isLogin() {
        TokenData data = Hawk.get(Constant.KEY_TOKEN_DATA);
        return data != null && data.getUserData() != null;
    }

    /**
     * Dispatches by comparing the clicked view with each field in turn; a view that matches no
     * branch is ignored.
     */
    @Override
    public void onClick(View v) {
        if (v == seeAllNewBook) {
            // The see-all links open list screens, passing type and sort constants that decide
            // which list those screens load.
            Intent intent = new Intent(getActivity(), BookListActivity.class);
            intent.putExtra("ARG_SORT", Constant.AUTHOR_TYPE_NEWEST);
            intent.putExtra("ARG_TYPE", Constant.BOOK_TYPE_NEWEST);
            startActivity(intent);
        } else if (v == seeAllPremium) {
            // Records a browse event with Adjust before opening the premium list.
            new RalvafenAdjustTracking("category", "premium_book").putEventAdjustTracker(AdjustToken.PENELUSURAN);
            Intent intent = new Intent(getActivity(), PremiumStoryActivity.class);
            intent.putExtra("ARG_SORT", Constant.BOOK_TYPE_PREMIUM);
            startActivity(intent);
        } else if (v == seeAllPopularAuthor) {
            Intent intent = new Intent(getActivity(), AuthorListActivity.class);
            intent.putExtra("ARG_TYPE", Constant.AUTHOR_TYPE_POPULAR);
            startActivity(intent);
        } else if (v == seeAllPopularBook) {
            Intent intent = new Intent(getActivity(), BookListActivity.class);
            intent.putExtra("ARG_TYPE", Constant.BOOK_TYPE_POPULAR);
            startActivity(intent);

        } else if (v == seeAllCategory) {
            startActivity(new Intent(getActivity(), CategoryActivity.class));
        } else if (v == seeAllStory) {
            startActivity(new Intent(getActivity(), BookTabActivity.class));
        } else if (v == seeAllFirst) {
            Intent intent = new Intent(getActivity(), BookListActivity.class);
            intent.putExtra("ARG_SORT", "");
            intent.putExtra("ARG_TYPE", Constant.BOOK_TYPE_EDITOR);
            startActivity(intent);
        } else if (v == continueReadingMore) {
            Intent intent = new Intent(getActivity(), BookListActivity.class);
            intent.putExtra("ARG_TYPE", Constant.BOOK_TYPE_CONTINUE_READING);
            startActivity(intent);
        } else if (v == seeAllPublisher) {
            Intent intent = new Intent(getActivity(), AllSeeListActivity.class);
            intent.putExtra("ARG_TYPE", Constant.AUTHOR_LIST_PENERBIT);
            startActivity(intent);
        } else if (v == seeAllKomentarnew) {
            Intent intent = new Intent(getActivity(), AllSeeListActivity.class);
            intent.putExtra("ARG_TYPE", Constant.KOMENTARNEW_LIST);
            startActivity(intent);
        } else if (v == seeAllBeritaterkini) {
            startActivity(new Intent(getActivity(), KompetisiActivity.class));
        } else if (v == seeAllViral) {
            Intent intent = new Intent(getActivity(), BookListActivity.class);
            intent.putExtra("ARG_SORT", Constant.BOOK_TYPE_COMENTAR);
            intent.putExtra("ARG_TYPE", Constant.BOOK_TYPE_VIRAL);
            startActivity(intent);
        } else if (v == llTopup) {
            boolean isLogin = isLogin();
            if (isLogin) {
                new RalvafenAdjustTracking().putEventAdjustTracker(AdjustToken.TOPUP_FROM_BANNER);
                startActivityForResult(new Intent(getActivity(), TopUpSaldoActivity.class), 1);
            } else {
                startActivity(new Intent(getActivity(), LoginActivity.class));
            }
        }
    }
}
