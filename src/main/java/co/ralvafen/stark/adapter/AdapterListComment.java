/*
 * Shows wall posts as comment rows with author, time, HTML text with remotely loaded inline
 * images, reply count and vote state. Taps on the avatar open ProfileActivity; taps on votes,
 * replies and the overflow menu go to the registered listeners. The constructor flattens posts and
 * their replies into mList through setList and reads the stored token data from Hawk, while rows
 * are bound from the top-level wallList. Once a caller registers an external comment box with
 * setRvComment, every bind also wires its send button and emoticon icon. Inline images go through
 * ImageGetter, which hands the text an empty LevelListDrawable that HttpGetDrawableTask fills
 * later.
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
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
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
import co.ralvafen.stark.listener.OnSaveReviewWallClick;
import co.ralvafen.stark.listener.OnWallClick;
import co.ralvafen.stark.model.TokenData;
import co.ralvafen.stark.model.UserData;
import co.ralvafen.stark.model.Wall;
import co.ralvafen.stark.ui.activity.ProfileActivity;
import co.ralvafen.stark.util.Constant;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

public class AdapterListComment extends RecyclerView.Adapter<AdapterListComment.ViewHolder> {

    /**
     * Posts and replies flattened by setList; getList exposes it.
     */
    private List<Object> mList;
    /**
     * Top-level posts; each row is bound from this list by position.
     */
    private List<Wall> wallList;
    private Context mContext;
    private OnSaveReviewWallClick listener;
    private OnWallClick wallProfileListener;
    /**
     * Set to 1 by the constructor only when isComment is true and stored user data exists.
     */
    private int flag = 0;
    /**
     * Views of the comment box outside the list; once set through setRvComment, each bind rewires
     * their listeners.
     */
    private RelativeLayout rvComment;
    private int limit = -1;
    private Boolean isDetail = false;
    private EditText etPost;
    private RelativeLayout save;
    private ImageView imgEmot;
    private UserData user;

    /**
     * list must be non-null because setList iterates it. The flag and user keep their defaults
     * when there is no stored token, the token has no user, or isComment is false.
     */
    public AdapterListComment(List<Wall> list, Context context, boolean isComment) {
        setList(list);
        mContext = context;
        TokenData tokenData = Hawk.get(Constant.KEY_TOKEN_DATA);
        if (tokenData == null || tokenData.getUserData() == null || !isComment) return;
        flag = 1;
        user = tokenData.getUserData();
    }
    /**
     * Every view of the row is set on each bind, because a recycled holder still shows the
     * previous post.
     */
    private void bindWall(Wall wall, final ViewHolder holder, int position) {
        holder.timeText.setText(wall.getRowCreatedTimestamp());

        holder.nameText.setText(wall.getMember().getMemberName());
        holder.replyCountText.setText(String.valueOf(wall.getChilds().size()));
        if (wall.getPostText() != null) {
            // Each img tag in the HTML starts its own background image load. A null post text
            // clears the text the recycled view held before.
            holder.reviewText.setText(Html.fromHtml(wall.getPostText(), new ImageGetter(holder.reviewText, wall.getPostText()), null));
        } else {
            holder.reviewText.setText("");
        }
        if(isDetail){
            // Zero shows as "0" and any other count as its decimal text, so 7 becomes "7".
            holder.voteUpCountText.setText(wall.getTotalVoteUp().equals(0) ? "0" : "" + wall.getTotalVoteUp());
            holder.voteDownCountText.setText(!wall.getTotalVoteDown().equals(0) ? "" + wall.getTotalVoteDown() : "0");
        }else{
            holder.voteUpCountText.setText(wall.getTotalVoteUp().equals(0) ? "0" : "" + wall.getTotalVoteUp());
            holder.voteDownCountText.setText(!wall.getTotalVoteDown().equals(0) ? "" + wall.getTotalVoteDown() : "0");
        }

        // The avatar is loaded with corners rounded to a 5 pixel radius.
        Glide.with(mContext)
                .load(wall.getMember().getProfileImage())
                .apply(new RequestOptions().transform(new RoundedCorners(5)))
                .into(holder.image);

        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The profile is opened with display name and username extras.
                Intent intent = new Intent(holder.itemView.getContext(), ProfileActivity.class);
                intent.putExtra("ARG_FULLNAME", wall.getMember().getMemberName());
                intent.putExtra("ARG_USERNAME", wall.getMember().getMemberUsername());
                holder.itemView.getContext().startActivity(intent);
            }
        });

        // Vote flags are the strings "1" and "0". An up vote wins if both are "1", and with
        // neither set both icons show off.
        if (wall.getIsVoted().getVoteUp().equals("1")) {
            holder.voteUpIcon.setImageResource(R.drawable.ic_like_cyan_new);
            holder.voteDownIcon.setImageResource(R.drawable.ic_dislike_off);
        } else if (wall.getIsVoted().getVoteDown().equals("1")) {
            holder.voteUpIcon.setImageResource(R.drawable.ic_like_gray_new);
            holder.voteDownIcon.setImageResource(R.drawable.ic_dislike_on);
        } else {
            holder.voteUpIcon.setImageResource(R.drawable.ic_like_gray_new);
            holder.voteDownIcon.setImageResource(R.drawable.ic_dislike_off);
        }

        holder.voteUpIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an unvoted direction reacts. With voteUp "1", tapping up does nothing,
                // while tapping down still calls onVoteDown if voteDown is "0"; any value other
                // than "0" blocks the tap.
                if (wall.getIsVoted().getVoteUp().equals("0")) {
                    if (wallProfileListener != null) {
                        wallProfileListener.onVoteUp(wall);
                    }
                }
            }
        });

        holder.voteDownIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (wall.getIsVoted().getVoteDown().equals("0")) {
                    if (wallProfileListener != null) {
                        wallProfileListener.onVoteDown(wall);
                    }
                }
            }
        });

        // The reply area may be missing from the layout, so it is wired only when found.
        if(holder.replyLayout!=null) holder.replyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (wallProfileListener != null) {
                    wallProfileListener.onReply(wall);
                }
            }
        });

        // The comment box is shared by all rows. Each bind replaces the same listeners, so the
        // last binding wins, and their actions do not depend on the row.
        if(rvComment!=null) {
            setRvComment(rvComment, save, etPost,imgEmot);
            save.setOnClickListener(v -> {
                // Only the exact empty string is rejected with a toast; text made only of spaces
                // is passed on together with the EditText.
                if (etPost.getText().toString().equals(""))
                    Toast.makeText(mContext, R.string.review_empty, Toast.LENGTH_LONG).show();
                else{
                    if(listener!=null) {
                        listener.OnSave(etPost.getText().toString(), etPost);
                    }
                }
            });
            imgEmot.setOnClickListener(v -> wallProfileListener.OnEmoticon(etPost));
        }

        holder.moreIcon.setVisibility(View.VISIBLE);
        // The popup is built on each tap from share_menu: quote is hidden, hide and block are
        // shown, and either choice reports the wall with its bound position. Returning true marks
        // every click as handled.
        holder.moreIcon.setOnClickListener(view -> {
            PopupMenu popupMenu = new PopupMenu(mContext, holder.moreIcon);
            popupMenu.getMenuInflater().inflate(R.menu.share_menu, popupMenu.getMenu());
            popupMenu.show();
            MenuItem item = popupMenu.getMenu().findItem(R.id.ic_hideComment);
            MenuItem block = popupMenu.getMenu().findItem(R.id.ic_blockComment);
            popupMenu.getMenu().findItem(R.id.quote).setVisible(false);
            block.setVisible(true);
            item.setVisible(true);
            popupMenu.setOnMenuItemClickListener(item1 -> {
                if(item1.getItemId() == R.id.ic_hideComment){
                    if(wallProfileListener!=null){
                        wallProfileListener.onDeleteComment(wall, position);
                    }
                }else if(item1.getItemId() == R.id.ic_blockComment){
                    if(wallProfileListener!=null){
                        wallProfileListener.onBlockUser(wall, position);
                    }
                }
                return true;
            });
        });
    }

    @Override
    public int getItemCount() {
        // mList is built from the same list, so an empty wallList leaves mList empty too and the
        // count is 0 either way. The count is the number of top-level posts.
        if (wallList.size() > 0) {
            return wallList.size();
        }
        return mList.size();
    }

    /**
     * Returns the adapter's own flattened list, not a copy.
     */
    public List getList() {
        return mList;
    }

    public OnSaveReviewWallClick getListener() {
        return listener;
    }

    public OnWallClick getReviewListener() {
        return wallProfileListener;
    }

    // Flattens each wall post followed by its child replies into mList
    public void setList(List<Wall> list) {
        // Posts A with replies A1 and A2, then B with none, give mList [A, A1, A2, B]. No change
        // notification is sent, so the caller refreshes the view after replacing the list.
        mList = new ArrayList<>();
        wallList = list;
        for (int i = 0; i < list.size(); i++) {
            mList.add(list.get(i));
            for (int j = 0; j < list.get(i).getChilds().size(); j++) {
                mList.add(list.get(i).getChilds().get(j));
            }
        }
    }

    public void setListener(OnSaveReviewWallClick listener) {
        this.listener = listener;
    }

    /**
     * Only stores the views; they are wired on the next bind, and a later call replaces them.
     */
    public void setRvComment(RelativeLayout rvComment, RelativeLayout save, EditText etPost, ImageView imgEmot) {
        this.rvComment = rvComment;
        this.save = save;
        this.etPost = etPost;
        this.imgEmot = imgEmot;
    }

    public void setWallListener(OnWallClick reviewListener) {
        this.wallProfileListener = reviewListener;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // Only top-level posts become rows; replies appear only as the number in
            // replyCountText.
            bindWall(wallList.get(position), holder, position);
    }

    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row uses the same layout whatever the view type.
        View view = LayoutInflater.from(mContext).inflate(R.layout.rate_item, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView nameText;
        TextView timeText;
        TextView ratingText;
        TextView reviewText;
        TextView replyCountText;
        TextView voteDownCountText;
        TextView voteUpCountText;
        RatingBar ratingBar;
        ImageView image;
        ImageView voteDownIcon;
        ImageView voteUpIcon;
        View cardView;
        LinearLayout replyLayout;
        ImageView moreIcon;

        public ViewHolder(View view) {
            super(view);

            timeText = view.findViewById(R.id.time);
            nameText = view.findViewById(R.id.name);
            ratingText = view.findViewById(R.id.ratingText);
            reviewText = view.findViewById(R.id.review);
            replyCountText = view.findViewById(R.id.replyCount);
            voteDownCountText = view.findViewById(R.id.voteDownCount);
            voteUpCountText = view.findViewById(R.id.voteUpCount);
            image = view.findViewById(R.id.image);
            voteDownIcon = view.findViewById(R.id.voteDown);
            voteUpIcon = view.findViewById(R.id.voteUp);
            ratingBar = view.findViewById(R.id.rating);
            replyLayout = view.findViewById(R.id.ll_reply);
            cardView = view.findViewById(R.id.cardView);
            moreIcon = view.findViewById(R.id.imgMore);
            // The rating views are hidden once per holder and never shown by the bind, so they
            // stay hidden after recycling.
            ratingText.setVisibility(View.GONE);
            ratingBar.setVisibility(View.GONE);
        }
    }

    private class ImageGetter implements Html.ImageGetter {

        TextView textView;
        String text;

        public ImageGetter(TextView textView, String text) {
            this.textView = textView;
            this.text = text;
        }

        @Override
        public Drawable getDrawable(String source) {

            // Returns an empty placeholder at once so parsing is not held up. Each image source
            // starts a new download task on every bind.
            LevelListDrawable level = new LevelListDrawable();
            new HttpGetDrawableTask().execute(source, level, textView);
            return level;
        }
    }

    /**
     * Downloads one inline image off the main thread into the placeholder given at execute time.
     * Its params are the source string, the LevelListDrawable and the TextView, in that order.
     */
    class HttpGetDrawableTask extends AsyncTask<Object, Void, Bitmap> {

        private LevelListDrawable mDrawable;
        private TextView tv;

        @Override
        protected Bitmap doInBackground(Object... params) {

            String source = (String) params[0];
            if (source.startsWith("//")) source = "https:" + source;
            mDrawable = (LevelListDrawable) params[1];
            tv = (TextView) params[2];

            try {
                // Integer.MIN_VALUE is Glide's original-size value, so the bitmap is not scaled;
                // get() blocks this background thread until the load ends or fails.
                return Glide.with(mContext).asBitmap().load(source).submit(Integer.MIN_VALUE, Integer.MIN_VALUE).get();
            } catch (Exception e) {
                // Any failure is logged and yields null.
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            // A failed load leaves the placeholder empty, so nothing is drawn for that image.
            if (result == null) return;
            BitmapDrawable d = new BitmapDrawable(mContext.getResources(), result);
            // Level 1 maps to the bitmap, and the bounds equal its size in pixels: a 200 by 100
            // bitmap draws as 200 by 100 pixels.
            mDrawable.addLevel(1, 1, d);
            mDrawable.setBounds(0, 0, result.getWidth(), result.getHeight());
            mDrawable.setLevel(1);
            // Re-setting the text forces the TextView to redraw with the loaded image
            tv.setText(tv.getText());
        }
    }
}
