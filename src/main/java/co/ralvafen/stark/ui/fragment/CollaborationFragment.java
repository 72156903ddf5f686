/*
 * Runs a bottom sheet for managing the co-authors of the book the host supplies. The host, reached
 * through CreateStoryInterface, gives the starting author list, the book and the previous/next
 * navigation. Text typed into etAuthor is searched after a pause and fills the suggestions.
 * Choosing a suggestion enables btnAdd, which asks the server to add that member to the book and
 * appends the returned author to the list. Rows in AdapterAuthorList can remove an author, or
 * switch their access through changeAccess.
 */
package co.ralvafen.stark.ui.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.ralvafen.stark.R;
import co.ralvafen.stark.adapter.AdapterAuthorList;
import co.ralvafen.stark.adapter.AutoCompleteAuthorAdapter;
import co.ralvafen.stark.listener.CreateStoryInterface;
import co.ralvafen.stark.model.Author;
import co.ralvafen.stark.model.Book;
import co.ralvafen.stark.model.FindMemberResponse;
import co.ralvafen.stark.model.ResultAddAuthor;
import co.ralvafen.stark.network.Connection;
import co.ralvafen.stark.util.Utils;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.jakewharton.rxbinding.widget.RxTextView;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CollaborationFragment extends BottomSheetDialogFragment {

    AutoCompleteTextView etAuthor;
    private AppCompatButton btnAdd;
    private ProgressBar progressBar;
    /**
     * Holds the search stream subscribed in onViewCreated; onDestroy unsubscribes it.
     */
    private Subscription subscription = null;
    private AutoCompleteAuthorAdapter autoCompleteAuthorAdapter;
    /**
     * Set only by choosing a suggestion. Any later text edit sets it back to null, so btnAdd sends
     * nothing until a suggestion is chosen again.
     */
    private Author selectedAuthor;

    private TextView tvNext, tvPrevious;
    AdapterAuthorList adapterAuthorList;

    private CreateStoryInterface createStoryInterface;

    public CollaborationFragment() {

    }

    /**
     * The interface is held only in a field, not in the arguments. An instance re-created by the
     * framework through the empty constructor takes it from its parent fragment or activity when
     * attached; with neither implementing it, onCreateView fails on it.
     */
    public static CollaborationFragment newInstance(CreateStoryInterface contentInterface) {
        CollaborationFragment f = new CollaborationFragment();
        f.createStoryInterface = contentInterface;
        return f;
    }

    /**
     * Starts empty and is replaced in onCreateView by the host's list. The add and delete results
     * change it in place.
     */
    ArrayList<Author> selectedAuthors = new ArrayList<>();

    /**
     * Never returns null: a null list yields a new empty one.
     */
    public ArrayList<Author> getSelectedAuthors() {
        return selectedAuthors != null ? selectedAuthors : new ArrayList<>();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // An interface passed to newInstance takes priority; only a re-created instance looks one
        // up from its host.
        if (createStoryInterface == null) {
            createStoryInterface = CreateStoryInterface.hostOf(this, context);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set in onCreate, before the dialog is built, for the bottom sheet
        // theme to apply.
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_collaboration, container, false);
        // Binding fills imgClose; the other views are looked up by id below.
        ButterKnife.bind(this, v);
        tvPrevious = v.findViewById(R.id.tvPrevious);
        tvNext = v.findViewById(R.id.tvNext);

        etAuthor = v.findViewById(R.id.etAuthor);
        progressBar = v.findViewById(R.id.progress_circular);
        btnAdd = v.findViewById(R.id.btnAdd);
        final RecyclerView rv = v.findViewById(R.id.recyclerView);
        rv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // Stays disabled until the text watcher or a chosen suggestion enables it.
        btnAdd.setEnabled(false);
        autoCompleteAuthorAdapter = new AutoCompleteAuthorAdapter(getContext(), R.layout.list_author);
        adapterAuthorList = new AdapterAuthorList();
        // createStoryInterface must be set by now, either by newInstance or in onAttach.
        selectedAuthors = createStoryInterface.getPatentSelectedAuthors();
        adapterAuthorList.setAuthors(selectedAuthors, true);
        adapterAuthorList.setInterface(new AdapterAuthorList.AdapterAuthorListInterface() {
            @Override
            public void doDelete(final Author removedAuthor) {
                // dialog is one field shared with the add request, so a newer request replaces the
                // reference that the older one dismisses.
                dialog = Utils.showProgressDialog(getContext(), "", getString(R.string.loading));

                Connection.getInstance(getContext()).getAPI()
                        .removeAuthor(removedAuthor.getAuthorId(), "")
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<ResultAddAuthor>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                if (dialog.isIndeterminate()) {
                                    dialog.dismiss();
                                }
                                Toast.makeText(getContext(), e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onNext(ResultAddAuthor result) {
                                if (dialog.isIndeterminate()) {
                                    dialog.dismiss();
                                }
                                // Removal goes by Author equality and is skipped when the author
                                // is no longer in the list.
                                int index = selectedAuthors.indexOf(removedAuthor);
                                if (index >= 0) {
                                    selectedAuthors.remove(removedAuthor);
                                }
                                adapterAuthorList.setAuthors(selectedAuthors, false);
                                // Clearing the text also fires the text watcher, which resets
                                // selectedAuthor and disables btnAdd.
                                etAuthor.setText("");
                            }
                        });

            }

            @Override
            public void setWriter(Author author) {
                // On failure the row returns to "admin"; setAdmin below returns it to "writer".
                changeAccess(Connection.getInstance(getContext()).getAPI().removeAdmin(author.getAuthorId(), ""), author, "admin");
            }

            @Override
            public void setAdmin(Author author) {
                changeAccess(Connection.getInstance(getContext()).getAPI().setAdmin(author.getAuthorId(), ""), author, "writer");
            }
        });

        etAuthor.setAdapter(autoCompleteAuthorAdapter);
        rv.setAdapter(adapterAuthorList);
        progressBar.setVisibility(View.GONE);
        imgClose.setOnClickListener(v1 -> {
            dismiss();
            etAuthor.setText("");
        });
        return v;
    }

    ProgressDialog dialog;

    /**
     * Sends a change to admin or back to writer. The row already shows the new access and is
     * bound again once the server has it; a refusal puts previousAccess back.
     */
    void changeAccess(Observable<ResultAddAuthor> request, Author author, String previousAccess) {
        // notifyDataSetChanged rebinds every row from the Author objects, so after a failure the
        // restored access is what shows.
        request.observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResultAddAuthor>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        author.setBookAccess(previousAccess);
                        adapterAuthorList.notifyDataSetChanged();
                        Toast.makeText(getContext(), e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(ResultAddAuthor result) {
                        adapterAuthorList.notifyDataSetChanged();
                    }
                });
    }

    @Override
    public void onDestroy() {
        // Stops the search stream so no later result reaches the views of a destroyed fragment.
        subscription.unsubscribe();
        super.onDestroy();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Paging back and forward is left to the host.
        tvPrevious.setOnClickListener(v -> {
            createStoryInterface.pref();
        });

        tvNext.setOnClickListener(v -> {
            createStoryInterface.next();
        });

        btnAdd.setOnClickListener(v -> {
            // Without a chosen suggestion or a book from the host, the click does nothing and no
            // dialog appears.
            if (selectedAuthor == null) return;

            Book book = createStoryInterface.getBookData();
            if (book == null) return;

            dialog = Utils.showProgressDialog(getContext(), "", getContext().getString(R.string.loading));
            // Adding uses the member id of the chosen suggestion, while removal and access changes
            // use the author id.
            Connection.getInstance(getContext()).getAPI()
                    .setAuthor(book.getBookId(), selectedAuthor.getMemberId())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<ResultAddAuthor>() {
                        @Override
                        public void onCompleted() {

                            Log.d("responConpleted ", " collabs ");
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (dialog.isShowing() && dialog.isIndeterminate()) {
                                dialog.dismiss();
                            }
                            // Every error shows this one fixed message, not the error's own text.
                            Toast.makeText(getContext(), "Tidak dapat mengajukan kolaborasi karena member sudah di blokir", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onNext(ResultAddAuthor result) {
                            if (dialog.isShowing() && dialog.isIndeterminate()) {
                                dialog.dismiss();
                            }
                            // The author returned by the server is appended without a duplicate
                            // check.
                            selectedAuthors.add(result.author);
                            adapterAuthorList.setAuthors(selectedAuthors, false);
                            adapterAuthorList.notifyDataSetChanged();
                            etAuthor.setText("");
                        }
                    });
        });

        etAuthor.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // btnAdd enables for any non-empty text, but its click returns early while
                // selectedAuthor is null.
                selectedAuthor = null;
                btnAdd.setEnabled(!TextUtils.isEmpty(etAuthor.getText()));
            }
        });

        etAuthor.setOnItemClickListener((parent, view1, position, id) -> {
            selectedAuthor = autoCompleteAuthorAdapter.getItem(position);
            btnAdd.setEnabled(true);
        });

        // Search waits 400 ms after the last keystroke and runs only for text longer than two
        // characters: "abc" searches, "ab" does not. observeOn comes before switchMap because
        // debounce emits off the main thread and switchMap shows the progress bar.
        subscription = RxTextView
                .textChangeEvents(etAuthor)
                .debounce(400, TimeUnit.MILLISECONDS)
                .filter(textViewTextChangeEvent -> textViewTextChangeEvent.text().length() > 2)
                .observeOn(AndroidSchedulers.mainThread())
                .switchMap(textViewTextChangeEvent -> {
                    // switchMap drops the previous search when a newer query arrives, so only
                    // results for the latest text reach the adapter.
                    progressBar.setVisibility(View.VISIBLE);
                    return Connection.getInstance(getContext()).getAPI().getFindMember(textViewTextChangeEvent.text().toString())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread());
                })
                .doOnNext(response -> progressBar.setVisibility(View.GONE))
                .doOnError(throwable -> {
                    // After the spinner hides and the toast shows, retry resubscribes to the text
                    // events, so one failed search does not stop later ones.
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(getContext(), throwable.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                })
                .retry()
                .subscribe(new Subscriber<FindMemberResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(FindMemberResponse result) {
                        // Suggestions change only on status code 200; any other code leaves them
                        // as they were.
                        if (result != null) {
                            if (result.getStatus().getCode() == 200) {
                                autoCompleteAuthorAdapter.setData(result.data.list);
                            }
                        }
                    }
                });
    }

    /**
     * Filled by ButterKnife.bind in onCreateView, before the close listener is set on it.
     */
    @BindView(R.id.imgClose)
    ImageView imgClose;
}
