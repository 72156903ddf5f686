/*
 * Shows a fullscreen, auto-advancing story carousel of books. onCreate reads the StoriesItem
 * passed in the intent, and initial picks one of four book endpoints from its type. Each loader
 * fills bookList with the response and storyBooks with display copies, then sizes the
 * StoriesProgressView, gives each story 3000 ms and binds the first book. The progress view drives
 * onNext, onPrev and onComplete, which move the shared index start and rebind the views. The read
 * and share buttons act on the book at start, and touches on the reverse and skip areas step,
 * pause or resume the progress.
 */
package co.ralvafen.stark.ui.activity.storyhome;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.ralvafen.stark.R;
import co.ralvafen.stark.basedata.BaseActvitiy;
import co.ralvafen.stark.constants.DateTime;
import co.ralvafen.stark.constants.adjust.AdjustEventKey;
import co.ralvafen.stark.constants.adjust.AdjustParemeterKey;
import co.ralvafen.stark.listener.OnItemWithUtilClick;
import co.ralvafen.stark.model.Book;
import co.ralvafen.stark.model.Category;
import co.ralvafen.stark.model.ResultBookPopularEditor;
import co.ralvafen.stark.model.ResultGetBook;
import co.ralvafen.stark.model.ResultGetBookByCategory;
import co.ralvafen.stark.model.ResultHomeBookContent;
import co.ralvafen.stark.model.storieshome.StoriesItem;
import co.ralvafen.stark.network.Connection;
import co.ralvafen.stark.ui.activity.BookActivity;
import co.ralvafen.stark.ui.activity.LoginActivity;
import co.ralvafen.stark.util.Constant;
import co.ralvafen.stark.util.Utils;
import co.ralvafen.stark.util.adjustTracking.AdjustParameter;
import co.ralvafen.stark.util.adjustTracking.AdjustToken;
import co.ralvafen.stark.util.adjustTracking.RalvafenAdjustTracking;
import co.ralvafen.stark.util.dynamicLink.DynamicLinkBase;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.firebase.dynamiclinks.ShortDynamicLink;
import com.google.gson.Gson;
import com.jackandphantom.blurimage.BlurImage;
import com.orhanobut.hawk.Hawk;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import jp.shts.android.storiesprogressview.StoriesProgressView;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * The activity registers itself as the progress view's listener only after a load returns at least
 * one book, so onNext, onPrev and onComplete never fire before storyBooks has entries.
 */
public class StoryActivity extends BaseActvitiy implements StoriesProgressView.StoriesListener, View.OnClickListener {

    @BindView(R.id.imgStories) ImageView imgStories;
    @BindView(R.id.txtTitleStori) TextView txtTitleStori;
    @BindView(R.id.txtUsernameStori) TextView txtUsernameStori;
    @BindView(R.id.cardImage) CardView cardImage;
    @BindView(R.id.storiesProgress) StoriesProgressView storiesProgressView;
    @BindView(R.id.reverse) View reverse;
    @BindView(R.id.skip) View skip;
    @BindView(R.id.bgStories) ImageView bgStories;
    @BindView(R.id.textSeen) TextView textSeen;
    @BindView(R.id.rate) TextView rate;
    @BindView(R.id.txtChapterContinue) TextView txtChapterContinue;
    @BindView(R.id.btnBaca) Button btnBaca;
    @BindView(R.id.rlStoriesDetail) RelativeLayout rlStoriesDetail;
    @BindView(R.id.imgShareStori) CircleImageView imgShareStori;
    @BindView(R.id.llStoriesDetail) LinearLayout llStoriesDetail;

    /**
     * Each loader replaces bookList with the server list. It keeps the full Book objects that the
     * read and share buttons need, at the same index as storyBooks.
     */
    List<Book> bookList = new ArrayList<>();
    /**
     * Holds copies carrying only the display fields set in the loaders (images, title, rating,
     * chapters, hits, member). It is appended to rather than reset.
     */
    List<Book> storyBooks = new ArrayList<>();
    List<String> imageUrls = new ArrayList<>();
    /**
     * Set only for the first story; onNext and onPrev read storyBooks directly instead.
     */
    Book currentBook;
    Category category;

    StoriesItem storyItem;
    /**
     * OnClick advances the progress view to the next story; the image and util callbacks do
     * nothing.
     */
    private OnItemWithUtilClick onItemWithUtilClick = new OnItemWithUtilClick() {
        @Override
        public void OnImageClick(int p) {

        }

        @Override
        public void OnUtilClick(int p) {

        }

        @Override
        public void OnClick(int p) {
            storiesProgressView.skip();
        }
    };
    /**
     * Index of the story on screen, shared by the views, the read and share buttons and the
     * progress callbacks. It starts at 0, so every loader binds the first book.
     */
    private int start=0;
    private int startStories = 0;
    private final int[] resources = new int[]{
            R.drawable.feed_01,
            R.drawable.feed_04,
            R.drawable.no_image_png,
    };
    List<StoriesItem> savedStories = new ArrayList<>();

    private void initial() {
        savedStories= Hawk.get("saveListStories");

        // The type must be non-null, since switching on a null String throws NullPointerException.
        String type = storyItem.getType();

        // The type is mapped to a code first, and the code to a loader. For example, "popular"
        // gives 1 and calls getListPopularEditor. An unknown type gives -1 and loads nothing, so
        // no loading dialog is shown and the progress view never gets a listener.
        int data;
        switch (type){
            case "premium":
                data = 0;
                break;
            case "category":
                data = 3;
                break;
            case "popular":
                data = 1;
                break;
            case "time":
                data= 2;
                break;
            default:
                data = -1;
                break;
        }
        switch (data) {
            case 0:
                getListPremium();
                break;
            case 2:
                getListNewBooks();
                break;
            case 3:
                // For a category story, the item's URL is passed as the category path to request.
                getDetailCategory(storyItem.getUrl());
                break;
            case 1:
                getListPopularEditor();
                break;
            default:
                break;
        }

        btnBaca.setOnClickListener(view -> {
            // A user counts as logged in only when both the token and its user data are non-null.
            // Otherwise the login screen opens instead of the book.
            if (getToken() != null && getToken().getUserData()!=null){
                // The tracking event carries the current date-time, the id of the book on screen
                // and the story's name.
                ArrayList<AdjustParameter> stringArrayList = new ArrayList<>();
                stringArrayList.add(new AdjustParameter(AdjustParemeterKey.INSTANCE.getDatetime(),
                        DateTime.Companion.getDateTimeNow()));
                stringArrayList.add(new AdjustParameter(AdjustParemeterKey.INSTANCE.getBook_id(),bookList.get(start).getBookId()));
                stringArrayList.add(new AdjustParameter(AdjustParemeterKey.INSTANCE.getStory_name(),storyItem.getName()));
                RalvafenAdjustTracking adjust = new RalvafenAdjustTracking(stringArrayList);
                adjust.putEventAdjustTracker(AdjustEventKey.INSTANCE.getBookOnStories());
                Intent intent = new Intent(StoryActivity.this, BookActivity.class);
                // The book URL is read from bookList, not storyBooks, because the display copies
                // are never given a URL.
                intent.putExtra("ARG_BOOK_URL", bookList.get(start).getBookUrl());
                intent.putExtra("ARG_BOOK_TITLE", bookList.get(start).getBookTitle());
                startActivity(intent);

            }else {
                startActivity(new Intent(StoryActivity.this, LoginActivity.class));
            }
        });

        imgShareStori.setOnClickListener(view -> {
            // Progress is paused before the asynchronous link request so the carousel does not
            // move to another book while the share sheet is built. It resumes in onResume or on a
            // background tap.
            storiesProgressView.pause();
            String link;
            // The shared link is the base book URL joined with the current book's path, which is
            // then shortened into a Firebase dynamic link for this package.
            link = Constant.BASE_BOOK_URL +bookList.get(start).getBookUrl();
            new DynamicLinkBase().implement(link,Constant.BASE_DYNAMIC_LINK,
                    "co.ralvafen.stark")
                    .addOnCompleteListener(task -> {
                        // An unsuccessful link task is ignored: no share sheet appears and the
                        // progress stays paused until resumed.
                        if (task.isSuccessful()) {
                            // Short link created
                            Uri shortLink = task.getResult().getShortLink();

                            RalvafenAdjustTracking adjustTracking = new RalvafenAdjustTracking();
                            adjustTracking.putEventAdjustTracker(AdjustToken.SHARE_BOOK);


                            Intent sendIntent = new Intent();
                            sendIntent.setAction(Intent.ACTION_SEND);
                            sendIntent.setType("text/plain");
                            // Fills the string resource with the book title first and the short
                            // link second.
                            String str_link = String.format(getString(R.string.let_read_book_n_url), bookList.get(start).getBookTitle(), shortLink);
                            sendIntent.putExtra(Intent.EXTRA_TEXT, str_link);
                            startActivity(Intent.createChooser(sendIntent, getResources().getText(R.string.share_to)));
                        }
                    });

        });
        // Tap and touch handlers for the navigation areas are attached last, after the buttons.
        onCLickAction();
    }

    private void getListNewBooks() {
        // The loading dialog is shown before the request and dismissed on every outcome: books
        // found, an empty list, or a failure.
        dialogLoading().show();
        String str_page = "1";
        // Requests page "1" of books ordered by "time", so only that first page ever becomes
        // stories.
        Connection.getInstance(this).getAPI().getBook(str_page, "time", new Callback<ResultGetBook>() {
            @Override
            public void success(ResultGetBook resultBooks, Response response) {
                bookList = resultBooks.getData().getBookList();
                // An empty list shows a toast and closes the screen, since there would be no story
                // to bind.
                if (bookList.size() > 0) {
                    dialogLoading().dismiss();
                    // Each server book is copied into a fresh Book with only its display fields.
                    // Its front image URL is collected in imageUrls in the same order.
                    for (int i = 0; i < bookList.size(); i++) {
                        Book mBook = new Book();
                        mBook.setFrontImage(bookList.get(i).getFrontImage());
                        mBook.setCoverImage(bookList.get(i).getCoverImage());
                        mBook.setBookTitle(bookList.get(i).getBookTitle());
                        mBook.setRateScore(bookList.get(i).getRateScore());
                        mBook.setTotalChapter(bookList.get(i).getTotalChapter());
                        mBook.setTotalHit(bookList.get(i).getTotalHit());
                        mBook.setMember(bookList.get(i).getMember());
                        storyBooks.add(mBook);
                        imageUrls.add(bookList.get(i).getFrontImage());
                    }
                    // The collected image URLs are serialized to JSON only for a debug log line.
                    Gson gson = new Gson();
                    String responGson= gson.toJson(imageUrls);
                    Log.d("responGson"," ii \n"+responGson);
                    // The detail panels are shown only now that there is a book to fill them.
                    showView(rlStoriesDetail);
                    showView(llStoriesDetail);
                    currentBook = storyBooks.get(start);
                    // Count, duration and listener are set before startStories(start), so the bars
                    // exist and the callbacks are wired when playback begins. For example, 10
                    // books give 10 segments of 3000 ms, about 30 seconds if untouched.
                    storiesProgressView.setStoriesCount(storyBooks.size());
                    storiesProgressView.setStoryDuration(3000L);
                    storiesProgressView.setStoriesListener(StoryActivity.this);
                    storiesProgressView.startStories(start);
                    // Here both the foreground and the background show the unblurred front image;
                    // only onNext and onPrev blur the background.
                    Glide.with(getApplicationContext()).load(currentBook.getFrontImage()).into(imgStories);
                    Glide.with(StoryActivity.this).load(currentBook.getFrontImage()).into(bgStories);
                    txtTitleStori.setText(currentBook.getBookTitle());
                    txtUsernameStori.setText(currentBook.getMember().getMemberUsername());
                    textSeen.setText(currentBook.getTotalHit());
                    rate.setText(currentBook.getRateScore());
                    txtChapterContinue.setText(currentBook.getTotalChapter());
                } else {
                    showToast("Tidak ada cerita");
                    dialogLoading().dismiss();
                    finish();
                }

            }

            @Override
            public void failure(RetrofitError error) {
                // On a network error the dialog is dismissed and the screen closed before the
                // error toast is raised with this activity as context.
                dialogLoading().dismiss();
                finish();
                Utils.toastError(StoryActivity.this, error);
            }
        });

    }

    /**
     * Same flow as getListNewBooks, but the books come from the popular list inside the page 1
     * editor response.
     */
    private void getListPopularEditor() {
        dialogLoading().show();
        int str_page = 1;
        Connection.getInstance(this).getAPI().getBookPopularEditor(str_page, new Callback<ResultBookPopularEditor>() {
            @Override
            public void success(ResultBookPopularEditor editor, Response response) {

                bookList = editor.getData().getPopularBooks().getBookAll();
                if (bookList.size() > 0) {
                    dialogLoading().dismiss();
                    for (int i = 0; i < bookList.size(); i++) {
                        Book mBook = new Book();
                        mBook.setFrontImage(bookList.get(i).getFrontImage());
                        mBook.setCoverImage(bookList.get(i).getCoverImage());
                        mBook.setBookTitle(bookList.get(i).getBookTitle());
                        mBook.setRateScore(bookList.get(i).getRateScore());
                        mBook.setTotalChapter(bookList.get(i).getTotalChapter());
                        mBook.setTotalHit(bookList.get(i).getTotalHit());
                        mBook.setMember(bookList.get(i).getMember());
                        storyBooks.add(mBook);
                        imageUrls.add(bookList.get(i).getFrontImage());
                    }
                    Gson gson = new Gson();
                    String responGson= gson.toJson(imageUrls);
                    Log.d("responGson"," ii \n"+responGson);
                    showView(rlStoriesDetail);
                    showView(llStoriesDetail);
                    currentBook = storyBooks.get(start);
                    storiesProgressView.setStoriesCount(storyBooks.size());
                    storiesProgressView.setStoryDuration(3000L);
                    storiesProgressView.setStoriesListener(StoryActivity.this);
                    storiesProgressView.startStories(start);
                    Glide.with(getApplicationContext()).load(currentBook.getFrontImage()).into(imgStories);
                    Glide.with(StoryActivity.this).load(currentBook.getFrontImage()).into(bgStories);
                    txtTitleStori.setText(currentBook.getBookTitle());
                    txtUsernameStori.setText(currentBook.getMember().getMemberUsername());
                    textSeen.setText(currentBook.getTotalHit());
                    rate.setText(currentBook.getRateScore());
                    txtChapterContinue.setText(currentBook.getTotalChapter());
                } else {
                    showToast("Tidak ada cerita");
                    dialogLoading().dismiss();
                    finish();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                dialogLoading().dismiss();
                finish();
                Utils.toastError(StoryActivity.this, error);
            }
        });


    }

    /**
     * Same flow as getListNewBooks, fed by the premium list from page 1 of the home content
     * response.
     */
    private void getListPremium() {
        dialogLoading().show();
        int str_page = 1;
        Connection.getInstance(this).getAPI().getHomeBookContent(str_page, new Callback<ResultHomeBookContent>() {
            @Override
            public void success(ResultHomeBookContent content, Response response) {
                bookList = content.getData().getPremiumBookList();
                if (bookList.size() > 0) {
                    dialogLoading().dismiss();
                    for (int i = 0; i < bookList.size(); i++) {
                        Book mBook = new Book();
                        mBook.setFrontImage(bookList.get(i).getFrontImage());
                        mBook.setCoverImage(bookList.get(i).getCoverImage());
                        mBook.setBookTitle(bookList.get(i).getBookTitle());
                        mBook.setRateScore(bookList.get(i).getRateScore());
                        mBook.setTotalChapter(bookList.get(i).getTotalChapter());
                        mBook.setTotalHit(bookList.get(i).getTotalHit());
                        mBook.setMember(bookList.get(i).getMember());
                        storyBooks.add(mBook);
                        imageUrls.add(bookList.get(i).getFrontImage());
                    }
                    Gson gson = new Gson();
                    String responGson= gson.toJson(imageUrls);
                    Log.d("responGson"," ii \n"+responGson);
                    // bind data here
                    showView(rlStoriesDetail);
                    showView(llStoriesDetail);
                    currentBook = storyBooks.get(start);
                    storiesProgressView.setStoriesCount(storyBooks.size());
                    storiesProgressView.setStoryDuration(3000L);
                    storiesProgressView.setStoriesListener(StoryActivity.this);
                    storiesProgressView.startStories(start);
                    Glide.with(getApplicationContext()).load(currentBook.getFrontImage()).into(imgStories);
                    Glide.with(StoryActivity.this).load(currentBook.getFrontImage()).into(bgStories);
                    txtTitleStori.setText(currentBook.getBookTitle());
                    txtUsernameStori.setText(currentBook.getMember().getMemberUsername());
                    textSeen.setText(currentBook.getTotalHit());
                    rate.setText(currentBook.getRateScore());
                    txtChapterContinue.setText(currentBook.getTotalChapter());
                } else {
                    showToast("Tidak ada cerita");
                    dialogLoading().dismiss();
                    finish();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                dialogLoading().dismiss();
                finish();
                Utils.toastError(StoryActivity.this, error);
            }
        });

    }

    /**
     * Loads page "1" of the category at url, sorted by "modified". Unlike the other loaders, it
     * keeps the loading dialog up until all views are bound.
     */
    private void getDetailCategory(String url) {
        dialogLoading().show();
        Connection.getInstance(this).getAPI().getBookByCategoryNew(url, "1", "modified", "category", new Callback<ResultGetBookByCategory>() {
            @Override
            public void success(ResultGetBookByCategory categoryResult, Response response) {
                bookList = categoryResult.getBookCategoryData().getBookList();
                if (bookList.size() > 0) {
                    for (int i = 0; i < bookList.size(); i++) {
                        Book mBook = new Book();
                        mBook.setFrontImage(bookList.get(i).getFrontImage());
                        mBook.setCoverImage(bookList.get(i).getCoverImage());
                        mBook.setBookTitle(bookList.get(i).getBookTitle());
                        mBook.setRateScore(bookList.get(i).getRateScore());
                        mBook.setTotalChapter(bookList.get(i).getTotalChapter());
                        mBook.setTotalHit(bookList.get(i).getTotalHit());
                        mBook.setMember(bookList.get(i).getMember());
                        storyBooks.add(mBook);
                        imageUrls.add(bookList.get(i).getFrontImage());
                    }

                    showView(rlStoriesDetail);
                    showView(llStoriesDetail);

                    currentBook = storyBooks.get(start);
                    storiesProgressView.setStoriesCount(storyBooks.size());
                    storiesProgressView.setStoryDuration(3000L);
                    storiesProgressView.setStoriesListener(StoryActivity.this);
                    storiesProgressView.startStories(start);
                    Glide.with(getApplicationContext()).load(currentBook.getFrontImage()).into(imgStories);
                    Glide.with(StoryActivity.this).load(currentBook.getFrontImage()).into(bgStories);
                    txtTitleStori.setText(currentBook.getBookTitle());
                    txtUsernameStori.setText(currentBook.getMember().getMemberUsername());
                    textSeen.setText(currentBook.getTotalHit());
                    rate.setText(currentBook.getRateScore());
                    txtChapterContinue.setText(currentBook.getTotalChapter());
                    dialogLoading().dismiss();

                } else {
                    showToast("Tidak ada cerita");
                    dialogLoading().dismiss();
                    finish();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                dialogLoading().dismiss();
                finish();
                Utils.toastError(StoryActivity.this, error);
            }
        });
    }

    private void onCLickAction(){

        // Taps on reverse and skip step the progress, and a tap on the background resumes it.
        reverse.setOnClickListener(this);
        skip.setOnClickListener(this);
        bgStories.setOnClickListener(this);

        // holding reverse or skip pauses the stories
        reverse.setOnTouchListener(onTouchListener);
        skip.setOnTouchListener(onTouchListener);

    }

    @Override
    public void onClick(View v) {
        // Views are compared by identity because one listener serves all three.
        if (v==skip){
            storiesProgressView.skip();
        }else if (v==reverse){
            storiesProgressView.reverse();
        }else if (v==bgStories){
            storiesProgressView.resume();
        }
    }

    @Override
    public void onNext() {
        // The index is bumped before binding, so every view below shows the next book in
        // storyBooks.
        start++;
        Glide.with(getApplicationContext()).load(storyBooks.get(start).getFrontImage()).into(imgStories);
        // The background is loaded as a bitmap into a custom target so it can be blurred
        // asynchronously at intensity 25 before display.
        Glide.with(StoryActivity.this).asBitmap().load(storyBooks.get(start).getFrontImage()).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                // Blurs the background once its image has loaded; onPrev uses a lighter intensity.
                BlurImage.with(StoryActivity.this)
                        .load(resource)
                        .intensity(25)
                        .Async(true)
                        .into(bgStories);
            }
        });
        txtTitleStori.setText(storyBooks.get(start).getBookTitle());
        txtUsernameStori.setText(storyBooks.get(start).getMember().getMemberUsername());
        textSeen.setText(storyBooks.get(start).getTotalHit());
        rate.setText(storyBooks.get(start).getRateScore());
        txtChapterContinue.setText(storyBooks.get(start).getTotalChapter());
        // Logs the last valid index of storyBooks for debugging.
        Log.d("responIndext "," ss "+ (storyBooks.size()-1));
    }

    @Override
    public void onPrev() {
        // At the first story a back step does nothing, so start never goes below 0.
        if ((start - 1) < 0) return;
        start--;
        Glide.with(getApplicationContext()).load(storyBooks.get(start).getFrontImage()).into(imgStories);
        Glide.with(StoryActivity.this).asBitmap().load(storyBooks.get(start).getFrontImage()).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                BlurImage.with(StoryActivity.this)
                        .load(resource)
                        .intensity(15)
                        .Async(true)
                        .into(bgStories);
            }
        });
        txtTitleStori.setText(storyBooks.get(start).getBookTitle());
        txtUsernameStori.setText(storyBooks.get(start).getMember().getMemberUsername());
        textSeen.setText(storyBooks.get(start).getTotalHit());
        rate.setText(storyBooks.get(start).getRateScore());
        txtChapterContinue.setText(storyBooks.get(start).getTotalChapter());
    }

    @Override
    public void onComplete() {
        // When playback ends after the last story, the screen closes.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the status bar for the story view.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_story);
        // Views are bound before initial runs, because initial attaches listeners to them.
        ButterKnife.bind(this);
        // The story item must be present under "dataStories", since initial reads its type
        // straight away.
        storyItem = getIntent().getParcelableExtra("dataStories");
        category = (Category) getIntent().getSerializableExtra("category");
        initial();
    }

    @Override
    protected void onDestroy() {
        // The progress view is destroyed before the activity itself goes down.
        storiesProgressView.destroy();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        // Resuming here restarts progress that was paused by the share button or a held press,
        // once the user comes back.
        storiesProgressView.resume();
        super.onResume();
    }

    /**
     * pressTime holds when the last press began. minPressTime is the hold length in ms beyond
     * which a release is not treated as a tap.
     */
    long pressTime = 0L;
    long minPressTime = 500L;

    private View.OnTouchListener onTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                // Returning false on down lets the view keep tracking the gesture, so a short tap
                // still reaches onClick.
                case MotionEvent.ACTION_DOWN:
                    pressTime = System.currentTimeMillis();
                    storiesProgressView.pause();
                    return false;
                case MotionEvent.ACTION_UP:
                    long now = System.currentTimeMillis();
                    // For example, pressing at 1000 ms and releasing at 1300 ms gives 300, which
                    // is not over 500, so false is returned and the tap steps. Releasing at 1700
                    // ms gives 700, so the release is consumed and only resumes.
                    storiesProgressView.resume();
                    // a long press is consumed so it does not count as a click
                    return minPressTime < now - pressTime;
            }
            // Other actions, such as moves, pass through unhandled.
            return false;
        }
    };
}
