/*
 * Shows a book's chapters in a list fed from the audio story API. newInstance packs the chapters,
 * URL, access level, book id string and Book into the arguments, and onCreate unpacks them.
 * onResume re-reads the book and book id and calls loadChapters, which hides the list, fetches
 * that book's chapters and fills a horizontal list with AdapterListChapterNew. Tapping a chapter
 * opens DetailChapterChaceActivity when Hawk holds token data with a user, and LoginActivity
 * otherwise. getDataListBab is a second path that builds a vertical, drag-reorderable list over
 * the chapter list from the arguments.
 */
package co.ralvafen.stark.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.ralvafen.stark.R;
import co.ralvafen.stark.adapter.AdapterListChapterNew;
import co.ralvafen.stark.adapter.ChapterAdapter;
import co.ralvafen.stark.basedata.BaseFragment;
import co.ralvafen.stark.listener.OnItemClick;
import co.ralvafen.stark.model.Book;
import co.ralvafen.stark.model.Chapter;
import co.ralvafen.stark.model.TokenData;
import co.ralvafen.stark.model.modelbookaudiostory.ChaptersItemNew;
import co.ralvafen.stark.model.modelbookaudiostory.ResponseAudioStory;
import co.ralvafen.stark.network.Connection;
import co.ralvafen.stark.ui.activity.ListChapterActivity;
import co.ralvafen.stark.ui.activity.LoginActivity;
import co.ralvafen.stark.ui.activity.detailchapter.DetailChapterChaceActivity;
import co.ralvafen.stark.util.Constant;

import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.parceler.Parcels;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ChapterListFragment extends BaseFragment {

    /**
     * Argument keys shared by newInstance and onCreate. The book and book id go under the literal
     * keys "ARG_BOOK" and "bookid", which onResume reads and the intents here also use as extra
     * names.
     */
    private static String ARG_CHAPTER = "ARG_CHAPTER";
    private static String ARG_URL = "ARG_URL";
    private static String ARG_ACCESS = "ARG_ACCESS";

    //recycler view
    private RecyclerView mRecyclerView;
    /**
     * Replaced on each list setup: getDataListBab makes it vertical and loadChapters makes it
     * horizontal, so whichever ran last decides the scroll direction.
     */
    private LinearLayoutManager mLayoutManager;
    /**
     * Created only by loadChapters after a non-empty result. updateUI leaves the list alone while
     * it is null.
     */
    AdapterListChapterNew adapterListChapter;
    private ChapterAdapter mAdapter;

    /**
     * accessBook comes from ARG_ACCESS and must be non-null when getDataListBab compares it with
     * "owner".
     */
    private String bookURL, accessBook;
    private TextView tvStory, btnMore, txtNotCerita;
    private List<Chapter> chapterList;
    private Chapter chapter;
    private boolean isPublish = false;

    /**
     * Static, so every instance shares these two values. The last onCreate or onResume that had
     * arguments sets them for all instances, and loadChapters reads book from here.
     */
    public static Book book;
    public static String bookidList;


    public Chapter obj;
    ChaptersItemNew selectedChapter;

    /**
     * Starts empty and is replaced wholesale by the list from each successful load. Click
     * positions and the counts shown by updateUI refer to it.
     */
    public List<ChaptersItemNew> chaptersItemNewList = new ArrayList<>();
    /**
     * Filled by ButterKnife.bind in onCreateView, unlike the other views, which onViewCreated
     * looks up by id.
     */
    @BindView(R.id.progressList)
    ProgressBar progressList;


    public ChapterListFragment() {
        // Required empty public constructor
    }

    /**
     * Click handler handed to ChapterAdapter in getDataListBab. The position n indexes
     * chaptersItemNewList, so it must be below that list's size.
     */
    private OnItemClick chapterListener = new OnItemClick() {
        @Override
        public void OnClick(int n) {


            selectedChapter = chaptersItemNewList.get(n);
            // Hawk.get gives null when nothing is stored under the key. Both the token and its
            // user data must be present to open the chapter.
            TokenData tokenData = Hawk.get(Constant.KEY_TOKEN_DATA);
            if (tokenData != null && tokenData.getUserData() != null) {
                Intent intent = new Intent(getActivity(), DetailChapterChaceActivity.class);
                // The index travels as text, e.g. chapter index 3 is sent as "3".
                intent.putExtra("ARG_INDEX", String.valueOf(selectedChapter.getChapterIndex()));
                intent.putExtra("CHAPTER_DETAIL", selectedChapter);
                // Book goes through Parcels.wrap, the same way the arguments store it.
                intent.putExtra("ARG_BOOK", Parcels.wrap(book));
                startActivity(intent);
            } else {
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                startActivity(intent);
            }

        }
    };

    /**
     * Builds a vertical ChapterAdapter list over chapterList with drag-to-reorder, and points
     * btnMore at ListChapterActivity. chapterList, accessBook, mRecyclerView and btnMore must all
     * be set before it runs.
     */
    private void getDataListBab() {
        mAdapter = new ChapterAdapter(chapterList, getActivity());
        mAdapter.setListener(chapterListener);
        mRecyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mAdapter);

        // "owner" turns the adapter's publish check on; any other value turns it off.
        if (accessBook.equals("owner")) {

            mAdapter.setCheckPublish(true);
        } else {
            mAdapter.setCheckPublish(false);
        }


        //drag items to reorder them
        ItemTouchHelper.Callback callback = new ItemTouchHelper.Callback() {
            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {

                // Only drag flags are set, in all four directions. With no swipe flags the helper
                // never swipes, so onSwiped stays empty.
                int dragFlags = ItemTouchHelper.Callback.makeFlag(ItemTouchHelper.ACTION_STATE_DRAG, ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.START | ItemTouchHelper.END);

                return dragFlags;
            }

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
                // The backing list is swapped before notifyItemMoved so the adapter's data matches
                // the drawn order. Each call swaps just the two given positions, so a long drag is
                // built from several such steps.
                Collections.swap(chapterList, source.getAdapterPosition(), target.getAdapterPosition());

                mAdapter.notifyItemMoved(source.getAdapterPosition(), target.getAdapterPosition());
                return true;

            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {

            }
        };

        ItemTouchHelper touchHelper = new ItemTouchHelper(callback);
        touchHelper.attachToRecyclerView(mRecyclerView);

        // Sends the whole chapterList, in whatever order the user dragged it into, along with the
        // URL, book and book id.
        btnMore.setOnClickListener(v -> {

            Intent intent = new Intent(getActivity(), ListChapterActivity.class);
            intent.putExtra(ListChapterActivity.LIST, Parcels.wrap(chapterList));
            intent.putExtra(ARG_URL, bookURL);
            intent.putExtra("ARG_BOOK", Parcels.wrap(book));
            intent.putExtra("bookid", bookidList);
            startActivity(intent);
        });
    }


    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment ChapterListFragment.
     */
    public static ChapterListFragment newInstance(List<Chapter> chapters, String bookURL, String accessLevel, String bookidlist, Book book) {
        ChapterListFragment fragment = new ChapterListFragment();
        // Chapters and book are wrapped with Parcels so the Bundle can hold them. The key strings
        // here must match the ones read in onCreate and onResume.
        Bundle args = new Bundle();
        args.putString(ARG_URL, bookURL);
        args.putParcelable(ARG_CHAPTER, Parcels.wrap(chapters));
        args.putString(ARG_ACCESS, accessLevel);
        args.putParcelable("ARG_BOOK", Parcels.wrap(book));
        args.putString("bookid", bookidlist);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments every field stays null, and the static book keeps whatever another
        // instance last stored.
        if (getArguments() != null) {
            chapterList = Parcels.unwrap(getArguments().getParcelable(ARG_CHAPTER));
            bookURL = getArguments().getString(ARG_URL);
            accessBook = getArguments().getString(ARG_ACCESS);
            bookidList = getArguments().getString("bookid");
            book = Parcels.unwrap(getArguments().getParcelable("ARG_BOOK"));


        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_chapter_list, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onResume() {
        // Reading book and bookidList again puts this instance's values back into the shared
        // statics. Another instance may have overwritten them while this one was paused, and
        // loadChapters must fetch this instance's book.
        if (getArguments() != null) {
            book = Parcels.unwrap(getArguments().getParcelable("ARG_BOOK"));
            bookidList = getArguments().getString("bookid");
        }
        // Runs on every resume, so the chapters reload each time the fragment returns to the
        // foreground.
        loadChapters();
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // onViewCreated runs before onResume, so these views are set by the time loadChapters uses
        // them.
        mRecyclerView = view.findViewById(R.id.list);
        tvStory = view.findViewById(R.id.tvStory);
        btnMore = view.findViewById(R.id.btnMore);
        txtNotCerita = view.findViewById(R.id.txtNotCerita);


    }

    public void setBookURL(String bookURL) {
        this.bookURL = bookURL;

    }

    public void setChapterList(List<Chapter> chapters) {
        this.chapterList = chapters;
    }

    /**
     * Refreshes the header labels and the list after chaptersItemNewList changes. It acts only
     * while the fragment is attached and after loadChapters has built its adapter; when detached
     * it shows the empty-state text instead.
     */
    public void updateUI() {
        if (getActivity() != null && isAdded()) {

            if (adapterListChapter != null && chaptersItemNewList != null) {

                // The resource string takes the count as its argument, e.g. 5 chapters fill its
                // placeholder with 5.
                tvStory.setText(String.format(getResources().getString(R.string.chapter_book_n), chaptersItemNewList.size()));
                btnMore.setText(String.format(getResources().getString(R.string.see_all_chapter), chaptersItemNewList.size()));
                adapterListChapter.notifyDataSetChanged();
            }


        } else {
            txtNotCerita.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Hides the list and shows the spinner, then requests the chapters of the static book, which
     * must be non-null here. Retrofit 1 runs Callback methods on the main thread on Android, so
     * they touch views directly.
     */
    void loadChapters() {



        mRecyclerView.setVisibility(View.GONE);
        progressList.setVisibility(View.VISIBLE);
        Connection.onConnectionAudio.getInstance(getActivity()).getAPI().getAudioBookChapter(book.getBookId(), "1", new Callback<ResponseAudioStory>() {
            @Override
            public void success(ResponseAudioStory responseAudioStory, Response response) {
                // On any other meta code the spinner hides and only the empty-state text shows.
                if (responseAudioStory.getMeta().getCode() == 200) {
                    Log.d("responGson", " " + responseAudioStory.getData().getData().getChapters());

                    // The reference is replaced, not copied into, and the new adapter below wraps
                    // this list.
                    chaptersItemNewList = responseAudioStory.getData().getData().getChapters();

                    // An empty chapter list, size 0, shows the empty-state text instead of the
                    // list.
                    if (chaptersItemNewList.size() > 0) {
                        // Labels carry the count in parentheses, e.g. 5 chapters end with " (5)".
                        tvStory.setText("Bab Cerita" + " (" + chaptersItemNewList.size() + ")");
                        btnMore.setText("Lihat Semua Bab" + " (" + chaptersItemNewList.size() + ")");

                        Log.d("responTotal", " " + chaptersItemNewList.size());

                        // A new adapter and layout manager are made on every successful load,
                        // replacing the previous ones.
                        adapterListChapter = new AdapterListChapterNew(getActivity(), chaptersItemNewList);
                        mRecyclerView.setHasFixedSize(true);
                        mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
                        mRecyclerView.setLayoutManager(mLayoutManager);
                        mRecyclerView.setAdapter(adapterListChapter);

                        // Detail taps use the same login check as chapterListener and also pass
                        // the chapter id as text. Edit and delete taps do nothing.
                        adapterListChapter.actionClick(new AdapterListChapterNew.onClick() {
                            @Override
                            public void ClickDetail(View v, int n, ChaptersItemNew chaptersItemNew) {

                                TokenData tokenData = Hawk.get(Constant.KEY_TOKEN_DATA);

                                if (tokenData != null && tokenData.getUserData() != null) {

                                    Intent intent = new Intent(getActivity(), DetailChapterChaceActivity.class);
                                    intent.putExtra("ARG_BOOK", Parcels.wrap(book));
                                    intent.putExtra("ARG_INDEX", String.valueOf(chaptersItemNew.getChapterIndex()));
                                    intent.putExtra("CHAPTER_DETAIL", chaptersItemNew);
                                    intent.putExtra("ARG_CHAPTER_ID", String.valueOf(chaptersItemNew.getChapterId()));
                                    startActivity(intent);
                                } else {
                                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                                    startActivity(intent);
                                }


                            }

                            @Override
                            public void ClickEdit(View v, int n, ChaptersItemNew chaptersItemNew) {

                            }

                            @Override
                            public void ClickDelete(View v, int n, ChaptersItemNew chaptersItemNew) {

                            }
                        });

                        btnMore.setOnClickListener(view -> {

                        });


                        // Only here does the list become visible again after loadChapters hid it.
                        mRecyclerView.setVisibility(View.VISIBLE);
                        progressList.setVisibility(View.GONE);
                        txtNotCerita.setVisibility(View.GONE);

                    } else {
                        progressList.setVisibility(View.GONE);

                        txtNotCerita.setVisibility(View.VISIBLE);

                        mRecyclerView.setVisibility(View.GONE);


                    }
                } else {
                    progressList.setVisibility(View.GONE);
                    txtNotCerita.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void failure(RetrofitError error) {
                // On a network or conversion error the list stays hidden, as set at the start of
                // loadChapters.
                progressList.setVisibility(View.GONE);
                txtNotCerita.setVisibility(View.VISIBLE);
            }
        });

    }
}
