/*
 * Shows one banner image and turns a tap on it into navigation. newInstance packs the image URL,
 * link, type and title into the fragment arguments, and onCreate copies them into fields.
 * onViewCreated loads the image with Glide and installs a click listener that switches on the
 * type. For the "book" type the helper methods split the link's path on "/" to choose between a
 * book page and a chapter page. "kompetisi" uses the path's third element, and any other or
 * missing type opens the link in CustomeWebView.
 */
package co.ralvafen.stark.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import co.ralvafen.stark.R;
import co.ralvafen.stark.ui.activity.BookActivity;
import co.ralvafen.stark.ui.activity.CustomeWebView;
import co.ralvafen.stark.ui.activity.KoinGratisActivity;
import co.ralvafen.stark.ui.activity.PremiumStoryActivity;
import co.ralvafen.stark.ui.activity.detailchapter.DetailChapterChaceActivity;
import co.ralvafen.stark.ui.activity.kompetisi.DetailKompetisiActivity;
import co.ralvafen.stark.util.Constant;
import co.ralvafen.stark.util.adjustTracking.AdjustToken;
import co.ralvafen.stark.util.adjustTracking.RalvafenAdjustTracking;

import com.bumptech.glide.Glide;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link ImageFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class ImageFragment extends Fragment {
    /**
     * Argument keys. "type" and "titleBanner" are written in newInstance and read in onCreate as
     * bare literals, so both places must change together.
     */
    public static final String ARG_IMG_URL = "ARG_IMG_URL";
    public static final String ARG_IMG_LINK = "ARG_IMG_LINK";

    /**
     * Filled from the arguments in onCreate. Each field stays null when the fragment has no
     * arguments, and a null type sends a tap to the web view branch.
     */
    private String type;

    private String imgUrl;
    private String imgLink;
    private String title;

    public ImageFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param imgUrl Parameter 1.
     * @return A new instance of fragment ImageFragment.
     */
    public static ImageFragment newInstance(String imgUrl, String url, String type, String title) {
        ImageFragment fragment = new ImageFragment();
        Bundle args = new Bundle();
        args.putString(ARG_IMG_URL, imgUrl);
        args.putString(ARG_IMG_LINK, url);
        args.putString("type", type);
        args.putString("titleBanner", title);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * @param myUrl Input link
     * @return String Chapter Index
     */
    String getChapterIndex(String myUrl) {
        // Returns the fourth element of the split path only when it parses as an integer;
        // otherwise it returns an empty string, never null. Example: "/book/my-story/12" splits
        // into "", "book", "my-story", "12", because the leading slash gives an empty first
        // element, so the result is "12". "/book/my-story/intro" fails the parse and gives "".
        String chapter = "";
        try {
            URL url = new URL(myUrl);
            String[] parts = url.getPath().split("/");

            if (parts.length >= 3) {
                try {
                    // The parsed value is discarded. Parsing serves only as the check that the
                    // part is numeric, and any failure lands in the catch below.
                    int i = Integer.parseInt(parts[3]);
                    chapter = parts[3];
                } catch (Exception e) {
                    chapter = "";
                    e.printStackTrace();
                }
            } else {
                chapter = "";
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (Exception e) {
            chapter = "";
            e.printStackTrace();
        }
        return chapter;
    }

    /**
     * @param myUrl String URl
     * @return String Book URL segment
     */
    String getSecondPathSegment(String myUrl) {
        // Returns the third element of the split path, or an empty string when the path is shorter
        // or the URL can't be parsed. Unlike getBookSegment it doesn't look at the first segment,
        // so "/kompetisi/summer-event" gives "summer-event".
        String book = "";
        try {
            URL url = new URL(myUrl);
            String[] parts = url.getPath().split("/");
            if (parts.length > 2)
                book = parts[2];
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        return book;
    }

    /**
     * @param myUrl String URl
     * @return String Book URL segment
     */
    String getBookSegment(String myUrl) {
        // Same extraction as getSecondPathSegment, but only for links whose path starts with
        // /book/. So "/book/my-story/12" gives "my-story" and "/novel/my-story" gives "".
        String book = "";
        if (isBookUrl(myUrl))
            try {
                URL url = new URL(myUrl);
                // String.split drops trailing empty strings, so "/book/" yields only "" and
                // "book", and the length check leaves the result empty.
                String[] parts = url.getPath().split("/");
                if (parts.length > 2)
                    book = parts[2];
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
        return book;
    }

    /**
     * @param myUrl String URl
     * @return boolean Book URL segment
     */
    boolean isBookUrl(String myUrl) {
        // True only when the second element, the first real segment after the leading slash, is
        // exactly "book" (case-sensitive). An unparsable URL gives false.
        boolean book = false;
        try {
            URL url = new URL(myUrl);
            String[] parts = url.getPath().split("/");
            if (parts.length > 1)
                if (parts[1].equals("book"))
                    book = true;
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        return book;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            imgUrl = getArguments().getString(ARG_IMG_URL);
            imgLink = getArguments().getString(ARG_IMG_LINK);
            type = getArguments().getString("type");
            title = getArguments().getString("titleBanner");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_image, container, false);
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final ImageView imgView = (ImageView) view.findViewById(R.id.image);

        // The image is loaded asynchronously from imgUrl into the view each time the view is
        // created.
        Glide.with(view.getContext())
                .load(imgUrl)
                .into(imgView)
        ;

        imgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The null check comes first because switching on a null String throws
                // NullPointerException. Both the null case and unknown types open imgLink in
                // CustomeWebView.
                if (type != null) {
                    switch (type) {
                        case "book_list_premium":
                            // Records a tracking event before opening the premium list, with
                            // Constant.BOOK_TYPE_PREMIUM passed as ARG_SORT.
                            new RalvafenAdjustTracking("category", "premium_book")
                                    .putEventAdjustTracker(AdjustToken.PENELUSURAN);
                            final Intent premium = new Intent(getActivity(), PremiumStoryActivity.class);
                            premium.putExtra("ARG_SORT", Constant.BOOK_TYPE_PREMIUM);
                            startActivity(premium);
                            break;
                        case "banner_register_get_coin":
                            startActivity(new Intent(view.getContext(), KoinGratisActivity.class));
                            break;
                        case "book":
                            // An empty chapter index sends the tap to the book screen, a numeric
                            // one to the chapter screen. For example, "/book/my-story" opens
                            // BookActivity with "my-story", while "/book/my-story/12" opens
                            // DetailChapterChaceActivity with index "12" and book "my-story".
                            String chapIndex = getChapterIndex(imgLink);

                            if (chapIndex == null || chapIndex.isEmpty()) {

                                // If the path doesn't begin with /book/, getBookSegment returns an
                                // empty string, and BookActivity receives that as the book URL.
                                String book = getBookSegment(imgLink);
                                Intent intent = new Intent(getContext(), BookActivity.class);
                                intent.putExtra("ARG_BOOK_URL", book);
                                intent.putExtra("ARG_BOOK_TITLE", title);
                                startActivity(intent);

                            } else {
                                String book = getBookSegment(imgLink);
                                String index = getChapterIndex(imgLink);

                                Intent scrollIntent = new Intent(getContext(), DetailChapterChaceActivity.class);
                                scrollIntent.putExtra("ARG_INDEX", index);
                                scrollIntent.putExtra("ARG_URL", book);
                                startActivity(scrollIntent);
                            }
                            break;
                        case "kompetisi": {
                            final Intent intent = new Intent(getActivity(), DetailKompetisiActivity.class);
                            intent.putExtra("ARG_BOOK_URL", getSecondPathSegment(imgLink));
                            intent.putExtra("ARG_BOOK_TITLE", title);
                            startActivity(intent);
                            break;
                        }
                        default:
                            final Intent webView = new Intent(view.getContext(), CustomeWebView.class);
                            webView.putExtra(Constant.URL, imgLink);
                            startActivity(webView);
                            break;
                    }
                } else {
                    final Intent webView = new Intent(view.getContext(), CustomeWebView.class);
                    webView.putExtra(Constant.URL, imgLink);
                    startActivity(webView);
                }


            }
        });
    }
}
