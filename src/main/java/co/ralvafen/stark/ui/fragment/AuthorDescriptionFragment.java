/*
 * Shows an author's description, rendered from HTML, in a single text view. The author arrives
 * either through the arguments bundle, which newInstance wraps with Parceler and onCreate unwraps,
 * or later through setAuthor. Rendering happens once in onViewCreated and again whenever updateUI
 * is called, and each render is skipped while the view, the author or the description is missing.
 */
package co.ralvafen.stark.ui.fragment;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import co.ralvafen.stark.R;
import co.ralvafen.stark.model.Author;

import org.parceler.Parcels;

/**
 * A simple {@link Fragment} subclass.
 */
public class AuthorDescriptionFragment extends Fragment {

    /**
     * Null until onViewCreated runs, which is why updateUI checks it before use.
     */
    private TextView summary;

    private Author author;
    /**
     * Key shared by newInstance, which writes the wrapped author, and onCreate, which reads it
     * back.
     */
    private static String ARG_AUTHOR = "ARG_AUTHOR";

    public AuthorDescriptionFragment() {
        // Required empty public constructor
    }

    public static AuthorDescriptionFragment newInstance(Author author) {
        AuthorDescriptionFragment fragment = new AuthorDescriptionFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_AUTHOR, Parcels.wrap(author));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            // Parcels.unwrap undoes the Parcels.wrap done in newInstance and yields the Author
            // object.
            author = Parcels.unwrap(getArguments().getParcelable(ARG_AUTHOR));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_author_description, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        summary = (TextView) view.findViewById(R.id.summary);
        if (author != null && author.getMemberDescription() != null){
            // Html.fromHtml turns the description's markup into styled text; a null description
            // leaves the layout's text as it is.
            summary.setText(Html.fromHtml(author.getMemberDescription()));
        }
    }

    /**
     * Only stores the author; nothing is redrawn until updateUI is called.
     */
    public void setAuthor(Author author){
        this.author = author;
    }

    /**
     * Safe to call before the view exists: it does nothing then, and onViewCreated renders the
     * stored author later.
     */
    public void updateUI(){
        if (summary != null && author != null && author.getMemberDescription() != null){
            summary.setText(Html.fromHtml(author.getMemberDescription()));
        }
    }

}
