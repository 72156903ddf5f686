/*
 * Shows a comment thread in a RecyclerView, with an optional header row for writing a new comment
 * and then a flat list in which each top-level Comment is followed by its CommentChild replies.
 * The field flag is 0 or 1 and acts as the header offset: getItemCount adds it, while
 * getItemViewType and onBindViewHolder subtract it to index mList. View types 0, 1 and 2 from
 * getItemViewType choose the layout in onCreateViewHolder. Bound rows forward votes, replies,
 * hide/block and saves to listeners set through setReviewListener and setListener. Images inside
 * comment HTML load in the background and are drawn when they arrive.
 */
package co.ralvafen.stark.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.os.AsyncTask;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import co.ralvafen.stark.R;
import co.ralvafen.stark.listener.OnReviewClick;
import co.ralvafen.stark.listener.OnSaveReviewWallClick;
import co.ralvafen.stark.model.Comment;
import co.ralvafen.stark.model.CommentChild;
import co.ralvafen.stark.model.TokenData;
import co.ralvafen.stark.model.UserData;
import co.ralvafen.stark.ui.activity.ProfileActivity;
import co.ralvafen.stark.util.Constant;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.orhanobut.hawk.Hawk;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ReviewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Mixed list of Comment and CommentChild objects built by setList; adapter position p maps to
     * index p - flag.
     */
    private List<Object> mList;
    private OnReviewClick reviewChapterListener;
    private OnSaveReviewWallClick listener;
    private Context mContext;
    /**
     * Logged-in user shown in the header row; it is set only together with flag = 1, and the
     * header bind relies on that.
     */
    private UserData user;
    /**
     * 1 when a header row exists, else 0; it serves both as the extra item count and as the index
     * shift.
     */
    private int flag = 0;
    /**
     * Null until setAccesLevel is called; only the owner and admin values make the more button
     * show its menu.
     */
    private String accesLevel;
    /**
     * Chooses the detail layout for top-level comments and changes the vote and reply count text;
     * only the four-argument constructor sets it.
     */
    private boolean isDetail = false;
    /**
     * Read only when the header row is bound.
     */
    private boolean isBlock = false;

    /**
     * The header row is enabled only when imOwner is true and a stored token carries user data;
     * otherwise flag stays 0 and user stays null.
     */
    public ReviewAdapter(List<Comment> mList, Context mContext, boolean imOwner) {
        setList(mList);
        this.mContext = mContext;
        TokenData tk = Hawk.get(Constant.KEY_TOKEN_DATA);
        if (tk != null && tk.getUserData() != null && imOwner){
            flag = 1;
            user = tk.getUserData();
        }
    }

    /**
     * Same as the three-argument constructor, and additionally fixes detail mode for the adapter's
     * lifetime.
     */
    public ReviewAdapter(List<Comment> mList, Context mContext, boolean imOwner, boolean detail) {
        setList(mList);
        this.mContext = mContext;
        TokenData tk = Hawk.get(Constant.KEY_TOKEN_DATA);
        if (tk != null && tk.getUserData() != null && imOwner) {
            flag = 1;
            user = tk.getUserData();
        }
        this.isDetail = detail;
    }


    @Override
    public int getItemCount() {
        // Example: two comments with one reply each, shown to the owner, give mList size 4 and a
        // count of 4 + 1 = 5.
        return mList == null ? 0 + flag : mList.size() + flag;
    }

    @Override
    public int getItemViewType(int position) {

        if (flag == 1) {
            // Position 0 is the header (type 0) only when flag is 1. Otherwise a Comment gives
            // type 1 and a reply gives type 2. Example: flag 1 and mList [A, a1]; position 2 reads
            // mList.get(1) = a1 and yields type 2.
            return position == 0 ? 0 : (mList.get(position-flag) instanceof Comment) ? 1 : 2;
        } else {
            return (mList.get(position-flag) instanceof Comment) ? 1 : 2;
        }
    }

    /**
     * Returns the internal flattened list itself, not the comments given to the constructor.
     */
    public List getList(){
        return mList;
    }

    public OnSaveReviewWallClick getListener() {
        return listener;
    }

    public OnReviewClick getReviewListener(){
        return reviewChapterListener;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Both Comment and CommentChild rows use ViewHolder, so the kind is checked again from
        // mList.
        if (holder instanceof ViewHolder){
            ViewHolder viewHolder = (ViewHolder)holder;
            
            boolean isCommentType = (mList.get(position - flag) instanceof Comment);
                    
            if (isCommentType) {
                final Comment comment = (Comment) mList.get(position - flag);
                viewHolder.timeText.setText(comment.getRowCreatedTimestamp());
                viewHolder.nameText.setText(comment.getMember().getMemberName());
                if (comment.getCommentText() != null) {
                    // The ImageGetter turns each image tag into a placeholder drawable that fills
                    // in once the image has downloaded.
                    viewHolder.reviewText.setText(Html.fromHtml(comment.getCommentText(), new ImageGetter(viewHolder.reviewText, comment.getCommentText()), null));
                } else {
                    viewHolder.reviewText.setText("");
                }

                if (isDetail) {
                    // In detail mode, zero up votes show "0" and the down count is always "0". In
                    // the list layout, a zero count is left blank. Example: 0 gives "0" here and
                    // "" in the list layout; 5 gives "5" in both.
                    String voterup = comment.getTotalVoteUp().intValue() == 0 ? "0" : "" + comment.getTotalVoteUp();
                    String voterdown = "0";
                    viewHolder.voteUpCountText.setText(voterup);
                    viewHolder.voteDownCountText.setText(voterdown);
                } else {
                    String votercount = comment.getTotalVoteUp().intValue() == 0 ? "" : "" + comment.getTotalVoteUp();
                    viewHolder.voteUpCountText.setText(votercount);
                }
                Glide.with(mContext).load(comment.getMember().getProfileImage())
                        .apply(RequestOptions.circleCropTransform())
                        .into(viewHolder.avatarImage);

                // Tapping the avatar opens ProfileActivity with the author's display name and
                // username as extras.
                viewHolder.avatarImage.setOnClickListener(view -> {
                    Intent act = new Intent(viewHolder.itemView.getContext(), ProfileActivity.class);
                    act.putExtra("ARG_FULLNAME", comment.getMember().getMemberName());
                    act.putExtra("ARG_USERNAME", comment.getMember().getMemberUsername());
                    viewHolder.itemView.getContext().startActivity(act);
                });

                // Vote flags are the strings "1" and "0". If both flags are "1", the up state
                // wins. Each branch sets both icons because recycled holders keep the icons from
                // their previous row.
                if (comment.getIsVoted().getVoteUp().equals("1")) {
                    viewHolder.voteUpIcon.setImageResource(R.drawable.ic_like_cyan_new);
                    viewHolder.voteDownIcon.setImageResource(R.drawable.ic_dislike_off);
                } else if (comment.getIsVoted().getVoteDown().equals("1")) {
                    viewHolder.voteUpIcon.setImageResource(R.drawable.ic_like_gray_new);
                    viewHolder.voteDownIcon.setImageResource(R.drawable.ic_dislike_on);
                } else {
                    viewHolder.voteUpIcon.setImageResource(R.drawable.ic_like_gray_new);
                    viewHolder.voteDownIcon.setImageResource(R.drawable.ic_dislike_off);
                }

                viewHolder.voteUpIcon.setOnClickListener(v -> {
                    // A tap is forwarded only when this vote flag is exactly "0", so an already
                    // cast vote cannot be sent again from this row.
                    if (comment.getIsVoted().getVoteUp().equals("0")) {
                        if (reviewChapterListener != null) {
                            reviewChapterListener.onVoteUp(comment);
                        }
                    }
                });

                viewHolder.voteDownIcon.setOnClickListener(v -> {
                    if (comment.getIsVoted().getVoteDown().equals("0")) {
                        if (reviewChapterListener != null) {
                            reviewChapterListener.onVoteDown(comment);
                        }
                    }
                });

                // Default reply text is "0" in detail mode and the reply label otherwise. It is
                // replaced by the reply count when the comment has children; for example, three
                // children show "3".
                if (isDetail) {
                    viewHolder.replyCountText.setText("0");
                } else {
                    viewHolder.replyCountText.setText(R.string.reply);
                }
                if (comment.getChilds() != null) {
                    if (comment.getChilds().size() > 0) {
                        viewHolder.replyCountText.setText(comment.getChilds().size() + "");
                    }
                }
                // Not every item layout contains ll_reply, so the view may be null.
                if (viewHolder.replyLayout != null)
                    viewHolder.replyLayout.setOnClickListener(view -> {
                        if (reviewChapterListener != null) {
                            reviewChapterListener.onReply(comment);
                        }
                    });

                if (isDetail) {
                    // In detail mode, tapping anywhere on the row also opens the reply flow for
                    // this comment.
                    viewHolder.containerLayout.setOnClickListener(view -> {
                        if (reviewChapterListener != null) {
                            reviewChapterListener.onReply(comment);
                        }
                    });
                }

                if (accesLevel != null) {
                    // Owners and admins, compared case-insensitively, get the more button with a
                    // hide/block menu.
                    if (accesLevel.equalsIgnoreCase(Constant.ACCESS_OWNER) || accesLevel.equalsIgnoreCase(Constant.ACCESS_ADMIN)){
                        viewHolder.moreButton.setVisibility(View.VISIBLE);
                        viewHolder.moreButton.setOnClickListener(v -> {
                            // The popup is rebuilt on each tap from share_menu. The quote item is
                            // hidden, and the hide and block items are forced visible.
                            PopupMenu popup = new PopupMenu(mContext, viewHolder.moreButton);
                            MenuInflater inflater = popup.getMenuInflater();
                            inflater.inflate(R.menu.share_menu, popup.getMenu());
                            popup.show();
                            MenuItem penyebaranKomentar = popup.getMenu().findItem(R.id.ic_hideComment);
                            MenuItem blokirKomentar = popup.getMenu().findItem(R.id.ic_blockComment);
                            MenuItem quoteItem = popup.getMenu().findItem(R.id.quote);
                            quoteItem.setVisible(false);
                            blokirKomentar.setVisible(true);
                            penyebaranKomentar.setVisible(true);
                            popup.setOnMenuItemClickListener(item -> {
                                if (item.getItemId() == R.id.ic_hideComment) {
                                        if (reviewChapterListener!=null){
                                            reviewChapterListener.onHideComment(comment);
                                        }
                                    Log.d("responHide", " yes ");
                                } else if (item.getItemId() == R.id.ic_blockComment) {
                                        if (reviewChapterListener!=null){
                                            reviewChapterListener.onBlockComment(comment);
                                        }
                                }
                                // Returning true marks the menu click as handled for every item.
                                return true;
                            });
                        });
                    }
                }

                // Runs after the access check so that it overrides it: the more button is hidden
                // on comments whose author name matches the stored user's name, ignoring case.
                TokenData tk = Hawk.get(Constant.KEY_TOKEN_DATA);
                if (tk != null && tk.getUserData() != null) {
                    if (comment.getMember().getMemberName().equalsIgnoreCase(tk.getUserData().getName())) {
                        viewHolder.moreButton.setVisibility(View.GONE);
                    }
                }

            } else {
                // Reply rows mirror the comment branch. Unlike it, they use CommentChild callbacks
                // for hide and block and show no reply count.
                final CommentChild comment = (CommentChild) mList.get(position - flag);
                viewHolder.timeText.setText(comment.getRowCreatedTimestamp());

                viewHolder.nameText.setText(comment.getMember().getMemberName());
                if (comment.getCommentText() != null) {
                    viewHolder.reviewText.setText(Html.fromHtml(comment.getCommentText(), new ImageGetter(viewHolder.reviewText, comment.getCommentText()), null));
                } else {
                    viewHolder.reviewText.setText("");
                }

                // For replies a zero up count is always blank, in both modes.
                String voterup = comment.getTotalVoteUp().intValue() == 0 ? "" : "" + comment.getTotalVoteUp();
                viewHolder.voteUpCountText.setText(voterup);

                Glide.with(mContext).load(comment.getMember().getProfileImage())
                        .apply(RequestOptions.circleCropTransform())
                        .into(viewHolder.avatarImage);

                viewHolder.avatarImage.setOnClickListener(view -> {
                    Intent act = new Intent(viewHolder.itemView.getContext(), ProfileActivity.class);
                    act.putExtra("ARG_FULLNAME", comment.getMember().getMemberName());
                    act.putExtra("ARG_USERNAME", comment.getMember().getMemberUsername());
                    viewHolder.itemView.getContext().startActivity(act);
                });

                if (comment.getIsVoted().getVoteUp().equals("1")) {
                    viewHolder.voteUpIcon.setImageResource(R.drawable.ic_like_cyan_new);
                    viewHolder.voteDownIcon.setImageResource(R.drawable.ic_dislike_off);
                } else if (comment.getIsVoted().getVoteDown().equals("1")) {
                    viewHolder.voteUpIcon.setImageResource(R.drawable.ic_like_gray_new);
                    viewHolder.voteDownIcon.setImageResource(R.drawable.ic_dislike_on);
                } else {
                    viewHolder.voteUpIcon.setImageResource(R.drawable.ic_like_gray_new);
                    viewHolder.voteDownIcon.setImageResource(R.drawable.ic_dislike_off);
                }

                viewHolder.voteUpIcon.setOnClickListener(v -> {
                    if (comment.getIsVoted().getVoteUp().equals("0")) {
                        if (reviewChapterListener != null) {
                            reviewChapterListener.onVoteUp(comment);
                        }
                    }
                });

                viewHolder.voteDownIcon.setOnClickListener(v -> {
                    if (comment.getIsVoted().getVoteDown().equals("0")) {
                        if (reviewChapterListener != null) {
                            reviewChapterListener.onVoteDown(comment);
                        }
                    }
                });

                if (isDetail) {
                    // Replies show the reply label in both modes, never a count.
                    viewHolder.replyCountText.setText(R.string.reply);
                } else {
                    viewHolder.replyCountText.setText(R.string.reply);
                }
                if (viewHolder.replyLayout != null)
                    viewHolder.replyLayout.setOnClickListener(view -> {
                        if (reviewChapterListener != null) {
                            // onReply receives the reply itself, so the listener can tell which
                            // reply was tapped.
                            reviewChapterListener.onReply(comment);
                        }
                    });

                if (viewHolder.cardView != null)
                    if (isDetail) {
                        viewHolder.cardView.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.cardView.setVisibility(View.GONE);
                    }


                if (accesLevel != null) {
                    // Same owner/admin menu as for comments, but routed to onHideCommentChild and
                    // onBlockCommentChild.
                    if (accesLevel.equalsIgnoreCase(Constant.ACCESS_OWNER) || accesLevel.equalsIgnoreCase(Constant.ACCESS_ADMIN)){
                        viewHolder.moreButton.setVisibility(View.VISIBLE);
                        viewHolder.moreButton.setOnClickListener(v -> {
                            PopupMenu popup = new PopupMenu(mContext, viewHolder.moreButton);
                            MenuInflater inflater = popup.getMenuInflater();
                            inflater.inflate(R.menu.share_menu, popup.getMenu());
                            popup.show();
                            MenuItem penyebaranKomentar = popup.getMenu().findItem(R.id.ic_hideComment);
                            MenuItem blokirKomentar = popup.getMenu().findItem(R.id.ic_blockComment);
                            MenuItem quoteItem = popup.getMenu().findItem(R.id.quote);
                            quoteItem.setVisible(false);
                            blokirKomentar.setVisible(true);
                            penyebaranKomentar.setVisible(true);
                            popup.setOnMenuItemClickListener(item -> {
                                if (item.getItemId() == R.id.ic_hideComment) {
                                    if (reviewChapterListener!=null){
                                        reviewChapterListener.onHideCommentChild(comment);
                                    }
                                    Log.d("responHide", " else ");
                                } else if (item.getItemId() == R.id.ic_blockComment) {
                                    if (reviewChapterListener!=null){
                                        reviewChapterListener.onBlockCommentChild(comment);
                                    }
                                }
                                return true;
                            });
                        });
                    }
                }

                // Same own-author rule as for top-level comments: it hides the more button on the
                // user's own replies.
                TokenData tk = Hawk.get(Constant.KEY_TOKEN_DATA);
                if (tk != null && tk.getUserData() != null) {
                    if (comment.getMember().getMemberName().equalsIgnoreCase(tk.getUserData().getName())) {
                        viewHolder.moreButton.setVisibility(View.GONE);
                    }
                }

            }

        }else if(holder instanceof HeaderViewHolder){
            // The header shows the logged-in user's name and avatar with the current date, and
            // hides its label.
            final HeaderViewHolder viewHolder = (HeaderViewHolder) holder;
            viewHolder.labelText.setVisibility(View.GONE);
            viewHolder.nameText.setText(user.getName());
            Glide.with(mContext).load(user.getProfileImage())
                    .apply(RequestOptions.circleCropTransform())
                    .into(viewHolder.avatarImage);

            // The pattern gives an unpadded day, a short month name and a four-digit year in the
            // default locale, computed at bind time.
            SimpleDateFormat sdf = new SimpleDateFormat("d MMM yyyy");
            Calendar cal = Calendar.getInstance();
            viewHolder.timeText.setText(sdf.format(cal.getTime()));

            viewHolder.saveButton.setOnClickListener(view -> {
               // Only exactly empty text is rejected with a toast; text made only of spaces still
               // reaches the listener. The EditText is passed along with the text.
               if (viewHolder.reviewInput.getText().toString().equals("")){
                   Toast.makeText(mContext, R.string.review_empty, Toast.LENGTH_LONG).show();
               }else{
                   if (listener != null){
                       listener.OnSave(viewHolder.reviewInput.getText().toString(), viewHolder.reviewInput);
                   }
               }
            });

            viewHolder.emoticonButton.setOnClickListener(view -> {
                // Hands the input field to the review listener so it can insert emoticons into it.
                reviewChapterListener.onEmoticon(viewHolder.reviewInput);
            });
            
            // Blocking disables input, save and emoticon, and shows the notice. When isBlock is
            // false, bind turns these back on and hides the notice.
            if (isBlock) {
                viewHolder.saveButton.setEnabled(false);
                viewHolder.emoticonButton.setEnabled(false);
                viewHolder.reviewInput.setEnabled(false);
                viewHolder.blockedDescText.setText("Anda tidak dapat menulis komentar karena diblokir");
                viewHolder.blockedDescText.setVisibility(View.VISIBLE);
            } else {
                viewHolder.saveButton.setEnabled(true);
                viewHolder.emoticonButton.setEnabled(true);
                viewHolder.reviewInput.setEnabled(true);
                viewHolder.blockedDescText.setVisibility(View.GONE);
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v;
        // Type 0 inflates the header and type 1 a top-level comment. Any other value inflates the
        // reply layout.
        if(viewType == 0) {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.rate_user, parent, false);
            return new HeaderViewHolder(v);
        }
        else if (viewType == 1){
            // The detail layout applies only to top-level comments; replies always use
            // rate_child_item.
            if (isDetail) {
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.rate_item_detail, parent, false);
            } else {
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.rate_item, parent, false);
            }
            return new ViewHolder(v);
        }else {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.rate_child_item, parent, false);
            return new ViewHolder(v);
        }
    }

    /**
     * Read during bind, so a change shows only on rows that are bound again afterwards.
     */
    public void setAccesLevel(String accesLevel) {
        this.accesLevel = accesLevel;
    }

    /**
     * Affects only the header row, and only when it is bound again.
     */
    public void setBlock(boolean isBlock) {
        this.isBlock = isBlock;
    }

    public void setImOwner(boolean imOwner) {
    }

    // Flattens comments and their replies into one list
    public void setList(List<Comment> comments) {
        // Each Comment is followed directly by its replies. For example, A with replies a1 and a2,
        // then B with none, gives [A, a1, a2, B]. Both comments and each getChilds() must be
        // non-null.
        mList = new ArrayList<>();
        // mList is replaced by a new list, and no notify call happens here, so the caller must
        // refresh the view.
        for (int x = 0; x < comments.size(); x++){
            mList.add(comments.get(x));
            for (int y = 0; y < comments.get(x).getChilds().size(); y++){
                mList.add(comments.get(x).getChilds().get(y));
            }
        }
    }

    /**
     * One holder serves all three item layouts; views absent from a layout are null.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView timeText, nameText, ratingText, reviewText, replyCountText, voteDownCountText, voteUpCountText;
        ImageView avatarImage, voteDownIcon, voteUpIcon;
        RatingBar ratingBar;
        LinearLayout replyLayout;
        RelativeLayout containerLayout;
        ImageView moreButton;
        View cardView;

        public ViewHolder(View itemView) {
            super(itemView);
            timeText = itemView.findViewById(R.id.time);
            nameText = itemView.findViewById(R.id.name);
            ratingText = itemView.findViewById(R.id.ratingText);
            reviewText = itemView.findViewById(R.id.review);
            replyCountText = itemView.findViewById(R.id.replyCount);
            voteDownCountText = itemView.findViewById(R.id.voteDownCount);
            voteUpCountText = itemView.findViewById(R.id.voteUpCount);
            avatarImage = itemView.findViewById(R.id.image);
            voteDownIcon = itemView.findViewById(R.id.voteDown);
            voteUpIcon = itemView.findViewById(R.id.voteUp);
            ratingBar = itemView.findViewById(R.id.rating);
            replyLayout = itemView.findViewById(R.id.ll_reply);
            containerLayout = itemView.findViewById(R.id.container);
            moreButton = itemView.findViewById(R.id.imgMore);
            cardView = itemView.findViewById(R.id.cardView);

            // ratingText and ratingBar are hidden unconditionally, so every item layout must
            // contain the ratingText and rating ids.
            ratingText.setVisibility(View.GONE);
            ratingBar.setVisibility(View.GONE);
        }
    }

    /**
     * Holds the new-comment form; its rating bar is always hidden and the input gets the comment
     * hint.
     */
    static class HeaderViewHolder extends RecyclerView.ViewHolder {
        TextView timeText, nameText, labelText, blockedDescText;
        EditText reviewInput;
        Button saveButton;
        ImageView avatarImage, emoticonButton;
        RatingBar ratingBar;
        public HeaderViewHolder(View itemView) {
            super(itemView);
            saveButton = (Button) itemView.findViewById(R.id.save);
            timeText = (TextView) itemView.findViewById(R.id.time);
            nameText = (TextView) itemView.findViewById(R.id.name);
            reviewInput = (EditText) itemView.findViewById(R.id.review);
            avatarImage = (ImageView) itemView.findViewById(R.id.image);
            emoticonButton = (ImageView) itemView.findViewById(R.id.emoticon);
            ratingBar = (RatingBar) itemView.findViewById(R.id.rating);
            labelText = (TextView) itemView.findViewById(R.id.tvlabelUlasan);
            blockedDescText = (TextView) itemView.findViewById(R.id.txtBlokirDesc);

            ratingBar.setVisibility(View.GONE);
            reviewInput.setHint(R.string.comment);
        }
    }

    /**
     * Receives the text from the header's save button.
     */
    public void setListener(OnSaveReviewWallClick listener) {
        this.listener = listener;
    }


    /**
     * Supplies drawables for Html.fromHtml. Each image source returns an empty LevelListDrawable
     * at once and starts its own download task.
     */
    private class ImageGetter implements Html.ImageGetter {
        TextView textView;
        String html;

        public ImageGetter(TextView tv, String s) {
            textView = tv;
            html = s;
        }

        @Override
        public Drawable getDrawable(String source) {
            LevelListDrawable d = new LevelListDrawable();

            // The task receives the source, the placeholder drawable and the TextView in that
            // order, and doInBackground casts the parameters by position.
            new HttpGetDrawableTask().execute(source, d, textView);
            return d;
        }
    }

    /**
     * Downloads one HTML image off the main thread, then swaps it into the placeholder drawable on
     * the main thread.
     */
    class HttpGetDrawableTask extends AsyncTask<Object, Void, Bitmap> {
        private LevelListDrawable mDrawable;
        private TextView tv;

        @Override
        protected Bitmap doInBackground(Object... params) {
            String source = (String) params[0];
            mDrawable = (LevelListDrawable) params[1];
            // Sources that start with "//" get "https:" prefixed so Glide has a full URL.
            String replace = source.startsWith("//") ? "https:" + source : source;
            tv = (TextView) params[2];
            try {
                // submit().get() blocks this background thread until Glide delivers the full-size
                // bitmap. Any failure is printed and yields null.
                Bitmap b = Glide.with(mContext).asBitmap().load(replace).submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();
                return b;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            // On failure the placeholder stays empty with no level-1 image, so nothing is drawn.
            if (bitmap != null) {
                BitmapDrawable d = new BitmapDrawable(mContext.getResources(), bitmap);
                // Level 1 maps to the bitmap, and the bounds are its pixel size. Selecting level 1
                // makes the drawable render it.
                mDrawable.addLevel(1, 1, d);
                mDrawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
                mDrawable.setLevel(1);
                // Re-set the text so the loaded image is drawn
                tv.setText(tv.getText());
            }
        }

    }

    /**
     * Receives votes, replies, hide/block, emoticon and reply actions from every row.
     */
    public void setReviewListener(OnReviewClick listener){
        reviewChapterListener = listener;
    }
}
