/*
 * Shows a book's chapters one per screen in a horizontally snapping pager, with an audio player
 * and a chapter list held in two full-screen dialogs. Chapter rows come from a local Realm cache
 * that pages of the chapter list API fill in, and a change listener keeps the pager and the list
 * adapters in step with that cache. When the pager settles or a navigation control moves it,
 * loadChapterDetail fetches that chapter and rewrites shared state (chapterId, chapterIndexString,
 * currentChapter, accessLevel) that the buttons, buy panel, vote and audio controls then read.
 * onCreate must collect every intent extra before initial() resolves the book id, builds the
 * dialogs and only then opens the cache, because the paging and settings code uses views created
 * along the way. Reading settings and the light or dark theme are stored with Hawk and applied
 * again on the next start.
 */
package co.ralvafen.stark.ui.activity.detailchapter;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.ralvafen.stark.R;
import co.ralvafen.stark.adapter.AdapterDetailChapter;
import co.ralvafen.stark.adapter.AdapterJenisHuruf;
import co.ralvafen.stark.adapter.AdapterlistVertikalPagination;
import co.ralvafen.stark.basedata.BaseActvitiy;
import co.ralvafen.stark.component.dialog.RefillCreditDialog;
import co.ralvafen.stark.component.dialog.RefillResponseDialog;
import co.ralvafen.stark.constants.DateTime;
import co.ralvafen.stark.constants.adjust.AdjustEventKey;
import co.ralvafen.stark.constants.adjust.AdjustParemeterKey;
import co.ralvafen.stark.db.Database;
import co.ralvafen.stark.db.Transcation;
import co.ralvafen.stark.model.Book;
import co.ralvafen.stark.model.Chapter;
import co.ralvafen.stark.model.ResultAddChapter;
import co.ralvafen.stark.model.ResultBuyChapter;
import co.ralvafen.stark.model.ResultGetBookDetail;
import co.ralvafen.stark.model.ResultSubscribe;
import co.ralvafen.stark.model.modelaudioplay.ResponsePlaying;
import co.ralvafen.stark.model.modelbookaudiostory.ChapterDetailNew;
import co.ralvafen.stark.model.modelbookaudiostory.ChaptersItemNew;
import co.ralvafen.stark.model.modelbookaudiostory.ResponseAudioStory;
import co.ralvafen.stark.model.modeldetailchapternew.ResponseDetailNew;
import co.ralvafen.stark.model.modelvotes.ResponseVotes;
import co.ralvafen.stark.network.Connection;
import co.ralvafen.stark.ui.activity.AddChapterActivity;
import co.ralvafen.stark.ui.activity.BookActivity;
import co.ralvafen.stark.ui.activity.LoginActivity;
import co.ralvafen.stark.ui.activity.ReviewActivity;
import co.ralvafen.stark.ui.activity.RalvafenApplication;
import co.ralvafen.stark.ui.activity.quote.ShareQuotesActivity;
import co.ralvafen.stark.ui.fragment.ChapterListFragment;
import co.ralvafen.stark.util.ConnectionDetector;
import co.ralvafen.stark.util.Constant;
import co.ralvafen.stark.util.FontManager;
import co.ralvafen.stark.util.PaginationScrollListener;
import co.ralvafen.stark.util.UtilitiesAudio;
import co.ralvafen.stark.util.Utils;
import co.ralvafen.stark.util.adjustTracking.AdjustParameter;
import co.ralvafen.stark.util.adjustTracking.AdjustToken;
import co.ralvafen.stark.util.adjustTracking.RalvafenAdjustTracking;
import co.ralvafen.stark.util.dynamicLink.DynamicLinkBase;

import com.bumptech.glide.Glide;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.dynamiclinks.ShortDynamicLink;
import com.google.gson.JsonObject;
import com.orhanobut.hawk.Hawk;
import com.xw.repo.BubbleSeekBar;

import io.realm.RealmChangeListener;
import io.realm.RealmResults;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Timer;
import java.util.concurrent.TimeUnit;

import org.parceler.Parcels;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Serves as its own click listener and popup-menu listener and as the pager adapter's callback, so
 * the adapter can pass back the quote selection, toggle the top and bottom bars and report the
 * chapter it bound.
 */
public class DetailChapterChaceActivity extends BaseActvitiy implements View.OnClickListener, PopupMenu.OnMenuItemClickListener, AdapterDetailChapter.AdapterInterfaceChapter {
    /**
     * Checked before each chapter detail request and each scroll-triggered page load. When
     * offline, those paths show a non-cancelable dialog whose only button finishes the activity.
     */
    ConnectionDetector connectionDetector;
    /**
     * Formats millisecond positions as timer text for the player labels.
     */
    UtilitiesAudio utilitiesAudio;

    /**
     * Intent extra "CHAPTER_DETAIL". initial() reads only its book id, and only when no book, book
     * id or book URL came with the intent.
     */
    ChaptersItemNew chapterItem;

    // Recycler View
    RecyclerView chapterListView;
    /**
     * Horizontal pager adapter. changeListener and the paging callbacks give it the same chapter
     * rows as chapterListAdapter, so a pager position and a list position name the same chapter.
     */
    AdapterDetailChapter chapterAdapter;
    /**
     * Backs the font list in the settings panel. Its text color follows the light or dark theme.
     */
    AdapterJenisHuruf fontAdapter;
    /**
     * Adapter of the vertical chapter list inside chapterDialog, opened from the bottom bar or
     * from the audio player.
     */
    AdapterlistVertikalPagination chapterListAdapter;
    /**
     * Keeps exactly one chapter page centered. onSnapPositionChanged asks it which view is
     * centered once scrolling stops.
     */
    PagerSnapHelper snapHelper;
    /**
     * Created in initAdapter. addHorizontalScrollListener and onSnapPositionChanged need it, so
     * they run only after that call.
     */
    LinearLayoutManager horizontalLayoutManager;
    LinearLayoutManager verticalLayoutManager;

    // List Chapter
    ArrayList<ChaptersItemNew> fetchedChapters = new ArrayList<>();
    ArrayList<ChaptersItemNew> pendingChapters = new ArrayList<>();
    /**
     * Chapters from the latest loadNextPage answer, before they are written to the cache.
     */
    public ArrayList<ChaptersItemNew> chaceItemList = new ArrayList<>();

    // Audio
    MediaPlayer mediaPlayer;
    /**
     * Main-thread handler that runs mUpdateTask every 100 ms once a track is prepared. onDestroy
     * removes the task.
     */
    Handler handler;
    /**
     * Two full-screen dialogs, built once in declareAudio and then shown and dismissed for the
     * life of the screen.
     */
    android.app.Dialog audioDialog, chapterDialog;
    /**
     * Seek bar of the player, measured in milliseconds of the current track.
     */
    SeekBar audioSeekBar;
    /**
     * Set from each loaded chapter detail and overwritten with the stream URL that
     * requestPlayAudio fetches. When it is empty after a detail answer, loadChapterDetail hides
     * the audio entry and closes the player.
     */
    String audioUrl = "";
    /**
     * Id of the chapter on screen. loadChapterDetail replaces it with the id the server returns,
     * and the vote, buy, delete and publish actions all read it.
     */
    String chapterId;
    /**
     * Intent extra "ARG_INDEX_CONTINUE". When present, it is both the 1-based chapter to reopen
     * and the page size of every chapter list request, so the first page already reaches that
     * chapter.
     */
    private String getChapterIndexContinue;
    String durationText, seekProgressText;
    private String lastTimeAudio;
    /**
     * Track length and play-head position in milliseconds, refreshed every tick by mUpdateTask.
     * The next and previous handlers send the position in their listen events.
     */
    long audioDuration, currentPlaybackPosition;
    int currentAudioPosition;
    /**
     * True means the next press of play must first fetch a stream URL. Any change of chapter sets
     * it to true, and a fetched URL or a pause sets it to false.
     */
    boolean shouldRequestAudio = false;

    // Audio Text View
    TextView txtStartAudio, txtTotalAudio, txtTitleBookAudio, txtAuthorAudio,
            txtChapterTitleAudio, txtBabTotalAudio, txtTotalCommentAudio, txtChapterNumber, txtBookAudio, txtLightAudio,
            tvCoinsAudio;
    // Button
    ImageView imgChapterListButton, imgChapterDetailAudio, imgNextAudio, imgPreviousAudio,
            imgPlayAudio, imgPauseAudio,
            imgBackAudio, imgLoveAudio, imgShareAudio, imgSubscribeAudio, imgBackAudioList,
            imgForwardAudio, imgBackwardAudio, imgChatAudio, imgLightAudio, imgCoverAudio;
    private Button btnBuyChapterAudio;

    // LinearLayout
    LinearLayout llBabAudio, llCommentAudio, llBookAudio, llModeDarkAudio;
    /**
     * Buy panel inside the audio dialog. setViewBuyChapter shows it together with the reader's
     * panel, and it is hidden when a chapter needs no purchase.
     */
    public LinearLayout llBuyChapterAudio, llAudioPage;

    RelativeLayout rlPlayAudio;
    RelativeLayout rlAudioBackground;
    /**
     * Bound by ButterKnife, but declareAudio later points this field at the audio dialog's
     * spinner, so every later use toggles that spinner.
     */
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    Timer timer;

    /**
     * Page background for the chapter text. It is passed to the adapter and saved under
     * READ_TEXT_COLOR_CHACE whenever it changes.
     */
    private AdapterDetailChapter.PageColor selectedColor = AdapterDetailChapter.PageColor.Gray;
    /**
     * Paging state shared by both scroll listeners and both page loaders. currentPage is the
     * 1-based page last requested, isLoading blocks a second request while one is in flight, and
     * isLastPage stops the listeners once the cache holds every chapter.
     */
    private int PAGE_START = 1;
    private boolean isLastPage = false;
    /**
     * Page size sent with each chapter list request: the continue index when one was given,
     * otherwise 10.
     */
    private int per_page;
    private int currentPage = PAGE_START;
    private boolean isLoading = false;
    /**
     * Set when a page load starts from scrolling or from moving past the last cached chapter. The
     * next onSnapPositionChanged or nextChapternew call clears it once instead of loading a
     * chapter, so the scroll that the load causes does not fetch a detail.
     */
    private boolean isScrollRv = false;
    /**
     * 0-based pager position, as a string, of the chapter last moved to. getBookDetail and
     * loadFirstPage restore it, and the buy dialogs use it as the position to show after a
     * purchase.
     */
    private String allIndextChapter;
    /**
     * Book id as a string, sent with every request. loadChapterDetail overwrites it with the id of
     * the book that owns the loaded chapter.
     */
    public String getBookid;
    String indexNotif;
    /**
     * Text size in sp passed to the adapter. It starts from the saved READ_TEXT_FONTSIZE value.
     */
    private float fontSize;
    /**
     * Typeface picked in the font list. It stays null until a font is picked on this screen.
     */
    private Typeface iconFont;
    /**
     * Parts of the selected quote, passed in by the adapter through bindQuote and forwarded to
     * ShareQuotesActivity.
     */
    private String quoteString = "";
    private String quoteChapterString = "";
    private String quoteUsernameString = "";
    /**
     * Kept so loadChapterDetail can show or hide each menu item by publish state and access level.
     */
    private MenuItem privated, published, edit, delete;
    Book book;
    /**
     * Intent extra "ARG_AUDIO". When null, the screen opens in reading mode. When non-null, its
     * emptiness decides whether the player opens.
     */
    private String getAudio;

    /**
     * Runs after each write to the cached chapter list, such as Transcation.updateChapterList, and
     * gives both adapters a fresh ArrayList of the rows. isLoaded guards against a result whose
     * query has not finished yet.
     */
    private RealmChangeListener<RealmResults<ChaptersItemNew>> changeListener = new RealmChangeListener<RealmResults<ChaptersItemNew>>() {
        @Override
        public void onChange(RealmResults<ChaptersItemNew> chapters) {
            if (chapters.isLoaded()) {
                chapterAdapter.setData(new ArrayList<ChaptersItemNew>(chapters));
                chapterListAdapter.setData(new ArrayList<ChaptersItemNew>(chapters));
            }
        }
    };

    /**
     * Reading progress bar. loadChapterDetail sets its max to the total chapter count and its
     * progress from the chapter number.
     */
    @BindView(R.id.progress_horizontal)
    ProgressBar progressHorizontal;
    @BindView(R.id.spin_fontFamily)
    Spinner spinFontFamily;
    @BindView(R.id.seekbarFont)
    SeekBar seekbarFont;
    /**
     * Manual brightness, read as a percentage of full. It is disabled while checkCahaya applies
     * the system value.
     */
    @BindView(R.id.seekbarCahaya)
    SeekBar seekbarCahaya;
    @BindView(R.id.bg_white)
    LinearLayout bgWhite;
    @BindView(R.id.bg_gray)
    LinearLayout bgGray;
    @BindView(R.id.bg_black)
    LinearLayout bgBlack;
    @BindView(R.id.btn_biggerFont)
    TextView btnBiggerFont;
    @BindView(R.id.btn_smallerFont)
    TextView btnSmallerFont;
    @BindView(R.id.txtHuruf)
    TextView txtHuruf;
    @BindView(R.id.txtAkecil)
    TextView txtAkecil;
    @BindView(R.id.txtABesar)
    TextView txtABesar;

    /**
     * String state taken from extras and chapter details. chapterIndexString is the 1-based number
     * of the loaded chapter and stays null until the first detail answer.
     */
    String accessLevel, chapterName, indexParam, bookUrlParam, chapterIndexText, detailFlag, bookId, totalCommentCount, totalChapterCount, chapterIndexString, logTag;
    String fromNotif = "";
    /**
     * isBlackMode and isWhiteMode are read once from Hawk in initial(). Each press of the
     * light/dark control flips isDarkMode, isSettingsShown tracks the settings panel, and isVoted
     * mirrors the server's vote for the loaded chapter.
     */
    boolean isBlackMode, isWhiteMode, isSettingsShown, isVoted, isDarkMode;
    /**
     * snapPosition is the 1-based chapter number of the last settled page and is 0 until the first
     * settle. nextPosition and previousPosition are pager positions used by the next and previous
     * handlers.
     */
    int previousPosition, nextChapterIndex, nextPosition, lastChapterPosition, snapPosition;
    int scrollState;
    TextView quoteTextView;
    /**
     * Action mode of the current text selection, given by bindQuote. The quote close button
     * finishes it.
     */
    ActionMode quoteActionMode;
    /**
     * 0-based position of the last centered page. It keeps its value when no view is centered.
     */
    int lastSnapPosition;
    /**
     * Last chapter detail from the server, or the "CHAPTER_DETAIL_OBJECT" extra until one arrives.
     * The comment and edit actions need it.
     */
    ChapterDetailNew currentChapter;
    /**
     * Non-cancelable progress dialog. animateLoadingProgress shows it, and the first page answer
     * dismisses it.
     */
    Dialog pagingProgressDialog;
    String premiumAccess;
    /**
     * Owner menu anchored on the more button. It is wired to this activity only when the access
     * level allows editing.
     */
    PopupMenu morePopupMenu;
    @BindView(R.id.tv_coins)
    TextView tvCoins;
    @BindView(R.id.txtTitleBuyCoin)
    TextView txtTitleBuyCoin;
    @BindView(R.id.loading_buy_chapter)
    ProgressBar loadingBuyChapter;
    @BindView(R.id.btn_buyChapter)
    Button buyChapter;
    @BindView(R.id.buy_chapter)
    LinearLayout llBuyChapter;
    @BindView(R.id.bg_blackset)
    RelativeLayout bgBlackset;
    @BindView(R.id.bg_grayset)
    RelativeLayout bgGrayset;
    @BindView(R.id.bg_jingga)
    RelativeLayout bgJingga;
    @BindView(R.id.bg_darkset)
    RelativeLayout bgDarkset;
    /**
     * When checked, the window follows the system brightness. When unchecked, it uses
     * seekbarCahaya.
     */
    @BindView(R.id.checkCahaya)
    CheckBox checkCahaya;
    @BindView(R.id.img_close)
    ImageView imgClose;
    @BindView(R.id.imgStart)
    ImageView imgStart;
    @BindView(R.id.imgEnd)
    ImageView imgEnd;
    @BindView(R.id.rvJenisHuruf)
    RecyclerView rvJenisHuruf;
    @BindView(R.id.txtWarnaLatar)
    TextView txtWarnaLatar;
    @BindView(R.id.imgCekistBlack)
    ImageView imgCekistBlack;
    @BindView(R.id.imgLightKecil)
    ImageView imgLightKecil;
    @BindView(R.id.imgLightBesar)
    ImageView imgLightBesar;
    @BindView(R.id.imgCeklistwhite)
    ImageView imgCeklistwhite;
    @BindView(R.id.imgCeklistGray)
    ImageView imgCeklistGray;
    @BindView(R.id.imgMoonDark)
    ImageView imgMoonDark;
    @BindView(R.id.txtSetCahaya)
    TextView txtSetCahaya;
    @BindView(R.id.txtGunakanCahaya)
    TextView txtGunakanCahaya;
    @BindView(R.id.txtJenisHuruf)
    TextView txtJenisHuruf;
    @BindView(R.id.imgLoveDetail)
    ImageView imgLoveDetail;
    @BindView(R.id.imgShareDetail)
    ImageView imgShareDetail;
    @BindView(R.id.imgSubsDetail)
    ImageView imgSubsDetail;
    @BindView(R.id.btnQuotes)
    Button btnQuotes;
    /**
     * Quote bar shown while text is selected. It replaces the toolbar until closed by its button,
     * by back, or by a new chapter.
     */
    @BindView(R.id.rlQuotes)
    RelativeLayout rlQuotes;
    @BindView(R.id.rlToolbarDetail)
    RelativeLayout rlToolbarDetail;
    @BindView(R.id.imgMoreDetail)
    ImageView imgMoreDetail;
    @BindView(R.id.imgCloseQuote)
    ImageView imgCloseQuote;
    @BindView(R.id.txtBottomBab)
    TextView txtBottomBab;
    @BindView(R.id.txtBottomTotalChat)
    TextView txtBottomTotalChat;
    @BindView(R.id.txtBottomTerang)
    TextView txtBottomTerang;
    @BindView(R.id.txtBottomSetelan)
    TextView txtBottomSetelan;
    @BindView(R.id.txtBottomAudio)
    TextView txtBottomAudio;
    /**
     * Settings panel, slid in and out by showValidasiSetelan and recolored by both theme methods.
     */
    @BindView(R.id.rlSetelan)
    RelativeLayout rlSetelan;
    @BindView(R.id.rlBottomAll)
    RelativeLayout rlBottomAll;
    @BindView(R.id.botomNav)
    BottomNavigationView botomNav;
    @BindView(R.id.imgListBottomBab)
    ImageView imgListBottomBab;
    @BindView(R.id.imgBottomChat)
    ImageView imgBottomChat;
    @BindView(R.id.imgBottomTerang)
    ImageView imgBottomTerang;
    @BindView(R.id.imgBottomSetelan)
    ImageView imgBottomSetelan;
    @BindView(R.id.imgBottomAudio)
    ImageView imgBottomAudio;
    @BindView(R.id.llBabNext)
    LinearLayout llBabNext;
    @BindView(R.id.llBabPrevious)
    LinearLayout llBabPrevious;
    @BindView(R.id.touch_outside)
    View touchOutside;
    @BindView(R.id.llBottomBab)
    LinearLayout llBottomBab;
    @BindView(R.id.llBottomChat)
    LinearLayout llBottomChat;
    @BindView(R.id.llBottomTerang)
    LinearLayout llBottomTerang;
    @BindView(R.id.llBottomSetelan)
    LinearLayout llBottomSetelan;
    @BindView(R.id.llBottomAudio)
    LinearLayout llBottomAudio;

    @BindView(R.id.rlProgress)
    RelativeLayout rlProgress;
    @BindView(R.id.rlBottomNav)
    LinearLayout rlBottomNav;
    @BindView(R.id.txtTitleStart)
    TextView txtTitleStart;
    @BindView(R.id.txtTitleEnd)
    TextView txtTitleEnd;
    @BindView(R.id.txtTitleDetail)
    TextView txtTitleDetail;
    @BindView(R.id.custom_text)
    LinearLayout customText;
    /**
     * The chapter pager. Every position helper reads and moves this view.
     */
    @BindView(R.id.rvListDetailChace)
    RecyclerView rvListDetailChace;
    @BindView(R.id.rlToolBar)
    RelativeLayout rlToolBar;
    @BindView(R.id.imgBackDetail)
    ImageView imgBackDetail;
    @BindView(R.id.txtSetelan)
    TextView txtSetelan;
    @BindView(R.id.llNextPref)
    LinearLayout llNextPref;
    /**
     * Font size bar in the settings panel. Its integer progress is used directly as the size in
     * sp.
     */
    @BindView(R.id.bubleSeekbar)
    BubbleSeekBar bubleSeekbar;


    /**
     * Reads every extra before initial(), because initial() decides from which extras are present
     * where the book id comes from and which chapter to open.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_chapter_chace);


        // Binding must happen before initial(), which reads the bound views.
        ButterKnife.bind(this);
        // Book handed over as a Parceler wrapper. When present, its id is used before any other
        // source of the book id.
        book = Parcels.unwrap(getIntent().getParcelableExtra("ARG_BOOK"));
        getAudio = getIntent().getStringExtra("ARG_AUDIO");

        indexParam = getIntent().getStringExtra("ARG_INDEX");
        bookUrlParam = getIntent().getStringExtra("ARG_URL");
        // Serves as the current chapter until a detail answer replaces it, so comments can open
        // before the first load finishes.
        currentChapter = getIntent().getParcelableExtra("CHAPTER_DETAIL_OBJECT");
        accessLevel = getIntent().getStringExtra("ACCESS_LEVEL");
        detailFlag = getIntent().getStringExtra("detail");
        bookId = getIntent().getStringExtra("ARG_BOOK_ID");
        chapterId = getIntent().getStringExtra("ARG_CHAPTER_ID");
        chapterItem = getIntent().getParcelableExtra("CHAPTER_DETAIL");
        indexNotif =getIntent().getStringExtra(Constant.INDEXT_NOTIF);
        getChapterIndexContinue = getIntent().getStringExtra("ARG_INDEX_CONTINUE");
        // Created before initial() because loadChapterDetail checks the connection as soon as a
        // chapter is requested.
        connectionDetector = new ConnectionDetector(this);

        Log.d("responIndex ", " " + logTag+bookId+" chace " + getChapterIndexContinue);

        // Both adapters must exist before initial(), because iniChace fills them and
        // changeListener writes to them.
        chapterAdapter = new AdapterDetailChapter(this);
        chapterListAdapter = new AdapterlistVertikalPagination(this);

        initial();
        // Warns at once when offline. onResume repeats the check on each return to the screen.
        checkInternetConnection();

    }




    /**
     * Loads the saved font size and page color and fills the font list. Picking a font sets
     * iconFont, saves it, and redraws the chapter on screen with the new typeface.
     */
    void setupFontAdapter() {
        // Two other color keys are deleted on each start. Only READ_TEXT_COLOR_CHACE is read back
        // below.
        Hawk.delete(Constant.READ_TEXT_COLOR);
        Hawk.delete(Constant.READ_TEXT_COLOR_NEW);
        ArrayAdapter fontAdapterSpin = ArrayAdapter.createFromResource(this, R.array.font_family, R.layout.simple_spinner_item);
        fontAdapterSpin.setDropDownViewResource(R.layout.simple_spinner_item);
        // The default size converts the textlarge dimension from pixels to sp. For example, a
        // dimension of 54 px on a screen with scaledDensity 3 gives 18.
        fontSize = Hawk.get(Constant.READ_TEXT_FONTSIZE, getResources().getDimension(R.dimen.textlarge) / getResources().getDisplayMetrics().scaledDensity);
        selectedColor = Hawk.get(Constant.READ_TEXT_COLOR_CHACE, AdapterDetailChapter.PageColor.Gray);

        // Both the font list and the spinner adapter read the same font_family array, so list
        // positions follow that array's order.
        final String[] strJenisHuruf = getResources().getStringArray(R.array.font_family);
        ArrayList<String> list = new ArrayList<String>(Arrays.asList(strJenisHuruf));

        fontAdapter = new AdapterJenisHuruf(this, list);
        rvJenisHuruf.setHasFixedSize(true);
        rvJenisHuruf.setLayoutManager(new LinearLayoutManager(this));
        rvJenisHuruf.setAdapter(fontAdapter);
        // Positions 0 to 6 each map to one font file. Any other position falls through to the Lato
        // file.
        fontAdapter.clickDetail((view, position) -> {
            if (position==0){
                String path = "fonts/Merriweather-Light.ttf";
                iconFont = FontManager.getTypeface(getApplicationContext(), path);
            }else if (position==1){
                String path = "fonts/Opensans_regular.ttf";
                iconFont = FontManager.getTypeface(getApplicationContext(), path);
            }else if (position==2){
                String path = "fonts/SourceSerifPro-Regular.ttf";
                iconFont = FontManager.getTypeface(getApplicationContext(), path);
            }else if (position==3){
                String path = "fonts/SourceSansPro-Regular.ttf";
                iconFont = FontManager.getTypeface(getApplicationContext(), path);
            }else if (position==4){
                String path = "fonts/Georgia.ttf";
                iconFont = FontManager.getTypeface(getApplicationContext(), path);
            }else if (position==5){
                String path = "fonts/FiraSans-Regular.ttf";
                iconFont = FontManager.getTypeface(getApplicationContext(), path);
            }else if (position==6){
                String path = "fonts/montserrat_light.ttf";
                iconFont = FontManager.getTypeface(getApplicationContext(), path);
            }else {
                String path = "fonts/Lato-Regular.ttf";
                iconFont = FontManager.getTypeface(getApplicationContext(), path);
            }

            // Saved under READ_TEXT_FONTTYPE_POST. This screen does not read the key back on
            // start.
            Hawk.put(Constant.READ_TEXT_FONTTYPE_POST, iconFont);
            // snapPosition is 1-based, so subtracting one gives the pager position. Before the
            // first settle, the loaded chapter number is used, and with neither, nothing is
            // redrawn.
            if(snapPosition!=0) {
                scrollToChapter(snapPosition - 1);
            }else {
                if(chapterIndexString!=null){
                    int chapterPosition = Integer.parseInt(chapterIndexString);
                    scrollToChapter(chapterPosition - 1);
                }
            }


        });


    }


    /**
     * Unwraps the chapter rows from the response's nested data. Callers read the pagination block
     * separately.
     */
    private ArrayList<ChaptersItemNew> fetchResults(ResponseAudioStory response) {
        return response.getData().getData().getChapters();

    }

    /**
     * Builds the audio player and chapter list dialogs and stores their views in fields. It must
     * run before iniChace, whose list setup and first page callback use chapterListView and
     * txtChapterNumber, and before either theme method recolors the audio views.
     */
    private void declareAudio() {

        // Dialog untuk Audio
        audioDialog = new Dialog(DetailChapterChaceActivity.this,
                android.R.style.Theme_DeviceDefault_NoActionBar_Fullscreen);
        // Inflated with a null parent, so the layout's root parameters are replaced by the
        // MATCH_PARENT size set on the window.
        View audioView = LayoutInflater.from(this).inflate(R.layout.layout_dialog_audiobook, null, false);
        audioDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        audioDialog.setContentView(audioView);

        chapterDialog = new Dialog(DetailChapterChaceActivity.this,
                android.R.style.Theme_DeviceDefault_NoActionBar_Fullscreen);
        View chapterView = LayoutInflater.from(this).inflate(R.layout.layout_list_bab, null, false);
        chapterDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // Dialog untuk Chapter
        chapterDialog.setContentView(chapterView);

        // SeekBar
        audioSeekBar = (SeekBar) audioDialog.findViewById(R.id.seekBar);
        txtStartAudio = (TextView) audioDialog.findViewById(R.id.txtStartAudio);
        txtTotalAudio = (TextView) audioDialog.findViewById(R.id.txtTotalAudio);
        imgCoverAudio = (ImageView) audioDialog.findViewById(R.id.image) ;
        txtTitleBookAudio = (TextView) audioDialog.findViewById(R.id.txtTitleBook);
        txtAuthorAudio = (TextView) audioDialog.findViewById(R.id.txtAuthor);
        imgChapterListButton = (ImageView) audioDialog.findViewById(R.id.imgListBabAudio);
        imgChapterDetailAudio = (ImageView) audioDialog.findViewById(R.id.imgChapterDetail);
        imgNextAudio = (ImageView) audioDialog.findViewById(R.id.imgNext);
        imgPreviousAudio = (ImageView) audioDialog.findViewById(R.id.imgPrevious);
        imgPlayAudio = (ImageView) audioDialog.findViewById(R.id.imgPlay);
        imgPauseAudio = (ImageView) audioDialog.findViewById(R.id.imgPause);
        rlPlayAudio = (RelativeLayout) audioDialog.findViewById(R.id.rlPlay);
        // From here on, progressBar is the audio dialog's spinner, not the bound view of the same
        // id.
        progressBar = (ProgressBar) audioDialog.findViewById(R.id.progressAudio);
        chapterListView = (RecyclerView) chapterDialog.findViewById(R.id.rv_listChapter);
        txtChapterTitleAudio = (TextView) audioDialog.findViewById(R.id.txtJudul);
        txtChapterNumber = (TextView) audioDialog.findViewById(R.id.txtBabAudio);
        imgBackAudio = (ImageView) audioDialog.findViewById(R.id.imgBackAudio);
        imgLoveAudio = (ImageView) audioDialog.findViewById(R.id.imgLoveAudio);
        imgShareAudio = (ImageView) audioDialog.findViewById(R.id.imgShareAudio);
        imgSubscribeAudio = (ImageView) audioDialog.findViewById(R.id.imgSubscribesAudio);
        rlAudioBackground = (RelativeLayout) audioDialog.findViewById(R.id.rlAudioBackground);
        imgForwardAudio = (ImageView) audioDialog.findViewById(R.id.imgForward);
        imgBackwardAudio = (ImageView) audioDialog.findViewById(R.id.imgBackward);

        llBabAudio = (LinearLayout) audioDialog.findViewById(R.id.llBabAudio);
        llCommentAudio =  (LinearLayout) audioDialog.findViewById(R.id.llCommenetAudio);
        llBookAudio = (LinearLayout) audioDialog.findViewById(R.id.llBook);
        llModeDarkAudio = (LinearLayout) audioDialog.findViewById(R.id.llModeDark);
        imgChatAudio = (ImageView) audioDialog.findViewById(R.id.imgChat);
        imgLightAudio = (ImageView) audioDialog.findViewById(R.id.imgLight);
        txtBabTotalAudio = (TextView)audioDialog.findViewById(R.id.txtBabTotal);
        txtTotalCommentAudio = (TextView)audioDialog.findViewById(R.id.txtTotalComment);
        txtBookAudio = (TextView)audioDialog.findViewById(R.id.txtBook);
        txtLightAudio = (TextView)audioDialog.findViewById(R.id.txtLight);

        imgBackAudioList = (ImageView) chapterDialog.findViewById(R.id.imgBack);

        // These buy views belong to the audio dialog. The reader's own buy views are the bound
        // llBuyChapter and buyChapter.
        llBuyChapterAudio =  audioDialog.findViewById(R.id.buy_chapter);
        tvCoinsAudio = audioDialog.findViewById(R.id.tv_coins);
        btnBuyChapterAudio = audioDialog.findViewById(R.id.btn_buyChapter);

        llAudioPage = (LinearLayout) audioDialog.findViewById(R.id.llAudioPage);

        // Back in the chapter list closes only that list and leaves the player dialog as it was.
        imgBackAudioList.setOnClickListener(v -> chapterDialog.dismiss());

        // The wiring needs the views found above and the MediaPlayer created earlier in initial().
        getLayoutAudio();


    }

    /**
     * Fills the player header and attaches every player control. The cover and title come from the
     * static ChapterListFragment.book when it is set, otherwise from this screen's book, and the
     * author comes from the static BookActivity.authorString.
     */
    private void getLayoutAudio() {
        ImageView imgForward = (ImageView) audioDialog.findViewById(R.id.imgForward);
        ImageView imgBackward = (ImageView) audioDialog.findViewById(R.id.imgBackward);

        if (ChapterListFragment.book != null) {
            Glide.with(this).load(ChapterListFragment.book.getFrontImage()).into(imgCoverAudio);
            txtTitleBookAudio.setText(ChapterListFragment.book.getBookTitle());
        }else if(book!=null){
            Glide.with(this).load(book.getFrontImage()).into(imgCoverAudio);
            txtTitleBookAudio.setText(book.getBookTitle());
        }


        txtAuthorAudio.setText(BookActivity.authorString);

        // Both the list icon and the chapter-count area open the same chapter list.
        imgChapterListButton.setOnClickListener(audioView -> openChapterListAudio());
        imgChapterDetailAudio.setOnClickListener(view2 -> audioDialog.dismiss());

        // Next hides the controls behind the spinner and stops the current track. setProgressNext
        // advances about one second later.
        imgNextAudio.setOnClickListener(view2 -> {
            rlPlayAudio.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            audioSeekBar.setVisibility(View.GONE);

            mediaPlayer.stop();
            setProgressNext();

        });

        imgPreviousAudio.setOnClickListener(view3 -> {
            // Chapter number "1" has no previous chapter, so only a toast is shown.
            if (chapterIndexString.equals("1")){
                showToast("Tidak ada audio");
            }else {
                rlPlayAudio.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
                audioSeekBar.setVisibility(View.GONE);

                mediaPlayer.stop();
                setProgressPrevious();

            }
        });


        // Play and pause share one button, and togglePlayback decides which action to take from
        // the player's state.
        imgPlayAudio.setOnClickListener(view4 -> {
            togglePlayback();
        });

        mediaPlayer.setOnCompletionListener(mediaPlayer -> {
        });

        // Forward and backward jump 10 seconds within the current track.
        imgForward.setOnClickListener(view -> {
            seekForward(mediaPlayer);

        });

        imgBackward.setOnClickListener(view -> {
            seekBackward(mediaPlayer);
        });

        imgBackAudio.setOnClickListener(view -> {
            audioDialog.dismiss();
        });

        // Login is required. A logged-in user with no book loaded gets no action, and otherwise
        // the book's current subscribe flag picks subscribe or unsubscribe.
        imgSubscribeAudio.setOnClickListener(view -> {
            if (isLogin()) {
                if (book != null) {
                    if (book.getIsSubscribing() != null && book.getIsSubscribing()) {
                        unsubscribeBook(book);
                    } else {
                        subscribeBook(book);
                    }
                }
            } else {
                startActivity(new Intent(this, LoginActivity.class));
            }
        });

        // The icon refresh runs right after sending, and again when the server answers 200 and
        // isVoted flips.
        imgLoveAudio.setOnClickListener(view -> {
            if (isVoted) {
                voteChapter(chapterId, "down");
            } else {
                voteChapter(chapterId, "up");
            }
            refreshVoteAudio();
        });

        // Chapter number for the link: the loaded chapter, else the last settled page, else 0. For
        // book URL "my-book" and chapter 3, the link is BASE_BOOK_URL + "my-book/3/audio".
        imgShareAudio.setOnClickListener(v -> {

            int chapterPosition = 0;

            if(chapterIndexString!=null) {
                chapterPosition = Integer.parseInt(chapterIndexString);
            }else {
                if(snapPosition!=0) {
                    chapterPosition = snapPosition;
                }
            }


            String link = Constant.BASE_BOOK_URL + book.getBookUrl() + "/" + chapterPosition + "/audio";
            DynamicLinkBase dynamicLinkBase = new DynamicLinkBase();
            // The long link is shortened into a dynamic link. Only on success is the share event
            // logged and the chooser opened, and a failed task shows nothing.
            dynamicLinkBase.implement(link, Constant.BASE_DYNAMIC_LINK, "co.ralvafen.stark").addOnCompleteListener(task -> {
                if (task.isSuccessful()) {
                    @NonNull ShortDynamicLink shortDynamicLink = task.getResult();
                    Uri url = shortDynamicLink.getShortLink();
                    new RalvafenAdjustTracking().putEventAdjustTracker(AdjustToken.SHARE_BOOK);
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    shareIntent.putExtra(Intent.EXTRA_TEXT, String.format(getString(R.string.let_read_book_n_url), book.getBookTitle(), url));
                    startActivity(Intent.createChooser(shareIntent, getResources().getText(R.string.share_to)));
                }
            });

        });
        // Resets the seek bar and shows the controls with the spinner hidden. Every chapter change
        // returns the player to this state.
        audioSeekBar.setProgress(0);
        audioSeekBar.setVisibility(View.VISIBLE);
        rlPlayAudio.setVisibility(View.VISIBLE);
        llAudioPage.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);

        llModeDarkAudio.setOnClickListener(v -> {
            validasiMode();

        });

        // Opens comments for the loaded chapter. Without one, the screen shows a toast and closes.
        llCommentAudio.setOnClickListener(v -> {

            if (currentChapter != null) {
                Intent i = new Intent(this, ReviewActivity.class);
                i.putExtra("ARG_CHAPTER_ID", currentChapter.getChapterId());
                i.putExtra("FROM_NOTIF", fromNotif);
                i.putExtra("ARG_CHAPTER_INDEX", String.valueOf(currentChapter.getChapterIndex()));
                i.putExtra("ARG_CHAPTER_NAME", currentChapter.getChapterName());
                startActivity(i);
            } else {
                Toast.makeText(this, "Chapter not found", Toast.LENGTH_SHORT).show();
                finish();
            }

        });

        // The book entry closes the player dialog and returns to the text.
        llBookAudio.setOnClickListener(v -> {
            audioDialog.dismiss();
        });

        llBabAudio.setOnClickListener(viewB -> openChapterListAudio());

    }

    /**
     * Used when only a book URL came with the intent. In that case initial() runs iniChace with no
     * book id, the parse there fails and nothing is set up; this success path sets getBookid and
     * calls iniChace again, which builds the lists and starts paging.
     */
    private void getBookDetail(String bookUrlParam) {

        // dialogLoading() is called for each use, so this code relies on it returning the same
        // dialog each time for the dismiss calls below to close the one shown here.
        if (dialogLoading() != null) {
            dialogLoading().show();
        }

        Connection.getInstance(this).getAPI().getBookDetail(bookUrlParam, "1", new Callback<ResultGetBookDetail>() {

            @Override
            public void success(ResultGetBookDetail resultGetBookDetail, Response response) {
                // The server's book replaces the one from the extras, so later share and subscribe
                // actions use it.
                book = resultGetBookDetail.getBookDetailData().getData().getBookDetail();
                getBookid = book.getBookId();
                dialogLoading().dismiss();
                // The cache is opened before the loop, so setCurrentItem below acts on a pager
                // that already has its adapter.
                iniChace();
                // A banner names its chapter by the 1-based ARG_INDEX only: the book's chapter list gives its id.
                for (Chapter chapter : resultGetBookDetail.getBookDetailData().getData().getChapterList()) {
                    if (String.valueOf(chapter.getChapterIndex()).equals(indexParam)) {
                        // Stored as 0-based: ARG_INDEX "3" matches chapter index 3 and gives
                        // position 2.
                        allIndextChapter = String.valueOf(chapter.getChapterIndex() - 1);
                        setCurrentItem(chapter.getChapterIndex() - 1, false);
                        loadChapterDetail(chapter.getChapterId());
                    }
                }

            }

            @Override
            public void failure(RetrofitError error) {
                // On failure getBookid stays null, so no list is ever built.
                dialogLoading().dismiss();
                Utils.toastError(DetailChapterChaceActivity.this, error);
            }
        });
    }

    /**
     * Opens the live cached chapter rows for the book, attaches changeListener, sets up both
     * lists, and starts paging from where the cache ends, or from page 1 when the cache is empty.
     */
    private void iniChace() {
        try {
            // A null or non-numeric book id throws NumberFormatException here, which is caught.
            // chapterResults then stays null and adapter and scroll listener setup below is skipped.
            chapterResults = Transcation.getChapterList(Integer.parseInt(getBookid));

        } catch (NumberFormatException e) {
            // Only the stack trace is printed, and the method continues with chapterResults
            // unchanged.
            e.printStackTrace();
        }
        if (chapterResults != null) {
            // The listener is attached before any page is written, so each write below reaches
            // both adapters.
            chapterResults.addChangeListener(changeListener);

            // Both lists are built here and not in initial(), since they are only needed once the
            // cache is open.
            initAdapter();
            initAdapterlistBab();

            if (chapterResults.size() != 0) {
                // fetchedChapters becomes a detached copy, used for the page count and the
                // last-page test.
                fetchedChapters = new ArrayList<>(chapterResults);
                chapterAdapter.addAll(fetchedChapters);
                chapterListAdapter.addAll(fetchedChapters);

                // Pages hold as many chapters as loadNextPage asks for (10, or the continue index),
                // and integer division picks the page containing the next uncached chapter. For
                // example, 25 cached chapters give 25 / 10 = 2, so the request is for page 3
                // (chapters 21–30). The partial page is fetched again and rewritten.
                currentPage = fetchedChapters.size() / (getChapterIndexContinue != null ? Integer.parseInt(getChapterIndexContinue) : 10);
                currentPage++;
                // Footers show that a row is loading. loadNextPage removes them before it writes
                // rows.
                chapterAdapter.addLoadingFooter();
                chapterListAdapter.addLoadingFooter();
                loadNextPage();

            } else {
                // Empty cache: the first page size is the continue index, so a reader reopening
                // chapter 25 gets chapters 1 to 25 in one request. Without a continue index, the
                // size is 10.
                if (getChapterIndexContinue != null) {
                    loadFirstPage(PAGE_START, Integer.parseInt(getChapterIndexContinue));
                } else {
                    per_page = 10;
                    loadFirstPage(PAGE_START, per_page);
                }

            }
            // Both listeners use the layout managers created in initAdapter and
            // initAdapterlistBab, so they are attached after those calls.
            addHorizontalScrollListener();
            addScrollListenerVertikal();
        }
    }


    /**
     * Requests the first page of chapters and writes it to the cache. With a continue index, it
     * jumps to that chapter and requests the next page at once. per_page here is the parameter,
     * not the field.
     */
    private void loadFirstPage(int currentPageParam, int per_page) {

        if(getChapterIndexContinue!=null) {
            // With a continue index, the progress dialog counts up to it while the page loads.
            animateLoadingProgress(Integer.parseInt(getChapterIndexContinue));

        }

        // The chapter list stays hidden until this answer arrives.
        chapterListView.setVisibility(View.GONE);
        Connection.onConnectionAudio.getInstance(getApplicationContext()).getAPI().getChapterList(getBookid, currentPageParam, per_page, new Callback<ResponseAudioStory>() {

            @Override
            public void success(ResponseAudioStory responseAudioStory, Response response) {

                fetchedChapters = fetchResults(responseAudioStory);
                chapterListView.setVisibility(View.VISIBLE);
                // Access level from the list answer. The next chapter detail replaces it.
                accessLevel = responseAudioStory.getData().getData().getAccees_level();
                // The loaded chapter may change from here on, so the next play press fetches a
                // URL.
                shouldRequestAudio = true;

                // The total comes from the pagination block and is shown in the bottom bar.
                totalChapterCount = String.valueOf(responseAudioStory.getPagination().getTotal_chapter());

                txtBottomBab.setText("Bab " + totalChapterCount);
                // chapterIndexString may still be null here, before any chapter detail answer.
                txtChapterNumber.setText("Bab " + chapterIndexString);

                if (fetchedChapters.size() > 0) {
                    for (ChaptersItemNew item : responseAudioStory.getData().getData().getChapters()) {
                        // Each row records the page it came from. At this point currentPage is
                        // still PAGE_START.
                        item.setPage(currentPage);
                    }
                    // The write triggers changeListener, which refills both adapters.
                    Transcation.updateChapterList(responseAudioStory.getData().getData().getChapters());
                    // Saved per book so that initial() has a total before any answer on the next
                    // start.
                    Hawk.put("totalChapter" + getBookid, totalChapterCount);

                    // On success the progress dialog is closed only when the page held chapters.
                    pagingProgressDialog.dismiss();
                    // The player or detail mode opened without a chapter id takes the first
                    // chapter now, as initial() does when the cache already holds chapters.
                    if (chapterId == null && (getAudio != null ? !getAudio.isEmpty() : detailFlag != null)) {
                        loadChapterDetail(String.valueOf(fetchedChapters.get(0).getChapterId()));
                    }

                }

                // With a continue index of 25, the pager jumps to position 24, the server's page
                // size is adopted, and page 2 (chapters 26 to 50) is requested at once.
                if (getChapterIndexContinue != null) {
                    int lastChapter = chapterResults.last().getChapterIndex();
                    int chapterPosition = Integer.parseInt(getChapterIndexContinue);
                    setCurrentItem(chapterPosition-1, false);
                    // The parameter per_page hides the field, so the field is reached through the
                    // outer instance.
                    DetailChapterChaceActivity.this.per_page = responseAudioStory.getPagination().getPer_page();

                    Log.d("responPerpage "," "+per_page +" last "+lastChapter);

                    // isScrollRv is set so that the settle this load causes does not fetch a
                    // detail.
                    isLoading = true;
                    isScrollRv=true;
                    currentPage++;
                    loadNextPage();
                } else if (allIndextChapter != null) {
                    // The chapter asked for before the pages arrived.
                    setCurrentItem(Integer.parseInt(allIndextChapter), false);
                }


                // A first page that holds every chapter ends paging.
                if (fetchedChapters.size() == responseAudioStory.getPagination().getTotal_chapter()) {
                    isLoading = false;
                    isLastPage = true;
                } else {
                    if (currentPage <= per_page) {

                        chapterListAdapter.addLoadingFooter();
                        chapterAdapter.addLoadingFooter();

                    } else {
                        isLastPage = true;
                    }
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // The progress dialog is also closed on failure, since the user cannot cancel it.
                pagingProgressDialog.dismiss();
                Utils.toastError(DetailChapterChaceActivity.this, error);
            }
        });
    }

    /**
     * Requests page currentPage, so callers must raise currentPage first. On success it removes
     * the footers, writes the rows, clears the loading flags, and then either ends paging or puts
     * the footers back for the next load.
     */
    private void loadNextPage() {
        // Set before the request so the scroll listeners ignore further triggers until the answer
        // arrives.
        isLoading = true;

        // The page size must match the size iniChace divided by when it chose currentPage, or
        // pages would overlap or leave gaps.
        if (getChapterIndexContinue != null) {
            per_page = Integer.parseInt(getChapterIndexContinue);
        } else {
            per_page = 10;
        }

        Connection.onConnectionAudio.getInstance(getApplicationContext()).getAPI().getChapterList(getBookid, currentPage, per_page, new Callback<ResponseAudioStory>() {

            @Override
            public void success(ResponseAudioStory responseAudioStory, Response response) {
                 chapterAdapter.removeLoadingFooter();
                 chapterListAdapter.removeLoadingFooter();
                // The size is taken before the write below, so the check after it can tell whether
                // the pager position falls in rows this page added.
                int cachedBefore = chapterResults.size();
                chaceItemList = responseAudioStory.getData().getData().getChapters();
                totalChapterCount = String.valueOf(responseAudioStory.getPagination().getTotal_chapter());

                if (chaceItemList.size() > 0) {
                    for (ChaptersItemNew item : responseAudioStory.getData().getData().getChapters()) {
                        // Rows record the page they came from, as in loadFirstPage.
                        item.setPage(currentPage);
                        Log.d("responCurrent"," "+currentPage);
                    }
                    // As in loadFirstPage, the write reaches both adapters through changeListener.
                    Transcation.updateChapterList(responseAudioStory.getData().getData().getChapters());
                    Hawk.put("totalChapter" + getBookid, totalChapterCount);
                }
                // The pager may already stand on the footer's position: the chapter now there gets its detail.
                if (getCurrentItem() >= cachedBefore && getCurrentItem() < chapterResults.size()) {
                    loadChapterDetail(String.valueOf(chapterResults.get(getCurrentItem()).getChapterId()));
                }
                // The loading flags are cleared only on success.
                isLoading = false;
                isScrollRv = false;
                // The chapter on screen may have changed, so the next play press fetches a new
                // URL.
                shouldRequestAudio = true;

                if (fetchedChapters.size() == responseAudioStory.getPagination().getTotal_chapter()) {
                    isLoading = false;
                    isLastPage = true;
                } else {
                    // When the cache holds as many rows as the total, paging ends. Otherwise the
                    // footers return for the next load.
                    if (chapterResults.size() ==Integer.parseInt(totalChapterCount)) {
                        isLoading = false;
                        isLastPage = true;
                    } else {
                        chapterAdapter.addLoadingFooter();
                        chapterListAdapter.addLoadingFooter();
                    }
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // Only an error toast is shown here. The flags and page number stay as they were.
                Utils.toastError(DetailChapterChaceActivity.this, error);
            }
        });
    }


    /**
     * Pages the horizontal pager. When PaginationScrollListener asks for more and no load is
     * running, the flags and page number change at once and the request follows one second later.
     * When offline, a dialog closes the screen.
     */
    void addHorizontalScrollListener() {
        rvListDetailChace.addOnScrollListener(new PaginationScrollListener(horizontalLayoutManager) {
            @Override
            protected void loadNextPage() {
                if (!isLoading) {
                    isLoading = true;
                    isScrollRv = true;
                    currentPage += 1;
                    if (connectionDetector.isConnectingToInternet()) {
                        // The delayed call runs on the main thread. Because isLoading is already
                        // true, another trigger during the wait cannot start a second load.
                        new Handler().postDelayed(() -> DetailChapterChaceActivity.this.loadNextPage(),1000);


                    } else {
                        // Not cancelable, so the only way out is the button that finishes the
                        // activity.
                        AlertDialog alertDialog = new AlertDialog.Builder(DetailChapterChaceActivity.this).setMessage(getString(R.string.text_noconnection)).setCancelable(false).setPositiveButton("Ok", (dialog, which) -> {
                            finish();

                        }).create();
                        alertDialog.show();
                    }
                }
            }


            // isLastPage and isLoading return the shared fields, so both listeners stop and resume
            // together.
            @Override
            public boolean isLastPage() {
                return isLastPage;
            }

            @Override
            public boolean isLoading() {
                return isLoading;
            }

            @Override
            public int getTotalPageCount() {
                return per_page;
            }
        });

    }

    /**
     * Applies the same paging to the vertical list in chapterDialog. It shares flags and the page
     * counter with the pager, so a load started from either list serves both.
     */
    private void addScrollListenerVertikal() {
        chapterListView.addOnScrollListener(new PaginationScrollListener(verticalLayoutManager) {
            @Override
            protected void loadNextPage() {
                if (!isLoading) {
                    isLoading = true;
                    isScrollRv = true;
                    currentPage += 1;
                    if (connectionDetector.isConnectingToInternet()) {
                        new Handler().postDelayed(() -> DetailChapterChaceActivity.this.loadNextPage(), 1000);
                    } else {
                        // Same offline dialog as the pager's listener.
                        AlertDialog alertDialog = new AlertDialog.Builder(DetailChapterChaceActivity.this).setMessage(getString(R.string.text_noconnection)).setCancelable(false).setPositiveButton("Ok", (dialog, which) -> DetailChapterChaceActivity.this.finish()).create();
                        alertDialog.show();
                    }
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
     * Live cached chapter rows of the current book, null until iniChace succeeds. Navigation code
     * indexes it by pager position, so row i is the chapter shown at position i.
     */
    RealmResults<ChaptersItemNew> chapterResults;

    /**
     * Makes the pager show one chapter per screen by pairing a horizontal LinearLayoutManager with
     * a PagerSnapHelper. totalChapterCount here is the saved value and may be null.
     */
    private void initAdapter() {
        horizontalLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        rvListDetailChace.setLayoutManager(horizontalLayoutManager);
        rvListDetailChace.setItemAnimator(new DefaultItemAnimator());
        rvListDetailChace.setAdapter(chapterAdapter);
        snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(rvListDetailChace);

        // The adapter gets the book and this activity as its callback before the first rows
        // arrive.
        chapterAdapter.setBook(book);
        chapterAdapter.setTotalChapter(totalChapterCount);
        chapterAdapter.setAdapterInterfaceChapter(this);
        chapterAdapter.notifyDataSetChanged();
    }

    /**
     * Vertical list inside the chapter list dialog. chapterListView must already have been set by
     * declareAudio.
     */
    private void initAdapterlistBab() {
        verticalLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        chapterListView.setLayoutManager(verticalLayoutManager);
        chapterListView.setItemAnimator(new DefaultItemAnimator());
        chapterListView.setAdapter(chapterListAdapter);
    }


    /**
     * Runs setup in the order the views need: secure window and player objects, book id, audio
     * dialogs, cache and paging, menu, fonts and clicks. It then opens the chapter the extras ask
     * for, restores the theme, and listens for pager settles.
     */
    private void initial() {

        // FLAG_SECURE keeps the window out of screenshots and screen recordings.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        timer = new Timer();
        // One player serves every chapter. prepareAudio resets it for each new URL, and onDestroy
        // releases it.
        mediaPlayer = new MediaPlayer();
        handler = new Handler();
        utilitiesAudio = new UtilitiesAudio();

        // The progress dialog must exist before iniChace, whose first page callback dismisses it.
        pagingProgressDialog = new Dialog(DetailChapterChaceActivity.this);
        pagingProgressDialog.setContentView(R.layout.layout_progressbar_horizontal);
        pagingProgressDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        pagingProgressDialog.setCancelable(false);

        // The book id comes from the book extra, then the book id extra, then an asynchronous
        // fetch by URL, then chapterItem. On the URL path it stays null for the rest of this
        // method.
        if (book != null) {
            getBookid = book.getBookId();
        } else {
            if (bookId != null) {
                getBookid = bookId;
            } else {
                if (bookUrlParam != null) {
                    getBookDetail(bookUrlParam);
                } else {
                    if (chapterItem != null) {
                        getBookid = String.valueOf(chapterItem.getBookId());
                    }
                }
            }
        }

        // With a null book id the key becomes "totalChapternull", because string concatenation
        // writes null that way.
        totalChapterCount = Hawk.get("totalChapter" + getBookid);

        // declareAudio must come before iniChace, since iniChace's list setup and first page
        // callback use views it creates.
        declareAudio();

        iniChace();

        // The menu items must exist before any chapter detail answer arrives, because that answer
        // shows and hides them.
        initialPopupMenu();

        // Sets fontSize and selectedColor before setUpdateUi passes them to the adapter below.
        setupFontAdapter();

        initClick();

        // A null getAudio means reading mode. Non-null but empty closes the player, and any other
        // value opens it on a chapter.
        if (getAudio != null) {
            if (getAudio.isEmpty()){
                audioDialog.dismiss();
            }else {
                audioDialog.show();
                // Nothing loads here when the cache is empty and no chapter id was given;
                // loadFirstPage picks the first chapter later.
                if (chapterResults != null && (chapterId != null || !chapterResults.isEmpty())) {
                    // Without a chapter id, the first cached chapter is used; with none cached
                    // yet, loadFirstPage takes it.
                    if (chapterId == null) {
                        chapterId = String.valueOf(chapterResults.get(0).getChapterId());
                    }

                    loadChapterDetail(chapterId);
                    // Player and detail modes always move the pager to position 0, even when a
                    // chapter id was passed.
                    setCurrentItem(0, false);
                }
            }

        } else {

            // With detailFlag set, the given chapter or else the first cached one opens.
            if (detailFlag != null) {
                if (chapterResults != null && (chapterId != null || !chapterResults.isEmpty())) {
                    if (chapterId == null) {
                        chapterId = String.valueOf(chapterResults.get(0).getChapterId());
                    }

                    loadChapterDetail(chapterId);
                    setCurrentItem(0, false);
                }
            } else {

                // In plain reading mode without a chapter id, no chapter loads until the pager
                // settles or a page callback picks one.
                if (chapterId != null) {
                    loadChapterDetail(chapterId);

                    // ARG_INDEX is 1-based, so "5" puts the pager on position 4.
                    if (indexParam != null) {
                        setCurrentItem(Integer.parseInt(indexParam) - 1, false);
                        allIndextChapter = String.valueOf(Integer.parseInt(indexParam) - 1);
                    }


                    // A continue index, when also present, wins over ARG_INDEX because it is
                    // applied last.
                    if (getChapterIndexContinue != null) {
                        setCurrentItem(Integer.parseInt(getChapterIndexContinue) - 1, false);

                    }


                }
            }
        }

        imgBackDetail.setOnClickListener(view -> {
            finish();
            // The player is stopped after finish(), which only schedules the close.
            mediaPlayer.stop();
        });

        // iconFont is still null here, so the adapter keeps its own typeface until a font is
        // picked.
        chapterAdapter.setUpdateUi(iconFont, fontSize, selectedColor);

        // isDarkMode is false at this point, so a missing key reads as false.
        isBlackMode = Hawk.get("BLACK", isDarkMode);
        isWhiteMode = Hawk.get("WHITE", isDarkMode);


        // A saved mode repaints the chrome and font list and keeps the settings panel hidden. With
        // neither key set, the layout's own colors remain.
        if (isBlackMode) {
            saveValidasiDark();
            rlSetelan.setVisibility(View.GONE);
            fontAdapter.setColorText(true);
            fontAdapter.notifyDataSetChanged();
        } else if (isWhiteMode) {
            saveValidasiWhite();
            rlSetelan.setVisibility(View.GONE);
            fontAdapter.setColorText(false);
            fontAdapter.notifyDataSetChanged();
        }


        // Added alongside the paging listener. This one only watches the scroll state.
        rvListDetailChace.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                scrollState = newState;
                // The chapter is loaded only after the pager has
                // settled, not on every scroll frame.
                if (scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                    onSnapPositionChanged();

                }
            }
        });

    }


    /**
     * Handles two results. Code 2 comes from the chapter editor and returns the edited chapter's
     * id and its 1-based index. Code 5 comes from the credit refill screen, whose extras decide
     * which response dialog to show.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    String dataIndex = data.getStringExtra("dataIndex");
                    chapterId = data.getStringExtra("chapterId");
                    loadChapterDetail(chapterId);
                    // "dataIndex" is 1-based, so "4" scrolls smoothly to position 3.
                    setCurrentItem(Integer.parseInt(dataIndex) - 1, true);
                    chapterAdapter.notifyDataSetChanged();


                }
            }
        } else if (requestCode == 5) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        String content = bundle.getString("content");
                        String status = bundle.getString("STATUS");
                        String getUrl = bundle.getString("getUrl");
                        String passLinkaja = bundle.getString("passLinkaja");

                        // A success status only logs. Otherwise a "code" extra, then a
                        // "passLinkaja" extra, then neither, each select a different
                        // RefillResponseDialog factory.
                        if (status != null && status.equalsIgnoreCase("Succes")) {

                            Log.d("responSucces", " gopay");
                        } else if (bundle.containsKey("code")) {
                            String code = bundle.getString("code");
                            RefillResponseDialog.newInstance(content, code).show(getSupportFragmentManager(), "RefillResponseDialog");

                        } else if (passLinkaja != null) {
                            RefillResponseDialog.newInstances(content, getUrl, passLinkaja).show(getSupportFragmentManager(), "RefillResponseDialog");

                        } else {
                            RefillResponseDialog.newInstances(content, getUrl, null).show(getSupportFragmentManager(), "RefillResponseDialog");
                        }

                    }


                }

            }

        }


    }

    /**
     * A visible quote bar is closed first. Only the next back press stops the player and leaves.
     */
    @Override
    public void onBackPressed() {
        if (rlQuotes.getVisibility() == View.VISIBLE) {
            rlQuotes.setVisibility(View.GONE);
            rlToolBar.setVisibility(View.VISIBLE);
        } else {
            mediaPlayer.stop();
            finish();
        }
    }


    /**
     * Routes every reader control and bottom bar entry to onClick.
     */
    private void initClick() {
        bgWhite.setOnClickListener(this);
        bgBlack.setOnClickListener(this);
        bgGray.setOnClickListener(this);
        btnSmallerFont.setOnClickListener(this);
        btnBiggerFont.setOnClickListener(this);
        imgLoveDetail.setOnClickListener(this);
        imgShareDetail.setOnClickListener(this);
        imgSubsDetail.setOnClickListener(this);
        btnQuotes.setOnClickListener(this);
        imgCloseQuote.setOnClickListener(this);

        llBabNext.setOnClickListener(this);
        llBabPrevious.setOnClickListener(this);
        llBottomBab.setOnClickListener(this);
        llBottomChat.setOnClickListener(this);
        llBottomAudio.setOnClickListener(this);
        llBottomTerang.setOnClickListener(this);
        llBottomSetelan.setOnClickListener(this);

    }

    /**
     * Inflates the chapter owner menu once and keeps its four items for loadChapterDetail to
     * toggle.
     */
    private void initialPopupMenu() {
        morePopupMenu = new PopupMenu(this, imgMoreDetail);
        morePopupMenu.getMenuInflater().inflate(R.menu.item_more_chapter, morePopupMenu.getMenu());
        privated = morePopupMenu.getMenu().findItem(R.id.unpublish_chapter);
        published = morePopupMenu.getMenu().findItem(R.id.publish_chapter);
        edit = morePopupMenu.getMenu().findItem(R.id.edit_chapter);
        delete = morePopupMenu.getMenu().findItem(R.id.delete_chapter);

    }

    /**
     * The adapter passes in the TextView that holds the quote selection.
     */
    @Override
    public void setTextQuote(TextView quoteTextView) {
        this.quoteTextView = quoteTextView;
    }

    /**
     * runOnUiThread runs the change at once when on the main thread and posts it from any other
     * thread, so the adapter may call this from either.
     */
    @Override
    public void showTopNav() {
        runOnUiThread(() -> {
            rlToolbarDetail.setVisibility(View.VISIBLE);
            rlQuotes.setVisibility(View.VISIBLE);
            rlToolBar.setVisibility(View.GONE);
        });
    }

    @Override
    public void hideTopNav() {
        runOnUiThread(() -> {
            rlQuotes.setVisibility(View.GONE);
            rlToolBar.setVisibility(View.VISIBLE);
        });
    }

    /**
     * Toggles the reader's bars on a tap. Hiding also hides the custom text view and the
     * outside-touch area, while showing brings back only the bars, the progress row and the
     * next/previous row.
     */
    @Override
    public void bottomNav() {
        if (rlBottomNav.getVisibility() == View.VISIBLE) {
            rlBottomNav.setVisibility(View.GONE);
            rlToolbarDetail.setVisibility(View.GONE);
            customText.setVisibility(View.GONE);
            touchOutside.setVisibility(View.GONE);
            rlProgress.setVisibility(View.GONE);
            llNextPref.setVisibility(View.GONE);

        } else {
            rlBottomNav.setVisibility(View.VISIBLE);
            rlProgress.setVisibility(View.VISIBLE);
            rlToolbarDetail.setVisibility(View.VISIBLE);
            llNextPref.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Applies the light chrome: black text and icons on white across the reader bars, settings
     * panel and audio dialog. It then sets the page color to Gray, saves it, and redraws the
     * loaded chapter.
     */
    private void saveValidasiWhite() {
        txtTitleStart.setTextColor(ContextCompat.getColor(this, R.color.black));
        txtTitleEnd.setTextColor(ContextCompat.getColor(this, R.color.black));
        imgStart.setImageResource(R.drawable.ic_keyboard_arrow_left_black_24dp);
        imgEnd.setImageResource(R.drawable.ic_keyboard_arrow_right_black_24dp);

        rlToolbarDetail.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        rlBottomAll.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        txtTitleDetail.setTextColor(ContextCompat.getColor(this, R.color.black));

        rlAudioBackground.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        rlSetelan.setBackgroundColor(ContextCompat.getColor(this, R.color.white));

        llBuyChapter.setBackgroundResource(R.drawable.bg_gradient_transparant);
        tvCoins.setTextColor(ContextCompat.getColor(this, R.color.gray_dark));

        txtTitleBuyCoin.setTextColor(ContextCompat.getColor(this, R.color.gray_dark));
        imgBackDetail.setImageResource(R.drawable.ic_back_black_chace);
        imgLoveDetail.setImageResource(R.drawable.ic_favorite_border_black_24dp);
        imgShareDetail.setImageResource(R.drawable.ic_share_black);
        imgLoveAudio.setImageResource(R.drawable.ic_favorite_border_black_24dp);
        imgShareAudio.setImageResource(R.drawable.ic_share_black);
        imgMoreDetail.setImageResource(R.drawable.ic_more_vert_black_24dp);
        txtTitleBookAudio.setTextColor(ContextCompat.getColor(this, R.color.black));
        txtAuthorAudio.setTextColor(ContextCompat.getColor(this, R.color.black));
        txtTotalAudio.setTextColor(ContextCompat.getColor(this, R.color.black));
        txtStartAudio.setTextColor(ContextCompat.getColor(this, R.color.black));
        txtChapterNumber.setTextColor(ContextCompat.getColor(this, R.color.black));
        txtChapterTitleAudio.setTextColor(ContextCompat.getColor(this, R.color.black));

        imgBackAudio.setImageResource(R.drawable.ic_back_black);
        imgBackwardAudio.setImageResource(R.drawable.previous_10_s_icon_black);
        imgForwardAudio.setImageResource(R.drawable.icon_next_10_s_grey);
        imgPreviousAudio.setImageResource(R.drawable.ic_previous_gray);
        imgNextAudio.setImageResource(R.drawable.ic_next_gray);
        imgChapterListButton.setImageResource(R.drawable.chapter_icon_black_new);
        imgListBottomBab.setImageResource(R.drawable.chapter_icon_black_new);
        imgChapterDetailAudio.setImageResource(R.drawable.read_icon_black);
        imgLightAudio.setImageResource(R.drawable.half_moon);
        imgChatAudio.setImageResource(R.drawable.ic_comment_new_black);
        imgBottomChat.setImageResource(R.drawable.ic_comment_new_black);
        imgBottomSetelan.setImageResource(R.drawable.icon_setelan_black);
        imgBottomAudio.setImageResource(R.drawable.ic_audio_black_chace);
        txtBottomBab.setTextColor(ContextCompat.getColor(this, R.color.gray_dark));
        txtBottomTotalChat.setTextColor(ContextCompat.getColor(this, R.color.gray_dark));
        txtBottomTerang.setTextColor(ContextCompat.getColor(this, R.color.gray_dark));
        txtBottomSetelan.setTextColor(ContextCompat.getColor(this, R.color.gray_dark));
        txtBottomAudio.setTextColor(ContextCompat.getColor(this, R.color.gray_dark));

        // The light/dark entries switch to the icon and label that lead to the dark theme.
        imgBottomTerang.setImageResource(R.drawable.half_moon);
        txtBottomTerang.setText(getString(R.string.text_gelap));
        txtLightAudio.setText(getString(R.string.text_gelap));

        txtSetelan.setTextColor(ContextCompat.getColor(this, R.color.gray_dark));
        txtSetCahaya.setTextColor(ContextCompat.getColor(this, R.color.gray_dark));
        txtHuruf.setTextColor(ContextCompat.getColor(this, R.color.gray_dark));
        txtGunakanCahaya.setTextColor(ContextCompat.getColor(this, R.color.gray_dark));
        txtJenisHuruf.setTextColor(ContextCompat.getColor(this, R.color.gray_dark));
        txtWarnaLatar.setTextColor(ContextCompat.getColor(this, R.color.gray_dark));
        txtAkecil.setTextColor(ContextCompat.getColor(this, R.color.black));
        txtABesar.setTextColor(ContextCompat.getColor(this, R.color.black));
        imgClose.setImageResource(R.drawable.ic_close);
        imgLightKecil.setImageResource(R.drawable.icon_light_mode_grey);
        imgLightBesar.setImageResource(R.drawable.icon_light_mode_grey);

        txtBabTotalAudio.setTextColor(ContextCompat.getColor(this, R.color.black));
        txtTotalCommentAudio.setTextColor(ContextCompat.getColor(this, R.color.black));
        txtBookAudio.setTextColor(ContextCompat.getColor(this, R.color.black));
        txtLightAudio.setTextColor(ContextCompat.getColor(this, R.color.black));

        rlProgress.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        botomNav.setBackgroundColor(ContextCompat.getColor(this, R.color.white));

        // The subscribe icons follow the book's current subscribe flag.
        if (book != null) {
            if (book.getIsSubscribing() != null && book.getIsSubscribing()) {
                imgSubsDetail.setImageResource(R.drawable.ic_tag_full_audio);
                imgSubscribeAudio.setImageResource(R.drawable.ic_tag_full_audio);
            } else {
                imgSubsDetail.setImageResource(R.drawable.ic_tag_audio);
                imgSubscribeAudio.setImageResource(R.drawable.ic_tag_audio);
            }
        }

        selectedColor = AdapterDetailChapter.PageColor.Gray;
        Hawk.put(Constant.READ_TEXT_COLOR_CHACE, selectedColor);
        // A redraw needs a loaded chapter number. Before the first detail answer, only the chrome
        // changes.
        if (chapterIndexString != null) {
            scrollToChapter(Integer.parseInt(chapterIndexString) - 1);
        }

    }

    /**
     * Reading settings exposed so other classes can read them.
     */
    public AdapterDetailChapter.PageColor getSelectedColor() {
        return selectedColor;
    }

    public float getFontSize() {
        return fontSize;
    }

    public Typeface getIconFont() {
        return iconFont;
    }

    /**
     * Applies the dark chrome: white text and icons on black across the same views as
     * saveValidasiWhite. The page color becomes Black and is saved.
     */
    private void saveValidasiDark() {
        txtTitleStart.setTextColor(ContextCompat.getColor(this, R.color.white));
        txtTitleEnd.setTextColor(ContextCompat.getColor(this, R.color.white));
        rlToolbarDetail.setBackgroundColor(ContextCompat.getColor(this, R.color.black));
        rlBottomAll.setBackgroundColor(ContextCompat.getColor(this, R.color.black));
        txtTitleDetail.setTextColor(ContextCompat.getColor(this, R.color.white));
        imgStart.setImageResource(R.drawable.ic_arrow_left_black);
        imgEnd.setImageResource(R.drawable.ic_arrow_right);

        rlAudioBackground.setBackgroundColor(ContextCompat.getColor(this, R.color.black));
        rlSetelan.setBackgroundColor(ContextCompat.getColor(this, R.color.black));
        imgLoveAudio.setImageResource(R.drawable.ic_love_white);
        imgShareAudio.setImageResource(R.drawable.ic_share_white);
        imgBackDetail.setImageResource(R.drawable.ic_back_white);
        imgLoveDetail.setImageResource(R.drawable.ic_love_white);
        imgShareDetail.setImageResource(R.drawable.ic_share_white);
        imgMoreDetail.setImageResource(R.drawable.ic_more_vert_white);
        llBuyChapter.setBackgroundResource(R.drawable.bg_transparant_black);
        tvCoins.setTextColor(ContextCompat.getColor(this, R.color.white));

        txtTitleBuyCoin.setTextColor(ContextCompat.getColor(this, R.color.white));
        txtBottomBab.setTextColor(ContextCompat.getColor(this, R.color.white));
        txtBottomTotalChat.setTextColor(ContextCompat.getColor(this, R.color.white));
        txtBottomTerang.setTextColor(ContextCompat.getColor(this, R.color.white));
        txtBottomSetelan.setTextColor(ContextCompat.getColor(this, R.color.white));
        txtBottomAudio.setTextColor(ContextCompat.getColor(this, R.color.white));
        txtTitleBookAudio.setTextColor(ContextCompat.getColor(this, R.color.white));
        txtAuthorAudio.setTextColor(ContextCompat.getColor(this, R.color.white));
        txtTotalAudio.setTextColor(ContextCompat.getColor(this, R.color.white));
        txtStartAudio.setTextColor(ContextCompat.getColor(this, R.color.white));
        txtChapterNumber.setTextColor(ContextCompat.getColor(this, R.color.white));
        txtChapterTitleAudio.setTextColor(ContextCompat.getColor(this, R.color.white));
        txtSetelan.setTextColor(ContextCompat.getColor(this, R.color.white));
        txtHuruf.setTextColor(ContextCompat.getColor(this, R.color.white));
        txtSetCahaya.setTextColor(ContextCompat.getColor(this, R.color.white));
        txtGunakanCahaya.setTextColor(ContextCompat.getColor(this, R.color.white));
        txtJenisHuruf.setTextColor(ContextCompat.getColor(this, R.color.white));
        txtWarnaLatar.setTextColor(ContextCompat.getColor(this, R.color.white));
        txtAkecil.setTextColor(ContextCompat.getColor(this, R.color.white));
        txtABesar.setTextColor(ContextCompat.getColor(this, R.color.white));
        imgClose.setImageResource(R.drawable.img_close_white);
        imgLightKecil.setImageResource(R.drawable.ic_light_white);
        imgLightBesar.setImageResource(R.drawable.ic_light_white);
        // Only this theme makes the audio chapter title bold. The light theme leaves its typeface
        // unchanged.
        txtChapterTitleAudio.setTypeface(null, Typeface.BOLD);

        imgBackAudio.setImageResource(R.drawable.ic_back_white);
        imgBackwardAudio.setImageResource(R.drawable.ic_backward_white);
        imgForwardAudio.setImageResource(R.drawable.ic_forward_white);
        imgPreviousAudio.setImageResource(R.drawable.ic_previous_white);
        imgNextAudio.setImageResource(R.drawable.ic_next_white);
        imgChapterListButton.setImageResource(R.drawable.ic_chapter_white);
        imgListBottomBab.setImageResource(R.drawable.ic_chapter_white);
        imgChapterDetailAudio.setImageResource(R.drawable.ic_book_white);
        imgLightAudio.setImageResource(R.drawable.ic_light_white);
        imgBottomTerang.setImageResource(R.drawable.ic_light_white);
        // The light/dark entries switch to the icon and label that lead back to the light theme.
        txtBottomTerang.setText(getString(R.string.text_terang));
        txtLightAudio.setText(getString(R.string.text_terang));

        imgChatAudio.setImageResource(R.drawable.ic_comment_new);
        imgBottomChat.setImageResource(R.drawable.ic_comment_new);
        imgBottomSetelan.setImageResource(R.drawable.icon_setelan_white);
        imgBottomAudio.setImageResource(R.drawable.ic_audio_white_chace);

        txtBabTotalAudio.setTextColor(ContextCompat.getColor(this, R.color.white));
        txtTotalCommentAudio.setTextColor(ContextCompat.getColor(this, R.color.white));
        txtBookAudio.setTextColor(ContextCompat.getColor(this, R.color.white));
        txtLightAudio.setTextColor(ContextCompat.getColor(this, R.color.white));

        rlProgress.setBackgroundColor(ContextCompat.getColor(this, R.color.black));
        botomNav.setBackgroundColor(ContextCompat.getColor(this, R.color.black));

        if (book != null) {
            if (book.getIsSubscribing() != null && book.getIsSubscribing()) {
                imgSubsDetail.setImageResource(R.drawable.ic_tag_full_audio_white);
                imgSubscribeAudio.setImageResource(R.drawable.ic_tag_full_audio_white);
            } else {
                imgSubsDetail.setImageResource(R.drawable.ic_tag_audio_white);
                imgSubscribeAudio.setImageResource(R.drawable.ic_tag_audio_white);
            }
        }

        selectedColor = AdapterDetailChapter.PageColor.Black;
        Hawk.put(Constant.READ_TEXT_COLOR_CHACE, selectedColor);
        if (chapterIndexString != null) {
            scrollToChapter(Integer.parseInt(chapterIndexString) - 1);
        }

    }

    /**
     * Sends a vote for the chapter. isVoted flips only on a 200 meta code, and the icons follow.
     */
    void voteChapter(String chapterId, String value) {
        // The vote is sent on the audio connection with the shared book id and the given chapter
        // id. value is "up" or "down".
        Connection.onConnectionAudio.getInstance(this).getAPI().postVoteUp(getBookid, chapterId, value, new Callback<ResponseVotes>() {
            @Override
            public void success(ResponseVotes responseVotes, Response response) {

                if (responseVotes.getMeta().getCode() == 200) {
                    isVoted = !isVoted;
                    refreshVoteAudio();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // A failed vote leaves isVoted and the icons as they were.
                Utils.toastError(getApplicationContext(), error);
            }
        });
    }

    /**
     * Paints both hearts from isVoted: red when voted, and the black outline otherwise, whatever
     * the theme.
     */
    public void refreshVoteAudio(){
        if (isVoted) {
            imgLoveAudio.setImageResource(R.drawable.ic_favorite_red_24dp);
            imgLoveDetail.setImageResource(R.drawable.ic_favorite_red_24dp);

        } else {
            imgLoveAudio.setImageResource(R.drawable.ic_favorite_border_black_24dp);
            imgLoveDetail.setImageResource(R.drawable.ic_favorite_border_black_24dp);
        }
    }
    /**
     * Paints the same way as refreshVoteAudio. The parameter hides the field of the same name.
     */
    public void refreshVoteDetail(ImageView imgLoveDetail) {
        if (isVoted) {
            imgLoveDetail.setImageResource(R.drawable.ic_favorite_red_24dp);
            imgLoveAudio.setImageResource(R.drawable.ic_favorite_red_24dp);

        } else {
            imgLoveDetail.setImageResource(R.drawable.ic_favorite_border_black_24dp);
            imgLoveAudio.setImageResource(R.drawable.ic_favorite_border_black_24dp);
        }
    }


    /**
     * Called by the adapter with a chapter row. It keeps that row's name and index as text.
     */
    @Override
    public void getDataChapter(ChaptersItemNew data) {
        chapterName = data.getChapterName();
        chapterIndexText = String.valueOf(data.getChapterIndex());
    }


    /**
     * Dispatches by view identity. The color and font size branches parse chapterIndexString, so
     * they need a loaded chapter first; each redraws the chapter at its pager position and saves
     * the setting.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onClick(View v) {

        if (v == bgBlack) {
            bgWhite.setSelected(true);
            bgGray.setSelected(false);
            bgBlack.setSelected(false);

            selectedColor = AdapterDetailChapter.PageColor.Black;
            // Converts the chapter number to a pager position: chapter 7 is position 6.
            int chapterPosition = Integer.parseInt(chapterIndexString) - 1;
            scrollToChapter(chapterPosition);

            Hawk.put(Constant.READ_TEXT_COLOR_CHACE, selectedColor);


        } else if (v == bgGray) {
            bgWhite.setSelected(true);
            bgGray.setSelected(false);
            bgBlack.setSelected(false);

            selectedColor = AdapterDetailChapter.PageColor.Gray;
            int chapterPosition = Integer.parseInt(chapterIndexString) - 1;
            scrollToChapter(chapterPosition);

            Hawk.put(Constant.READ_TEXT_COLOR_CHACE, selectedColor);
        } else if (v == bgWhite) {
            bgWhite.setSelected(true);
            bgGray.setSelected(false);
            bgBlack.setSelected(false);
            selectedColor = AdapterDetailChapter.PageColor.White;
            int chapterPosition = Integer.parseInt(chapterIndexString) - 1;
            scrollToChapter(chapterPosition);

            Hawk.put(Constant.READ_TEXT_COLOR_CHACE, selectedColor);

        } else if (v == btnBiggerFont) {
            // The adapter computes the larger size, which is saved so the next start uses it.
            increaseFontSize();
            int chapterPosition = Integer.parseInt(chapterIndexString) - 1;
            scrollToChapter(chapterPosition);
            Hawk.put(Constant.READ_TEXT_FONTSIZE, fontSize);


        } else if (v == btnSmallerFont) {
            decreaseFontSize();
            int chapterPosition = Integer.parseInt(chapterIndexString) - 1;
            scrollToChapter(chapterPosition);
            Hawk.put(Constant.READ_TEXT_FONTSIZE, fontSize);


        } else if (v == imgLoveDetail) {
            // The icon is painted from the old state right away and again when a 200 answer flips
            // isVoted.
            if (isVoted) {
                voteChapter(chapterId, "down");
            } else {
                voteChapter(chapterId, "up");
            }
            refreshVoteDetail(imgLoveDetail);


        } else if (v == imgShareDetail) {

            // Uses the same link rule as the audio share, without the "/audio" suffix.
            int chapterPosition = 0;

            if(chapterIndexString!=null) {
                 chapterPosition = Integer.parseInt(chapterIndexString);
            }else {
                if (snapPosition != 0) {
                    chapterPosition = snapPosition;
                }
            }


            String link = Constant.BASE_BOOK_URL + book.getBookUrl() + "/" + chapterPosition;
            DynamicLinkBase dynamicLinkBase = new DynamicLinkBase();
            dynamicLinkBase.implement(link, Constant.BASE_DYNAMIC_LINK, "co.ralvafen.stark").addOnCompleteListener(task -> {
                if (task.isSuccessful()) {
                    @NonNull ShortDynamicLink shortDynamicLink = task.getResult();
                    Uri url = shortDynamicLink.getShortLink();
                    new RalvafenAdjustTracking().putEventAdjustTracker(AdjustToken.SHARE_BOOK);
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    shareIntent.putExtra(Intent.EXTRA_TEXT, String.format(getString(R.string.let_read_book_n_url), book.getBookTitle(), url));
                    startActivity(Intent.createChooser(shareIntent, getResources().getText(R.string.share_to)));
                }
            });

        } else if (v == imgSubsDetail) {

            // The detail icon changes before the server answers. The callbacks then update only
            // the audio icon and the book's flag.
            if (book != null) {
                if (book.getIsSubscribing() != null && book.getIsSubscribing()) {
                    unsubscribeBook(book);
                    imgSubsDetail.setImageResource(R.drawable.ic_tag_audio);
                } else {
                    subscribeBook(book);
                    imgSubsDetail.setImageResource(R.drawable.ic_tag_full);
                }
            }


        } else if (v == btnQuotes) {
            // A missing book gives empty title and cover strings rather than nulls.
            Intent intent = new Intent(getApplicationContext(), ShareQuotesActivity.class)
                    .putExtra("quote", quoteString)
                    .putExtra("chapter", quoteChapterString)
                    .putExtra("book", book == null ? "" : book.getBookTitle())
                    .putExtra("username", quoteUsernameString)
                    .putExtra("imgCover", book != null ? book.getFrontImage() : "");
            startActivity(intent);

        } else if (v == imgCloseQuote) {


            // The toolbar comes back unless the bottom bar is hidden. quoteActionMode must have
            // been set by bindQuote.
            runOnUiThread(() -> {
                rlToolBar.setVisibility(View.VISIBLE);
                if (rlBottomNav.getVisibility() == View.GONE) {
                    rlToolBar.setVisibility(View.GONE);
                }

                rlQuotes.setVisibility(View.GONE);
                quoteActionMode.finish();
            });


        } else if (v == llBabNext) {
            // Compares the chapter number and the total as strings. "12" against "12" means the
            // last chapter, so only a toast is shown.
            if (chapterIndexString.equals(totalChapterCount)) {
                showToast("Tidak ada Bab");
            } else {
                nextChapternew();
            }

        } else if (v == llBabPrevious) {
            // Two guards apply: chapter number 1, or the pager already at position 0. The two can
            // differ while pages are still loading.
            String chapterPositionParam = String.valueOf(getCurrentItem());
            if (chapterIndexString.equals("1")) {
                showToast("Tidak ada Bab");
            } else {
                if (chapterPositionParam.equals("0")) {
                    showToast("Tidak ada Bab");
                } else {
                    prefChapterNew();
                }
            }

        } else if (v == llBottomBab) {
            openChapterList();

        } else if (v == llBottomChat) {
            // Comments open only when the chapter has them enabled. With no chapter, the screen
            // closes.
            if (currentChapter != null) {
                if (currentChapter.isActiveComment()) {
                    Intent i = new Intent(this, ReviewActivity.class);
                    i.putExtra("FROM_NOTIF", fromNotif);
                    i.putExtra("ARG_CHAPTER_DETAIL_NEW", currentChapter);
                    i.putExtra("ACCESS_LEVEL", accessLevel);
                    startActivity(i);
                } else {
                    showToast("Comment Non Active");
                }
            } else {
                Toast.makeText(this, "Chapter not found", Toast.LENGTH_SHORT).show();
                finish();
            }

        } else if (v == llBottomAudio) {
            // The player opens on whatever chapter is loaded. Playback waits for the play button.
            audioDialog.show();

        } else if (v == llBottomTerang) {
            validasiMode();


        } else if (v == llBottomSetelan) {
            showValidasiSetelan();


        }


    }

    /**
     * Toggles the settings panel. Each opening and closing rewires the settings controls through
     * showingBottomNav, and the new listeners replace the old ones.
     */
    private void showValidasiSetelan() {
        isSettingsShown = !isSettingsShown;

        if (isSettingsShown) {
            rlSetelan.setVisibility(View.VISIBLE);
            slideUp(rlSetelan);
            rlProgress.setVisibility(View.GONE);
            showingBottomNav();
        } else {
            rlSetelan.setVisibility(View.GONE);
            slideDown(rlSetelan);
            rlProgress.setVisibility(View.VISIBLE);
            showingBottomNav();
        }
    }

    /**
     * Wires the settings panel: font size bars, the system brightness check box, manual
     * brightness, the close button and three page colors. The bubble bar starts at the saved size
     * when that size is not zero.
     */
    private void showingBottomNav() {
        if (fontSize != 0.0F) {
            bubleSeekbar.setProgress(fontSize);
        }
        // holds the brightness picked on the brightness seek bar
        float[] brightness = {0.5F};
        // The bar's integer progress becomes the font size in sp and is saved on each change.
        bubleSeekbar.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListener() {
            @Override
            public void onProgressChanged(int progress, float progressFloat) {
                chapterAdapter.updateUINew(iconFont, fontSize, selectedColor);
                fontSize = progress;
                chapterAdapter.notifyDataSetChanged();
                Hawk.put(Constant.READ_TEXT_FONTSIZE, fontSize);
            }

            @Override
            public void getProgressOnActionUp(int progress, float progressFloat) {
            }

            @Override
            public void getProgressOnFinally(int progress, float progressFloat) {
            }
        });

        // Works the same way for the plain font bar, but without saving.
        seekbarFont.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                chapterAdapter.updateUINew(iconFont, fontSize, selectedColor);
                fontSize = progress;
                chapterAdapter.notifyDataSetChanged();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        // When checked, the system brightness is used and the manual bar is locked. When
        // unchecked, the bar's value is applied, so 40 becomes 0.4 of full brightness.
        checkCahaya.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (buttonView.isChecked()) {
                getBrightness(this);
            } else {
                WindowManager.LayoutParams layoutpars = getWindow().getAttributes();
                layoutpars.screenBrightness = seekbarCahaya.getProgress() / 100.0F;
                getWindow().setAttributes(layoutpars);
                seekbarCahaya.setEnabled(true);
            }
        });

        if (imgClose != null) {
            imgClose.setOnClickListener(view -> {
                rlSetelan.setVisibility(View.GONE);
                slideDown(rlSetelan);
                rlProgress.setVisibility(View.VISIBLE);
            });
        }

        if (seekbarCahaya != null) {
            // Progress 75 gives a screenBrightness of 0.75. The array slot lets the listener write
            // a value declared outside it.
            seekbarCahaya.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    brightness[0] = progress / 100.0F;
                    WindowManager.LayoutParams layoutpars = getWindow().getAttributes();
                    layoutpars.screenBrightness = brightness[0];
                    getWindow().setAttributes(layoutpars);
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
        }

        // These three set the page color and the selected highlight, then redraw at the last
        // settled page or, before any settle, at the loaded chapter.
        bgJingga.setOnClickListener(view -> {
            bgWhite.setSelected(true);
            bgGray.setSelected(false);
            bgBlack.setSelected(false);
            selectedColor = AdapterDetailChapter.PageColor.White;
            if (snapPosition != 0) {
                scrollToChapter(snapPosition - 1);
            } else {
                if (chapterIndexString != null) {
                    scrollToChapter(Integer.parseInt(chapterIndexString) - 1);
                }
            }
            Hawk.put(Constant.READ_TEXT_COLOR_CHACE, selectedColor);
        });

        bgGrayset.setOnClickListener(view -> {
            bgWhite.setSelected(false);
            bgGray.setSelected(true);
            bgBlack.setSelected(false);
            selectedColor = AdapterDetailChapter.PageColor.Gray;
            if (snapPosition != 0) {
                scrollToChapter(snapPosition - 1);
            } else {
                if (chapterIndexString != null) {
                    scrollToChapter(Integer.parseInt(chapterIndexString) - 1);
                }
            }
            Hawk.put(Constant.READ_TEXT_COLOR_CHACE, selectedColor);
        });

        bgBlackset.setOnClickListener(view -> {
            bgWhite.setSelected(false);
            bgGray.setSelected(false);
            bgBlack.setSelected(true);
            selectedColor = AdapterDetailChapter.PageColor.Black;
            if (snapPosition != 0) {
                scrollToChapter(snapPosition - 1);
            } else {
                if (chapterIndexString != null) {
                    scrollToChapter(Integer.parseInt(chapterIndexString) - 1);
                }
            }
            Hawk.put(Constant.READ_TEXT_COLOR_CHACE, selectedColor);
        });
    }

    /**
     * Flips isDarkMode and applies that theme. Dark stores "BLACK" and deletes "WHITE", while
     * light deletes "BLACK" and stores "WHITE" as false, so on the next start "BLACK" decides
     * whether the dark theme returns. The font list text color follows.
     */
    private void validasiMode() {
        isDarkMode = !isDarkMode;
        if (isDarkMode) {
            saveValidasiDark();

            Hawk.put("BLACK", isDarkMode);
            Hawk.delete("WHITE");

            fontAdapter.setColorText(true);
            fontAdapter.notifyDataSetChanged();

        } else {
            saveValidasiWhite();
            Hawk.delete("BLACK");
            Hawk.put("WHITE", false);

            fontAdapter.setColorText(false);
            fontAdapter.notifyDataSetChanged();

        }

    }

    /**
     * Reads the system brightness (0 to 255) and applies it to this window as a fraction, so 128
     * gives about 0.50. Any failure, such as a missing setting, leaves the window unchanged.
     */
    private void getBrightness(Context context) {

        try {
            int curBrightnessValue = android.provider.Settings.System.getInt(
                    context.getContentResolver(),
                    Settings.System.SCREEN_BRIGHTNESS);
            WindowManager.LayoutParams layoutpars = getWindow().getAttributes();
            layoutpars.screenBrightness = curBrightnessValue / 255f;
            getWindow().setAttributes(layoutpars);
            seekbarCahaya.setEnabled(false);
        } catch (Exception e) {
        }

    }

    /**
     * Moves to the next chapter for both the reader and the player. A pending isScrollRv is
     * cleared and nothing else happens. When the loaded chapter is the last cached one, the next
     * page is fetched; otherwise the next cached row's detail loads, the pager jumps there, and a
     * listen event is logged.
     */
    @SuppressLint("SetTextI18n")
    public void nextChapternew() {

        shouldRequestAudio = true;

        // One past the first visible position, so position 4 leads to row 5.
        nextPosition = getCurrentItem() + 1;

        // Chapter index of the last cached row, so chapterResults must be non-empty here. With 20
        // cached chapters and chapter 20 loaded, the page fetch branch is taken.
        int theLastPosition = chapterResults.last().getChapterIndex();

        Log.d("responLast"," pos "+nextPosition+" thelast "+theLastPosition);

        if (isScrollRv) {
            isScrollRv = false;
        } else {
            if (Integer.parseInt(chapterIndexString) == theLastPosition) {
                advanceToNextChapter();
            } else {
                // While a page load is running, the press is ignored.
                if (!isLoading) {
                    if (chapterResults != null && chapterResults.size() > 0) {
                        chapterId = String.valueOf(chapterResults.get(nextPosition).getChapterId());
                        loadChapterDetail(chapterId);
                        setCurrentItem(nextPosition, false);
                        allIndextChapter = String.valueOf(nextPosition);
                        // lastChapterPosition is the position of the last cached row.
                        lastChapterPosition = chapterResults.size() - 1;

                        ArrayList<AdjustParameter> adjustParameters = new ArrayList<>();
                        // A null book ends this block after the date. The lines after the catch
                        // still add their parameters.
                        try {
                            adjustParameters.add(new AdjustParameter(AdjustParemeterKey.INSTANCE.getDatetime(), DateTime.Companion.getDateTimeNow()));
                            adjustParameters.add(new AdjustParameter(AdjustParemeterKey.INSTANCE.getBook_id(), book.getBookId()));
                            adjustParameters.add(new AdjustParameter(AdjustParemeterKey.INSTANCE.getBook_title(), book.getBookTitle()));
                            adjustParameters.add(new AdjustParameter(AdjustParemeterKey.INSTANCE.getChapter_id(), chapterId));

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        if (String.valueOf(currentPlaybackPosition) == null && String.valueOf(currentPlaybackPosition).isEmpty()) {
                            adjustParameters.add(new AdjustParameter(AdjustParemeterKey.INSTANCE.getLast_time(), "0"));
                        } else {
                            adjustParameters.add(new AdjustParameter(AdjustParemeterKey.INSTANCE.getLast_time(), String.valueOf(currentPlaybackPosition)));
                        }
                        adjustParameters.add(new AdjustParameter(AdjustParemeterKey.INSTANCE.getChapter_title(), chapterResults.get(nextPosition).getChapterName()));
                        new RalvafenAdjustTracking(adjustParameters).putEventAdjustTracker(AdjustEventKey.INSTANCE.getListenAudioStory());
                    }
                }
            }
        }

    }

    /**
     * Starts the next page load and moves the pager onto the footer position. loadNextPage loads
     * that chapter's detail once its row arrives, and the flags keep the settle caused by the move
     * from loading a detail first.
     */
    void advanceToNextChapter() {
        isLoading = true;
        isScrollRv = true;
        currentPage += 1;

        loadNextPage();
        setCurrentItem(nextPosition, false);
        allIndextChapter = String.valueOf(nextPosition);
    }

    /**
     * Adapter callback with the selected quote. The text, chapter and user name are kept for the
     * quote button, and the action mode is kept so it can be closed later.
     */
    @Override
    public void bindQuote(String quoteText,String quoteChapter, String quoteSource,String quoteUsername,  ActionMode quoteActionMode) {
        quoteString = quoteText;
        quoteChapterString = quoteChapter;
        quoteUsernameString = quoteUsername;
        this.quoteActionMode = quoteActionMode;
    }

    /**
     * Moves to the previous chapter. The current position must be at least 1 because row
     * previousPosition is read at once, which is why callers guard chapter 1 and position 0. The
     * audio title and number are set from the cache before the detail answer.
     */
    @SuppressLint("SetTextI18n")
    public void prefChapterNew() {

        previousPosition = getCurrentItem() - 1;
        setCurrentItem(previousPosition, false);
        shouldRequestAudio = true;

        if (chapterResults.get(previousPosition) != null) {
            chapterId = String.valueOf(chapterResults.get(previousPosition).getChapterId());
            txtChapterTitleAudio.setText(chapterResults.get(previousPosition).getChapterName());
            txtChapterNumber.setText("Bab " + chapterResults.get(previousPosition).getChapterIndex());

            loadChapterDetail(chapterId);
            setCurrentItem(previousPosition, false);
            allIndextChapter = String.valueOf(previousPosition);
        }


        // The player returns to its idle controls with the play icon.
        audioSeekBar.setVisibility(View.VISIBLE);
        rlPlayAudio.setVisibility(View.VISIBLE);
        llAudioPage.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        imgPlayAudio.setImageResource(R.drawable.play_button);

        // book can be null on this screen, as in nextChapternew.
        ArrayList<AdjustParameter> adjustParameters = new ArrayList<>();
        try {
            adjustParameters.add(new AdjustParameter(AdjustParemeterKey.INSTANCE.getDatetime(), DateTime.Companion.getDateTimeNow()));
            adjustParameters.add(new AdjustParameter(AdjustParemeterKey.INSTANCE.getBook_id(), book.getBookId()));
            adjustParameters.add(new AdjustParameter(AdjustParemeterKey.INSTANCE.getBook_title(), book.getBookTitle()));
            adjustParameters.add(new AdjustParameter(AdjustParemeterKey.INSTANCE.getChapter_id(), chapterId));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (String.valueOf(currentPlaybackPosition) == null && String.valueOf(currentPlaybackPosition).isEmpty()) {
            adjustParameters.add(new AdjustParameter(AdjustParemeterKey.INSTANCE.getLast_time(), "0"));
        } else {
            adjustParameters.add(new AdjustParameter(AdjustParemeterKey.INSTANCE.getLast_time(), String.valueOf(currentPlaybackPosition)));
        }

        adjustParameters.add(new AdjustParameter(AdjustParemeterKey.INSTANCE.getChapter_title(), chapterResults.get(previousPosition).getChapterName()));
        new RalvafenAdjustTracking(adjustParameters).putEventAdjustTracker(AdjustEventKey.INSTANCE.getListenAudioStory());

    }

    /**
     * The adapter works out the smaller size from its own state.
     */
    void decreaseFontSize() {
        chapterAdapter.updateUINew(iconFont, fontSize, selectedColor);
        fontSize = chapterAdapter.minTextSize();
        chapterAdapter.notifyDataSetChanged();
    }

    /**
     * Here the new size is taken first and then passed to the adapter.
     */
    void increaseFontSize() {
        fontSize = chapterAdapter.addTextSize();
        chapterAdapter.updateUINew(iconFont, fontSize, selectedColor);
        chapterAdapter.notifyDataSetChanged();
        Log.d("responText", " font " + fontSize);
    }

    /**
     * Redraw entry point for setting changes. The adapter gets the current typeface, size and
     * color, the pager scrolls smoothly to position, and every page rebinds.
     */
    void scrollToChapter(int position) {
        chapterAdapter.updateUINew(iconFont, fontSize, selectedColor);
        setCurrentItem(position, true);
        chapterAdapter.notifyDataSetChanged();

    }

    /**
     * With one page per screen, the first visible position is the current page. It is -1
     * (RecyclerView.NO_POSITION) while the pager is empty.
     */
    private int getCurrentItem() {
        return ((LinearLayoutManager) rvListDetailChace.getLayoutManager()).findFirstVisibleItemPosition();
    }

    /**
     * When smooth is true the move is animated; otherwise the pager jumps without animation.
     */
    private void setCurrentItem(int position, boolean smooth) {
        Log.d("responPos"," position current "+position);
        if (smooth) {
            rvListDetailChace.smoothScrollToPosition(position);
        } else {
            rvListDetailChace.scrollToPosition(position);
        }
    }

    /**
     * Handles the owner menu. Edit opens the chapter editor for a result with code 2, adding the
     * premium flag only when the book has more than 6 chapters and premiumAccess is at least 6.
     * Delete asks for confirmation first, and publish and unpublish pass the loaded chapter's
     * pager position, the chapter number minus one.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.edit_chapter) {
            Intent addChapterIntent = new Intent(this, AddChapterActivity.class);
            addChapterIntent.putExtra("ARG_CHAPTER_DETAIL_NEW", currentChapter);
            addChapterIntent.putExtra("ARG_BOOK_URL", book.getBookUrl());
            if (book != null && book.getTotalChapter() != null && Integer.valueOf(book.getTotalChapter()) > 6 && premiumAccess != null && Integer.valueOf(premiumAccess) >= 6) {
                addChapterIntent.putExtra(AddChapterActivity.ARG_IS_PREMIUM, book.IsPremium());
            }
            startActivityForResult(addChapterIntent, 2);
        } else if (item.getItemId() == R.id.delete_chapter) {
            new AlertDialog.Builder(this)
                    .setMessage(R.string.delete_chapter_detail)
                    .setPositiveButton(R.string.yes, (dialog, which) -> deleteChapter(chapterId))
                    .setNegativeButton(R.string.no, (dialog, which) -> dialog.dismiss())
                    .show();
        } else if (item.getItemId() == R.id.publish_chapter) {

            int chapterPosition = Integer.parseInt(chapterIndexString) - 1;
            publishChapter(chapterPosition, chapterId);
        } else if (item.getItemId() == R.id.unpublish_chapter) {
            int chapterPosition = Integer.parseInt(chapterIndexString) - 1;
            unpublishChapter(chapterPosition, chapterId);

        }

        return true;
    }

    /**
     * Starts the play-head ticker and ties the seek bar to the prepared track in milliseconds. The
     * bar's max is the duration, a user drag seeks the player, and buffering sets the secondary
     * progress.
     */
    public void updateRunnable() {
        handler.postDelayed(mUpdateTask, 100);
        audioSeekBar.setMax(mediaPlayer.getDuration());
        audioSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                // Checking fromUser keeps the ticker's own setProgress calls from seeking the
                // player.
                if (b & mediaPlayer != null) {
                    mediaPlayer.seekTo(progress);
                    seekProgressText = String.valueOf(progress);

                    Log.d("responSee"," "+ seekBar.getProgress());

                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        mediaPlayer.setOnBufferingUpdateListener((mediaPlayer, i) -> {
            // Converts buffer percent to a position: 25 percent of a 200000 ms track marks 50000
            // ms.
            double ratio = i / 100.0;
            int bufferingLevel = (int) (mediaPlayer.getDuration() * ratio);
            audioSeekBar.setSecondaryProgress(bufferingLevel);
        });

    }


    /**
     * Reads duration and position every 100 ms, writes both as timer text and moves the seek bar.
     * It reposts itself, so only removeCallbacks in onDestroy stops it.
     */
    public Runnable mUpdateTask = new Runnable() {
        @Override
        public void run() {

            audioDuration = mediaPlayer.getDuration();
            currentPlaybackPosition = mediaPlayer.getCurrentPosition();
            currentAudioPosition = mediaPlayer.getCurrentPosition();
            utilitiesAudio.getProgressPercentage(currentPlaybackPosition, audioDuration);
            txtTotalAudio.setText(utilitiesAudio.milliSecondsToTimer(audioDuration));
            txtStartAudio.setText(utilitiesAudio.milliSecondsToTimer(currentPlaybackPosition));
            lastTimeAudio = utilitiesAudio.milliSecondsToTimer(currentPlaybackPosition);

            audioSeekBar.setProgress(currentAudioPosition);

            durationText = utilitiesAudio.milliSecondsToTimer(audioDuration);

            handler.postDelayed(this, 100);

            Log.d("responSekkbar", " " + audioSeekBar.getProgress() + " total " + currentAudioPosition + " duration " + durationText);

        }

    };

    private void requestTimespand() {

        String total = txtStartAudio.getText().toString().replace("%3A", "");

        String totalAudio = txtTotalAudio.getText().toString().replace("%3A", "");

        String totaltime = total.replace(":", "");

        int totalTimeInt = Integer.parseInt(totaltime);

        long duration = audioDuration;
        long currentPosition = currentPlaybackPosition;


        long showDurattion = TimeUnit.SECONDS.toSeconds(duration);
        long shwoCurrentPosition = TimeUnit.SECONDS.toSeconds(currentPosition);
    }

    /**
     * Jumps 10000 ms ahead, never past the end. At 95000 ms of a 100000 ms track, it seeks to
     * 100000.
     */
    void seekForward(MediaPlayer mp) {

        int seekForwardTime = 10000;
        // get current song position
        int currentPosition = mp.getCurrentPosition();
        // check if seekForward time is lesser than song duration
        if (currentPosition + seekForwardTime <= mp.getDuration()) {
            // forward song
            mp.seekTo(currentPosition + seekForwardTime);
        } else {
            // forward to end position
            mp.seekTo(mp.getDuration());
        }

    }

    /**
     * Jumps 10000 ms back, never before the start. At 4000 ms, it seeks to 0.
     */
    void seekBackward(MediaPlayer mediaPlayer) {

        int seekBackwardTime = 10000;
        // get current song position
        int currentPosition = mediaPlayer.getCurrentPosition();
        // check if seekBackward time is greater than 0 sec
        if (currentPosition - seekBackwardTime >= 0) {
            // backward song
            mediaPlayer.seekTo(currentPosition - seekBackwardTime);
        } else {
            // backward to starting position
            mediaPlayer.seekTo(0);
        }
    }

    /**
     * Fetches the chapter's stream URL. A 200 meta code takes the first audio entry, clears
     * shouldRequestAudio and prepares the track; any other code, or a failure, restores the
     * controls and shows a toast.
     */
    private void requestPlayAudio(String bookId, String chapterId) {


        // The spinner covers the controls until the answer arrives.
        rlPlayAudio.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        audioSeekBar.setVisibility(View.GONE);

        Connection.onConnectionAudio.getInstance(this).getAPI().requestPlayAudio(bookId, chapterId, new Callback<ResponsePlaying>() {
            @Override
            public void success(ResponsePlaying responsePlaying, Response response) {
                if (responsePlaying.getMeta().getCode() == 200) {
                    // Only the first entry of the returned audio list is played.
                    audioUrl = responsePlaying.getData().getAudio().get(0).getAudio();
                    shouldRequestAudio = false;
                    prepareAudio(audioUrl);
                    audioSeekBar.setVisibility(View.VISIBLE);
                    rlPlayAudio.setVisibility(View.VISIBLE);
                    llAudioPage.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);


                } else {
                    audioSeekBar.setVisibility(View.VISIBLE);
                    rlPlayAudio.setVisibility(View.VISIBLE);
                    llAudioPage.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(DetailChapterChaceActivity.this, "Tidak ada audio", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                audioSeekBar.setVisibility(View.VISIBLE);
                rlPlayAudio.setVisibility(View.VISIBLE);
                llAudioPage.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                mediaPlayer.start();

                Toast.makeText(DetailChapterChaceActivity.this, "Tidak ada audio", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * reset() returns the player to the Idle state, the only state in which setDataSource is
     * allowed. prepareAsync() prepares off the main thread, and the player starts once the source
     * is ready. On IOException, the player stays reset.
     */
    void prepareAudio(String audio) {
        try {
            mediaPlayer.reset();
            mediaPlayer.setDataSource(this, Uri.parse(audio));
            // The listener is set before prepareAsync so it is in place when preparation finishes.
            // updateRunnable runs there because the duration is known only after preparation.
            mediaPlayer.setOnPreparedListener(player -> {
                updateRunnable();
                player.start();
            });
            mediaPlayer.prepareAsync();

        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * Opens the chapter list from the player. Tapping a row while online loads that chapter, moves
     * the pager to the same position, closes the list, stops the track and marks the audio for
     * refetch; while offline, a dialog closes the screen.
     */
    void openChapterListAudio() {
        chapterDialog.show();

        if (chapterResults != null) {
            if (chapterResults.size() > 0) {
                chapterListAdapter.notifyDataSetChanged();
                // The click handler is replaced each time the list opens. Nothing is wired when
                // the cache is empty.
                chapterListAdapter.actionClick(new AdapterlistVertikalPagination.onClick() {
                    @Override
                    public void ClickDetail(View view, int position, ChaptersItemNew model) {

                        if (connectionDetector.isConnectingToInternet()) {
                            chapterName = model.getChapterName();
                            chapterId = String.valueOf(model.getChapterId());
                            txtChapterTitleAudio.setText(chapterName);
                            loadChapterDetail(chapterId);
                            setCurrentItem(position, false);
                            allIndextChapter = String.valueOf(position);
                            chapterDialog.dismiss();
                            mediaPlayer.stop();
                            shouldRequestAudio = true;

                        } else {
                            AlertDialog alertDialog = new AlertDialog.Builder(DetailChapterChaceActivity.this).setMessage(getString(R.string.text_noconnection)).setCancelable(false).setPositiveButton("Ok", (dialog, which) -> {
                                DetailChapterChaceActivity.this.finish();

                            }).create();
                            alertDialog.show();
                        }

                    }

                    @Override
                    public void ClickDelete(View view, int position, ChaptersItemNew model) {
                    }

                    @Override
                    public void ClickEdit(View view, int position, ChaptersItemNew model) {

                    }
                });

            }
        }
    }

    /**
     * Works like openChapterListAudio but is opened from the bottom bar, and it closes the list
     * before loading.
     */
    void openChapterList() {
        chapterDialog.show();

        if (chapterResults != null) {
            if (chapterResults.size() > 0) {
                chapterListAdapter.notifyDataSetChanged();
                chapterListAdapter.actionClick(new AdapterlistVertikalPagination.onClick() {
                    @Override
                    public void ClickDetail(View view, int position, ChaptersItemNew model) {

                        if (connectionDetector.isConnectingToInternet()) {
                            chapterName = model.getChapterName();
                            chapterId = String.valueOf(model.getChapterId());
                            txtChapterTitleAudio.setText(chapterName);
                            chapterDialog.dismiss();
                            loadChapterDetail(chapterId);
                            setCurrentItem(position, false);
                            allIndextChapter = String.valueOf(position);
                            mediaPlayer.stop();
                            shouldRequestAudio = true;

                        } else {
                            AlertDialog alertDialog = new AlertDialog.Builder(DetailChapterChaceActivity.this).setMessage(getString(R.string.text_noconnection)).setCancelable(false).setPositiveButton("Ok", (dialog, which) -> {
                                DetailChapterChaceActivity.this.finish();

                            }).create();
                            alertDialog.show();
                        }

                    }

                    @Override
                    public void ClickDelete(View view, int position, ChaptersItemNew model) {
                    }

                    @Override
                    public void ClickEdit(View view, int position, ChaptersItemNew model) {

                    }
                });

            }
        }
    }

    /**
     * Play logs an audio event, shows the pause icon, starts the player, and fetches a new URL
     * when the chapter changed. Pause shows the play icon, pauses, and clears shouldRequestAudio
     * so that resuming continues the same track.
     */
    void togglePlayback() {
        if (!mediaPlayer.isPlaying()) {
            new RalvafenAdjustTracking().putEventAdjustTracker(AdjustToken.AUDIO_STORY);
            imgPlayAudio.setImageResource(R.drawable.pause_button);
            mediaPlayer.start();

            Log.d("responisAudio", " " + shouldRequestAudio);

            if (shouldRequestAudio) {
                requestPlayAudio(getBookid, chapterId);
            }

        } else {
            imgPlayAudio.setImageResource(R.drawable.play_button);
            mediaPlayer.pause();
            shouldRequestAudio = false;

        }
    }


    /**
     * Waits one second off the main thread. It then, on the main thread, resets the seek bar and
     * advances unless the loaded chapter is the last one (chapter number equal to the total as
     * text).
     */
    private void setProgressNext() {

        Thread th = new Thread(() -> {
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // View changes must run on the main thread, so the wait thread hands them back.
            runOnUiThread(() -> {
                audioSeekBar.setProgress(0);
                if (chapterIndexString.equals(totalChapterCount)) {
                    showToast("Tidak ada Bab");
                } else {
                    nextChapternew();

                }
            });
        });
        th.start();

    }

    /**
     * Waits the same one second, then moves to the previous chapter.
     */
    private void setProgressPrevious() {

        Thread th = new Thread(() -> {
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            runOnUiThread(() -> {
                audioSeekBar.setProgress(0);
                prefChapterNew();

            });
        });
        th.start();

    }



    /**
     * Logs a subscribe event, then subscribes the current book. On success only the audio icon
     * changes and the book's flag is set, so the next press unsubscribes. A 411 status sends the
     * user to log in.
     */
    void subscribeBook(Book book) {
        new RalvafenAdjustTracking("book_category", getBookid).putEventAdjustTracker(AdjustToken.SUBSCRIBE_BOOK);
        Connection.getInstance(this).getAPI().subscribe(getBookid, "", new Callback<ResultSubscribe>() {
            @Override
            public void success(ResultSubscribe resultSubscribe, Response response) {
                Toast.makeText(DetailChapterChaceActivity.this, R.string.subscribe_success, Toast.LENGTH_LONG).show();
                imgSubscribeAudio.setImageResource(R.drawable.ic_tag_full_audio);
                book.setIsSubscribing(true);
            }

            @Override
            public void failure(RetrofitError error) {
                if (error.getResponse() != null && error.getResponse().getStatus() == 411) {
                    Intent loginIntent = new Intent(DetailChapterChaceActivity.this, LoginActivity.class);
                    startActivity(loginIntent);
                } else {
                    Utils.toastError(DetailChapterChaceActivity.this, error);
                }
            }
        });
    }

    /**
     * Takes the reader's buy views from the caller and shows them together with the audio dialog's
     * buy panel.
     */
    public void setViewBuyChapter(LinearLayout llBuyChapter, Button buyChapter) {
        this.llBuyChapter = llBuyChapter;
        this.buyChapter = buyChapter;
        this.llBuyChapter.setVisibility(View.VISIBLE);
        this.buyChapter.setVisibility(View.VISIBLE);

        llBuyChapterAudio.setVisibility(View.VISIBLE);
        btnBuyChapterAudio.setVisibility(View.VISIBLE);

    }

    /**
     * Moves the view down by its own height over 150 ms.
     */
    public void slideDown(View view) {
        TranslateAnimation animation = new TranslateAnimation(0.0F, 0.0F, 0.0F, view.getHeight());
        animation.setDuration(150L);
        animation.setFillAfter(true);
        view.startAnimation(animation);
        view.clearAnimation();
    }

    /**
     * Makes the view visible and slides it up from one height below. fillAfter keeps it at its end
     * position.
     */
    public void slideUp(View view) {
        view.setVisibility(View.VISIBLE);
        TranslateAnimation animation = new TranslateAnimation(0.0F, 0.0F, view.getHeight(), 0.0F);
        animation.setDuration(150L);
        animation.setFillAfter(true);
        view.startAnimation(animation);
    }

    /**
     * Mirrors subscribeBook without an event. Success clears the book's flag.
     */
    void unsubscribeBook(Book book) {

        Connection.getInstance(this).getAPI().unsubscribe(getBookid, "", new Callback<ResultSubscribe>() {
            @Override
            public void success(ResultSubscribe resultSubscribe, Response response) {
                Toast.makeText(DetailChapterChaceActivity.this, R.string.unsubscribe_success, Toast.LENGTH_LONG).show();
                imgSubscribeAudio.setImageResource(R.drawable.ic_tag_audio);
                book.setIsSubscribing(false);
            }

            @Override
            public void failure(RetrofitError error) {
                if (error.getResponse() != null && error.getResponse().getStatus() == 411) {
                    Intent loginIntent = new Intent(DetailChapterChaceActivity.this, LoginActivity.class);
                    startActivity(loginIntent);
                } else {
                    Utils.toastError(DetailChapterChaceActivity.this, error);
                }
            }
        });
    }

    /**
     * Buys a chapter with coins. The request body carries the field chapterId, while the reload
     * after success uses the parameter. A "success" status hides the buy panel, reloads the
     * chapter and returns to chapterPosition; any other status opens the refill screen for a
     * result with code 5, and a 404 failure sends the user to log in.
     */
    public void buyChapter(String chapterId, int chapterPosition) {

        // A spinner replaces both buy buttons while the request runs.
        loadingBuyChapter.setVisibility(View.VISIBLE);
        buyChapter.setVisibility(View.GONE);
        btnBuyChapterAudio.setVisibility(View.GONE);

        JsonObject buyChapterRequest = new JsonObject();
        buyChapterRequest.addProperty("chapter_id", this.chapterId);
        Connection.getInstance(this).getAPI().buyChapter("application/json", buyChapterRequest, new Callback<ResultBuyChapter>() {
            @Override
            public void success(ResultBuyChapter resultBuyChapter, Response response) {
                if (resultBuyChapter.getData().getServiceStatus().equals("success")) {
                    new RalvafenAdjustTracking("book_id", "" + getBookid).putEventAdjustTracker(AdjustToken.BUY_PREMIUM_CHAPTER);

                    loadingBuyChapter.setVisibility(View.GONE);
                    buyChapter.setVisibility(View.GONE);
                    llBuyChapter.setVisibility(View.GONE);

                    loadChapterDetail(chapterId);
                    setCurrentItem(chapterPosition, false);

                    Toast.makeText(DetailChapterChaceActivity.this, R.string.success_buy_chapter, Toast.LENGTH_SHORT).show();
                    // The adapter is told the chapter is no longer locked, and the redraw shows
                    // its text.
                    chapterAdapter.setBuyChapter(false);
                    chapterAdapter.notifyDataSetChanged();


                } else {
                    loadingBuyChapter.setVisibility(View.GONE);
                    buyChapter.setVisibility(View.VISIBLE);

                    btnBuyChapterAudio.setVisibility(View.VISIBLE);
                    Toast.makeText(DetailChapterChaceActivity.this, R.string.insufficient_credit, Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(DetailChapterChaceActivity.this, RefillCreditDialog.class);
                    startActivityForResult(intent, 5);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                if (error.getResponse() != null && error.getResponse().getStatus() == 404) {
                    Intent loginIntent = new Intent(DetailChapterChaceActivity.this, LoginActivity.class);
                    startActivity(loginIntent);
                } else {
                    Utils.toastError(DetailChapterChaceActivity.this, error);
                }
                // The spinner is hidden on every failure.
                loadingBuyChapter.setVisibility(View.GONE);
            }
        });
    }

    /**
     * When offline, a non-cancelable dialog closes the screen. When online, it only logs.
     */
    void checkInternetConnection() {

        if (connectionDetector.isConnectingToInternet()) {
            Log.d("responConnect", " yes ");

        } else {
            AlertDialog alertDialog = new AlertDialog.Builder(this).setMessage(getString(R.string.text_noconnection)).setCancelable(false).setPositiveButton("Ok", (dialog, which) -> {
                finish();

            }).create();
            alertDialog.show();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        checkInternetConnection();
    }

    /**
     * Deletes the loaded chapter after confirmation and closes the screen on success.
     */
    void deleteChapter(String chapterId) {
        dialogLoading().show();

        Connection.onConnectionAudio.getInstance(this).getAPI().deleteChapter(chapterId, "", new Callback<ResultAddChapter>() {
            @Override
            public void success(ResultAddChapter resultAddChapter, Response response) {
                dialogLoading().dismiss();
                Toast.makeText(DetailChapterChaceActivity.this, R.string.delete_chapter_success, Toast.LENGTH_LONG).show();
                finish();
            }

            @Override
            public void failure(RetrofitError error) {
                dialogLoading().dismiss();
                Utils.toastError(getApplicationContext(), error);
            }
        });
    }

    /**
     * Publishes the chapter, then returns to its position and reloads its detail so the menu shows
     * the new state.
     */
    void publishChapter(int position, String chapterId) {
        Connection.getInstance(this).getAPI().publishChapter(chapterId, "", new Callback<ResultAddChapter>() {
            @Override
            public void success(ResultAddChapter resultAddChapter, Response response) {
                Toast.makeText(DetailChapterChaceActivity.this, R.string.publish_chapter_success, Toast.LENGTH_LONG).show();
                setCurrentItem(position, true);
                loadChapterDetail(chapterId);
                chapterAdapter.notifyDataSetChanged();
            }

            @Override
            public void failure(RetrofitError error) {
                Utils.toastError(getApplicationContext(), error);
            }
        });
    }

    /**
     * Unpublishes the chapter, then returns to its position and reloads its detail in the same way
     * as publishChapter.
     */
    void unpublishChapter(int position, String chapterId) {
        Connection.getInstance(this).getAPI().unpublishChapter(chapterId, "", new Callback<ResultAddChapter>() {
            @Override
            public void success(ResultAddChapter resultAddChapter, Response response) {
                Toast.makeText(DetailChapterChaceActivity.this, R.string.unpublish_chapter_success, Toast.LENGTH_LONG).show();
                setCurrentItem(position, true);
                loadChapterDetail(chapterId);
                chapterAdapter.notifyDataSetChanged();
            }

            @Override
            public void failure(RetrofitError error) {
                Utils.toastError(getApplicationContext(), error);
            }
        });
    }


    /**
     * Counts loadingProgress up to total on a background thread, posting each value to the main
     * thread. Each step sleeps total milliseconds, so a total of 25 takes about 25 × 25 = 625 ms.
     */
    @SuppressLint("SetTextI18n")
    void animateLoadingProgress(int total) {

        // This handler is local and bound to the calling thread, which is the main thread, so
        // posted updates run there.
        Handler handler = new Handler();
        pagingProgressDialog.show();

        ProgressBar progressBar = pagingProgressDialog.findViewById(R.id.progressBarHorizontal);
        TextView txtProgressHorizontal = pagingProgressDialog.findViewById(R.id.txtProgressHorizontal);

        // Starts from the bar's current value, so a second run continues rather than restarting.
        loadingProgress = progressBar.getProgress();
        Thread th = new Thread(() -> {
            while (loadingProgress < total) {
                loadingProgress++;
                handler.post(() -> {
                    progressBar.setProgress(loadingProgress);
                    progressBar.setMax(total);
                    txtProgressHorizontal.setText(loadingProgress+ "/" +total);

                });
                try {
                    // Sleep for "total" milliseconds to show the progress slowly
                    Thread.sleep(total);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        });
        th.start();

    }

    /**
     * A field rather than a local because the lambdas above change it, and Java lambdas cannot
     * assign captured locals.
     */
    int loadingProgress = 0;





    /**
     * Dismissing here keeps a dialog from outliving its window. The progress ticker, the player
     * and the cache listener are released with the screen.
     */
    @Override
    protected void onDestroy() {
        if (dialogLoading() != null) {
            if (dialogLoading().isShowing()) {
                dialogLoading().dismiss();
            }
        }
        // The ticker reposts itself and reads the player, so it is removed before the player is
        // released.
        handler.removeCallbacks(mUpdateTask);
        mediaPlayer.release();
        if (chapterResults != null) {
            // Detaching the listener stops cache writes from reaching the adapters of a destroyed
            // screen.
            chapterResults.removeChangeListener(changeListener);
        }

        super.onDestroy();
    }


    /**
     * Called when the pager stops. A pending isScrollRv is cleared and nothing loads; otherwise
     * the centered page's chapter loads and snapPosition becomes its 1-based number, so settling
     * on position 4 loads row 4 and sets snapPosition to 5.
     */
    void onSnapPositionChanged() {

        View centerView = snapHelper.findSnapView(horizontalLayoutManager);
        if(centerView != null)
        {
            // With no centered view, the previous position is kept.
            lastSnapPosition = horizontalLayoutManager.getPosition(centerView);
        }

        Log.e("respon Item Position:", lastSnapPosition + " Poss " + snapPosition);

        if (isScrollRv) {
            isScrollRv = false;
        } else {
            if (chapterResults != null && chapterResults.size() > 0) {
                chapterId = String.valueOf(chapterResults.get(lastSnapPosition).getChapterId());
                loadChapterDetail(chapterId);
                setCurrentItem(lastSnapPosition, false);
                allIndextChapter = String.valueOf(lastSnapPosition);
                snapPosition = getCurrentItem() + 1;
            }
        }
    }


    /**
     * Loads a chapter's detail and makes it the current chapter. The answer rewrites chapterId,
     * chapterIndexString, currentChapter, accessLevel and getBookid, which the rest of the screen
     * reads, then updates titles, counts, progress, vote and subscribe icons, the owner menu, the
     * buy panel and the audio entry. When offline, or on failure, a dialog closes the screen.
     */
    void loadChapterDetail(String chapterId) {

        if (connectionDetector.isConnectingToInternet()) {
            if (dialogLoading() != null) {
                dialogLoading().show();
            }

            Connection.onConnectionAudio.getInstance(this).getAPI().getDetailChapterNew(getBookid, chapterId, new Callback<ResponseDetailNew>() {

                @Override
                @SuppressLint("SetTextI18n")
                public void success(ResponseDetailNew responseDetail, Response response) {

                    currentChapter = responseDetail.getData().getData().getChapterDetail();
                    accessLevel = responseDetail.getData().getData().getChapterAccessLevel();
                    DetailChapterChaceActivity.this.chapterId = String.valueOf(responseDetail.getData().getData().getChapterDetail().getChapterId());
                    // The book id is taken from the chapter, so later requests follow the book
                    // that the chapter belongs to.
                    getBookid = String.valueOf(currentChapter.getBookId());
                    // The pages draw the cached chapter: one bought or edited since it was cached
                    // takes this answer's title and text.
                    for (ChaptersItemNew cached : new ArrayList<>(Transcation.getChapterList(currentChapter.getBookId()))) {
                        // The loop goes over a copy of the list, and only rows whose name or
                        // content differ are written.
                        if (cached.getChapterId() == currentChapter.getChapterId() && !(TextUtils.equals(cached.getChapterName(), currentChapter.getChapterName())
                                && TextUtils.equals(cached.getChapterContent(), currentChapter.getChapterContent()))) {
                            Database.querryRealm(realm -> {
                                cached.setChapterName(currentChapter.getChapterName());
                                cached.setChapterContent(currentChapter.getChapterContent());
                            });
                        }
                    }
                    // 1-based chapter number from the server. Navigation code subtracts one from
                    // it to get a pager position.
                    DetailChapterChaceActivity.this.chapterIndexString = String.valueOf(responseDetail.getData().getData().getChapterDetail().getChapterIndex());
                    ((RalvafenApplication) getApplicationContext()).appsFlayerTrackDetailChace(currentChapter);
                    txtTitleDetail.setText("Bab " + chapterIndexString);
                    txtChapterNumber.setText("Bab " + chapterIndexString);

                    txtChapterTitleAudio.setText(currentChapter.getChapterName());
                    imgPlayAudio.setImageResource(R.drawable.play_button);
                    // Next chapter number for the end label: chapter 7 shows 8.
                    nextChapterIndex = Integer.parseInt(chapterIndexString) + 1;
                    txtTitleEnd.setText("Bab " + nextChapterIndex);

                    totalCommentCount = String.valueOf(currentChapter.getTotalComments());
                    // A read event is logged only for the "guest" access level. A null book throws
                    // inside the try, and the event is skipped.
                    if (responseDetail.getData().getData().getChapterAccessLevel() != null && responseDetail.getData().getData().getChapterAccessLevel().equals("guest")) {
                        try {
                            ArrayList<AdjustParameter> adjustParameters = new ArrayList<>();
                            adjustParameters.add(new AdjustParameter(AdjustParemeterKey.INSTANCE.getDatetime(), DateTime.Companion.getDateTimeNow()));
                            adjustParameters.add(new AdjustParameter(AdjustParemeterKey.INSTANCE.getBook_id(), getBookid));
                            adjustParameters.add(new AdjustParameter(AdjustParemeterKey.INSTANCE.getBook_title(), book.getBookTitle()));
                            adjustParameters.add(new AdjustParameter(AdjustParemeterKey.INSTANCE.getChapter_id(), DetailChapterChaceActivity.this.chapterId));
                            adjustParameters.add(new AdjustParameter(AdjustParemeterKey.INSTANCE.getChapter_title(), currentChapter.getChapterName()));
                            new RalvafenAdjustTracking(adjustParameters).putEventAdjustTracker(AdjustEventKey.INSTANCE.getReadChapter());

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }


                    if (chapterIndexString != null) {
                        try {
                            // Progress is the chapter number plus one against a max of the total,
                            // so chapter 3 of 10 gives 4 of 10.
                            progressHorizontal.setProgress(Integer.valueOf(chapterIndexString) + 1);
                        } catch (Exception ignored) {

                        }
                    }
                    if (totalChapterCount != null) {
                        progressHorizontal.setMax(Integer.parseInt(totalChapterCount));
                    }


                    // Any newly loaded chapter stops the track and marks the audio for refetch.
                    mediaPlayer.stop();
                    shouldRequestAudio = true;

                    if (totalChapterCount != null) {
                        txtBottomBab.setText(totalChapterCount + " Bab");
                    }
                    txtBottomTotalChat.setText(totalCommentCount);
                    txtTotalCommentAudio.setText(totalCommentCount);
                    txtBabTotalAudio.setText(totalChapterCount + " Bab");


                    if (currentChapter != null) {
                        audioUrl = currentChapter.getAudio();
                        // "1" means voted, and it sets isVoted for the next toggle.
                        isVoted = currentChapter.getIsVoted().getVoteUp().equals("1");
                        // The dark theme uses the white outline for a chapter not voted on. The
                        // other themes use the black one.
                        if (isBlackMode) {
                            if (currentChapter.getIsVoted().getVoteUp().equals("1")) {
                                imgLoveAudio.setImageResource(R.drawable.ic_favorite_red_24dp);
                                imgLoveDetail.setImageResource(R.drawable.ic_favorite_red_24dp);
                            } else if (currentChapter.getIsVoted().getVoteUp().equals("0")) {
                                imgLoveDetail.setImageResource(R.drawable.ic_love_white);
                                imgLoveAudio.setImageResource(R.drawable.ic_love_white);
                            }
                        } else if (isWhiteMode) {
                            if (currentChapter.getIsVoted().getVoteUp().equals("1")) {
                                imgLoveAudio.setImageResource(R.drawable.ic_favorite_red_24dp);
                                imgLoveDetail.setImageResource(R.drawable.ic_favorite_red_24dp);
                            } else if (currentChapter.getIsVoted().getVoteUp().equals("0")) {
                                imgLoveDetail.setImageResource(R.drawable.ic_favorite_border_black_24dp);
                                imgLoveAudio.setImageResource(R.drawable.ic_favorite_border_black_24dp);
                            }

                        } else {
                            if (currentChapter.getIsVoted().getVoteUp().equals("1")) {
                                imgLoveAudio.setImageResource(R.drawable.ic_favorite_red_24dp);
                                imgLoveDetail.setImageResource(R.drawable.ic_favorite_red_24dp);
                            } else if (currentChapter.getIsVoted().getVoteUp().equals("0")) {
                                imgLoveDetail.setImageResource(R.drawable.ic_favorite_border_black_24dp);
                                imgLoveAudio.setImageResource(R.drawable.ic_favorite_border_black_24dp);
                            }
                        }

                        // A published chapter offers unpublish, and an unpublished one offers
                        // publish.
                        if (currentChapter.isIsPublished()) {
                            privated.setVisible(true);
                            published.setVisible(false);
                        } else {
                            privated.setVisible(false);
                            published.setVisible(true);
                        }


                        txtTitleStart.setText(String.format(getString(R.string.bab), currentChapter.getChapterIndex()));

                    }

                    // With no audio URL, the audio entry is hidden and the player closed.
                    if (audioUrl.isEmpty()) {
                        llBottomAudio.setVisibility(View.GONE);

                        audioDialog.dismiss();
                        mediaPlayer.stop();

                    } else {
                        llBottomAudio.setVisibility(View.VISIBLE);
                        imgPlayAudio.setEnabled(true);
                        imgNextAudio.setEnabled(true);
                    }

                    // Admin, owner and creator levels get edit, delete and the more menu, and lose
                    // the subscribe icons. Any other level loses the more button.
                    if (!Constant.ACCESS_ADMIN.equals(accessLevel) && !Constant.ACCESS_OWNER.equals(accessLevel) && !Constant.ACCESS_CREATOR.equals(accessLevel)) {
                        edit.setVisible(false);
                        delete.setVisible(false);
                        imgMoreDetail.setVisibility(View.GONE);
                    } else {
                        edit.setVisible(true);
                        delete.setVisible(true);
                        imgSubsDetail.setVisibility(View.GONE);
                        imgSubscribeAudio.setVisibility(View.GONE);
                        imgMoreDetail.setVisibility(View.VISIBLE);
                        morePopupMenu.setOnMenuItemClickListener(DetailChapterChaceActivity.this);
                        imgMoreDetail.setOnClickListener(view14 -> morePopupMenu.show());

                    }
                    // The subscribe icons are repainted for the saved theme.
                    if (isBlackMode) {
                        if (book != null) {
                            if (book.getIsSubscribing() != null && book.getIsSubscribing()) {
                                imgSubsDetail.setImageResource(R.drawable.ic_tag_full_audio);
                                imgSubscribeAudio.setImageResource(R.drawable.ic_tag_full_audio);
                            } else {
                                imgSubsDetail.setImageResource(R.drawable.ic_tag_audio);
                                imgSubscribeAudio.setImageResource(R.drawable.ic_tag_audio);
                            }
                        }
                    } else if (isWhiteMode) {
                        if (book != null) {
                            if (book.getIsSubscribing() != null && book.getIsSubscribing()) {
                                imgSubsDetail.setImageResource(R.drawable.ic_tag_full_audio_white);
                                imgSubscribeAudio.setImageResource(R.drawable.ic_tag_full_audio_white);
                            } else {
                                imgSubsDetail.setImageResource(R.drawable.ic_tag_audio_white);
                                imgSubscribeAudio.setImageResource(R.drawable.ic_tag_audio_white);
                            }
                        }
                    }





                    // Error code 412 marks a chapter that must be bought. Both buy panels show its
                    // price, and the adapter is told to show it locked.
                    if (responseDetail.getData().getErrorCode() == 412) {
                        setViewBuyChapter(llBuyChapter, buyChapter);
                        mediaPlayer.stop();
                        tvCoinsAudio.setText(currentChapter.getPrice() + " Coin");
                        tvCoins.setText(currentChapter.getPrice() + " Coin");
                        chapterAdapter.setBuyChapter(true);

                    } else {
                        llBuyChapter.setVisibility(View.GONE);
                        buyChapter.setVisibility(View.GONE);

                        llBuyChapterAudio.setVisibility(View.GONE);
                        btnBuyChapterAudio.setVisibility(View.GONE);
                        chapterAdapter.setBuyChapter(false);
                    }

                    // One redraw after all adapter flags are set.
                    chapterAdapter.notifyDataSetChanged();


                    // The listeners are replaced on each answer so they read this chapter's price.
                    // After confirmation, buyChapter gets the continue position when present, and
                    // otherwise allIndextChapter as the position.
                    buyChapter.setOnClickListener(v -> {
                        AlertDialog.Builder alertdilog = new AlertDialog.Builder(DetailChapterChaceActivity.this);
                        alertdilog.setCancelable(false);
                        alertdilog.setMessage(getString(R.string.buy_chapter_warning) + " " + currentChapter.getPrice() + " Ralvafen coin ?");
                        alertdilog.setPositiveButton(R.string.yes, (dialog, which) ->
                        {

                            if (getChapterIndexContinue != null) {
                                buyChapter(DetailChapterChaceActivity.this.chapterId, Integer.parseInt(getChapterIndexContinue) - 1);
                            } else {
                                buyChapter(DetailChapterChaceActivity.this.chapterId, Integer.parseInt(allIndextChapter));
                            }

                        }).setNegativeButton(R.string.no, (dialog, which) -> {
                            dialog.dismiss();
                        });
                        alertdilog.create().show();
                    });


                    // Runs the same purchase flow from the audio dialog's buy panel.
                    llBuyChapterAudio.setOnClickListener(v -> {

                        AlertDialog.Builder alertdilog = new AlertDialog.Builder(DetailChapterChaceActivity.this);
                        alertdilog.setCancelable(false);
                        alertdilog.setMessage(getString(R.string.buy_chapter_warning) + " " + currentChapter.getPrice() + " Ralvafen coin ?");
                        alertdilog.setPositiveButton(R.string.yes, (dialog, which) ->
                        {

                            if (getChapterIndexContinue != null) {
                                buyChapter(DetailChapterChaceActivity.this.chapterId, Integer.parseInt(getChapterIndexContinue) - 1);
                            } else {
                                buyChapter(DetailChapterChaceActivity.this.chapterId, Integer.parseInt(allIndextChapter));
                            }

                        }).setNegativeButton(R.string.no, (dialog, which) -> {
                            dialog.dismiss();
                        });
                        alertdilog.create().show();
                    });





                    // A new chapter closes any quote bar left open from the previous one.
                    if (rlQuotes.getVisibility() == View.VISIBLE) {
                        rlQuotes.setVisibility(View.GONE);
                        rlToolBar.setVisibility(View.VISIBLE);
                    }

                    // Draft or deleted chapters show a non-cancelable dialog whose button closes
                    // the screen.
                    String chapterStatus = responseDetail.getData().getData().getChapterStatus();
                    if (chapterStatus != null) {
                        if (chapterStatus.equalsIgnoreCase("draft")) {
                            AlertDialog.Builder chapterGoneDialog = dialogShow("Anda sudah login");
                            chapterGoneDialog.setMessage("Bab yang Anda pilih sudah di draft");
                            chapterGoneDialog.setCancelable(false);
                            chapterGoneDialog.setPositiveButton("Ok", (dialog, which) -> {
                                dialog.dismiss();
                                finish();
                            });
                            chapterGoneDialog.create().show();
                        } else if (chapterStatus.equalsIgnoreCase("delete")) {
                            AlertDialog.Builder chapterGoneDialog = dialogShow("Anda sudah login");
                            chapterGoneDialog.setMessage("Bab yang Anda pilih sudah di delete");
                            chapterGoneDialog.setCancelable(false);
                            chapterGoneDialog.setPositiveButton("Ok", (dialog, which) -> {
                                dialog.dismiss();
                                finish();
                            });
                            chapterGoneDialog.create().show();
                        }
                    }

                    // Skips the dismiss when the screen is already finishing.
                    if (!isFinishing()) {
                        if (dialogLoading() != null) {
                            dialogLoading().dismiss();
                        }
                    }



                    // The player controls return to idle with the play icon, ready for a new URL.
                    audioSeekBar.setVisibility(View.VISIBLE);
                    rlPlayAudio.setVisibility(View.VISIBLE);
                    llAudioPage.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                    imgPlayAudio.setImageResource(R.drawable.play_button);

                }

                @Override
                public void failure(RetrofitError error) {
                    // Any failure closes the loading dialog, shows the error, and then shows a
                    // dialog that closes the screen.
                    dialogLoading().dismiss();
                    Utils.toastError(getApplicationContext(), error);


                    AlertDialog alertDialog = new AlertDialog.Builder(DetailChapterChaceActivity.this).setMessage(getString(R.string.text_notworking_data)).setCancelable(false).setPositiveButton("Ok", (dialog, which) -> {
                        finish();

                    }).create();
                    alertDialog.show();

                }
            });
        } else {
            // Without a connection no request is sent, and the dialog's only button closes the
            // screen.
            AlertDialog alertDialog = new AlertDialog.Builder(DetailChapterChaceActivity.this).setMessage(getString(R.string.text_noconnection)).setCancelable(false).setPositiveButton("Ok", (dialog, which) -> {
                finish();

            }).create();
            alertDialog.show();
        }
    }

}
