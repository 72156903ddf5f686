/*
 * Shows one writing competition. onCreate reads a competition item, a banner or a book URL from
 * the Intent extras, and loadWebView uses whichever is present to pick the toolbar title and the
 * event page loaded into the WebView. When a competition item was passed, getDetailData fetches
 * its details over Retrofit, fills the header, dates and description, sets the sign-up section by
 * status, and builds the book, member and winner lists. Each list gets its own AdapterMemberBook
 * and is also cached in Hawk under a fixed key. Returning from CreateStoryActivity with request
 * code 10 runs loadWebView again, which reloads the page and refetches the details.
 */
package co.ralvafen.stark.ui.activity.kompetisi;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.ralvafen.stark.R;
import co.ralvafen.stark.adapter.AdapterMemberBook;
import co.ralvafen.stark.basedata.BaseActvitiy;
import co.ralvafen.stark.model.ResultFollow;
import co.ralvafen.stark.model.modelbanner.BannersItem;
import co.ralvafen.stark.model.modelkompetisi.DataItem;
import co.ralvafen.stark.model.modelkompetisi.detailkompetisi.CompetitionBookItem;
import co.ralvafen.stark.model.modelkompetisi.detailkompetisi.CompetitionChampionsItem;
import co.ralvafen.stark.model.modelkompetisi.detailkompetisi.CompetitionMemberItem;
import co.ralvafen.stark.model.modelkompetisi.detailkompetisi.ResponseDetail;
import co.ralvafen.stark.network.Connection;
import co.ralvafen.stark.ui.activity.BookActivity;
import co.ralvafen.stark.ui.activity.CreateStoryActivity;
import co.ralvafen.stark.ui.activity.LoginActivity;
import co.ralvafen.stark.ui.activity.ProfileActivity;
import co.ralvafen.stark.util.Constant;
import co.ralvafen.stark.util.JSBrigde;
import co.ralvafen.stark.util.Utils;

import com.bumptech.glide.Glide;
import com.orhanobut.hawk.Hawk;

import org.json.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * onClick tells sources apart by comparing the clicked view with the bound fields, so each view
 * registered in onCreate needs a matching branch there.
 */
public class DetailKompetisiActivity extends BaseActvitiy implements View.OnClickListener {
    @BindView(R.id.imgDetail)
    ImageView imgDetail;
    @BindView(R.id.txtDetailTitle)
    TextView txtDetailTitle;
    @BindView(R.id.txtDetailDate)
    TextView txtDetailDate;
    @BindView(R.id.txtDetailWebView)
    TextView txtDetailWebView;
    @BindView(R.id.llDetail)
    LinearLayout llDetail;
    @BindView(R.id.progresDetail)
    ProgressBar progresDetail;
    @BindView(R.id.llDaftar)
    LinearLayout llDaftar;
    @BindView(R.id.btnCreateKompetisi)
    Button btnCreateKompetisi;
    @BindView(R.id.imgBack)
    ImageView imgBack;
    @BindView(R.id.imgShare)
    ImageView imgShare;
    @BindView(R.id.see_all_followbook)
    TextView seeAllFollowbook;
    @BindView(R.id.txtFollowPoeple)
    TextView txtFollowPoeple;
    @BindView(R.id.rvBookFollow)
    RecyclerView rvBookFollow;
    @BindView(R.id.llRvBook)
    LinearLayout llRvBook;
    @BindView(R.id.txtDateCover)
    TextView txtDateCover;
    @BindView(R.id.rvWinner)
    RecyclerView rvWinner;
    @BindView(R.id.llWinner)
    LinearLayout llWinner;
    @BindView(R.id.txtFollowMember)
    TextView txtFollowMember;
    @BindView(R.id.see_all_member)
    TextView seeAllMember;
    @BindView(R.id.rvMember)
    RecyclerView rvMember;
    @BindView(R.id.llRvMember)
    LinearLayout llRvMember;
    @BindView(R.id.webView)
    WebView webViewLoad;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * startDate and endDate hold only the first ten characters of the item's start and end times;
     * the formatted values are fields, so a time that is missing or fails to parse keeps the
     * earlier value, which is null on the first load.
     */
    String startDate;
    String endDate;
    String formattedStartDate;
    String formattedEndDate;
    /**
     * Set from the "DATA_DETAIL" extra; getDetailData, the create-story button and the member and
     * winner taps all depend on it, and most of them use it without a null check.
     */
    DataItem dataDetail;
    BannersItem bannerData;
    String webUrl;

    /**
     * Holds whichever of the three setup methods ran last; getDetailData only tests it for null to
     * learn that at least one list was built.
     */
    AdapterMemberBook adapter;
    /**
     * Filled from the "url" extra of the CreateStoryActivity result; loadWebView then overwrites
     * it with the event URL built from dataDetail.
     */
    String resultUrl;
    @BindView(R.id.progress_horizontal)
    ProgressBar progressHorizontal;
    String bookUrl;
    String bookTitle;

    /**
     * The three lists are replaced wholesale by the response, so a second fetch never merges with
     * the first.
     */
    private List<CompetitionBookItem> itemList = new ArrayList<>();
    private List<CompetitionMemberItem> memberItemList = new ArrayList<>();
    private List<CompetitionChampionsItem> championsItemList = new ArrayList<>();

    /**
     * Shows the spinner, then does nothing more when no competition item was passed, so the
     * spinner stays visible in that case. All UI work happens in the Retrofit callback.
     */
    private void getDetailData() {
        progresDetail.setVisibility(View.VISIBLE);
        setToolbar(toolbar, "Detail Kompetisi");
        if (dataDetail != null) {
            Connection.getInstance(this).getAPI().requestDetailCompetition(dataDetail.getUrl(), new Callback<ResponseDetail>() {
                @Override
                public void success(ResponseDetail responseDetail, Response response) {
                    // Only status code 200 is handled; any other code, and the empty failure
                    // callback, leave the spinner showing and llDetail as it was.
                    if (responseDetail.getStatus().getCode() == 200) {
                        progresDetail.setVisibility(View.GONE);
                        llDetail.setVisibility(View.VISIBLE);

                        //status closed hide btn daftar
                        if (responseDetail.getData().getCompetitionDetail().getStatus().equals("closed")) {
                            // Comparisons use equals on the status strings, so a null status or
                            // myStatus would throw here.
                            txtDetailWebView.setVisibility(View.GONE);
                            llDaftar.setVisibility(View.GONE);
                        } else {
                            txtDetailWebView.setVisibility(View.VISIBLE);
                            llDaftar.setVisibility(View.VISIBLE);
                        }
                        //submitted hide btn daftar
                        if (responseDetail.getData().getCompetitionDetail().getMyStatus().equals("submited")) {
                            llDaftar.setVisibility(View.GONE);
                        }
                        // The three checks run in order and any hide wins. For example, status
                        // "open" with myStatus "submited" shows the description but hides the
                        // sign-up block, while "upcoming" hides sign-up whatever myStatus is.
                        if (responseDetail.getData().getCompetitionDetail().getStatus().equals("upcoming")) {
                            llDaftar.setVisibility(View.GONE);
                        }
                        // Cover and title come from the item passed in the Intent, not from the
                        // response, so they are shown even if the server sends different values.
                        Glide.with(DetailKompetisiActivity.this)
                                .load(dataDetail.getCover())
                                .placeholder(R.drawable.no_image_png)
                                .error(R.drawable.no_image_png)
                                .into(imgDetail);
                        txtDetailTitle.setText(dataDetail.getTitle());

                        // A null or empty list skips its setup and leaves its section's visibility
                        // unchanged.
                        itemList = responseDetail.getData().getCompetitionBook();
                        if (itemList != null && itemList.size() > 0) {
                            setupBookList(itemList);
                            // The count reads the response list again, so three books give "Buku
                            // yang mengikuti (3)".
                            txtFollowPoeple.setText("Buku yang mengikuti (" + responseDetail.getData().getCompetitionBook().size() + ")");
                            llRvBook.setVisibility(View.VISIBLE);
                        }

                        memberItemList = responseDetail.getData().getCompetitionMember();
                        if (memberItemList != null && memberItemList.size() > 0) {
                            setupMemberList(memberItemList);
                            txtFollowMember.setText("Member yang mengikuti (" + responseDetail.getData().getCompetitionMember().size() + ")");
                            llRvMember.setVisibility(View.VISIBLE);
                        }

                        championsItemList = responseDetail.getData().getCompetitionChampions();
                        if (championsItemList != null && championsItemList.size() > 0) {
                            setupWinnerList(championsItemList);
                            llWinner.setVisibility(View.VISIBLE);
                        }

                        //format date
                        if (dataDetail.getStartTime() != null) {
                            // substring(0, 10) keeps the yyyy-MM-dd prefix and drops any time
                            // part; a value shorter than ten characters throws
                            // StringIndexOutOfBoundsException. The output pattern "dd MMM yy" with
                            // the "id" locale gives a two-digit day, an Indonesian short month
                            // name and a two-digit year.
                            startDate = dataDetail.getStartTime().substring(0, 10);
                            try {
                                SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd", new Locale("id"));
                                Date parsedStartDate = inputFormat.parse(startDate);
                                SimpleDateFormat outputFormat = new SimpleDateFormat("dd MMM yy", new Locale("id"));
                                formattedStartDate = outputFormat.format(parsedStartDate);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        }
                        if (dataDetail.getEndTime() != null) {
                            endDate = dataDetail.getEndTime().substring(0, 10);
                            try {
                                SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd", new Locale("id"));
                                Date parsedEndDate = inputFormat.parse(endDate);
                                SimpleDateFormat outputFormat = new SimpleDateFormat("dd MMM yy", new Locale("id"));
                                formattedEndDate = outputFormat.format(parsedEndDate);
                                Log.d("responTime", " " + formattedStartDate + " " + formattedEndDate);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        }
                        // Joins the two formatted dates with " s/d ".
                        txtDetailDate.setText(formattedStartDate + " s/d " + formattedEndDate);
                        // The description arrives as HTML and is rendered as styled text, not
                        // loaded into the WebView.
                        txtDetailWebView.setText(Html.fromHtml(responseDetail.getData().getCompetitionDetail().getDescription()));
                        // One listener is shared by the member and winner adapters. The book
                        // adapter never receives it, so book taps reach no code here, and
                        // clickBook is empty anyway.
                        if (adapter != null) {
                            // Each list has its own adapter; member and winner rows report their clicks here.
                            AdapterMemberBook.actioClick click = new AdapterMemberBook.actioClick() {
                                @Override
                                public void clickFollow(int position, CompetitionMemberItem item) {
                                    // Chooses the call from the item's current isFollowing flag;
                                    // the flag only changes after the server call succeeds, so a
                                    // second tap before then repeats the same request.
                                    if (!item.isIsFollowing()) {
                                        followMember(item);
                                    } else unfollowMember(item);
                                }

                                @Override
                                public void clickBook(int position, CompetitionBookItem item) {

                                }

                                @Override
                                public void clickMember(int position, CompetitionMemberItem member) {
                                    // Opens the member's profile, identified by full name and
                                    // username.
                                    Intent intent = new Intent(DetailKompetisiActivity.this, ProfileActivity.class);
                                    intent.putExtra("ARG_FULLNAME", member.getMemberName());
                                    intent.putExtra("ARG_USERNAME", member.getMemberUsername());
                                    startActivity(intent);
                                }

                                @Override
                                public void clickWinner(int position, CompetitionChampionsItem item) {
                                    // A winner row opens the winning book; getBookDetail must be
                                    // non-null for every champion.
                                    Intent intent = new Intent(DetailKompetisiActivity.this, BookActivity.class);
                                    intent.putExtra("ARG_BOOK_URL", item.getBookDetail().getBookUrl());
                                    intent.putExtra("ARG_BOOK_TITLE", item.getBookDetail().getBookTitle());
                                    startActivity(intent);
                                }
                            };
                            // getAdapter is null when that list was null or empty and its setup
                            // never ran.
                            if (rvMember.getAdapter() != null) {
                                ((AdapterMemberBook) rvMember.getAdapter()).detailClick(click);
                            }
                            if (rvWinner.getAdapter() != null) {
                                ((AdapterMemberBook) rvWinner.getAdapter()).detailClick(click);
                            }
                        }
                    }
                }

                @Override
                public void failure(RetrofitError error) {

                }
            });
        }

    }

    /**
     * The branches run in order and each later match overwrites the title and webUrl, so a book
     * URL beats a banner, which beats a competition item. For example, with both a competition
     * item and "ARG_BOOK_URL", the page built from the book URL is loaded. The resultUrl branch
     * dereferences dataDetail, so it assumes a competition item was passed.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void loadWebView() {
        if (resultUrl != null) {
            setToolbar(toolbar, resultUrl);
            this.resultUrl = Constant.BASE_URL_RALVAFEN_PROD + "event/"
                    + this.dataDetail.getUrl() + "/android";
        }
        if (dataDetail != null) {
            // getDetailData sets the toolbar to "Detail Kompetisi", and the next line replaces
            // that at once; the network reply comes later and does not set the title again.
            getDetailData();
            setToolbar(toolbar, dataDetail.getTitle());
            webUrl = Constant.BASE_URL_RALVAFEN_PROD + "event/"
                    + this.dataDetail.getUrl() + "/android";
        }
        if (bannerData != null) {
            setToolbar(toolbar, bannerData.getBannerTitle());
            webUrl = Constant.BASE_URL_RALVAFEN_PROD + "event/"
                    + this.bannerData.getBannerUrl() + "/android";
        }
        if (bookUrl != null) {
            if (bookTitle != null) {
                setToolbar(toolbar, bookTitle);
            }
            webUrl = Constant.BASE_URL_RALVAFEN_PROD + "event/"
                    + bookUrl + "/android";
        }
        // If no source was passed, webUrl is still null on the first load, or keeps its earlier
        // value on a reload.
        Log.d("responUrl", " u " + webUrl);
        // Tints the navigation icon black when setToolbar has given the toolbar one.
        if (toolbar.getNavigationIcon() != null) {
            DrawableCompat.setTint(toolbar.getNavigationIcon(), ContextCompat.getColor(this, R.color.black));
        }
        // The bridge is exposed to page scripts as the global object "android"; it is added before
        // the URL is loaded because Android only exposes interfaces to pages loaded afterwards.
        // Each reload adds a new bridge under the same name, replacing the old one.
        JSBrigde jsBrigde = new JSBrigde(this, webViewLoad);
        webViewLoad.addJavascriptInterface(jsBrigde, "android");
        iniSetWebview(webViewLoad, webUrl);
        webViewLoad.setVisibility(View.VISIBLE);
        webViewLoad.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Runs after every page load: it hides the progress bar and passes the text cached
                // in Hawk under "SAVE_OBJECT_DATA" to the page's loadCompetitionDetail function.
                progressHorizontal.setVisibility(View.INVISIBLE);
                String responData = Hawk.get("SAVE_OBJECT_DATA");
                Log.d("responData", " d " + responData);
                // Passed as a quoted string literal, so the page gets the stored text unchanged ("null" when none is stored).
                webViewLoad.loadUrl("javascript:loadCompetitionDetail(" + JSONObject.quote(String.valueOf(responData)) + ")");
            }
        });
        webViewLoad.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // The bar is shown on each progress step and switches to indeterminate at 100
                // until onPageFinished hides it.
                progressHorizontal.setVisibility(View.VISIBLE);
                progressHorizontal.setIndeterminate(newProgress == 100);
                progressHorizontal.setProgress(newProgress);
                Log.d("responfinishWebview", " finish");
            }
        });
    }


    /**
     * Request code 10 matches the one used for CreateStoryActivity in onClick. Only RESULT_OK with
     * a non-null Intent reloads the page and refetches the details.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    resultUrl = data.getStringExtra("url");
                    Log.d("responSucces", " gaahah ");
                    loadWebView();
                }
            }
        }
    }

    /**
     * Removes the book and member lists that the setup methods cached in Hawk; the toolbar's
     * navigation icon also comes here, so both exits clear them.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Hawk.delete("LIST_BOOk");
        Hawk.delete("LIST_MEMBER");
        finish();
    }

    @Override
    public void onClick(View v) {
        // Passes the competition id and URL and waits for the result under request code 10; this
        // branch needs dataDetail to be non-null.
        if (v == btnCreateKompetisi) {
            Intent i = new Intent(this, CreateStoryActivity.class);
            i.putExtra("idcomp", dataDetail.getId());
            i.putExtra("urlcomp", dataDetail.getUrl());
            startActivityForResult(i, 10);
        } else if (v == imgBack) {
            finish();
        } else if (v == imgShare) {
            // The slug appended to the share text is the competition URL, or the book URL when no
            // competition item was passed.
            shared("Temukan kompetisi menulis terbaru di Ceritaku!  https://www.ceritaku.example/event/", dataDetail != null ? dataDetail.getUrl() : bookUrl);
        } else if (v == seeAllFollowbook) {
            // The "list" extra tells DetailAllKompetisiActivity which list to show: "book" here,
            // "member" below.
            Intent intent = new Intent(DetailKompetisiActivity.this, DetailAllKompetisiActivity.class);
            intent.putExtra("list", "book");
            startActivity(intent);
        } else if (v == seeAllMember) {
            Intent intent = new Intent(DetailKompetisiActivity.this, DetailAllKompetisiActivity.class);
            intent.putExtra("list", "member");
            startActivity(intent);
        }
    }

    /**
     * ButterKnife.bind must run before any bound view is used, and the extras must be read before
     * loadWebView, which chooses the page from them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_kompetisi);
        ButterKnife.bind(this);

        dataDetail = (DataItem) getIntent().getSerializableExtra("DATA_DETAIL");
        bannerData = (BannersItem) getIntent().getSerializableExtra("DATA_DETAIL_BANNER");
        bookUrl = getIntent().getStringExtra("ARG_BOOK_URL");
        bookTitle = getIntent().getStringExtra("ARG_BOOK_TITLE");
        btnCreateKompetisi.setOnClickListener(this);
        imgShare.setOnClickListener(this);
        imgBack.setOnClickListener(this);
        seeAllFollowbook.setOnClickListener(this);
        seeAllMember.setOnClickListener(this);
        loadWebView();
        toolbar.setNavigationOnClickListener(view -> onBackPressed());
    }

    /**
     * Shows the books in a horizontal row and caches the same list under "LIST_BOOk", the exact
     * key onBackPressed removes.
     */
    void setupBookList(List<CompetitionBookItem> itemList) {
        adapter = new AdapterMemberBook(this);
        adapter.setBookList(itemList);
        rvBookFollow.setAdapter(adapter);
        rvBookFollow.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvBookFollow.setHasFixedSize(true);
        rvBookFollow.setVisibility(View.VISIBLE);
        Hawk.put("LIST_BOOk", itemList);
    }

    /**
     * Same as the book list but for members; this RecyclerView's adapter is the one followMember
     * and unfollowMember refresh.
     */
    void setupMemberList(List<CompetitionMemberItem> itemList) {
        adapter = new AdapterMemberBook(this);
        adapter.setMemberList(itemList);
        rvMember.setAdapter(adapter);
        rvMember.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvMember.setHasFixedSize(true);
        rvMember.setVisibility(View.VISIBLE);
        Hawk.put("LIST_MEMBER", itemList);
    }

    /**
     * Winners are laid out in a three-column grid; the list is cached under "LIST_CHAMPIONS".
     */
    void setupWinnerList(List<CompetitionChampionsItem> itemList) {
        adapter = new AdapterMemberBook(this);
        adapter.setWinnerList(itemList);
        rvWinner.setAdapter(adapter);
        rvWinner.setLayoutManager(new GridLayoutManager(this, 3));
        rvWinner.setHasFixedSize(true);
        rvWinner.setVisibility(View.VISIBLE);
        Hawk.put("LIST_CHAMPIONS", itemList);
    }

    /**
     * Sends the member id with an empty second argument. On success the item itself is updated
     * with the new flag and the server's follower total, then the member list redraws. HTTP 411
     * opens the login screen; other errors show a toast.
     */
    void followMember(CompetitionMemberItem item) {
        Connection.getInstance(this).getAPI().follow(
                item.getMemberId(), "", new Callback<ResultFollow>() {
                    @Override
                    public void success(ResultFollow resultFollow, Response response) {
                        Toast.makeText(DetailKompetisiActivity.this,
                                R.string.follow_success,
                                Toast.LENGTH_LONG).show();
                        item.setIsFollowing(true);
                        item.setTotalFollowers(resultFollow.getFollowData().getTotalFollowers());
                        rvMember.getAdapter().notifyDataSetChanged();
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        if (error.getResponse() != null && error.getResponse().getStatus() == 411) {
                            Intent i = new Intent(DetailKompetisiActivity.this, LoginActivity.class);
                            startActivity(i);
                        } else Utils.toastError(DetailKompetisiActivity.this, error);
                    }
                });
    }

    /**
     * Mirrors followMember: clears the flag, copies the follower total from the reply and redraws
     * the member list, with the same 411-to-login handling.
     */
    void unfollowMember(CompetitionMemberItem item) {
        Connection.getInstance(this).getAPI().unfollow(item.getMemberId(), "",
                new Callback<ResultFollow>() {

                    @Override
                    public void success(ResultFollow resultFollow, Response response) {
                        Toast.makeText(DetailKompetisiActivity.this,
                                R.string.unfollow_success,
                                Toast.LENGTH_LONG).show();
                        item.setIsFollowing(false);
                        item.setTotalFollowers(resultFollow.getFollowData().getTotalFollowers());
                        rvMember.getAdapter().notifyDataSetChanged();
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        if (error.getResponse() != null && error.getResponse().getStatus() == 411) {
                            Intent i = new Intent(DetailKompetisiActivity.this, LoginActivity.class);
                            startActivity(i);
                        } else Utils.toastError(DetailKompetisiActivity.this, error);
                    }
                });
    }
}
