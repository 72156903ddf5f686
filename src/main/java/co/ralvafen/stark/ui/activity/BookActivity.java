/*
 * Loads a book's detail by URL, then fills the header and the four-tab pager and starts follow-up
 * requests. Premium books also fetch their price and discount, books with minutes fetch their
 * audio chapters, and a pending co-author invitation opens a dialog. Most state (book, bookData,
 * bookId, accessLevel, bookPrice, audioChapters) is set in getBookDetail's success callback and
 * read later by the click handlers, so onClick ignores taps until a book has loaded. Actions that
 * need a member send guests to LoginActivity. A successful buy-all reloads the whole detail and
 * repeats this sequence.
 */
package co.ralvafen.stark.ui.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.tabs.TabLayout;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import butterknife.BindView;
import butterknife.ButterKnife;
import co.ralvafen.stark.R;
import co.ralvafen.stark.adapter.AdapterListChapterNew;
import co.ralvafen.stark.adapter.AdapterListRak;
import co.ralvafen.stark.adapter.PagerAdapter;
import co.ralvafen.stark.basedata.BaseActvitiy;
import co.ralvafen.stark.model.AuthorStatus;
import co.ralvafen.stark.model.Book;
import co.ralvafen.stark.model.BookData_;
import co.ralvafen.stark.model.ResultGetBookDetail;
import co.ralvafen.stark.model.ResultSubscribe;
import co.ralvafen.stark.model.baseresponsedata.ModelBaseResponse;
import co.ralvafen.stark.model.modelbookaudiostory.ChaptersItemNew;
import co.ralvafen.stark.model.modelbookaudiostory.ResponseAudioStory;
import co.ralvafen.stark.model.modelpricebook.ModelPriceBook;
import co.ralvafen.stark.model.modelpricediscount.ListItem;
import co.ralvafen.stark.model.modelpricediscount.ModelPriceDiscount;
import co.ralvafen.stark.model.raklist.ModelRakList;
import co.ralvafen.stark.model.raklist.ReadlistsItem;
import co.ralvafen.stark.network.Connection;
import co.ralvafen.stark.ui.activity.detailchapter.DetailChapterChaceActivity;
import co.ralvafen.stark.ui.activity.editbab.EditBabActivity;
import co.ralvafen.stark.ui.fragment.BookDescriptionFragment;
import co.ralvafen.stark.ui.fragment.ChapterListFragment;
import co.ralvafen.stark.ui.fragment.RecomandedBookFragment;
import co.ralvafen.stark.ui.fragment.ReviewListFragment;
import co.ralvafen.stark.util.Constant;
import co.ralvafen.stark.util.Utils;
import co.ralvafen.stark.views.books.readBook.ReadBookActivity;
import co.ralvafen.stark.views.books.readEpub.ReadEpubActivity;
import co.ralvafen.stark.views.forum.threadList.ThreadListActivity;
import de.hdodenhof.circleimageview.CircleImageView;

import org.parceler.Parcels;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * A book's page: header, reading and audio buttons, reading lists, price and buy-all, forum, and
 * tabs for the description, chapters, reviews and recommendations. Opened with ARG_BOOK_URL.
 */
public class BookActivity extends BaseActvitiy implements View.OnClickListener {

    /**
     * Author name of the last loaded book, read by the readers' audio headers.
     */
    public static String authorString;

    /**
     * Request code that onRequestPermissionsResult matches to resume opening the EPUB reader once
     * storage access is granted.
     */
    private static final int REQUEST_PERMISSION_STORAGE = 114;

    /**
     * The views below are filled by ButterKnife.bind in onCreate and are null before that call.
     */
    @BindView(R.id.progressBook)
    ProgressBar progressBook;
    @BindView(R.id.rladulContent)
    RelativeLayout rladulContent;
    @BindView(R.id.rlPremiumCover)
    RelativeLayout rlPremiumCover;
    @BindView(R.id.rlAudioCover)
    RelativeLayout rlAudioCover;
    @BindView(R.id.tvStory)
    TextView tvStory;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.rvListChapter)
    RecyclerView rvListChapter;
    @BindView(R.id.txtNotCerita)
    TextView txtNotCerita;
    @BindView(R.id.btnMore)
    TextView btnMore;
    @BindView(R.id.llListAudioBook)
    LinearLayout llListAudioBook;
    @BindView(R.id.cardBtnAudio)
    CardView cardBtnAudioBook;
    @BindView(R.id.imgUserCover)
    CircleImageView imgUserCover;
    @BindView(R.id.cardAddRak)
    CardView cardAddRak;
    @BindView(R.id.cardBtnRead)
    CardView cardBtnRead;
    @BindView(R.id.tvTotalHargaBab)
    TextView tvTotalHargaBab;
    @BindView(R.id.tvBuyBook)
    TextView tvBuyBook;
    @BindView(R.id.rlTotalBab)
    RelativeLayout rlTotalBab;
    @BindView(R.id.tvPreOrderDesc)
    TextView tvPreOrderDesc;
    @BindView(R.id.llBuyInBulk)
    LinearLayout llBuyInBulk;
    @BindView(R.id.llForum)
    LinearLayout llForum;
    @BindView(R.id.ivBanner)
    ImageView ivBanner;
    @BindView(R.id.tvDiscount)
    TextView tvDiscount;
    @BindView(R.id.llTextDiscount)
    LinearLayout llTextDiscount;

    /**
     * Co-author invitation dialog, kept in a field because its show listener reads the buttons
     * through this field.
     */
    AlertDialog alertDialog;
    /**
     * Taken from the ARG_BOOK_URL extra and reused for the tabs, child screens and the reload
     * after buying all chapters.
     */
    String bookURL;

    /**
     * These views are looked up with findViewById in onCreate rather than through ButterKnife.
     */
    private Toolbar toolbar;
    private ImageView imgCover, imgMore;
    private TextView txtTitleBook, txtAuthor, txtInfoBook, txtSubscribe;
    private TabLayout tabs;
    private ViewPager viewPager;
    private ReviewListFragment reviewListFragment;

    /**
     * book and bookData are assigned in the same success callback, so a non-null book implies a
     * non-null bookData.
     */
    private BookData_ bookData;
    private Book book;
    /**
     * bookId starts from the optional ARG_BOOK_ID extra and is overwritten with the loaded book's
     * id. accessLevel becomes an empty string when the server sends none.
     */
    private String bookId, accessLevel;
    /**
     * Coin price for buying all chapters; it stays 0 until getPriceBook succeeds.
     */
    private int bookPrice;
    /**
     * Set on the first routing, so a reload after buying does not switch tabs again or reopen
     * ReviewActivity.
     */
    private boolean notifHandled = false;
    /**
     * Holds only chapters with a non-empty audio URL. It starts empty, so the audio button does
     * nothing until getAudioChapters fills it.
     */
    private List<ChaptersItemNew> audioChapters = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book);
        // Must run after setContentView and before the listeners below are attached, because those
        // listeners use the @BindView fields.
        ButterKnife.bind(this);

        toolbar = findViewById(R.id.toolbar);
        imgCover = findViewById(R.id.imgCoverBook);
        imgMore = findViewById(R.id.imgMoreBook);
        txtTitleBook = findViewById(R.id.txtTitleBook);
        txtAuthor = findViewById(R.id.txtAuthorBook);
        txtInfoBook = findViewById(R.id.txtInfoBook);
        txtSubscribe = findViewById(R.id.txtSubscribeBook);
        tabs = findViewById(R.id.tabsBook);
        viewPager = findViewById(R.id.viewPagerBook);

        // ARG_BOOK_URL is the only key getBookDetail uses, so the page cannot load without it.
        bookURL = getIntent().getStringExtra("ARG_BOOK_URL");
        bookId = getIntent().getStringExtra("ARG_BOOK_ID");
        String title = getIntent().getStringExtra("ARG_BOOK_TITLE");
        // The title extra is optional; a missing one shows an empty title until showBook sets the
        // loaded title.
        setToolbar(toolbar, title == null ? "" : title);

        // With four pages and a limit of 3 on each side, every tab fragment stays alive while the
        // user switches tabs.
        viewPager.setOffscreenPageLimit(3);
        tabs.setupWithViewPager(viewPager);

        // Every listener routes to onClick, which compares the tapped view against these fields.
        cardBtnRead.setOnClickListener(this);
        cardBtnAudioBook.setOnClickListener(this);
        cardAddRak.setOnClickListener(this);
        llBuyInBulk.setOnClickListener(this);
        llForum.setOnClickListener(this);
        btnMore.setOnClickListener(this);
        txtSubscribe.setOnClickListener(this);
        txtAuthor.setOnClickListener(this);
        imgUserCover.setOnClickListener(this);
        imgMore.setOnClickListener(this);

        getBookDetail(bookURL);
    }

    /**
     * Requests the book by URL and, on success, rebuilds all book-dependent UI. It also runs again
     * after a successful buy-all to refresh prices, chapters and tabs.
     */
    void getBookDetail(String url) {
        progressBook.setVisibility(View.VISIBLE);
        Connection.getInstance(this).getAPI().getBookDetail(url, "1", new Callback<ResultGetBookDetail>() {
            @Override
            public void success(ResultGetBookDetail resultGetBookDetail, Response response) {
                progressBook.setVisibility(View.GONE);
                // Any missing level of the nested response stops here with only the spinner
                // hidden, leaving a previously loaded book on screen.
                if (resultGetBookDetail.getBookDetailData() == null
                        || resultGetBookDetail.getBookDetailData().getData() == null
                        || resultGetBookDetail.getBookDetailData().getData().getBookDetail() == null) {
                    return;
                }
                bookData = resultGetBookDetail.getBookDetailData().getData();
                book = bookData.getBookDetail();
                bookId = book.getBookId();
                accessLevel = bookData.getBookAccessLevel() == null ? "" : bookData.getBookAccessLevel();
                showBook();
                // The tabs are rebuilt on every load; setupTabs keeps the tab the user was on.
                setupTabs(resultGetBookDetail);
                // isPremium is a string flag and only "1" counts, so null or any other value skips
                // the price and discount requests.
                if ("1".equals(book.getIsPremium())) {
                    getPriceBook();
                    getPriceDiscount();
                }
                if (isAudioBook()) {
                    getAudioChapters();
                }
                checkAuthorStatus(bookData.getAuthorStatus());
                // Runs after setupTabs so the pager already has its adapter when a review
                // notification selects tab 2.
                notificationHandler();
            }

            @Override
            public void failure(RetrofitError error) {
                progressBook.setVisibility(View.GONE);
                Utils.toastError(BookActivity.this, error);
            }
        });
    }

    /**
     * Copies the loaded book into the header views and sets each section's visibility from the
     * book's flags.
     */
    private void showBook() {
        getSupportActionBar().setTitle(book.getBookTitle());
        txtTitleBook.setText(book.getBookTitle());
        Glide.with(this).load(book.getFrontImage()).placeholder(R.drawable.no_image_png).error(R.drawable.no_image_png).into(imgCover);
        Glide.with(this).load(book.getCoverImage()).placeholder(R.drawable.image_placeholder).into(ivBanner);
        // Because the field is static, every BookActivity instance shares it, and it holds the
        // author of whichever book loaded last.
        authorString = book.getMember() != null ? book.getMember().getMemberName() : "";
        txtAuthor.setText(authorString);
        if (book.getMember() != null) {
            Glide.with(this).load(book.getMember().getProfileImage()).placeholder(R.drawable.ic_user).into(imgUserCover);
        }
        // Read by the quote share of the readers.
        Hawk.put("saveTittleBook", book.getBookTitle());
        Hawk.put("saveName", authorString);

        // For example, score 4.5, 120 hits, 10 chapters and 30 followers give "4.5/5 · 120 dibaca
        // · 10 bab · 30 pengikut".
        txtInfoBook.setText(book.getRateScore() + "/5 · " + book.getTotalHit() + " dibaca · "
                + book.getTotalChapter() + " bab · " + book.getTotalSubscribe() + " pengikut");
        rlPremiumCover.setVisibility("1".equals(book.getIsPremium()) ? View.VISIBLE : View.GONE);
        rladulContent.setVisibility("1".equals(book.getIsAdultContent()) ? View.VISIBLE : View.GONE);
        rlAudioCover.setVisibility(isAudioBook() ? View.VISIBLE : View.GONE);
        cardBtnAudioBook.setVisibility(isAudioBook() ? View.VISIBLE : View.GONE);
        llListAudioBook.setVisibility(isAudioBook() ? View.VISIBLE : View.GONE);
        // Boolean.TRUE.equals treats a null flag as false, here and for the forum flag.
        tvPreOrderDesc.setVisibility(Boolean.TRUE.equals(book.getPreOrder()) ? View.VISIBLE : View.GONE);
        llForum.setVisibility(Boolean.TRUE.equals(book.getIsActiveForum()) ? View.VISIBLE : View.GONE);
        // The price and discount rows start hidden; getPriceBook and getPriceDiscount show them
        // only when their requests return data.
        rlTotalBab.setVisibility(View.GONE);
        llTextDiscount.setVisibility(View.GONE);
        updateSubscribe();
    }

    /**
     * Builds the pager as Sinopsis, Bab, Ulasan and Rekomendasi. The order matters because
     * notificationHandler selects Ulasan by index 2.
     */
    private void setupTabs(ResultGetBookDetail resultGetBookDetail) {
        // Saved before setAdapter replaces the pager contents, so a reload returns the user to the
        // same tab.
        int current = viewPager.getCurrentItem();
        // The review id reaches the fragment only for a book_review_list launch; every other
        // launch passes null.
        String notif = "book_review_list".equals(getIntent().getStringExtra("SCREEN_NAME"))
                ? getIntent().getStringExtra("REVIEW_ID") : null;
        // The comment callback reads the reviewListFragment field when it runs, after this
        // assignment has finished, so it reaches the fragment created here.
        reviewListFragment = ReviewListFragment.newInstance(bookURL, book, bookData.getMyRate(),
                (rating, description, editText, ratingBar) -> reviewListFragment.postComment(rating, description, editText, ratingBar),
                notif, accessLevel, book.getCreatorMemberId());
        PagerAdapter pagerAdapter = new PagerAdapter(getSupportFragmentManager());
        pagerAdapter.addFragment(BookDescriptionFragment.newInstance(resultGetBookDetail), "Sinopsis");
        pagerAdapter.addFragment(ChapterListFragment.newInstance(bookData.getChapterList(), bookURL, accessLevel, bookId, book), "Bab");
        pagerAdapter.addFragment(reviewListFragment, "Ulasan");
        pagerAdapter.addFragment(RecomandedBookFragment.newInstance(resultGetBookDetail), "Rekomendasi");
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(current, false);
    }

    /**
     * A book counts as audio only when it reports a positive number of minutes; null or 0 means no
     * audio.
     */
    private boolean isAudioBook() {
        return book.getTotalMinutes() != null && book.getTotalMinutes() > 0;
    }

    /**
     * Parses the string chapter count, so "12" gives 12; a null or non-numeric count throws
     * NumberFormatException during any reader launch that calls this.
     */
    private int totalChapter() {
        return Integer.parseInt(book.getTotalChapter());
    }

    /**
     * Routes a launch from a notification once the book is known: a review opens in the reviews
     * tab (through ReviewListFragment), chapter comments open ReviewActivity.
     */
    private void notificationHandler() {
        String screenName = getIntent().getStringExtra("SCREEN_NAME");
        // Skips launches without SCREEN_NAME, as well as any call after the first routing.
        if (screenName == null || notifHandled) return;
        notifHandled = true;
        if (screenName.equals("book_review_list")) {
            // Index 2 is the Ulasan tab, the third one added in setupTabs.
            viewPager.setCurrentItem(2, false);
        } else if (screenName.equals("book_comment_list") || screenName.equals("book_comment_detail")) {
            Intent intent = new Intent(this, ReviewActivity.class);
            intent.putExtra("ARG_CHAPTER_ID", getIntent().getStringExtra("CHAPTER_ID"));
            intent.putExtra("ARG_BOOK_ID", bookId);
            intent.putExtra("ACCESS_LEVEL", accessLevel);
            intent.putExtra("CREATOR_MEMBER_ID", book.getCreatorMemberId());
            if (screenName.equals("book_comment_detail")) {
                intent.putExtra("FROM_NOTIF", getIntent().getStringExtra("COMMENT_ID"));
            }
            startActivity(intent);
        }
    }

    /**
     * The label follows the subscribing flag, and a null flag counts as not subscribed.
     */
    private void updateSubscribe() {
        if (Boolean.TRUE.equals(book.getIsSubscribing())) {
            txtSubscribe.setText("Berhenti Ikuti");
        } else {
            txtSubscribe.setText(R.string.subscribe);
        }
    }

    @Override
    public void onClick(View v) {
        // Taps before a successful load, or after a failed one, do nothing.
        if (book == null) return;
        if (v == cardBtnRead) {
            readBook();
        } else if (v == cardBtnAudioBook) {
            // For EPUB books the audio button opens ReadEpubActivity with the longer argument list
            // instead of using the audio chapter list.
            if (book.getEpubUrl() != null) {
                if (isLogin()) {
                    ReadEpubActivity.Companion.startActivity(this, book, accessLevel, true, true, totalChapter());
                } else startActivity(new Intent(this, LoginActivity.class));
            } else if (!audioChapters.isEmpty()) {
                openAudio(audioChapters.get(0));
            }
        } else if (v == cardAddRak) {
            if (isLogin()) getRakList();
            else startActivity(new Intent(this, LoginActivity.class));
        } else if (v == llBuyInBulk) {
            confirmBuyAll();
        } else if (v == llForum) {
            ThreadListActivity.Companion.startActivity(this, bookId);
        } else if (v == btnMore) {
            Intent intent = new Intent(this, ListChapterActivity.class);
            // The chapter list and the book are wrapped with Parceler to travel in the intent.
            intent.putExtra(ListChapterActivity.LIST, Parcels.wrap(bookData.getChapterList()));
            intent.putExtra("ARG_URL", bookURL);
            intent.putExtra("ARG_BOOK", Parcels.wrap(book));
            intent.putExtra("bookid", bookId);
            startActivity(intent);
        } else if (v == txtSubscribe) {
            // Toggles the subscription: the current isSubscribing flag chooses between unsubscribe
            // and subscribe, and null counts as not subscribed.
            if (!isLogin()) {
                startActivity(new Intent(this, LoginActivity.class));
            } else if (Boolean.TRUE.equals(book.getIsSubscribing())) {
                subscribeBook(false);
            } else {
                subscribeBook(true);
            }
        } else if (v == txtAuthor || v == imgUserCover) {
            if (book.getMember() != null) {
                Intent intent = new Intent(this, ProfileActivity.class);
                intent.putExtra("ARG_FULLNAME", book.getMember().getMemberName());
                intent.putExtra("ARG_USERNAME", book.getMember().getMemberUsername());
                startActivity(intent);
            }
        } else if (v == imgMore) {
            showMoreMenu();
        }
    }

    /**
     * Chooses the reader in order: login, a toast for an empty chapter list, EPUB behind the
     * storage permission, the saved continue chapter, and otherwise the first listed chapter.
     */
    private void readBook() {
        if (!isLogin()) {
            startActivity(new Intent(this, LoginActivity.class));
        } else if (bookData.getChapterList() == null || bookData.getChapterList().isEmpty()) {
            Toast.makeText(this, R.string.empty_chapter, Toast.LENGTH_LONG).show();
        } else if (book.getEpubUrl() != null) {
            // Without WRITE_EXTERNAL_STORAGE the reader does not open now;
            // onRequestPermissionsResult opens it if the user grants access.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_PERMISSION_STORAGE);
            } else {
                ReadEpubActivity.Companion.startActivity(this, book, totalChapter());
            }
        } else if (book.getContinueChapter() != null && book.getContinueChapter().getChapterId() != null) {
            ReadBookActivity.Companion.startActivity(this, book, book.getContinueChapter().getChapterId(),
                    accessLevel, true, book.getContinueChapter().getTotalRead(), totalChapter());
        } else {
            // The first-chapter case passes "1" where the resume case passes getTotalRead.
            ReadBookActivity.Companion.startActivity(this, book, bookData.getChapterList().get(0).getChapterId(),
                    accessLevel, true, "1", totalChapter());
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Opens the EPUB reader only for this request code with a granted first result; a denial
        // leaves the user on this page without any message.
        if (requestCode == REQUEST_PERMISSION_STORAGE && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            ReadEpubActivity.Companion.startActivity(this, book, totalChapter());
        }
    }

    /**
     * Loads the book's audio chapters into the horizontal list, keeping only items with a
     * non-empty audio URL. On any successful response it also sets the count label and the see-all
     * button text.
     */
    private void getAudioChapters() {
        progressBar.setVisibility(View.VISIBLE);
        rvListChapter.setVisibility(View.GONE);
        Connection.onConnectionAudio.getInstance(this).getAPI().getAudioBookChapter(bookId, "1", new Callback<ResponseAudioStory>() {
            @Override
            public void success(ResponseAudioStory responseAudioStory, Response response) {
                progressBar.setVisibility(View.GONE);
                // The list is replaced rather than cleared, so a reload never mixes old and new
                // chapters.
                audioChapters = new ArrayList<>();
                // A non-200 meta code leaves the list empty, which shows "Bab Audio (0)" and the
                // empty message.
                if (responseAudioStory.getMeta().getCode() == 200) {
                    for (ChaptersItemNew item : responseAudioStory.getData().getData().getChapters()) {
                        // For example, five chapters of which two have an audio URL give "Bab
                        // Audio (2)".
                        if (!TextUtils.isEmpty(item.getAudio())) audioChapters.add(item);
                    }
                }
                tvStory.setText("Bab Audio (" + audioChapters.size() + ")");
                // The see-all count uses the text chapter list from the book detail, not the audio
                // chapters, and shows 0 when that list is null.
                btnMore.setText(String.format(getString(R.string.see_all_chapter),
                        bookData.getChapterList() == null ? 0 : bookData.getChapterList().size()));
                if (audioChapters.isEmpty()) {
                    txtNotCerita.setVisibility(View.VISIBLE);
                    return;
                }
                txtNotCerita.setVisibility(View.GONE);
                AdapterListChapterNew adapter = new AdapterListChapterNew(BookActivity.this, audioChapters);
                // Only ClickDetail is handled; delete and edit taps do nothing on this page.
                adapter.actionClick(new AdapterListChapterNew.onClick() {
                    @Override
                    public void ClickDelete(View view, int i, ChaptersItemNew chaptersItemNew) {
                    }

                    @Override
                    public void ClickDetail(View view, int i, ChaptersItemNew chaptersItemNew) {
                        openAudio(chaptersItemNew);
                    }

                    @Override
                    public void ClickEdit(View view, int i, ChaptersItemNew chaptersItemNew) {
                    }
                });
                rvListChapter.setLayoutManager(new LinearLayoutManager(BookActivity.this, LinearLayoutManager.HORIZONTAL, false));
                rvListChapter.setAdapter(adapter);
                rvListChapter.setVisibility(View.VISIBLE);
            }

            @Override
            public void failure(RetrofitError error) {
                // A failure shows the empty message but leaves the count label and see-all text
                // unchanged.
                progressBar.setVisibility(View.GONE);
                txtNotCerita.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Guests go to login first. Members open the audio chapter page with the chapter's audio URL,
     * the book, the chapter id as a string, the chapter itself and the access level.
     */
    private void openAudio(ChaptersItemNew chapter) {
        if (!isLogin()) {
            startActivity(new Intent(this, LoginActivity.class));
            return;
        }
        Intent intent = new Intent(this, DetailChapterChaceActivity.class);
        intent.putExtra("ARG_AUDIO", chapter.getAudio());
        intent.putExtra("ARG_BOOK", Parcels.wrap(book));
        intent.putExtra("ARG_CHAPTER_ID", String.valueOf(chapter.getChapterId()));
        intent.putExtra("CHAPTER_DETAIL", chapter);
        intent.putExtra("ACCESS_LEVEL", accessLevel);
        startActivity(intent);
    }

    /**
     * One callback serves both directions; the subscribe argument picks the endpoint, the new flag
     * value and the toast.
     */
    private void subscribeBook(boolean subscribe) {
        Callback<ResultSubscribe> callback = new Callback<ResultSubscribe>() {
            @Override
            public void success(ResultSubscribe resultSubscribe, Response response) {
                // The flag comes from the requested direction, not from the response.
                book.setIsSubscribing(subscribe);
                if (resultSubscribe.getSubscribeData() != null) {
                    // The follower count arrives as a string, for example "31" becomes 31; a
                    // non-numeric value throws before the label updates.
                    book.setTotalSubscribe(Integer.parseInt(resultSubscribe.getSubscribeData().getTotalSubscribers()));
                }
                updateSubscribe();
                Toast.makeText(BookActivity.this, subscribe ? R.string.subscribe_success : R.string.unsubscribe_success, Toast.LENGTH_LONG).show();
            }

            @Override
            public void failure(RetrofitError error) {
                // A 411 status is treated as a lost login and sends the member to LoginActivity;
                // any other error is shown as a toast.
                if (error.getResponse() != null && error.getResponse().getStatus() == 411) {
                    startActivity(new Intent(BookActivity.this, LoginActivity.class));
                } else Utils.toastError(BookActivity.this, error);
            }
        };
        if (subscribe) {
            Connection.getInstance(this).getAPI().subscribe(bookId, "", callback);
        } else {
            Connection.getInstance(this).getAPI().unsubscribe(bookId, "", callback);
        }
    }

    /**
     * Shows how many premium chapters remain unbought and the buy-all price, and keeps bookPrice
     * for confirmBuyAll.
     */
    private void getPriceBook() {
        Connection.onConnectionAudio.getInstance(this).getAPI().getPriceBook(bookId, new Callback<ModelPriceBook>() {
            @Override
            public void success(ModelPriceBook modelPriceBook, Response response) {
                if (modelPriceBook.getData() == null || modelPriceBook.getData().getBook() == null) return;
                bookPrice = modelPriceBook.getData().getBook().getBookPrice();
                int chapterLeft = modelPriceBook.getData().getBook().getChapterLeft();
                rlTotalBab.setVisibility(View.VISIBLE);
                tvTotalHargaBab.setText(chapterLeft + " bab premium belum dibeli");
                tvBuyBook.setText("Beli semua " + bookPrice + " koin");
                // For example, 3 chapters left at 150 coins shows "3 bab premium belum dibeli" and
                // "Beli semua 150 koin" with the buy row visible; 0 left hides that row.
                llBuyInBulk.setVisibility(chapterLeft > 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void failure(RetrofitError error) {
                rlTotalBab.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Shows one discount line when the book has any discounts.
     */
    private void getPriceDiscount() {
        Connection.onConnectionAudio.getInstance(this).getAPI().getPriceDiscount(bookId, new Callback<ModelPriceDiscount>() {
            @Override
            public void success(ModelPriceDiscount modelPriceDiscount, Response response) {
                // A total of 0 means there is no discount to show; otherwise only the first listed
                // discount is used.
                if (modelPriceDiscount.getDataDiscount() == null || modelPriceDiscount.getDataDiscount().getDiscounts() == null
                        || modelPriceDiscount.getDataDiscount().getDiscounts().getTotal() == 0) return;
                ListItem discount = modelPriceDiscount.getDataDiscount().getDiscounts().getList().get(0);
                // For example, type "percentage" with amount 20 reads "20%", and any other type
                // with amount 500 reads "500 koin".
                String amount = "percentage".equals(discount.getDiscountType())
                        ? discount.getDiscountAmount() + "%" : discount.getDiscountAmount() + " koin";
                tvDiscount.setText(discount.getDiscountName() + " " + amount);
                llTextDiscount.setVisibility(View.VISIBLE);
            }

            @Override
            public void failure(RetrofitError error) {
                llTextDiscount.setVisibility(View.GONE);
            }
        });
    }

    /**
     * The dialog shows bookPrice as last set by getPriceBook, and only the yes button goes on to
     * buyAllChapter.
     */
    private void confirmBuyAll() {
        if (!isLogin()) {
            startActivity(new Intent(this, LoginActivity.class));
            return;
        }
        new AlertDialog.Builder(this)
                .setMessage("Beli semua bab " + book.getBookTitle() + " seharga " + bookPrice + " koin?")
                .setPositiveButton(R.string.yes, (dialog, which) -> buyAllChapter())
                .setNegativeButton(R.string.no, (dialog, which) -> dialog.dismiss())
                .show();
    }

    /**
     * The loading dialog from the base activity wraps the request and is dismissed on both
     * outcomes.
     */
    private void buyAllChapter() {
        dialogLoading().show();
        Connection.onConnectionAudio.getInstance(this).getAPI().requestBuyAllChapter(bookId, new Callback<ModelBaseResponse>() {
            @Override
            public void success(ModelBaseResponse modelBaseResponse, Response response) {
                dialogLoading().dismiss();
                // A meta code of 200 counts as success and triggers a full reload; other codes
                // show the server's message, and a null meta shows nothing.
                if (modelBaseResponse.getMetaBaseResponse() != null && modelBaseResponse.getMetaBaseResponse().getCode() == 200) {
                    Toast.makeText(BookActivity.this, R.string.success_buy_chapter, Toast.LENGTH_LONG).show();
                    getBookDetail(bookURL);
                } else if (modelBaseResponse.getMetaBaseResponse() != null) {
                    showToast(modelBaseResponse.getMetaBaseResponse().getMessage());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                dialogLoading().dismiss();
                if (error.getResponse() != null && error.getResponse().getStatus() == 411) {
                    startActivity(new Intent(BookActivity.this, LoginActivity.class));
                } else Utils.toastError(BookActivity.this, error);
            }
        });
    }

    /**
     * Fetches the member's reading lists and opens the picker.
     */
    private void getRakList() {
        dialogLoading().show();
        Connection.onConnectionAudio.getInstance(this).getAPI().getRakList(new Callback<ModelRakList>() {
            @Override
            public void success(ModelRakList modelRakList, Response response) {
                dialogLoading().dismiss();
                // A missing data object or list becomes an empty list, so the sheet still opens
                // for creating a new list.
                List<ReadlistsItem> list = modelRakList.getData() == null ? null : modelRakList.getData().getReadlists();
                showRakDialog(list == null ? new ArrayList<>() : list);
            }

            @Override
            public void failure(RetrofitError error) {
                dialogLoading().dismiss();
                Utils.toastError(BookActivity.this, error);
            }
        });
    }

    /**
     * Lists the member's reading lists. Checking one adds the book to it; a new name creates a
     * list holding the book.
     */
    private void showRakDialog(List<ReadlistsItem> list) {
        BottomSheetDialog rakDialog = new BottomSheetDialog(this);
        View view = LayoutInflater.from(this).inflate(R.layout.layout_book_rak, null);
        rakDialog.setContentView(view);
        RecyclerView rvRak = view.findViewById(R.id.rvRakBook);
        EditText etRak = view.findViewById(R.id.etNameRakBook);
        AdapterListRak adapter = new AdapterListRak(this);
        adapter.setKoleksiRak(false);
        adapter.setModelRakLists(list);
        adapter.setActionCheck(new AdapterListRak.actionCheck() {
            @Override
            public void clickChecck(int position, ReadlistsItem rakList) {
                // Adds the book to the checked list, passing the list id as a string.
                HashMap<String, String> params = new HashMap<>();
                params.put("book_id", bookId);
                // Adding to a list and creating a list both use rakCallback, which closes the
                // sheet and names the list in the toast.
                Connection.onConnectionAudio.getInstance(BookActivity.this).getAPI()
                        .postAddRakBook(params, String.valueOf(rakList.getId()), rakCallback(rakDialog, rakList.getReadlistName()));
            }

            @Override
            public void clickDetailRak(int position, ReadlistsItem readlistsItem) {
            }

            @Override
            public void clickMore(int position, ReadlistsItem readlistsItem) {
            }

            @Override
            public void clickSaveRak(int position, ReadlistsItem readlistsItem) {
            }
        });
        rvRak.setLayoutManager(new LinearLayoutManager(this));
        rvRak.setAdapter(adapter);
        view.findViewById(R.id.btnCreateRakBook).setOnClickListener(v -> {
            String name = etRak.getText().toString().trim();
            // Blank names are rejected before any request; because of trim, a name of only spaces
            // counts as blank.
            if (name.isEmpty()) {
                etRak.setError("Nama daftar bacaan kosong");
                return;
            }
            HashMap<String, String> params = new HashMap<>();
            params.put("readlist_name", name);
            // New lists are always created with type publik and already contain this book.
            params.put("readlist_type", "publik");
            params.put("book_id", bookId);
            Connection.onConnectionAudio.getInstance(this).getAPI().postAddRakList(params, rakCallback(rakDialog, name));
        });
        view.findViewById(R.id.imgCloseRakBook).setOnClickListener(v -> rakDialog.dismiss());
        rakDialog.show();
    }

    /**
     * Shared by the add and create requests. On failure the sheet stays open, so the member can
     * try again.
     */
    private Callback<ModelRakList> rakCallback(BottomSheetDialog rakDialog, String rakName) {
        return new Callback<ModelRakList>() {
            @Override
            public void success(ModelRakList modelRakList, Response response) {
                rakDialog.dismiss();
                showToast(getString(R.string.text_done_addrakbook) + " " + rakName);
            }

            @Override
            public void failure(RetrofitError error) {
                Utils.toastError(BookActivity.this, error);
            }
        };
    }

    /**
     * Item ids are 1 for share, 2 for report and 3 for manage. Id 3 is added only for owner, admin
     * or creator access.
     */
    private void showMoreMenu() {
        PopupMenu popupMenu = new PopupMenu(this, imgMore);
        popupMenu.getMenu().add(0, 1, 0, "Bagikan");
        popupMenu.getMenu().add(0, 2, 1, "Laporkan");
        if (Constant.ACCESS_OWNER.equals(accessLevel) || Constant.ACCESS_ADMIN.equals(accessLevel)
                || Constant.ACCESS_CREATOR.equals(accessLevel)) {
            popupMenu.getMenu().add(0, 3, 2, "Kelola Cerita");
        }
        popupMenu.setOnMenuItemClickListener(item -> {
            if (item.getItemId() == 1) {
                // The share text fills let_read_book_n_url with the title and BASE_BOOK_URL
                // followed by the book's url.
                shared(String.format(getString(R.string.let_read_book_n_url), book.getBookTitle(),
                        Constant.BASE_BOOK_URL + book.getBookUrl()), "");
            } else if (item.getItemId() == 2) {
                if (isLogin()) showReportPopup();
                else startActivity(new Intent(this, LoginActivity.class));
            } else {
                Intent intent = new Intent(this, EditBabActivity.class);
                intent.putExtra("ARG_BOOK_URL", bookURL);
                intent.putExtra("ARG_BOOK_ID", bookId);
                intent.putExtra("ARG_BOOK_TITLE", book.getBookTitle());
                intent.putExtra("ARG_BOOK", Parcels.wrap(book));
                startActivity(intent);
            }
            return true;
        });
        popupMenu.show();
    }

    /**
     * Focusable popup centered over the toolbar. A non-blank reason sends the report and hands the
     * popup and its views to ReportCallback.
     */
    private void showReportPopup() {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_book_report, null);
        PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        LinearLayout llReport = view.findViewById(R.id.llReportBook);
        TextView txtMessage = view.findViewById(R.id.txtReportMessage);
        EditText etReport = view.findViewById(R.id.etReportBook);
        Button btnReport = view.findViewById(R.id.btnReportBook);
        btnReport.setOnClickListener(v -> {
            String text = etReport.getText().toString().trim();
            if (text.isEmpty()) {
                etReport.setError("Alasan laporan kosong");
                return;
            }
            dialogLoading().show();
            Connection.getInstance(this).getAPI().report(bookId, text, new ReportCallback(this, popupWindow, txtMessage, llReport));
        });
        view.findViewById(R.id.imgCloseReportBook).setOnClickListener(v -> popupWindow.dismiss());
        popupWindow.showAtLocation(toolbar, Gravity.CENTER, 0, 0);
    }

    /**
     * A member invited as co-author of this book answers the invitation here.
     */
    private void checkAuthorStatus(AuthorStatus authorStatus) {
        // Status "0" is the only value that shows the invitation; null or any other status returns
        // right away.
        if (authorStatus == null || !"0".equals(authorStatus.getStatus())) return;
        // The buttons get null listeners here and real ones in the show listener, which stops a
        // tap from closing the dialog by default.
        alertDialog = new AlertDialog.Builder(this)
                .setCancelable(false)
                .setMessage("Kamu diundang menjadi penulis cerita " + book.getBookTitle() + ". Terima undangan?")
                .setPositiveButton("Terima", null)
                .setNegativeButton("Tolak", null)
                .create();
        alertDialog.setOnShowListener(d -> {
            // Accepting sends status "1" with its own progress dialog and passes the tapped view
            // to BookStatusViewCallback.
            alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
                ProgressDialog dialog = Utils.showProgressDialog(this, "", getString(R.string.loading));
                Connection.getInstance(this).getAPI().setAuthorStatus(bookId, authorStatus.getAuthorId(), "1",
                        new BookStatusViewCallback(this, dialog, v));
            });
            // Rejecting sends status "2" while the base loading dialog is shown.
            alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(v -> {
                dialogLoading().show();
                Connection.getInstance(this).getAPI().setAuthorStatus(bookId, authorStatus.getAuthorId(), "2",
                        new BookStatusCallback(this));
            });
        });
        alertDialog.show();
    }
}
