/*
 * Shows a list of Label objects in two ways at once: as tags in a TagContainerLayout, and as items
 * in a RecyclerView laid out by a FlowLayoutManager. A no-result view appears instead when the
 * list is null or empty. The list arrives through newInstance, wrapped with Parceler into the
 * arguments and unwrapped in onCreate, or later through setList. updateUI draws it but does
 * nothing until onViewCreated has found the views, so a caller replacing the list calls setList
 * and then updateUI. Clicking a tag or a list item opens BookTabActivity with the label text as
 * the ARG_LABEL extra.
 */
package co.ralvafen.stark.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import co.lujun.androidtagview.TagContainerLayout;
import co.lujun.androidtagview.TagView;
import co.ralvafen.stark.R;
import co.ralvafen.stark.adapter.SearchKeywordAdapter;
import co.ralvafen.stark.listener.OnItemClick;
import co.ralvafen.stark.model.Label;
import co.ralvafen.stark.ui.activity.BookTabActivity;

import com.xiaofeng.flowlayoutmanager.FlowLayoutManager;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcels;

public class SearchKeywordFragment extends Fragment {

    /**
     * Bundle key under which newInstance stores the wrapped list and onCreate reads it back.
     */
    private static String ARG_LIST = "ARG_LIST";

    private TagContainerLayout tag;
    private RelativeLayout empty;
    private RecyclerView mRecyclerView;
    private FlowLayoutManager mLayoutManager;

    /**
     * Starts empty and is replaced by the argument list or by setList, which may also leave it
     * null.
     */
    private List<Label> list = new ArrayList<>();
    private List<String> listTag = new ArrayList<>();

    /**
     * Stores the list in the argument bundle rather than a field, so it is restored when the
     * system recreates the fragment.
     */
    public static SearchKeywordFragment newInstance(List<Label> list) {
        SearchKeywordFragment fragment = new SearchKeywordFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_LIST, Parcels.wrap(list));

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            // onCreate runs before onViewCreated, so the first updateUI already sees the list
            // passed to newInstance.
            list = Parcels.unwrap(getArguments().getParcelable(ARG_LIST));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_search_keyword, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        tag = view.findViewById(R.id.listTag);
        empty = view.findViewById(R.id.no_result);
        mRecyclerView = view.findViewById(R.id.list);
        mRecyclerView.setHasFixedSize(true);
        mLayoutManager = new FlowLayoutManager();
        // Auto-measure lets the RecyclerView size itself to the wrapped rows the flow layout
        // produces.
        mLayoutManager.setAutoMeasureEnabled(true);
        mRecyclerView.setLayoutManager(mLayoutManager);

        // First draw, now that the views exist and updateUI's guard passes.
        updateUI();
    }

    /**
     * Only stores the list; nothing is redrawn until updateUI is called.
     */
    public void setList(List<Label> list) {
        this.list = list;
    }

    public void updateUI() {
        // The views are null before onViewCreated, so a call made earlier is skipped rather than
        // failing.
        if (tag != null && empty != null) {
            // A null or empty list shows the empty view. Tags set by an earlier call are removed.
            if (list == null || list.size() == 0) {
                empty.setVisibility(View.VISIBLE);
                tag.removeAllTags();
            } else {
                empty.setVisibility(View.GONE);
                // Tag texts keep the order of the labels, so tag position n matches list item n.
                List<String> listTag = new ArrayList<>();
                for (Label l : list) {
                    listTag.add(l.getLabelText());
                }

                tag.removeAllTags();
                tag.setTags(listTag);
                tag.cancelLongPress();
                // Only a plain click acts; long clicks and cross clicks are ignored.
                tag.setOnTagClickListener(new TagView.OnTagClickListener() {
                    @Override
                    public void onTagClick(int position, String text) {
                        Intent intent = new Intent(getActivity(), BookTabActivity.class);
                        intent.putExtra("ARG_LABEL", text);
                        startActivity(intent);
                    }

                    @Override
                    public void onTagLongClick(int position, String text) {
                    }

                    @Override
                    public void onTagCrossClick(int position) {
                    }
                });
            }

            // The adapter is rebuilt on both branches, so for a null or empty list the
            // RecyclerView is given that same list.
            SearchKeywordAdapter adapter = new SearchKeywordAdapter(list, getActivity());
            adapter.setListener(listener);

            // A fresh layout manager is attached on every call, together with the new adapter.
            mLayoutManager = new FlowLayoutManager();
            mLayoutManager.setAutoMeasureEnabled(true);
            mRecyclerView.setLayoutManager(mLayoutManager);
            mRecyclerView.setAdapter(adapter);
        }
    }

    /**
     * Indexes the current list by the adapter position, so the adapter's positions must follow the
     * list order.
     */
    private OnItemClick listener = position -> {
        Intent intent = new Intent(getActivity(), BookTabActivity.class);
        intent.putExtra("ARG_LABEL", list.get(position).getLabelText());
        startActivity(intent);
    };
}
