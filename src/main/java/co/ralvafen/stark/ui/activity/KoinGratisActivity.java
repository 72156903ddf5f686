/*
 * Builds a promotional screen from two sources: banner images and promotional text come from the
 * Firestore collection banner_storigratis, and a paged list of free books comes from the REST API
 * through Connection. onCreate binds the views, reads the title extra and the stored TokenData,
 * then calls initial(), which starts both loads. getFreeBook appends each fetched page to
 * bookList. The freeBookPage and lastPage fields carry paging state between the load-more button,
 * the adapter's LoadMore callback and the response handler. Clicks lead to login, top-up or the
 * next page depending on whether TokenData holds user data, and the top-up result comes back
 * through onActivityResult as a dialog.
 */
package co.ralvafen.stark.ui.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.ralvafen.stark.R;
import co.ralvafen.stark.adapter.AdapterBannerKoinGratis;
import co.ralvafen.stark.adapter.AdapterFreeBookKoinGratis;
import co.ralvafen.stark.basedata.BaseActvitiy;
import co.ralvafen.stark.component.dialog.RefillResponseDialog;
import co.ralvafen.stark.listener.OnItemWithUtilClick;
import co.ralvafen.stark.model.Book;
import co.ralvafen.stark.model.ResultGetBook;
import co.ralvafen.stark.model.ResultSubscribe;
import co.ralvafen.stark.model.TokenData;
import co.ralvafen.stark.network.Connection;
import co.ralvafen.stark.util.Constant;
import co.ralvafen.stark.util.Utils;
import co.ralvafen.stark.util.adjustTracking.AdjustToken;
import co.ralvafen.stark.util.adjustTracking.RalvafenAdjustTracking;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

import me.relex.circleindicator.CircleIndicator2;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Implements OnClickListener so that a single onClick serves btnDaftarNow, btnTopupNow and
 * tvLoadMore, which it tells apart by comparing view references.
 */
public class KoinGratisActivity extends BaseActvitiy implements View.OnClickListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.btnDaftarNow)
    Button btnDaftarNow;
    @BindView(R.id.btnTopupNow)
    Button btnTopupNow;
    @BindView(R.id.progressBanner)
    ProgressBar progressBanner;
    @BindView(R.id.ketStorigratis)
    TextView ketStorigratis;
    @BindView(R.id.txtIsiUlang)
    TextView txtIsiUlang;
    @BindView(R.id.txtMaksimumBonus)
    TextView txtMaksimumBonus;
    @BindView(R.id.txtBelakuPeriode)
    TextView txtBelakuPeriode;
    @BindView(R.id.llSyaratKetentuan)
    LinearLayout llSyaratKetentuan;
    @BindView(R.id.progressSyarat)
    ProgressBar progressSyarat;
    @BindView(R.id.llCardButton)
    CardView llCardButton;
    @BindView(R.id.txtTitleStoriGratis)
    TextView txtTitleStoriGratis;
    @BindView(R.id.txtKetDaftarSekarang)
    TextView txtKetDaftarSekarang;
    @BindView(R.id.txtIsiulangsekarang)
    TextView txtIsiulangsekarang;
    @BindView(R.id.txtTitleListBook)
    TextView txtTitleListBook;
    @BindView(R.id.rvBannerKoin)
    RecyclerView rvBannerKoin;
    @BindView(R.id.indicator2)
    CircleIndicator2 indicator2;
    @BindView(R.id.rvFreeBook)
    RecyclerView rvFreeBook;
    @BindView(R.id.tvFreeBook)
    TextView tvFreeBook;
    @BindView(R.id.tvLoadMore)
    Button tvLoadMore;

    FirebaseStorage storage;
    StorageReference storageRef;
    /**
     * Assigned in initial() before loadBanners() reads it, so loadBanners must not run before
     * initial().
     */
    FirebaseFirestore firestore;
    String title;
    AdapterBannerKoinGratis bannerAdapter;
    /**
     * Grows by one entry for each banner document that has an imageUrl, and the whole list is
     * handed to each new banner adapter.
     */
    List<String> bannerImageUrls = new ArrayList<>();
    Integer[] bannerImageIds = new Integer[]{
            R.drawable.landing_page_new,
    };
    /**
     * Assigned only in onCreate from Hawk storage. The click handlers treat a null value, or null
     * user data, as not logged in.
     */
    TokenData tokenData;
    private AdapterFreeBookKoinGratis mAdapter;
    /**
     * Holds every book from every page fetched so far. Each non-empty response appends to it, and
     * the same list is passed to the adapter again.
     */
    List<Book> bookList = new ArrayList<>();
    /**
     * The page most recently requested, starting at 1. getFreeBook sets it before the call, and a
     * failed call sets it to one less than the requested page. For example, if page 3 fails it
     * becomes 2, so the next load-more asks for page 3 again.
     */
    private int freeBookPage = 1;
    /**
     * Set from each successful response. Once it is true, load-more clicks do nothing and onLast
     * keeps tvLoadMore hidden.
     */
    private boolean lastPage = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_koin_gratis);
        // Binding has to come after setContentView so the @BindView fields resolve. initToolbar
        // and initial both depend on those fields.
        ButterKnife.bind(this);
        title = getIntent().getStringExtra("title");
        initToolbar();
        tokenData = Hawk.get(Constant.KEY_TOKEN_DATA);

        initial();
    }

    /**
     * The positions it receives index the adapter's current list, which is bookList once the first
     * non-empty page has arrived.
     */
    private OnItemWithUtilClick freeBookClick = new OnItemWithUtilClick() {
        @Override
        public void OnClick(int position) {
            Book book = mAdapter.getList().get(position);
            Intent intent = new Intent(getApplicationContext(), BookActivity.class);
            intent.putExtra("ARG_BOOK_URL", book.getBookUrl());
            intent.putExtra("ARG_BOOK_TITLE", book.getBookTitle());
            startActivity(intent);
        }

        @Override
        public void OnUtilClick(int position) {
            // Without a login the subscribe toggle opens LoginActivity instead of calling the API.
            if (isLogin()) {
                Book book = mAdapter.getList().get(position);
                // A null subscribing flag counts as not subscribed, so the tap subscribes.
                if (book.getIsSubscribing() != null && book.getIsSubscribing())
                    unsubscribeBook(book);
                else
                    subscribeBook(book);
            } else {
                startActivity(new Intent(getApplicationContext(), LoginActivity.class));
            }
        }

        @Override
        public void OnImageClick(int position) {

        }
    };

    /**
     * Starts the Firestore banner load first. It then sets up the vertical book list with an empty
     * list and requests page 1, the initial value of freeBookPage.
     */
    private void initial() {
        firestore = FirebaseFirestore.getInstance();
        storage = FirebaseStorage.getInstance();
        storageRef = storage.getReference();

        loadBanners();

        // The adapter starts empty. The first non-empty response replaces its list with bookList.
        mAdapter = new AdapterFreeBookKoinGratis(new ArrayList<>(), this);
        mAdapter.setCanSubscribe(true);
        mAdapter.setListener(freeBookClick);
        // The adapter gets the loadMore callback, and the argument of its onLast call decides
        // whether tvLoadMore is visible.
        mAdapter.setLoadMore(loadMore);
        rvFreeBook.setHasFixedSize(true);
        LinearLayoutManager verticalLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvFreeBook.setLayoutManager(verticalLayoutManager);
        rvFreeBook.setAdapter(mAdapter);

        btnDaftarNow.setOnClickListener(this);
        btnTopupNow.setOnClickListener(this);
        getFreeBook(freeBookPage);
        tvLoadMore.setOnClickListener(this);

    }

    /**
     * Requests a page of free books with the fixed arguments "hit", 1 and 6. The result arrives
     * asynchronously on the callback.
     */
    private void getFreeBook(int page) {
        // Set before the response arrives so that success() can compare it with the total page
        // count.
        freeBookPage = page;
        Connection.getInstance(this).getAPI().getFreeBookKoinGratis(page, "hit", 1, 6
                , new Callback<ResultGetBook>() {
                    @Override
                    public void success(ResultGetBook resultGetBook, Response response) {
                        List<Book> list = resultGetBook.getData().getBookList();
                        // For example, with 4 total pages the response for page 4 sets lastPage to
                        // true, and the response for page 3 sets it to false.
                        lastPage = freeBookPage == resultGetBook.getData().getBookPaging().getTotalPages();
                        // On an empty page, the tvFreeBook message shows and load-more hides.
                        // bookList is left unchanged, so books from earlier pages stay listed.
                        if (list.size() < 1) {
                            tvFreeBook.setVisibility(View.VISIBLE);
                            tvLoadMore.setVisibility(View.GONE);
                        } else {
                            bookList.addAll(list);
                            mAdapter.setList(bookList);
                            tvFreeBook.setVisibility(View.GONE);
                        }
                        // Runs in both branches, so the list redraws even when nothing was added.
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        freeBookPage = page - 1;
                        Utils.toastError(getApplicationContext(), error);
                    }
                });
    }

    /**
     * Hides the terms spinner and reveals the terms block and the button card. Each optional line
     * is hidden when null or empty; otherwise it gets a "- " prefix, so "Bonus 10%" becomes
     * "- Bonus 10%".
     */
    private void getSyaratKetentuan(String ketText, String isiUlangText, String maxBonusText,
                                    String periodeText, String isiUlangKetText, String daftarKetText, String titleBookListText) {
        progressSyarat.setVisibility(View.GONE);
        llSyaratKetentuan.setVisibility(View.VISIBLE);
        llCardButton.setVisibility(View.VISIBLE);
        // This text and the last three are set as given, with no prefix and no hiding. A null
        // value leaves the view showing empty text.
        ketStorigratis.setText(ketText);
        if (isiUlangText == null || isiUlangText.isEmpty()) {
            txtIsiUlang.setVisibility(View.GONE);
        }else {
            txtIsiUlang.setVisibility(View.VISIBLE);
            txtIsiUlang.setText("- " + isiUlangText);
        }
        if (maxBonusText == null || maxBonusText.isEmpty()) {
            txtMaksimumBonus.setVisibility(View.GONE);
        }else {
            txtMaksimumBonus.setVisibility(View.VISIBLE);
            txtMaksimumBonus.setText("- " + maxBonusText);
        }
        if (periodeText == null || periodeText.isEmpty()) {
            txtBelakuPeriode.setVisibility(View.GONE);
        }else {
            txtBelakuPeriode.setVisibility(View.VISIBLE);
            txtBelakuPeriode.setText("- " + periodeText);
        }

        txtIsiulangsekarang.setText(isiUlangKetText);
        txtKetDaftarSekarang.setText(daftarKetText);
        txtTitleListBook.setText(titleBookListText);
    }

    private void initToolbar() {
        setToolbar(toolbar, title);
        txtTitleStoriGratis.setText(title);
        // The back listener is attached only when setToolbar has left a navigation icon on the
        // toolbar.
        if (toolbar.getNavigationIcon() != null)
            toolbar.setNavigationOnClickListener(view -> finish());
    }

    /**
     * Shows both spinners, then reads every document in banner_storigratis. Each document with a
     * non-null imageUrl adds its URL, rebuilds the banner adapter and layout manager, and calls
     * getSyaratKetentuan with its own text fields. When several documents qualify, the text from
     * the last one stays on screen. Documents without an imageUrl are skipped entirely, text
     * included.
     */
    void loadBanners() {
        progressBanner.setVisibility(View.VISIBLE);
        progressSyarat.setVisibility(View.VISIBLE);

        // The complete listener does work only when the task succeeded. The failure listener below
        // handles the error case.
        firestore.collection("banner_storigratis").get().addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                for (DocumentSnapshot document : task.getResult()) {
                    String imageUrl = document.getString("imageUrl");
                    String ketStorigratis = document.getString("ket_storigratis");
                    String textIsiUlang = document.getString("text_isi_ulang");
                    String textMaximumBonus = document.getString("text_maximum_bonus");
                    String textPeriode = document.getString("text_periode");
                    String ketDaftarsekarang = document.getString("text_ket_daftarsekarang");
                    String ketIsiUlang = document.getString("text_ket_isiulang");
                    String titleBookList = document.getString("text_title_booklist");
                    if (imageUrl != null) {
                        Log.d("responImage", " " + imageUrl);
                        bannerAdapter = new AdapterBannerKoinGratis(this);
                        bannerImageUrls.add(imageUrl);
                        bannerAdapter.setImageUrlList(bannerImageUrls);
                        rvBannerKoin.setAdapter(bannerAdapter);
                        rvBannerKoin.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
                        rvBannerKoin.setHasFixedSize(true);
                        SnapHelper snapHelper = new PagerSnapHelper();
                        // SnapHelper.attachToRecyclerView throws if an OnFlingListener is already
                        // set, so it is attached only while none exists, which means the first
                        // qualifying document.
                        if (rvBannerKoin.getOnFlingListener() == null)
                            snapHelper.attachToRecyclerView(rvBannerKoin);
                        indicator2.attachToRecyclerView(rvBannerKoin, snapHelper);
                        // The indicator is attached to the pager but kept hidden.
                        indicator2.setVisibility(View.GONE);
                        progressBanner.setVisibility(View.GONE);
                        getSyaratKetentuan(ketStorigratis, textIsiUlang, textMaximumBonus, textPeriode, ketIsiUlang, ketDaftarsekarang, titleBookList);
                    }
                }
            }
        }).addOnFailureListener(e -> {
            // Only the banner spinner is hidden here. The "Tidak ada data" toast is the only
            // message shown.
            progressBanner.setVisibility(View.GONE);
            showToast("Tidak ada data");
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the top-up launch from onClick. Other codes, and results other than
        // RESULT_OK, are ignored.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                Bundle extras = data.getExtras();
                if (extras != null) {
                    String message = extras.getString("content"),
                            url = extras.getString("getUrl");
                    String passLinkaja = extras.getString("passLinkaja");
                    // A "code" extra selects the two-argument newInstance dialog. Without it,
                    // newInstances gets the content and getUrl extras along with passLinkaja.
                    // Because passLinkaja is null whenever the else branch runs, both newInstances
                    // calls pass the same values.
                    if (extras.containsKey("code")) {
                        RefillResponseDialog.newInstance(message, extras.getString("code"))
                                .show(getSupportFragmentManager(), "RefillResponseDialog");
                    } else {
                        if (passLinkaja != null) {
                            RefillResponseDialog.newInstances(message, url, passLinkaja)
                                    .show(getSupportFragmentManager(), "RefillResponseDialog");
                        } else {
                            RefillResponseDialog.newInstances(message, url, null)
                                    .show(getSupportFragmentManager(), "RefillResponseDialog");
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (view == btnDaftarNow) {
            // Logged in means tokenData and its user data are both non-null. In that case the
            // register button only shows an informational dialog; otherwise it opens
            // LoginActivity.
            if (tokenData != null && tokenData.getUserData() != null) {
                AlertDialog.Builder alertDialog = dialogShow("Anda sudah login");
                alertDialog.setPositiveButton("Ok", (dialog, which) -> {
                    dialog.dismiss();
                });
                alertDialog.create().show();
            } else {
                startActivity(new Intent(this, LoginActivity.class));
            }
        } else if (view == btnTopupNow) {
            if (tokenData != null && tokenData.getUserData() != null) {
                // The tracking event is sent before the top-up screen starts. Request code 1 is
                // the value onActivityResult checks.
                new RalvafenAdjustTracking().putEventAdjustTracker(AdjustToken.TOPUP_FROM_BANNER);
                startActivityForResult(new Intent(this, TopUpSaldoActivity.class), 1);
            } else {
                // Without user data, confirming the dialog opens LoginActivity before dismissing
                // it.
                AlertDialog.Builder alertDialog = dialogShow("Anda belum mempunyai account, silahkan daftar terlebih dahulu");
                alertDialog.setPositiveButton("Ok", (dialog, which) -> {
                    startActivity(new Intent(this, LoginActivity.class));
                    dialog.dismiss();
                });
                alertDialog.create().show();
            }
        } else if (view == tvLoadMore) {
            // Ignored once lastPage is set. Otherwise it requests the page after freeBookPage.
            if (!lastPage)
                getFreeBook(freeBookPage + 1);
        }
    }

    /**
     * Sends a tracking event carrying the book id, then calls the subscribe API. Success only
     * shows a toast. HTTP status 411 opens LoginActivity, and any other failure, including one
     * with no response, goes to Utils.toastError.
     */
    void subscribeBook(Book book) {
        new RalvafenAdjustTracking("book_category", book.getBookId())
                .putEventAdjustTracker(AdjustToken.SUBSCRIBE_BOOK);
        Connection.getInstance(getApplicationContext()).getAPI().subscribe(book.getBookId(),
                "", new Callback<ResultSubscribe>() {
                    @Override
                    public void success(ResultSubscribe result, Response response) {
                        Toast.makeText(getApplicationContext(), R.string.subscribe_success, Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        if (error.getResponse() != null && error.getResponse().getStatus() == 411) {
                            Intent to = new Intent(getApplicationContext(), LoginActivity.class);
                            startActivity(to);
                        } else Utils.toastError(getApplicationContext(), error);
                    }
                });
    }

    /**
     * Unlike subscribeBook, this sends no tracking event.
     */
    void unsubscribeBook(Book book) {
        Connection.getInstance(getApplicationContext()).getAPI().unsubscribe(book.getBookId(),
                "", new Callback<ResultSubscribe>() {
                    @Override
                    public void success(ResultSubscribe result, Response response) {
                        Toast.makeText(getApplicationContext(), R.string.unsubscribe_success, Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        // Same failure handling as subscribeBook: status 411 opens login, and
                        // everything else shows an error toast.
                        if (error.getResponse() != null && error.getResponse().getStatus() == 411) {
                            Intent to = new Intent(getApplicationContext(), LoginActivity.class);
                            startActivity(to);
                        } else Utils.toastError(getApplicationContext(), error);
                    }
                });
    }

    /**
     * onLast(true) shows tvLoadMore only while lastPage is false, and onLast(false) always hides
     * it. For example, at page 2 of 4 a true call shows the button. After page 4 loads, lastPage
     * is true and the button stays hidden.
     */
    private LoadMore loadMore = new LoadMore() {
        @Override
        public void onLast(boolean isLast) {
            if (isLast) {
                if (!lastPage) {
                    tvLoadMore.setVisibility(View.VISIBLE);
                }
            } else {
                tvLoadMore.setVisibility(View.GONE);
            }
        }
    };

    /**
     * The callback type the book adapter receives through setLoadMore.
     */
    public interface LoadMore {
        void onLast(boolean isLast);
    }

}
