/*
 * Lists either the user's subscribed books or their purchased books, chosen by the type argument,
 * and lets the user open a book or toggle its subscription. onCreate reads the type, onCreateView
 * binds the shimmer placeholder, and onViewCreated wires an empty adapter to the list. Each
 * onResume then reloads the list from the server. Tapping a row opens BookActivity with the book's
 * URL and title. Tapping its secondary control calls subscribeBook or unsubscribeBook, whose
 * callbacks update that row in place by its index.
 */
package co.ralvafen.stark.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.ralvafen.stark.R;
import co.ralvafen.stark.adapter.SimpleBookAdapter;
import co.ralvafen.stark.listener.OnItemWithUtilClick;
import co.ralvafen.stark.model.Book;
import co.ralvafen.stark.model.ResultGetSubscribedBook;
import co.ralvafen.stark.model.ResultSubscribe;
import co.ralvafen.stark.network.Connection;
import co.ralvafen.stark.ui.activity.BookActivity;
import co.ralvafen.stark.ui.activity.LoginActivity;
import co.ralvafen.stark.util.Constant;
import co.ralvafen.stark.util.Utils;
import co.ralvafen.stark.util.adjustTracking.AdjustToken;
import co.ralvafen.stark.util.adjustTracking.RalvafenAdjustTracking;

import com.facebook.shimmer.ShimmerFrameLayout;

import java.util.ArrayList;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class BookshelfListFragment extends Fragment {
    /**
     * The adapter's list is what the click handlers and the network callbacks index into with idx.
     */
    private SimpleBookAdapter mAdapter;
    private TextView empty;
    private RelativeLayout noResult;

    @BindView(R.id.shimmerListBookProfile)
    ShimmerFrameLayout shimmerListBookProfile;

    /**
     * Bundle key for the list type. loadSubscribedBooks fills the list only when the type equals
     * Constant.BOOKS or Constant.PURCHASED_BOOKS.
     */
    private static final String ARG_TYPE = "ARG_TYPE";

    private String type;

    public static BookshelfListFragment newInstance(String type) {
        BookshelfListFragment fragment = new BookshelfListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    public BookshelfListFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Without arguments, type stays null and the type.equals call in loadSubscribedBooks
            // would throw, so the fragment needs to be created through newInstance.
            type = getArguments().getString(ARG_TYPE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_bookshelf_list, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume, rather than once when the view is created, refreshes the list
        // each time the user comes back from another screen such as BookActivity.
        loadSubscribedBooks();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        empty = view.findViewById(R.id.empty_text);
        noResult = view.findViewById(R.id.no_result);
        RecyclerView recyclerView = view.findViewById(R.id.list);

        // The shimmer keeps running until a successful load hides it; a failed load leaves it
        // running.
        shimmerListBookProfile.startShimmerAnimation();

        // Starts with an empty list, so the click handlers and the size check have a list to read
        // before the server answers.
        mAdapter = new SimpleBookAdapter(new ArrayList<Book>(),getActivity());
        mAdapter.setListener(bookClick);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(mAdapter);
    }

    private OnItemWithUtilClick bookClick = new OnItemWithUtilClick() {
        @Override
        public void OnClick(int idx) {
            // idx is the adapter position, so it indexes the same list that the adapter displays.
            Book book = mAdapter.getList().get(idx);
            Intent intent = new Intent(getActivity(), BookActivity.class);
            intent.putExtra("ARG_BOOK_URL", book.getBookUrl());
            intent.putExtra("ARG_BOOK_TITLE", book.getBookTitle());
            getActivity().startActivity(intent);

        }

        @Override
        public void OnUtilClick(int idx) {
            Book book = mAdapter.getList().get(idx);
            // The flag is a nullable Boolean; null counts as not subscribed, so the tap
            // subscribes.
            if(book.getIsSubscribing()!=null&&book.getIsSubscribing()) {
                unsubscribeBook(book,idx);
            } else {
                subscribeBook(book,idx);
            }
        }

        @Override
        public void OnImageClick(int idx) {

        }
    };

    void loadSubscribedBooks() {
        Connection.getInstance(getActivity()).getAPI().getSubscribedBookV2(new Callback<ResultGetSubscribedBook>() {
            @Override
            public void failure(RetrofitError error) {
                Utils.toastError(getActivity(),error);
            }

            @Override
            public void success(ResultGetSubscribedBook resultGetSubscribedBook, Response response) {
                // Every book in the reply is marked as subscribing before display, so its control
                // offers unsubscribe. If the list matching this type is null, neither branch runs
                // and the adapter keeps its previous items.
                if (type.equals(Constant.BOOKS) && resultGetSubscribedBook.getSubscribedBookData().getBooks() != null){
                    for (int i = 0; i<resultGetSubscribedBook.getSubscribedBookData().getBooks().size();i++){
                        resultGetSubscribedBook.getSubscribedBookData().getBooks().get(i).setIsSubscribing(true);
                    }
                    mAdapter.setList(resultGetSubscribedBook.getSubscribedBookData().getBooks());
                    mAdapter.notifyDataSetChanged();
                } else if (type.equals(Constant.PURCHASED_BOOKS) && resultGetSubscribedBook.getSubscribedBookData().getPurchasedBooks() != null){
                    for (int i = 0; i<resultGetSubscribedBook.getSubscribedBookData().getPurchasedBooks().size();i++){
                        resultGetSubscribedBook.getSubscribedBookData().getPurchasedBooks().get(i).setIsSubscribing(true);
                    }
                    mAdapter.setList(resultGetSubscribedBook.getSubscribedBookData().getPurchasedBooks());
                    mAdapter.notifyDataSetChanged();
                }
                // The placeholder is hidden after every successful response, even when neither
                // branch replaced the list.
                shimmerListBookProfile.stopShimmerAnimation();
                shimmerListBookProfile.setVisibility(View.GONE);
                // For example, type BOOKS with an empty reply list shows mybook_empty in the
                // no-result panel. Any other type shows mypurchasedbook_empty.
                if(mAdapter.getList().size() == 0) {
                    if(type.equals(Constant.BOOKS)) empty.setText(R.string.mybook_empty);
                    else empty.setText(R.string.mypurchasedbook_empty);
                    noResult.setVisibility(View.VISIBLE);
                } else {
                    noResult.setVisibility(View.GONE);
                }
            }
        });
    }

    void subscribeBook(final Book book, final int idx) {

        // The tracking event is sent before the request, so it is recorded whether or not the
        // subscription succeeds.
        new RalvafenAdjustTracking("book_category", book.getBookId()).putEventAdjustTracker(AdjustToken.SUBSCRIBE_BOOK);

        Connection.getInstance(getActivity()).getAPI().subscribe(book.getBookId(), "", new Callback<ResultSubscribe>() {
            @Override
            public void failure(RetrofitError error) {
                // A response with status 411 opens LoginActivity instead of showing a toast.
                // getActivity() is checked because the fragment may be detached by the time the
                // callback runs.
                if (error.getResponse() != null && error.getResponse().getStatus() == 411){
                    if (getActivity() != null) {
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        startActivity(intent);
                    }
                }else{
                    Utils.toastError(getActivity(), error);
                }
            }

            @Override
            public void success(ResultSubscribe resultSubscribe, Response response) {
                if(getActivity() != null) {
                    Toast.makeText(getActivity(), R.string.subscribe_success, Toast.LENGTH_LONG).show();
                }
                // totalSubscribers arrives as a string and is parsed to an int; a value that isn't
                // a decimal integer makes parseInt throw NumberFormatException.
                mAdapter.getList().get(idx).setIsSubscribing(true);
                mAdapter.getList().get(idx).setTotalSubscribe(Integer.parseInt(resultSubscribe.getSubscribeData().getTotalSubscribers()));
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Works like subscribeBook in reverse, without a tracking event. It has the same 411 handling,
     * and on success it sets the row's flag to false and stores the new total from the reply.
     */
    void unsubscribeBook(final Book book, final int idx) {
        Connection.getInstance(getActivity()).getAPI().unsubscribe(book.getBookId(), "", new Callback<ResultSubscribe>() {
            @Override
            public void failure(RetrofitError error) {
                if (error.getResponse() != null && error.getResponse().getStatus() == 411){
                    if (getActivity() != null) {
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        startActivity(intent);
                    }
                }else{
                    Utils.toastError(getActivity(), error);
                }
            }

            @Override
            public void success(ResultSubscribe resultSubscribe, Response response) {
                if(getActivity() != null) {
                    Toast.makeText(getActivity(), R.string.unsubscribe_success, Toast.LENGTH_LONG).show();
                }
                mAdapter.getList().get(idx).setIsSubscribing(false);
                mAdapter.getList().get(idx).setTotalSubscribe(Integer.parseInt(resultSubscribe.getSubscribeData().getTotalSubscribers()));
                mAdapter.notifyDataSetChanged();
            }
        });
    }
}
