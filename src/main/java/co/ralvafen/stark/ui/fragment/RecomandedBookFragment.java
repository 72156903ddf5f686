/*
 * Shows a horizontal list of books recommended for one book and opens a selected book in
 * BookActivity. The book detail arrives through the argument bundle or through
 * setResultGetBookDetail, and onCreate unwraps the bundle copy. onViewCreated builds the list and
 * adapter and then calls getRecomandedBook, whose response replaces both the adapter's data and
 * the local list. Clicks read from that local list.
 */
package co.ralvafen.stark.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.ralvafen.stark.R;
import co.ralvafen.stark.adapter.ThisWeeksChoiceAdapter;
import co.ralvafen.stark.component.view.HorizontalItemDivider;
import co.ralvafen.stark.listener.OnItemWithUtilClick;
import co.ralvafen.stark.model.Book;
import co.ralvafen.stark.model.ResultGetBook;
import co.ralvafen.stark.model.ResultGetBookDetail;
import co.ralvafen.stark.network.Connection;
import co.ralvafen.stark.ui.activity.BookActivity;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcels;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class RecomandedBookFragment extends Fragment {

    private ThisWeeksChoiceAdapter mAdapterEditorChoice;
    /**
     * Bundle key under which newInstance stores the Parceler-wrapped book detail and onCreate
     * reads it back.
     */
    private static String ARG_BOOK = "ARG_BOOK";
    /**
     * Source of the book id for the recommendation request. It must be set before
     * getRecomandedBook runs, or the call chain dereferences null.
     */
    private ResultGetBookDetail resultGetBookDetail;
    /**
     * Holds the same list object the adapter last received, so a clicked position indexes the item
     * that is on screen.
     */
    private List<Book> list = new ArrayList<>();
    /**
     * Header label that is shown only when the last response held at least one book.
     */
    private TextView txt_continue_reading;

    /**
     * Parcels.wrap turns the model into a Parcelable, so the bundle can store it and restore it
     * after the fragment is recreated.
     */
    public static RecomandedBookFragment newInstance(ResultGetBookDetail resultGetBookDetail) {
        RecomandedBookFragment fragment = new RecomandedBookFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(ARG_BOOK,
                Parcels.wrap(resultGetBookDetail));
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Requests recommendations for the current book id. The nested checks in success stop at the
     * first null part of the response, and then the list, the adapter and the label all stay as
     * they were.
     */
    public void getRecomandedBook() {
        Connection.getInstance(getContext()).getAPI()
                .getRecommends(resultGetBookDetail.getBookDetailData().getData().getBookDetail().getBookId(),
                        new Callback<ResultGetBook>() {
                            @Override
                            public void success(ResultGetBook resultGetBook, Response response) {
                                if (resultGetBook != null) {
                                    if (resultGetBook.getData() != null) {
                                        if (resultGetBook.getData().getList() != null) {
                                            // An empty list hides the label while the adapter
                                            // still receives the empty list. For example, zero
                                            // books gives GONE and one book gives VISIBLE.
                                            if(resultGetBook.getData().getList().size() > 0){
                                                txt_continue_reading.setVisibility(View.VISIBLE);
                                            }else{
                                                txt_continue_reading.setVisibility(View.GONE);
                                            }
                                            // The local list is swapped before the adapter is
                                            // refreshed, so a click that arrives after
                                            // notifyDataSetChanged reads the new data.
                                            list = resultGetBook.getData().getList();
                                            mAdapterEditorChoice.setList(resultGetBook.getData().getList());
                                            mAdapterEditorChoice.notifyDataSetChanged();
                                        }
                                    }
                                }
                            }

                            @Override
                            public void failure(RetrofitError error) {
                                // getContext() is null once the fragment is detached, so the error
                                // toast is skipped when the response comes back late.
                                if (getContext() != null) {
                                    Toast.makeText(getContext(), error.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When arguments exist, this replaces any value given earlier through
        // setResultGetBookDetail.
        if (getArguments() != null) {
            resultGetBookDetail = Parcels.unwrap(getArguments().getParcelable(ARG_BOOK));
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_recomanded, container, false);
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        txt_continue_reading = view.findViewById(R.id.txt_continue_reading);

        // The adapter starts empty and gets filled only by a successful response.
        mAdapterEditorChoice = new ThisWeeksChoiceAdapter(new ArrayList<>(), getContext());

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        recyclerView.addItemDecoration(new HorizontalItemDivider(getContext()));
        recyclerView.setAdapter(mAdapterEditorChoice);
        mAdapterEditorChoice.setListener(new OnItemWithUtilClick() {
                                             @Override
                                             public void OnClick(int position) {

                                                 // position comes from the adapter, and the adapter
                                                 // and this list are always set from the same
                                                 // response list, so the index lines up.
                                                 Book book = list.get(position);
                                                 Intent intent = new Intent(getActivity(), BookActivity.class);
                                                 intent.putExtra("ARG_BOOK_URL", book.getBookUrl());
                                                 intent.putExtra("ARG_BOOK_TITLE", book.getBookTitle());

                                                 getActivity().startActivity(intent);

                                             }

                                             @Override
                                             public void OnImageClick(int position) {

                                             }

                                             @Override
                                             public void OnUtilClick(int position) {

                                             }
                                         });
        // Turns off nested scrolling on the horizontal list so it does not take part in the
        // parent's nested scroll handling.
        ViewCompat.setNestedScrollingEnabled(recyclerView, false);

        // Runs after the adapter and label exist, because the success callback writes to both.
        getRecomandedBook();

        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Gives another way to supply the book detail. It must be called before onViewCreated starts
     * the request, and onCreate overwrites it when arguments are present.
     */
    public void setResultGetBookDetail(ResultGetBookDetail resultGetBookDetail) {
        this.resultGetBookDetail = resultGetBookDetail;
    }
}
