/*
 * Shows a profile's books and reading lists in one fragment. newInstance stores a book list and
 * username in the arguments, and onCreate reads them back. onViewCreated builds the options sheet,
 * binds the book list through getDataCeritaProfiel, then sets the empty view and the description
 * from ProfileActivity.author or ProfileFragment.author. getDataCeritaProfiel fetches the
 * signed-in user's own readlists when that user's name equals username, and the named user's
 * readlists otherwise; both callbacks fill rvListmyrak through AdapterListRak. Book taps go
 * through bookClick, and readlist taps go through rakActionListener; the readlists field is shared
 * by the fetch callbacks and deleteRak, which removes entries by position.
 */
package co.ralvafen.stark.ui.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.ralvafen.stark.R;
import co.ralvafen.stark.adapter.AdapterListRak;
import co.ralvafen.stark.adapter.SimpleBookAdapter;
import co.ralvafen.stark.basedata.BaseFragment;
import co.ralvafen.stark.component.dialog.ImagePreview;
import co.ralvafen.stark.component.view.HorizontalItemDivider;
import co.ralvafen.stark.listener.OnItemWithUtilClick;
import co.ralvafen.stark.model.Book;
import co.ralvafen.stark.model.ResultGetBookDetail;
import co.ralvafen.stark.model.ResultSubscribe;
import co.ralvafen.stark.model.raklist.ModelRakList;
import co.ralvafen.stark.model.raklist.ReadlistsItem;
import co.ralvafen.stark.network.Connection;
import co.ralvafen.stark.ui.activity.BookActivity;
import co.ralvafen.stark.ui.activity.LoginActivity;
import co.ralvafen.stark.ui.activity.ProfileActivity;
import co.ralvafen.stark.ui.activity.activitytablayout.TabLayoutActivity;
import co.ralvafen.stark.ui.activity.fragmeninactivity.FrameLayoutAcitivity;
import co.ralvafen.stark.util.Utils;
import co.ralvafen.stark.util.adjustTracking.AdjustToken;
import co.ralvafen.stark.util.adjustTracking.RalvafenAdjustTracking;

import com.borjabravo.readmoretextview.ReadMoreTextView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.parceler.Parcels;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Needs the arguments that newInstance sets: without them onCreate leaves bookList null, and
 * getDataCeritaProfiel reads bookList.size() during onViewCreated.
 */
public class ProfileBookListFragment extends BaseFragment {
    /**
     * Bundle keys shared by newInstance and onCreate; renaming one side alone loses the value when
     * the fragment is created.
     */
    private static String ARG_BOOK = "ARG_BOOK";
    private static String ARG_USERNAME = "ARG_USERNAME";
    /**
     * Unwrapped from the arguments in onCreate, reversed in place once by getDataCeritaProfiel,
     * and handed to every SimpleBookAdapter built for this instance.
     */
    private List<Book> bookList;
    /**
     * Null until the first getDataCeritaProfiel call; the one-time reversal depends on that, and
     * bookClick and the subscribe callbacks read rows through mAdapter.getList().
     */
    private SimpleBookAdapter mAdapter;
    private RecyclerView mRecyclerView;
    private RelativeLayout emptyList;
    ReadMoreTextView profileDescription;
    /**
     * Replaced on each successful readlist fetch; deleteRak and addFollowRak notify whichever
     * instance is current.
     */
    AdapterListRak rakAdapter;
    /**
     * Compared with the signed-in user's name to choose between getListMyrak and
     * getListRakProfile.
     */
    String username;
    Book addedBook;
    /**
     * Built once per view in onViewCreated and shared by showMore and addFollowRak; showMore sets
     * new listeners on its views each time, so they act on the readlist opened last.
     */
    BottomSheetDialog rakOptionsDialog;
    /**
     * Starts empty and is replaced by the server's list on each successful fetch; positions passed
     * to deleteRak index this list.
     */
    List<ReadlistsItem> readlists = new ArrayList<>();

    @BindView(R.id.listMyRak)
    RecyclerView rvListmyrak;

    @BindView(R.id.shimmerListBookProfile)
    ShimmerFrameLayout shimmerListBookProfile;

    @BindView(R.id.llRvList)
    LinearLayout llRvList;

    @BindView(R.id.txtKaryaPenulis)
    TextView txtKaryaPenulis;

    @BindView(R.id.txtMyBookRak)
    TextView txtMyBookRak;

    /**
     * Each position comes from the adapter and indexes mAdapter.getList(), which holds the order
     * left by the reversal in getDataCeritaProfiel.
     */
    private OnItemWithUtilClick bookClick = new OnItemWithUtilClick() {
        @Override
        public void OnClick(int position) {
            Book book = mAdapter.getList().get(position);
            Intent intent = new Intent(getActivity(), BookActivity.class);
            // Only the URL and title are sent, not the Book itself.
            intent.putExtra("ARG_BOOK_URL", book.getBookUrl());
            intent.putExtra("ARG_BOOK_TITLE", book.getBookTitle());

            getActivity().startActivity(intent);
        }

        @Override
        public void OnImageClick(int position) {
            Book book = mAdapter.getList().get(position);
            // The cover is not read from the Book: showBookImage fetches the detail by URL and
            // previews its front image.
            showBookImage(book.getBookUrl());
        }

        @Override
        public void OnUtilClick(int position) {
            final Book book = mAdapter.getList().get(position);

            // A null isSubscribing counts as not subscribed, so tapping a row with no known state
            // subscribes.
            if (book.getIsSubscribing() != null && book.getIsSubscribing()) {
                unsubscribeBook(book, position);
            } else {
                subscribeBook(book, position);
            }
        }
    };

    /**
     * Set on each AdapterListRak after a fetch; clickChecck has no effect here.
     */
    AdapterListRak.actionCheck rakActionListener = new AdapterListRak.actionCheck() {
        @Override
        public void clickChecck(int pos, ReadlistsItem mReadlistsItem) {

        }

        @Override
        public void clickDetailRak(int pos, ReadlistsItem mReadlistsItem) {
            Intent intent = new Intent(getActivity(), FrameLayoutAcitivity.class);

            intent.putExtra("listRak", mReadlistsItem);
            // The pos extra is the constant 1 for every row, not the tapped position.
            intent.putExtra("pos", 1);
            startActivity(intent);
        }

        @Override
        public void clickMore(int pos, ReadlistsItem mReadlistsItem) {
            showMore(mReadlistsItem, pos);
        }

        @Override
        public void clickSaveRak(int pos, ReadlistsItem mReadlistsItem) {
            // The readlist is saved by id; the row position is not used.
            addFollowRak(mReadlistsItem);
        }
    };

    /**
     * Binds the book list first, then starts the readlist request: it hides the shimmer, shows the
     * header only for a non-empty list and builds a new adapter and layout manager. Must run after
     * mRecyclerView is looked up in onViewCreated.
     */
    private void getDataCeritaProfiel() {
        llRvList.setVisibility(View.VISIBLE);
        shimmerListBookProfile.stopShimmerAnimation();
        shimmerListBookProfile.setVisibility(View.GONE);

        // For an empty list the header keeps the visibility the layout gives it; nothing here
        // hides it.
        if (bookList.size() > 0){
            txtKaryaPenulis.setVisibility(View.VISIBLE);
        }

        // Reverses bookList in place, so rows appear in the opposite order to the list given to
        // newInstance. Every position passed to bookClick indexes this reversed order. Only the
        // first view of this instance reverses it (mAdapter is null until then), so a re-created
        // view keeps the order.
        if (mAdapter == null) Collections.reverse(bookList);
        // A new adapter per view over the same bookList instance, so the reversal and subscription
        // changes carry over to a re-created view.
        mAdapter = new SimpleBookAdapter(bookList, getActivity());
        mAdapter.setShowPublish(true);
        mAdapter.setListener(bookClick);

        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mRecyclerView.addItemDecoration(new HorizontalItemDivider(getActivity()));
        mRecyclerView.setAdapter(mAdapter);

        SnapHelper snapHelper = new LinearSnapHelper();
        // attachToRecyclerView throws if the RecyclerView already has a fling listener, so the
        // snap helper is attached only when none is set.
        if (mRecyclerView.getOnFlingListener() == null) snapHelper.attachToRecyclerView(mRecyclerView);

        // With no token or no user data neither readlist request runs, so readlists stays empty
        // and txtMyBookRak keeps its layout visibility.
        if (getToken() != null) {
            if (getToken().getUserData() != null) {
                // Example: signed-in user "a" viewing username "a" calls getListMyrak; viewing "b"
                // calls getListRakProfile("b").
                if (getToken().getUserData().getUsername().equals(username)) {
                    getListMyrak();
                } else {
                    getListRakProfile(username);
                }
            }
        }

    }

    /**
     * Fetches the signed-in user's own readlists without a username; it differs from
     * getListRakProfile only in not calling setBtnSaveProfile(true).
     */
    private void getListMyrak() {
        Connection.onConnectionAudio.getInstance(getActivity()).getAPI().getRakList((new Callback<ModelRakList>() {
            @Override
            public void success(ModelRakList modelRakList, Response response) {
                shimmerListBookProfile.stopShimmerAnimation();
                shimmerListBookProfile.setVisibility(View.GONE);
                llRvList.setVisibility(View.VISIBLE);
                // A new adapter on every success, and readlists is replaced by the response list,
                // so positions from an earlier list no longer apply.
                rakAdapter = new AdapterListRak(getActivity());
                readlists = modelRakList.getData().getReadlists();
                rakAdapter.setModelRakLists(readlists);
                rvListmyrak.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
                rvListmyrak.setHasFixedSize(true);
                rvListmyrak.setAdapter(rakAdapter);
                rakAdapter.setKoleksiRak(true);
                rakAdapter.notifyDataSetChanged();
                rakAdapter.setActionCheck(rakActionListener);

                // The header is shown only for a non-empty result and is never hidden here.
                if (readlists.size() > 0){
                    txtMyBookRak.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // Failure still clears the shimmer and shows the container before Utils.toastError
                // reports the error.
                shimmerListBookProfile.stopShimmerAnimation();
                shimmerListBookProfile.setVisibility(View.GONE);
                llRvList.setVisibility(View.VISIBLE);
                Utils.toastError(getContext(), error);
            }
        }));
    }

    /**
     * Fetches the readlists of the given username; apart from the endpoint it matches getListMyrak
     * and also calls setBtnSaveProfile(true) on the adapter.
     */
    private void getListRakProfile(String username) {
        Connection.onConnectionAudio.getInstance(getActivity()).getAPI().getListRakProfile(username, (new Callback<ModelRakList>() {
            @Override
            public void success(ModelRakList modelRakList, Response response) {
                shimmerListBookProfile.stopShimmerAnimation();
                shimmerListBookProfile.setVisibility(View.GONE);
                llRvList.setVisibility(View.VISIBLE);
                rakAdapter = new AdapterListRak(getActivity());
                readlists = modelRakList.getData().getReadlists();
                rakAdapter.setModelRakLists(readlists);
                rvListmyrak.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
                rvListmyrak.setHasFixedSize(true);
                rvListmyrak.setAdapter(rakAdapter);
                rakAdapter.setKoleksiRak(true);
                rakAdapter.notifyDataSetChanged();
                rakAdapter.setBtnSaveProfile(true);
                rakAdapter.setActionCheck(rakActionListener);

                if (readlists.size() > 0){
                    txtMyBookRak.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                shimmerListBookProfile.stopShimmerAnimation();
                shimmerListBookProfile.setVisibility(View.GONE);
                llRvList.setVisibility(View.VISIBLE);
                Utils.toastError(getContext(), error);
            }
        }));
    }


    /**
     * bookList (wrapped with Parceler) and username go into the arguments bundle, so a fragment
     * the system re-creates keeps both.
     */
    public static ProfileBookListFragment newInstance(List<Book> bookList, String username) {
        ProfileBookListFragment fragment = new ProfileBookListFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_BOOK, Parcels.wrap(bookList));
        args.putString(ARG_USERNAME, username);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The framework needs a public no-argument constructor to re-create the fragment; state then
     * comes back from getArguments in onCreate.
     */
    public ProfileBookListFragment() {
    }

    /**
     * Shows the shared sheet, then looks its views up and sets listeners bound to this readlist
     * and position. Each view is checked for null before use.
     */
    private void showMore(ReadlistsItem list, int position) {
        rakOptionsDialog.show();

        TextView btnEditRak = (TextView) rakOptionsDialog.findViewById(R.id.txtEditRak);
        TextView btnDeleteRak = (TextView) rakOptionsDialog.findViewById(R.id.txtDeleteRak);
        TextView btnShareRak = (TextView) rakOptionsDialog.findViewById(R.id.txtShareRak);
        TextView txtTitleNameRak = (TextView) rakOptionsDialog.findViewById(R.id.txtTitleNameRak);
        ImageView imgCloseDialog = (ImageView) rakOptionsDialog.findViewById(R.id.idCloseBottomSheet);

        if (txtTitleNameRak != null) {
            txtTitleNameRak.setText(list.getReadlistName());
        }

        if (btnDeleteRak != null) {
            btnDeleteRak.setOnClickListener((v) -> {
                // Deletion goes through a confirmation first; the sheet is handed on so it can be
                // closed once the delete is accepted.
                showPopupDialog(position, list, rakOptionsDialog);
            });
        }

        if (btnShareRak != null) {
            btnShareRak.setOnClickListener((v) -> {

            });
        }
        if (imgCloseDialog != null) {
            imgCloseDialog.setOnClickListener((v) -> {
                rakOptionsDialog.dismiss();
            });
        }

        if (btnEditRak != null) {
            // Edit hands the whole readlist to TabLayoutActivity under dataRak, then closes the
            // sheet.
            btnEditRak.setOnClickListener((v) -> {
                Intent intent = new Intent(getActivity(), TabLayoutActivity.class);
                intent.putExtra("dataRak", list);
                startActivity(intent);
                rakOptionsDialog.dismiss();
            });
        }
    }

    /**
     * Reuses a confirmation layout: btnYes is relabelled and cancels, btnPopup is relabelled and
     * deletes, and the title and image are hidden. The views are not null-checked, so the layout
     * from dialogConfirm must contain all five ids.
     */
    private void showPopupDialog(int position, ReadlistsItem listRak, BottomSheetDialog dialog) {
        Dialog popupDialog = dialogConfirm();

        popupDialog.show();
        Button btnYes = (Button) popupDialog.findViewById(R.id.btnSuccesYa);
        Button btnPopup = (Button) popupDialog.findViewById(R.id.btnSuccesPopup);
        TextView textMsg = (TextView) popupDialog.findViewById(R.id.txtSuccesPopup);
        TextView txtTitleSukses = (TextView) popupDialog.findViewById(R.id.txtTitleSuccesReg);
        ImageView imageSukses = (ImageView) popupDialog.findViewById(R.id.imgSuccesReg);

        textMsg.setText("Apakah kamu yakin ingin menghapus daftar bacaan ini?");
        btnYes.setText("Tidak");
        btnPopup.setText("Hapus");

        btnYes.setVisibility(View.VISIBLE);
        txtTitleSukses.setVisibility(View.GONE);
        imageSukses.setVisibility(View.GONE);

        btnPopup.setOnClickListener(v -> {
            // The options sheet stays open here; deleteRak closes it only when the delete is
            // accepted.
            deleteRak(String.valueOf(listRak.getId()), position, dialog);
            popupDialog.dismiss();

        });
        btnYes.setOnClickListener(v -> {
            popupDialog.dismiss();
        });
    }

    /**
     * Removal is by position, not by id, so position must still index the same readlists entry
     * when the response arrives.
     */
    private void deleteRak(String rakId, int position, BottomSheetDialog dialog) {
        dialogLoading().show();
        Connection.onConnectionAudio.getInstance(getActivity()).getAPI().postDeleteRak(rakId, new Callback<ModelRakList>() {
            @Override
            public void success(ModelRakList modelRakList, Response response) {
                dialogLoading().dismiss();
                // Only status 200 removes the row. Any other status leaves the list and the
                // options sheet unchanged.
                if (response.getStatus() == 200) {
                    dialog.dismiss();
                    // Example: readlists [A, B, C] with position 1 becomes [A, C], and the whole
                    // adapter is then redrawn.
                    readlists.remove(position);
                    rakAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                dialogLoading().dismiss();
                // A failure that still carries HTTP 200 is handled like success. A delete whose
                // body could not be read still removes the row and shows a toast. Any other
                // failure shows the error.
                if (error.getResponse() != null && error.getResponse().getStatus() == 200) {
                    dialog.dismiss();
                    readlists.remove(position);
                    rakAdapter.notifyDataSetChanged();

                    showToast("Berhasil menghapus rak");
                } else {
                    Utils.toastError(getContext(), error);
                }
            }
        });
    }

    /**
     * Saves another user's readlist by id. On success the body's meta code picks the toast: 200
     * uses text_addrak_bookuser_profile with a space before the name, and any other code uses
     * text_done_addrakbook with no space. A 422 failure gives that second toast too, and all other
     * failures go to Utils.toastError.
     */
    private void addFollowRak(ReadlistsItem mReadlistsItem) {
        dialogLoading().show();
        Connection.onConnectionAudio.getInstance(getActivity()).getAPI().postFollowRak(String.valueOf(mReadlistsItem.getId()), new Callback<ModelRakList>() {
            @Override
            public void success(ModelRakList modelRakList, Response response) {
                dialogLoading().dismiss();
                if (modelRakList.getMeta().getCode() == 200) {
                    addedBook = modelRakList.getData().getBook();

                    rakAdapter.notifyDataSetChanged();
                    // The sheet is dismissed on every outcome except a failure other than 422.
                    rakOptionsDialog.dismiss();

                    showToast(getString(R.string.text_addrak_bookuser_profile) + " " + mReadlistsItem.getReadlistName());
                } else {
                    rakOptionsDialog.dismiss();
                    showToast(getString(R.string.text_done_addrakbook) + mReadlistsItem.getReadlistName());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                dialogLoading().dismiss();
                // 422 means the list is already saved
                if (error.getResponse() != null && error.getResponse().getStatus() == 422) {
                    rakOptionsDialog.dismiss();
                    showToast(getString(R.string.text_done_addrakbook) + mReadlistsItem.getReadlistName());

                } else {
                    Utils.toastError(getContext(), error);
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Without arguments, bookList and username stay null.
            bookList = Parcels.unwrap(getArguments().getParcelable(ARG_BOOK));
            username = getArguments().getString(ARG_USERNAME);

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_bookshelf_list, container, false);
        // Fills the five @BindView fields through the generated binding; the Unbinder it returns
        // is not kept.
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Order matters: the sheet and the findViewById lookups must be set before
     * getDataCeritaProfiel, which uses mRecyclerView, and mAdapter exists only after that call,
     * which the empty check below needs.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rakOptionsDialog = bottomSheetDialog(R.layout.layout_bottomsheet_editrak);


        mRecyclerView = (RecyclerView) view.findViewById(R.id.list);
        emptyList = (RelativeLayout) view.findViewById(R.id.no_result);

        profileDescription = (ReadMoreTextView) view.findViewById(R.id.tv_detailProfile);

        // getDataCeritaProfiel stops this right away, and the readlist callbacks stop it again
        // when they run.
        shimmerListBookProfile.startShimmerAnimation();

        getDataCeritaProfiel();


        // Checks the list as first bound; later only subscribeBook updates the empty view.
        if (mAdapter.getList().size() == 0) {
            emptyList.setVisibility(View.VISIBLE);
        } else {
            emptyList.setVisibility(View.GONE);
        }


        // ProfileActivity.author takes precedence. Only its branch hides the description when it
        // has none; the ProfileFragment branch leaves the layout's visibility. Html.fromHtml
        // renders the description's markup.
        if (ProfileActivity.author != null) {
            if (ProfileActivity.author.getMemberDescription() != null) {
                profileDescription.setVisibility(View.VISIBLE);
                profileDescription.setText(Html.fromHtml(ProfileActivity.author.getMemberDescription()));
            } else {
                profileDescription.setVisibility(View.GONE);
            }
        } else if (ProfileFragment.author != null) {
            if (ProfileFragment.author.getMemberDescription() != null) {
                profileDescription.setVisibility(View.VISIBLE);
                profileDescription.setText(Html.fromHtml(ProfileFragment.author.getMemberDescription()));
            }
        }

    }

    /**
     * Sends an unsubscribe for the book id with an empty second argument; on success it clears the
     * row's flag and sets its count from the response. A 411 failure opens LoginActivity, and
     * other failures show a toast.
     */
    void unsubscribeBook(Book book, final int position) {
        Connection.getInstance(getActivity()).getAPI().unsubscribe(book.getBookId(), "", new Callback<ResultSubscribe>() {
            @Override
            public void success(final ResultSubscribe resultSubscribe, Response response) {
                // Only the toast is skipped when the fragment is detached; the row update below
                // still runs.
                if (getActivity() != null)
                    Toast.makeText(getActivity(), R.string.unsubscribe_success, Toast.LENGTH_LONG).show();
                mAdapter.getList().get(position).setIsSubscribing(false);
                // Integer.parseInt turns the response's subscriber total into the count, e.g. "12"
                // gives 12; a non-numeric value throws NumberFormatException here.
                mAdapter.getList().get(position).setTotalSubscribe(Integer.parseInt(resultSubscribe.getSubscribeData().getTotalSubscribers()));
                mAdapter.notifyDataSetChanged();
            }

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
        });
    }

    /**
     * Requests the book detail by URL with "1" as the second argument and previews only its front
     * image; with no fragment manager the preview is skipped.
     */
    void showBookImage(String bookUrl) {
        Connection.getInstance(getActivity()).getAPI().getBookDetail(bookUrl, "1", new Callback<ResultGetBookDetail>() {
            @Override
            public void success(final ResultGetBookDetail bookDetailResult, Response response) {
                ImagePreview imagePreview = ImagePreview.newInstance(bookDetailResult.getBookDetailData().getData().getBookDetail().getFrontImage());
                if (getFragmentManager() != null) {
                    imagePreview.setOnClickClose(view -> imagePreview.dismiss())
                            .show(getFragmentManager(), "ImageLoad");
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // Shows the raw RetrofitError message, whereas the other requests report through
                // Utils.toastError.
                Toast.makeText(getActivity(), error.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }

    void subscribeBook(final Book book, final int position) {
        // The tracking event is sent before the request, so it is logged whether or not the
        // subscription then succeeds.
        RalvafenAdjustTracking adjustTracking = new RalvafenAdjustTracking("book_category", book.getBookId());
        adjustTracking.putEventAdjustTracker(AdjustToken.SUBSCRIBE_BOOK);
        Connection.getInstance(getActivity()).getAPI().subscribe(book.getBookId(), "", new Callback<ResultSubscribe>() {
            @Override
            public void success(final ResultSubscribe resultSubscribe, Response response) {
                if (getActivity() != null)
                    Toast.makeText(getActivity(), R.string.subscribe_success, Toast.LENGTH_LONG).show();
                mAdapter.getList().get(position).setIsSubscribing(true);
                mAdapter.getList().get(position).setTotalSubscribe(Integer.parseInt(resultSubscribe.getSubscribeData().getTotalSubscribers()));
                mAdapter.notifyDataSetChanged();
                // Only this callback refreshes the empty view after binding; it uses INVISIBLE,
                // which keeps the view's space, unlike GONE in onViewCreated.
                if (bookList.isEmpty()) {
                    emptyList.setVisibility(View.VISIBLE);
                } else {
                    emptyList.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // A 411 status opens LoginActivity instead of showing an error.
                if (error.getResponse() != null && error.getResponse().getStatus() == 411) {
                    if (getActivity() != null) {
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        startActivity(intent);
                    }
                } else {
                    Utils.toastError(getActivity(), error);
                }
            }
        });
    }


}
