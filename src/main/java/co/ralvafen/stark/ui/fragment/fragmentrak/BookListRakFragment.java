/*
 * Shows the books in one readlist and lets the user remove them. newInstance stores the readlist
 * in the arguments, onCreateView reads it back, and onViewCreated calls getDataListBook, which
 * makes the adapters and, when a readlist is present, fetches its books through getDataApi.
 * Tapping a row or its image opens the book in BookActivity. The adapter's remove action asks for
 * confirmation, then removeBookRak posts the removal and drops the row at that position from
 * bookList.
 */
package co.ralvafen.stark.ui.fragment.fragmentrak;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.ralvafen.stark.R;
import co.ralvafen.stark.adapter.AdapterListRak;
import co.ralvafen.stark.adapter.NewStoriesBookAdapter;
import co.ralvafen.stark.basedata.BaseFragment;
import co.ralvafen.stark.listener.OnItemWithUtilClick;
import co.ralvafen.stark.model.Book;
import co.ralvafen.stark.model.raklist.ModelRakList;
import co.ralvafen.stark.model.raklist.ReadlistsItem;
import co.ralvafen.stark.network.Connection;
import co.ralvafen.stark.ui.activity.BookActivity;

import com.facebook.shimmer.ShimmerFrameLayout;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class BookListRakFragment extends BaseFragment {
    @BindView(R.id.shimmerBookListrak)
    ShimmerFrameLayout shimmerBookListrak;
    @BindView(R.id.rvListBookRak)
   RecyclerView rvListBookRak;
    LinearLayoutManager layoutManager;
    /**
     * Replaced by the reply in getDataApi; removeBookRak deletes from it by position.
     */
    List<Book> bookList = new ArrayList<>();
    AdapterListRak rakAdapter;
    /**
     * Created empty in getDataListBook; newBookClick reads rows back from it by position.
     */
    NewStoriesBookAdapter bookAdapter;
    /**
     * Read from the arguments newInstance sets. When it is null, getDataListBook makes no request.
     */
    ReadlistsItem readlistItem;


    /**
     * Fetches the books of readlist id. On a non-empty reply it fills the adapter, attaches it
     * with a vertical layout manager and hooks the remove action. On an empty reply it only toasts
     * and hides the shimmer, so the RecyclerView gets no adapter.
     */
    private void getDataApi(String id) {
        Connection.onConnectionAudio.getInstance(getActivity()).getAPI().getBookRakList(id, new Callback<ModelRakList>() {
            @Override
            public void success(ModelRakList modelRakList, Response response) {
                bookList = modelRakList.getData().getBookList();
                if (bookList.size() > 0) {
                    bookAdapter.setList(bookList);
                    bookAdapter.setListener(newBookClick);
                    bookAdapter.notifyDataSetChanged();

                    rvListBookRak.setHasFixedSize(true);
                    layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                    rvListBookRak.setLayoutManager(layoutManager);
                    rvListBookRak.setAdapter(bookAdapter);
                    shimmerBookListrak.stopShimmerAnimation();
                    shimmerBookListrak.setVisibility(View.GONE);
                    bookAdapter.actionRemove(((position, book) -> {

                        showPopupDialog(position, book);

                    }));

                } else {
                    showToast("Tidak ada buku bacaan");
                    shimmerBookListrak.stopShimmerAnimation();
                    shimmerBookListrak.setVisibility(View.GONE);
                }

            }

            @Override
            public void failure(RetrofitError error) {
                // Failure only hides the placeholder; no message is shown.
                shimmerBookListrak.stopShimmerAnimation();
                shimmerBookListrak.setVisibility(View.GONE);

            }
        });
    }


    /**
     * Starts the shimmer and creates both adapters, marking the book adapter for removal before
     * any data arrives; the request is made only when a readlist came in the arguments.
     */
    private void getDataListBook() {
        shimmerBookListrak.startShimmerAnimation();
        bookAdapter = new NewStoriesBookAdapter(new ArrayList<>(), getActivity());
        rakAdapter = new AdapterListRak(getActivity());
        bookAdapter.setRemoveBook(true);

        if (readlistItem != null) {
            getDataApi(String.valueOf(readlistItem.getId()));
        }
    }

    /**
     * The readlist is kept in the fragment's arguments, so a fragment re-created by the system
     * still has it.
     */
    public static BookListRakFragment newInstance(ReadlistsItem readlistItem) {
        BookListRakFragment fragment = new BookListRakFragment();
        Bundle args = new Bundle();
        args.putParcelable("ARG_READLIST", readlistItem);
        fragment.setArguments(args);
        return fragment;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_book_list_rak, container, false);
        ButterKnife.bind(this, view);
        // getArguments() is used without a null check, so the fragment must be created through
        // newInstance.
        readlistItem = getArguments().getParcelable("ARG_READLIST");

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getDataListBook();
    }

    /**
     * Row and image clicks both open BookActivity with the book's URL and title; the util click
     * does nothing.
     */
    private OnItemWithUtilClick newBookClick = new OnItemWithUtilClick() {
        @Override
        public void OnClick(int position) {
            Book story = bookAdapter.getList().get(position);
            Intent intent;
            intent = new Intent(getActivity(), BookActivity.class);
            intent.putExtra("ARG_BOOK_URL", story.getBookUrl());
            intent.putExtra("ARG_BOOK_TITLE", story.getBookTitle());
            getActivity().startActivity(intent);
        }

        @Override
        public void OnImageClick(int position) {
            Book story = bookAdapter.getList().get(position);
            Intent intent;
            intent = new Intent(getActivity(), BookActivity.class);
            intent.putExtra("ARG_BOOK_URL", story.getBookUrl());
            intent.putExtra("ARG_BOOK_TITLE", story.getBookTitle());
            getActivity().startActivity(intent);
        }

        @Override
        public void OnUtilClick(int position) {

        }

    };

    /**
     * Uses readlistItem's id; the remove action that leads here is only attached in getDataApi's
     * success, which needs a readlist. On success it toasts the book title, removes the row at pos
     * and redraws; on failure it only closes the loading dialog.
     */
    private void removeBookRak(final int pos, Book book) {
        dialogLoading().show();
        Connection.onConnectionAudio.getInstance(getActivity()).getAPI().postDeleteBookRak(String.valueOf(readlistItem.getId()), book.getBookId(), new Callback<ModelRakList>() {
            @Override
            public void success(ModelRakList modelRakList, Response response) {
                dialogLoading().dismiss();
                showToast(getString(R.string.text_deletebook_rak) + book.getBookTitle());
                // Removing by index shifts the later rows down, so the whole list is redrawn
                // rather than one item.
                bookList.remove(pos);
                bookAdapter.notifyDataSetChanged();
            }

            @Override
            public void failure(RetrofitError error) {
                dialogLoading().dismiss();

            }
        });

    }


    /**
     * Same confirm layout as in BookListMyRakFragment: btnSuccesYa cancels and btnSuccesPopup
     * removes. The dialog closes at once, and removeBookRak shows its own loading dialog.
     */
    private void showPopupDialog(int pos, Book book) {
        Dialog dialogPopup = dialogConfirm();
        dialogPopup.show();
        Button btnYa = dialogPopup.findViewById(R.id.btnSuccesYa);
        Button btnHapus = dialogPopup.findViewById(R.id.btnSuccesPopup);
        TextView txtDescPopup = dialogPopup.findViewById(R.id.txtSuccesPopup);
        TextView txTitlePopup = dialogPopup.findViewById(R.id.txtTitleSuccesReg);
        ImageView imgPopup = dialogPopup.findViewById(R.id.imgSuccesReg);

        txtDescPopup.setText("Apakah kamu yakin ingin menghapus daftar bacaan ini?");
        btnYa.setText("Tidak");
        btnHapus.setText("Hapus");

        btnYa.setVisibility(View.VISIBLE);
        txTitlePopup.setVisibility(View.GONE);
        imgPopup.setVisibility(View.GONE);

        btnHapus.setOnClickListener(view -> {
            removeBookRak(pos, book);
            dialogPopup.dismiss();
        });

        btnYa.setOnClickListener(view -> dialogPopup.dismiss());

    }

}
