/*
 * Lists the signed-in user's books and opens screens to view, edit or create them. loadBooks runs
 * on every resume and on pull-to-refresh; it fetches the books, reverses their order and hands
 * them to SimpleBookAdapter. Row events arrive through bookClick and open BookActivity or
 * EditBabActivity for the book at that position. After each successful load, the empty-state panel
 * and add button swap with the floating add button depending on whether the adapter list is empty.
 */
package co.ralvafen.stark.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.ralvafen.stark.R;
import co.ralvafen.stark.adapter.SimpleBookAdapter;
import co.ralvafen.stark.listener.OnItemWithUtilClick;
import co.ralvafen.stark.model.Book;
import co.ralvafen.stark.model.ResultGetMyBook;
import co.ralvafen.stark.network.Connection;
import co.ralvafen.stark.ui.activity.editbab.EditBabActivity;
import co.ralvafen.stark.util.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.Collections;

import org.parceler.Parcels;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class SettingBookActivity extends AppCompatActivity {

    /**
     * Filled by ButterKnife.bind in onCreate, which must run after setContentView so the view can
     * be found.
     */
    @BindView(R.id.btnFabAddBook)
    FloatingActionButton btnFabAddBook;

    private LinearLayout emptyBook;
    private LinearLayout loading;
    AppCompatButton addBookButton;

    private SimpleBookAdapter mAdapter;
    private SwipeRefreshLayout mContainer;
    private OnItemWithUtilClick bookClick = new OnItemWithUtilClick() {
        @Override
        public void OnClick(int index) {
            // A plain tap opens the book's reading screen with its id, URL and title.
            Book book = mAdapter.getList().get(index);
            Intent bookActivity = new Intent(SettingBookActivity.this, BookActivity.class);
            bookActivity.putExtra("ARG_BOOK_ID", book.getBookId());
            bookActivity.putExtra("ARG_BOOK_URL", book.getBookUrl());
            bookActivity.putExtra("ARG_BOOK_TITLE", book.getBookTitle());
            startActivity(bookActivity);
        }

        @Override
        public void OnImageClick(int index) {

        }

        @Override
        public void OnUtilClick(int index) {
            // The edit action sends the same three extras as a tap plus the whole book wrapped
            // with Parceler.
            Book book = mAdapter.getList().get(index);
            Intent editBook = new Intent(SettingBookActivity.this, EditBabActivity.class);
            editBook.putExtra("ARG_BOOK_ID", book.getBookId());
            editBook.putExtra("ARG_BOOK_URL", book.getBookUrl());
            editBook.putExtra("ARG_BOOK_TITLE", book.getBookTitle());
            editBook.putExtra("ARG_BOOK", Parcels.wrap(book));
            startActivity(editBook);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_book);
        ButterKnife.bind(this);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setTitle(R.string.my_book);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        emptyBook = (LinearLayout) findViewById(R.id.empty_book);
        addBookButton = (AppCompatButton) findViewById(R.id.add_book);
        RecyclerView listView = (RecyclerView) findViewById(R.id.list);
        loading = (LinearLayout) findViewById(R.id.profile_data_loading);

        listView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new SimpleBookAdapter(new ArrayList<>(), this);
        mAdapter.setListener(bookClick);
        listView.setAdapter(mAdapter);

        // Turns on the adapter's edit mode.
        mAdapter.setShowingEditBaca(true);

        mContainer = (SwipeRefreshLayout) findViewById(R.id.srl_layout);
        mContainer.setColorSchemeColors(getResources().getIntArray(R.array.intarr_swipe_refresh_layout));
        mContainer.setOnRefreshListener(() -> loadBooks());

        addBookButton.setOnClickListener(clickedView -> {
            Intent intent = new Intent(SettingBookActivity.this, CreateStoryActivity.class);
            startActivity(intent);
        });
        btnFabAddBook.setOnClickListener(clickedView -> {
            Intent intent = new Intent(SettingBookActivity.this, CreateStoryActivity.class);
            startActivity(intent);
        });


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        loadBooks();
    }

    void loadBooks() {
        loading.setVisibility(View.VISIBLE);
        // Posted to the view's queue so the spinner is set after the view has been laid out; both
        // callbacks turn it off.
        mContainer.post(() -> mContainer.setRefreshing(true));
        Connection.getInstance(SettingBookActivity.this)
                .getAPI()
                .getMyBook(new Callback<ResultGetMyBook>() {
                    @Override
                    public void failure(RetrofitError error) {
                        mContainer.setRefreshing(false);
                        loading.setVisibility(View.GONE);
                        Utils.toastError(SettingBookActivity.this, error);

                    }

                    @SuppressLint("RestrictedApi")
                    @Override
                    public void success(ResultGetMyBook resultGetBook, Response response) {
                        loading.setVisibility(View.GONE);

                        // When the book list is null, the adapter keeps its previous list, and the
                        // empty-state check below uses that old list.
                        if(resultGetBook.getMyBookData().getBooks()!=null) {
                            // Reverses the response list in place before handing it to the
                            // adapter: a server order of A, B, C is shown as C, B, A.
                            Collections.reverse(resultGetBook.getMyBookData().getBooks());

                            mAdapter.setList(resultGetBook.getMyBookData().getBooks());
                            mAdapter.notifyDataSetChanged();
                        }

                        mContainer.setRefreshing(false);
                        // An empty list shows the empty panel and its add button and hides the
                        // floating button; a non-empty list does the opposite.
                        if (mAdapter.getList().size()==0) {
                            emptyBook.setVisibility(View.VISIBLE);
                            btnFabAddBook.setVisibility(View.GONE);
                            addBookButton.setVisibility(View.VISIBLE);
                        } else {
                            btnFabAddBook.setVisibility(View.VISIBLE);
                            emptyBook.setVisibility(View.GONE);
                            addBookButton.setVisibility(View.GONE);
                        }
                    }
                });
    }
}
