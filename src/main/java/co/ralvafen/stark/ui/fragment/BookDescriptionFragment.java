/*
 * Shows a book's details: status, collaborator names, category, an HTML description that folds to
 * two lines, and tags that open BookTabActivity with the tapped label. The book arrives through
 * newInstance, whose Parcels-wrapped argument onCreate unwraps, or through setResultGetBookDetail
 * followed by a call to updateUI. Views are bound twice: ButterKnife binds four fields in
 * onCreateView, then onViewCreated looks up the rest with findViewById and calls updateUI.
 * updateUI resets the expand button every time, but fills data only when the views, the book and
 * the activity all exist.
 */
package co.ralvafen.stark.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.ralvafen.stark.R;
import co.ralvafen.stark.adapter.TagAdapter;
import co.ralvafen.stark.listener.OnItemWithUtilClick;
import co.ralvafen.stark.model.Author;
import co.ralvafen.stark.model.ResultGetBookDetail;
import co.ralvafen.stark.model.Tag;
import co.ralvafen.stark.ui.activity.BookTabActivity;

import java.util.ArrayList;
import java.util.List;

import me.gujun.android.taggroup.TagGroup;

import org.parceler.Parcels;

public class BookDescriptionFragment extends Fragment {
    private TextView kategori;
    private TextView summary;
    private ResultGetBookDetail resultGetBookDetail;
    private TagGroup tag_group;
    private TagAdapter mAdapterTag;
    private TextView more;
    /**
     * True while the summary is collapsed; each tap on the more button flips it, and updateUI sets
     * it back to true.
     */
    private Boolean isLess = true;
    /**
     * Number of summary lines shown while collapsed.
     */
    private final int max_lines = 2;
    private static String ARG_BOOK = "ARG_BOOK";
    @BindView(R.id.imgStatusBook)
    ImageView imgStatusBook;
    @BindView(R.id.status)
    TextView status;
    @BindView(R.id.txtKolaborasi)
    TextView txtKolaborasi;
    @BindView(R.id.llKolaborasi)
    LinearLayout llKolaborasi;

    int listPosition = 0;

    /**
     * The model is wrapped with Parcels so it can go into a Bundle; onCreate unwraps it under the
     * same ARG_BOOK key.
     */
    public static BookDescriptionFragment newInstance(ResultGetBookDetail resultGetBookDetail) {
        BookDescriptionFragment fragment = new BookDescriptionFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_BOOK, Parcels.wrap(resultGetBookDetail));
        fragment.setArguments(args);
        return fragment;
    }

    public BookDescriptionFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // With no arguments, the field keeps whatever setResultGetBookDetail stored, or null.
            resultGetBookDetail = Parcels.unwrap(getArguments().getParcelable(ARG_BOOK));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_book_description, container, false);
        // Binding must happen before updateUI, which uses imgStatusBook, txtKolaborasi and
        // llKolaborasi without null checks.
        ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
        status = rootView.findViewById(R.id.status);
        kategori = rootView.findViewById(R.id.kategori);
        summary = rootView.findViewById(R.id.summary);
        more = rootView.findViewById(R.id.btnMore);

        RecyclerView recyclerViewTag = (RecyclerView) rootView.findViewById(R.id.recyclerViewTag);
        tag_group = (TagGroup) rootView.findViewById(R.id.tag_group);
        // The adapter starts empty; updateUI later replaces its list with the book's tag labels.
        mAdapterTag = new TagAdapter(new ArrayList<String>(), getActivity());
        // Tags are laid out in a vertical staggered grid of four columns.
        StaggeredGridLayoutManager mLayoutManager = new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL);
        recyclerViewTag.setLayoutManager(mLayoutManager);
        recyclerViewTag.setAdapter(mAdapterTag);
        // The TagGroup stays hidden, so tags are seen through the RecyclerView, though updateUI
        // still feeds tags to both.
        tag_group.setVisibility(View.GONE);
        // Runs here because the views looked up above are now non-null, so the data branch of
        // updateUI can run.
        updateUI();
        // Collapsed becomes expanded with unlimited lines and an up arrow; expanded becomes
        // collapsed to max_lines with a down arrow.
        more.setOnClickListener(v -> {
            if (isLess == true) {
                more.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_up, 0);
                more.setText(R.string.baca_lebih_sedikit);
                summary.setMaxLines(Integer.MAX_VALUE);

            } else {
                more.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_down, 0);
                more.setText(R.string.baca_lebih_banyak);
                summary.setMaxLines(max_lines);

            }
            isLess =! isLess;
        });

        // The listener reads the adapter's list when clicked, so it sees the tags that updateUI
        // set.
        mAdapterTag.setListener(itemClickListener);

    }


    /**
     * Only OnClick acts; image and util clicks do nothing.
     */
    OnItemWithUtilClick itemClickListener = new OnItemWithUtilClick() {
        @Override
        public void OnImageClick(int position) {

        }

        @Override
        public void OnUtilClick(int position) {

        }

        @Override
        public void OnClick(int position) {
            Intent intent = new Intent(getActivity(), BookTabActivity.class);
            // Passes the tag label at the clicked position as ARG_LABEL.
            intent.putExtra("ARG_LABEL", mAdapterTag.getList().get(position));
            startActivity(intent);
        }
    };

    /**
     * Only stores the book; the caller must call updateUI to show it.
     */
    public void setResultGetBookDetail(ResultGetBookDetail resultGetBookDetail) {
        this.resultGetBookDetail = resultGetBookDetail;
    }

    public void updateUI() {
        if(more != null) {
            more.setVisibility(View.VISIBLE);
            more.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_down, 0);
        }
        if(tag_group != null){
            tag_group.setVisibility(View.GONE);
        }
        isLess = true;
        // Skips filling when the view is not created yet or the fragment is detached, since
        // getString and getColor need the activity.
        if(status != null && kategori != null && summary != null && resultGetBookDetail != null && getActivity() != null) {
            String string_status;
            // Only the string "0" counts as not finished; any other value shows the finished text,
            // cyan colour and check icon.
            if(resultGetBookDetail.getBookDetailData().getData().getBookDetail().getIsFinished().equals("0")){
                string_status =  getString(R.string.not_finished);
                status.setTextColor(ContextCompat.getColor(getActivity(), R.color.yellow));
                imgStatusBook.setImageResource(R.drawable.icon_ongoing_yellow);
            }else {
                string_status =  getString(R.string.finished);
                status.setTextColor(ContextCompat.getColor(getActivity(), R.color.cyan));
                imgStatusBook.setImageResource(R.drawable.ic_check_circle_black_24dp);
            }
            status.setText(string_status);

            List<Author> list = resultGetBookDetail.getBookDetailData().getData().getAuthorList();
            // Names are joined with commas, so two authors "A" and "B" show "A, B"; an empty list
            // hides the whole collaboration row.
            if(list.size() > 0) {
                List<String> names = new ArrayList<>();
                for (Author author : list) {
                    names.add(author.getMemberName());
                }
                txtKolaborasi.setText(TextUtils.join(", ", names));
            }else{
                llKolaborasi.setVisibility(View.GONE);
            }

            kategori.setText(resultGetBookDetail.getBookDetailData().getData().getCategory().getCategoryName());
            if(resultGetBookDetail.getBookDetailData().getData().getBookDetail().getBookDescription() != null) {

                // The description is parsed as HTML before display.
                summary.setText(Html.fromHtml(resultGetBookDetail.getBookDetailData().getData().getBookDetail().getBookDescription()));
                ViewTreeObserver vto = summary.getViewTreeObserver();
                // The line count is known only after layout, so the cap waits for it: a five-line
                // description is cut to 2 lines, while one of 2 lines or fewer is left alone.
                vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {

                        if (summary.getLayout() != null) {
                            int lineCount = summary.getLayout().getLineCount();
                            if (lineCount > max_lines) {
                                summary.setMaxLines(max_lines);
                            }
                        }


                        // The listener removes itself after its first run so that later layouts,
                        // such as after expanding, do not fold the text again.
                        ViewTreeObserver obs = vto;
                        if (!obs.isAlive())                  // the original observer may no longer be alive
                            obs = summary.getViewTreeObserver();   // get another valid observer

                        obs.removeOnGlobalLayoutListener(this);
                    }
                });
            }

            // The labels are collected once and shared by the adapter and the TagGroup.
            List<String> tagList = new ArrayList<>();
            for(Tag tag : resultGetBookDetail.getBookDetailData().getData().getTagList()){
                tagList.add(tag.getLabelText());
            }
            mAdapterTag.setList(tagList);
            mAdapterTag.notifyDataSetChanged();
            tag_group.setTags(tagList);
            // A TagGroup tap opens the same activity with the label, just as an adapter item click
            // does.
            tag_group.setOnTagClickListener(tag -> {
                Intent intent = new Intent(getActivity(), BookTabActivity.class);
                intent.putExtra("ARG_LABEL", tag);
                startActivity(intent);
            });
        }
    }
}
