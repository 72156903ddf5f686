/*
 * Builds a premium promotion screen with a YouTube player child fragment that cues one fixed
 * video, an optional list of three benefit rows, a three-column grid of recommended books and a
 * top-up button. ButterKnife binds the views in onCreateView. onViewCreated then runs initial,
 * which sets up the player, the adapters, the benefit list, the button and the book fetch in that
 * order. The button opens TopUpSaldoActivity for a result with request code 1, or LoginActivity
 * when there is no token or no user data. onActivityResult turns the returned extras into a
 * RefillResponseDialog.
 */
package co.ralvafen.stark.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.ralvafen.stark.R;
import co.ralvafen.stark.adapter.AdapterAddMenu;
import co.ralvafen.stark.adapter.ThisWeeksChoiceAdapter;
import co.ralvafen.stark.basedata.BaseFragment;
import co.ralvafen.stark.component.dialog.RefillResponseDialog;
import co.ralvafen.stark.listener.OnItemWithUtilClick;
import co.ralvafen.stark.model.Book;
import co.ralvafen.stark.model.ModelMenu;
import co.ralvafen.stark.model.ResultBookPopularEditor;
import co.ralvafen.stark.network.Connection;
import co.ralvafen.stark.ui.activity.BookActivity;
import co.ralvafen.stark.ui.activity.LoginActivity;
import co.ralvafen.stark.ui.activity.TopUpSaldoActivity;
import co.ralvafen.stark.util.Constant;

import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerSupportFragment;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class TryPremiumFragment extends BaseFragment implements View.OnClickListener, YouTubePlayer.OnInitializedListener {

    @BindView(R.id.rvListKetRalvafenPremium)
    RecyclerView rvListKetRalvafenPremium;
    /**
     * Set only through newInstance as a plain field, not as fragment arguments, so a fragment
     * re-created by the system through the no-argument constructor sees false.
     */
    boolean showPremiumMenu;
    @BindView(R.id.btnTopupNow)
    Button btnTopupNow;

    YouTubePlayerSupportFragment youtubeFragment;

    AdapterAddMenu addMenuAdapter;
    List<ModelMenu> menuList = new ArrayList<>();
    ModelMenu currentMenu;

    @BindView(R.id.rvListRekomendasiBook)
    RecyclerView rvListRekomendasiBook;
    ThisWeeksChoiceAdapter weeksChoiceAdapter;

    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    /**
     * Shows the progress bar while editor-picked books load and hides it on both outcomes. A
     * failure leaves the grid as it was; a success replaces the adapter's list.
     */
    private void getListRecommendedBook(){
        progressBar.setVisibility(View.VISIBLE);
        Connection.getInstance(getContext()).getAPI().getBookPopularEditor(1, new Callback<ResultBookPopularEditor>() {
            @Override
            public void failure(RetrofitError error) {
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void success(ResultBookPopularEditor resultBookPopularEditor, Response response) {
                progressBar.setVisibility(View.GONE);
                weeksChoiceAdapter.setList(resultBookPopularEditor.getData().getEditorBooks());
                weeksChoiceAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Must run before reCreateMenu, which fills addMenuAdapter. The benefit adapter is built over
     * menuList; the book adapter starts empty and is filled by getListRecommendedBook.
     */
    private void initAdapter() {
        addMenuAdapter = new AdapterAddMenu(getActivity(), menuList);

        weeksChoiceAdapter = new ThisWeeksChoiceAdapter(new ArrayList<>(), getActivity());
        rvListRekomendasiBook.setAdapter(weeksChoiceAdapter);
        weeksChoiceAdapter.setVertikalList(true);
        weeksChoiceAdapter.setListener(firstListClick);
        rvListRekomendasiBook.setHasFixedSize(true);
        rvListRekomendasiBook.setLayoutManager(new GridLayoutManager(getActivity(), 3));
    }

    /**
     * Tapping a book cell and tapping its image do the same thing: open BookActivity with the
     * book's URL and title as extras. The util action does nothing.
     */
    private OnItemWithUtilClick firstListClick = new OnItemWithUtilClick() {
        @Override
        public void OnClick(int pos) {
            Book book = weeksChoiceAdapter.getList().get(pos);
            Intent intent = new Intent(getActivity(), BookActivity.class);
            intent.putExtra("ARG_BOOK_URL", book.getBookUrl());
            intent.putExtra("ARG_BOOK_TITLE", book.getBookTitle());
            getActivity().startActivity(intent);
        }

        @Override
        public void OnUtilClick(int pos) {

        }

        @Override
        public void OnImageClick(int pos) {
            Book book = weeksChoiceAdapter.getList().get(pos);
            Intent intent = new Intent(getActivity(), BookActivity.class);
            intent.putExtra("ARG_BOOK_URL", book.getBookUrl());
            intent.putExtra("ARG_BOOK_TITLE", book.getBookTitle());
            getActivity().startActivity(intent);
        }
    };

    private void initial() {
        // The player is looked up in the child fragment manager, so it must sit inside this
        // fragment's layout. When it is absent, only the video step is skipped.
        youtubeFragment = (YouTubePlayerSupportFragment) getChildFragmentManager().findFragmentById(R.id.youtubeVideo);
        if (youtubeFragment != null) {
            youtubeFragment.initialize(Constant.KEY_YOUTUBE, this);
        }

        initAdapter();

        reCreateMenu();

        btnTopupNow.setOnClickListener(this);

        getListRecommendedBook();
    }

    public static Fragment newInstance(boolean showPremiumMenu) {
        TryPremiumFragment fragment = new TryPremiumFragment();
        fragment.showPremiumMenu = showPremiumMenu;
        return fragment;
    }

    /**
     * With showPremiumMenu true, three rows are built and passed one at a time to reCreate,
     * reusing currentMenu, which ends on the last row. Only then is the list given its layout
     * manager and adapter. Otherwise the list is only made visible, and no adapter is attached
     * here.
     */
    private void reCreateMenu() {
        if (showPremiumMenu) {
            currentMenu = new ModelMenu();
            currentMenu.setImage(R.drawable.icon_resmi);
            currentMenu.setTitleTryPremium("Resmi");
            currentMenu.setTitle("Membaca cerita online secara legal kapan dan dimana saja.");
            addMenuAdapter.reCreate(currentMenu);

            currentMenu = new ModelMenu();
            currentMenu.setImage(R.drawable.icon_berkualitas);
            currentMenu.setTitleTryPremium("Cerita Berkualitas");
            currentMenu.setTitle("Nikmati cerita-cerita yang berkualitas dari berbagai macam genre cerita.");
            addMenuAdapter.reCreate(currentMenu);

            currentMenu = new ModelMenu();
            currentMenu.setImage(R.drawable.icon_dukung_penulis);
            currentMenu.setTitleTryPremium("Dukung Penulis Lokal");
            currentMenu.setTitle("Mendukung para penulis lokal dari seluruh Indonesia untuk terus berkarya.");
            addMenuAdapter.reCreate(currentMenu);

            rvListKetRalvafenPremium.setLayoutManager(new LinearLayoutManager(getActivity()));
            rvListKetRalvafenPremium.setHasFixedSize(true);
            rvListKetRalvafenPremium.setAdapter(addMenuAdapter);
            addMenuAdapter.setFaqReferal(true);
        } else {
            rvListKetRalvafenPremium.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches the one onClick uses for TopUpSaldoActivity; other codes and
        // non-OK results are ignored.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                Bundle refillResponse = data.getExtras();
                if (refillResponse != null) {
                    String message = refillResponse.getString("content");
                    String urlPayment = refillResponse.getString("getUrl");
                    String linkAja = refillResponse.getString("passLinkaja");

                    // Precedence: a "code" key wins, then a non-null "passLinkaja", then a plain
                    // dialog with the message and payment URL. For example, extras holding both
                    // "code" and "passLinkaja" produce the code dialog.
                    if (refillResponse.containsKey("code")) {
                        RefillResponseDialog refillResponseDialog = RefillResponseDialog.newInstance(message,
                            refillResponse.getString("code"));
                        refillResponseDialog.show(getChildFragmentManager(), "RefillResponseDialog");
                    } else if (linkAja != null) {
                        RefillResponseDialog refillResponseDialog = RefillResponseDialog.newInstances(message, urlPayment,
                            linkAja);
                        refillResponseDialog.show(getChildFragmentManager(), "RefillResponseDialog");
                    } else {
                        RefillResponseDialog refillResponseDialog = RefillResponseDialog.newInstances(message, urlPayment, null);
                        refillResponseDialog.show(getChildFragmentManager(), "RefillResponseDialog");
                    }
                }
            }

        }
    }

    @Override
    public void onClick(View v) {
        // Top-up needs both a token and its user data; if either is null, the user is sent to
        // login instead.
        if (v == btnTopupNow)
            if (getToken() != null) {
                if (getToken().getUserData() != null) {
                    Intent intent = new Intent(getActivity(), TopUpSaldoActivity.class);
                    startActivityForResult(intent, 1);
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
            } else {
                startActivity(new Intent(getActivity(), LoginActivity.class));
            }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_try_premium, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult result) {
        // YouTube error
        if (!result.isUserRecoverableError()) {
            // Only errors the user can't recover from produce a toast; recoverable ones get no
            // handling here.
            String errorMessage = String.format("Error boss", result.toString());
            showToast(errorMessage);
        }
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {
        // Cueing only on a fresh start keeps a restored player's state. cueVideo loads the video
        // without starting playback.
        if (!wasRestored) {
            player.setPlayerStyle(YouTubePlayer.PlayerStyle.DEFAULT);
            player.cueVideo("emO3p98Ifbg");
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after ButterKnife has bound the views in onCreateView, so initial can use them.
        initial();
    }
}
