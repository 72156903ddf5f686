/*
 * Shows the signed-in member's profile summary, coin and royalty credit, and a referral link the
 * user can copy, share or send by email. onViewCreated reads the username from the token stored in
 * Hawk, binds the views and handlers, then starts the coin, royalty and profile requests.
 * Pull-to-refresh repeats the same three requests. The profile response fills author, and every
 * referral action is skipped while author is still null. An extra mail field is revealed on each
 * tap of the more button, and the invite button joins all the fields into one mailto address list.
 */
package co.ralvafen.stark.ui.fragment;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import co.ralvafen.stark.R;
import co.ralvafen.stark.model.Author;
import co.ralvafen.stark.model.ResultCredit;
import co.ralvafen.stark.model.ResultGetProfile;
import co.ralvafen.stark.model.TokenData;
import co.ralvafen.stark.network.Connection;
import co.ralvafen.stark.ui.activity.LoginActivity;
import co.ralvafen.stark.util.Constant;
import co.ralvafen.stark.util.Utils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.orhanobut.hawk.Hawk;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ReferralFragment extends Fragment {

    /**
     * memberUsername starts from the stored token and is replaced by the username in each profile
     * response. onResume uses it for the next request.
     */
    private String memberUsername, memberFullname;
    private Author author;
    private TextView name, tvusername, book, follower, coin, royalty;
    private ImageView cover, image;
    public static final String ARG_FULLNAME = "ARG_FULLNAME";
    public static final String ARG_USERNAME = "ARG_USERNAME";
    private SwipeRefreshLayout mContainer;
    private Button ref_link, btn_more, btn_invite;
    /**
     * Up to five invite addresses. btn_more reveals mail2 to mail5 one at a time, and btn_invite
     * reads all five, hidden or not.
     */
    private EditText mail1, mail2, mail3, mail4, mail5;

    public static ReferralFragment newInstance() {
        return new ReferralFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_referral, container, false);
        return root;
    }

    /**
     * Reloads the profile on each resume. Fragments run onViewCreated before onResume, so
     * memberUsername is already set by then.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadProfile(memberUsername);
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Requires a TokenData to be stored under this key. A missing entry makes the next line
        // throw.
        TokenData tokenData = Hawk.get(Constant.KEY_TOKEN_DATA);
        memberUsername = tokenData.getUserData().getUsername();

        name = getView().findViewById(R.id.name);
        tvusername = getView().findViewById(R.id.username);
        book = getView().findViewById(R.id.book);
        follower = getView().findViewById(R.id.follower);
        cover = getView().findViewById(R.id.back_cover);
        image = getView().findViewById(R.id.image);
        coin = getView().findViewById(R.id.coin);
        royalty = getView().findViewById(R.id.royalty);
        mContainer = view.findViewById(R.id.srl_layout);
        ref_link = getView().findViewById(R.id.ref_link);
        btn_more = getView().findViewById(R.id.btn_more);
        btn_invite = getView().findViewById(R.id.btn_invite);
        mail1 = getView().findViewById(R.id.mail_1);
        mail2 = getView().findViewById(R.id.mail_2);
        mail3 = getView().findViewById(R.id.mail_3);
        mail4 = getView().findViewById(R.id.mail_4);
        mail5 = getView().findViewById(R.id.mail_5);
        TextView copy_link = getView().findViewById(R.id.copy_link);

        // author is only set by a successful profile response. The copy, share and invite handlers
        // all read its referral link, so they do nothing until then.
        copy_link.setOnClickListener(v -> {
            if (author == null) {
                return;
            }
            ClipboardManager clipboard = (ClipboardManager) getActivity()
                    .getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("Reflink", author.getRefLink());
            clipboard.setPrimaryClip(clip);
            Toast.makeText(getActivity().getApplicationContext(), "Copied to Clipboard", Toast.LENGTH_SHORT).show();
        });

        loadCoin();
        loadRoyalty();
        // Calling onResume directly starts loadProfile now. The lifecycle onResume later starts it
        // a second time.
        onResume();

        // The refresh spinner cycles through the colours in this integer array resource.
        int[] scheme = getResources().getIntArray(R.array.intarr_swipe_refresh_layout);
        mContainer.setColorSchemeColors(scheme);
        // Each of the coin and royalty requests clears the spinner when its own response arrives,
        // so the spinner stops at the first of the two responses. loadProfile does not touch the
        // spinner.
        mContainer.setOnRefreshListener(() -> {
            loadCoin();
            loadRoyalty();
            onResume();
        });

        ref_link.setOnClickListener(v -> {
            if (author == null) {
                return;
            }
            Intent share = new Intent(android.content.Intent.ACTION_SEND);
            share.setType("text/plain");

            // Add data to the intent, the receiving app will decide what to do with it.
            share.putExtra(Intent.EXTRA_TEXT, author.getRefLink());
            startActivity(Intent.createChooser(share, "Share Via"));
        });

        // Each tap shows the first hidden field in order, so four taps reveal mail2 through mail5.
        // The fourth tap also hides this button and gives btn_invite full width with 60-pixel side
        // margins.
        btn_more.setOnClickListener(v -> {
            if (mail2.getVisibility() == View.GONE) {
                mail2.setVisibility(View.VISIBLE);
            } else if (mail3.getVisibility() == View.GONE) {
                mail3.setVisibility(View.VISIBLE);
            } else if (mail4.getVisibility() == View.GONE) {
                mail4.setVisibility(View.VISIBLE);
            } else if (mail5.getVisibility() == View.GONE) {
                mail5.setVisibility(View.VISIBLE);
                btn_more.setVisibility(View.GONE);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setMargins(60, 0, 60, 0);
                btn_invite.setLayoutParams(params);
            }
        });

        btn_invite.setOnClickListener(v -> {
            // Fields are joined with spaces; trimming and turning each run of whitespace into one
            // comma drops the empty fields, so mails is empty only when every field is empty.
            String mails = (mail1.getText().toString() + " " + mail2.getText().toString() + " " + mail3.getText().toString() + " " + mail4.getText().toString() + " " + mail5.getText().toString()).trim().replaceAll("\\s+", ",");

            // When there are addresses but no profile has loaded yet, the tap does nothing and
            // shows no message.
            if (mails.trim().isEmpty()) {
                Toast.makeText(getActivity().getApplicationContext(), "Please input a email", Toast.LENGTH_SHORT).show();
            } else if (author != null) {
                // The comma-separated addresses go into the mailto URI as its scheme-specific part.
                // The referral link is the message body.
                Intent share = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", mails, null));
                share.putExtra(Intent.EXTRA_SUBJECT, "Undangan Ralvafen");
                share.putExtra(Intent.EXTRA_TEXT, author.getRefLink());
                startActivity(Intent.createChooser(share, "Choose an Email client :"));
            }
        });

    }

    /**
     * Shows the spinner and requests the royalty credit with an empty argument. post() delays
     * setRefreshing until the layout's message queue runs, so it also works before the first
     * layout pass.
     */
    void loadRoyalty() {
        mContainer.post(() -> mContainer.setRefreshing(true));
        Connection.getInstance(getActivity()).getAPI().getCreditRoyalty("", new Callback<ResultCredit>() {
            @Override
            public void success(ResultCredit resultCredit, Response response) {
                // Success assumes the credit object is present. The number is shown followed by
                // one space.
                royalty.setText(resultCredit.getCredit().getCredit() + " ");
                mContainer.setRefreshing(false);
            }

            @Override
            public void failure(RetrofitError error) {
                mContainer.setRefreshing(false);
                Utils.toastError(getActivity(), error);
            }
        });
    }

    /**
     * Same flow as loadRoyalty, but it calls getCredit and writes the result into the coin view.
     */
    void loadCoin() {
        mContainer.post(() -> mContainer.setRefreshing(true));
        Connection.getInstance(getActivity()).getAPI().getCredit("", new Callback<ResultCredit>() {
            @SuppressLint("SetTextI18n")
            @Override
            public void success(ResultCredit resultCredit, Response response) {
                coin.setText(resultCredit.getCredit().getCredit() + " ");
                mContainer.setRefreshing(false);
            }

            @Override
            public void failure(RetrofitError error) {
                mContainer.setRefreshing(false);
                Utils.toastError(getActivity(), error);
            }
        });
    }

    /**
     * Fetches the profile for the given username and fills the header views, the author field and
     * the referral link text.
     */
    void loadProfile(String username) {
        Connection.getInstance(getActivity()).getAPI().getProfile(username, new Callback<ResultGetProfile>() {

            @SuppressLint("DefaultLocale")
            @Override
            public void success(ResultGetProfile resultGetProfile, Response response) {
                // A detached fragment has no activity, so the response is dropped before any view
                // or requireActivity() call.
                if (getActivity() == null) {
                    return;
                }
                author = resultGetProfile.getProfileData().getMember();
                memberUsername = resultGetProfile.getProfileData().getMember().getMemberUsername();
                memberFullname = resultGetProfile.getProfileData().getMember().getMemberName();

                follower.setText(author.getTotalFollowers());
                // The book count is the size of the returned book list, formatted as a decimal
                // integer, for example "3".
                book.setText(String.format("%1$d", resultGetProfile.getProfileData().getBooks().getBookList().size()));
                // Shows characters 12 to 49 of the referral link, or what a shorter link has past
                // character 12.
                String refLink = author.getRefLink();
                // Example: a 60-character link shows substring(12, 50), which is 38 characters. An
                // 8-character link gives substring(8, 8), which is empty.
                ref_link.setText(refLink.substring(Math.min(12, refLink.length()),
                        Math.min(50, refLink.length())));
                Glide.with(requireActivity()).load(author.getCoverImage()).into(cover);
                name.setText(memberFullname);
                // The username is inserted into the at_username format string resource.
                tvusername.setText(String.format(getString(R.string.at_username), memberUsername));
                Glide.with(requireActivity()).load(author.getProfileImage()).apply(RequestOptions.circleCropTransform()).into(image);
            }

            @Override
            public void failure(RetrofitError error) {
                // A response with status 411 opens LoginActivity, provided the fragment is still
                // attached. Any other status, or a failure with no response at all, shows an error
                // toast through Utils.toastError.
                if (error.getResponse() != null) {
                    if (error.getResponse().getStatus() == 411) {
                        if (getActivity() != null) {
                            Intent toProfile = new Intent(getActivity(), LoginActivity.class);
                            startActivity(toProfile);
                        }
                    } else {
                        Utils.toastError(getActivity(), error);
                    }
                } else {
                    Utils.toastError(getActivity(), error);
                }
            }
        });
    }

}
