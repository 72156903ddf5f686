/*
 * Feeds a RecyclerView with a feed of Wall posts and their WallChild replies, optionally led by a
 * header row where the signed-in user writes a new post. setList flattens walls and children into
 * one list, and getItemViewType, getItemCount and the bind methods all offset adapter positions by
 * flag, which is 1 when a header row exists. A wall-only mode shows just the walls from the
 * original list. Taps are forwarded to OnWallClick and OnSaveReviewWallClick listeners set after
 * construction. Images inside HTML post text are fetched by background tasks and patched into
 * their TextView when they arrive.
 */
package co.ralvafen.stark.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.os.AsyncTask;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import co.ralvafen.stark.model.WallChild;
import co.ralvafen.stark.ui.activity.ProfileActivity;
import co.ralvafen.stark.util.Constant;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.orhanobut.hawk.Hawk;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Uses view type 0 for the header, 1 for a wall and 2 for a child reply; wall-only mode uses only
 * 0 and 1.
 */
public class WallAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Holds the most recently bound header holder, reassigned on every header bind.
     */
    private HeaderViewHolder header;
    /**
     * Flattened rows in display order, each Wall followed directly by its children; walls A
     * (children A1, A2) and B (none) give [A, A1, A2, B].
     */
    private List<Object> mList;
    /**
     * The caller's wall list as given, indexed directly in wall-only mode, where children are
     * never shown.
     */
    private List<Wall> wallList;
    private OnSaveReviewWallClick listener;
    private OnWallClick wallProfileListener;
    /**
     * Comment composer views handed in through setRvComment; bindWall only wires them when
     * rvComment is non-null.
     */
    private RelativeLayout rvComment, save;
    private EditText etPost;
    private ImageView imgEmot;
    private Context mContext;
    /**
     * Number of header rows before the data rows, 0 or 1; every data lookup subtracts it from the
     * adapter position.
     */
    private int flag = 0;
    /**
     * Read in onCreateViewHolder to pick the detail wall layout, so it only affects holders
     * created after it is set.
     */
    private Boolean isDetail = false;
    /**
     * Picks which header layout onCreateViewHolder inflates.
     */
    private boolean isCheckComment = false;
    /**
     * Switches counting, view types and binding between wall-only and all-rows mode.
     */
    private boolean isWallOnly = false;
    private UserData user;
    /**
     * The header is only enabled when isShowHeader is set and a stored token carries user data, so
     * bindHeader always has a non-null user.
     */
    public WallAdapter(List<Wall> list, Context context, boolean isShowHeader) {
        setList(list);
        mContext = context;
        TokenData tokenData = Hawk.get(Constant.KEY_TOKEN_DATA);
        // A header row is only added when isShowHeader is set and a stored token carries user data. This
        // also makes user non-null whenever a header can be bound.
        if (tokenData != null && tokenData.getUserData() != null&&isShowHeader) {
            flag = 1;
            this.user =tokenData.getUserData();
        }
    }

    /**
     * Returns the flattened list, children included, not the list passed in.
     */
    public List getList() {
        return mList;
    }

    /**
     * Rebuilds the flattened list but does not notify the adapter, so callers must refresh it
     * themselves. A null list, or a Wall whose getChilds() returns null, throws
     * NullPointerException here.
     */
    public void setList(List<Wall> list) {
        mList = new ArrayList<>();
        wallList = list;
        for (int i = 0; i < list.size(); i++){
            mList.add(list.get(i));
            for (int j = 0; j < list.get(i).getChilds().size(); j++){
                mList.add(list.get(i).getChilds().get(j));
            }
        }
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if(viewType == 0) {
            View v;
            if (isCheckComment) {
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.rate_comment_dinding, parent, false);
            } else {
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.rate_user, parent, false);
            }
            return new HeaderViewHolder(v);
        }else if (viewType == 1) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.rate_item, parent, false);
            if (isDetail){
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.rate_item_detail, parent, false);
            }
            return new ViewHolder(v);
        }
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.rate_child_item, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The mode is checked on every bind, so a change through setWallOnly takes effect on the
        // next full rebind.
        if(isWallOnly){
            onBindWallOnly(holder, position);
        }else {
            onBindAll(holder, position);
        }
    }
    /**
     * Data rows read mList at position - flag; with a header, position 3 reads mList[2].
     */
    private void onBindAll(@NonNull RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof ViewHolder){
            ViewHolder viewHolder = (ViewHolder)holder;

            if(mList.get(position-flag) instanceof Wall){
                Wall wall = (Wall)mList.get(position-flag);
                bindWall(wall,viewHolder);
            }else {
                final WallChild child = (WallChild) mList.get(position-flag);
                // Binds a reply like bindWall does, but without the profile tap and with no null
                // check on replyLayout, so the child layout must contain ll_reply.
                viewHolder.timeText.setText(child.getRowCreatedTimestamp());
                viewHolder.nameText.setText(child.getMember().getMemberName());
                if (child.getPostText() != null)
                    viewHolder.reviewText.setText(Html.fromHtml(child.getPostText(), new ImageGetter(viewHolder.reviewText, child.getPostText()),null));
                else
                    viewHolder.reviewText.setText("");
                Log.d("responReview "," wall "+child.getPostText());
                Log.d("Post_id", "==>"+child.getPostId());
                Log.d("VoteUp", ""+child.getTotalVoteUp());
                Log.d("VoteDown", ""+child.getTotalVoteDown());
                // A zero count prints "0", and any other value prints its decimal text.
                viewHolder.voteUpCountText.setText(child.getTotalVoteUp().equals(0) ? "0" : ""+child.getTotalVoteUp());
                viewHolder.voteDownCountText.setText(child.getTotalVoteDown().equals(0)?"0":""+child.getTotalVoteDown());
                Glide.with(mContext)
                        .load(child.getMember().getProfileImage())
                        .apply(RequestOptions.bitmapTransform(new RoundedCorners(14)))
                        .into(viewHolder.imageView);
                // Vote flags are strings: an up vote of "1" wins over a down vote of "1", and
                // anything else shows both icons off.
                if (child.getIsVoted().getVoteUp().equals("1")){
                    viewHolder.voteUpButton.setImageResource(R.drawable.ic_like_cyan_new);
                    viewHolder.voteDownButton.setImageResource(R.drawable.ic_dislike_off);
                } else if (child.getIsVoted().getVoteDown().equals("1")){
                    viewHolder.voteUpButton.setImageResource(R.drawable.ic_like_gray_new);
                    viewHolder.voteDownButton.setImageResource(R.drawable.ic_dislike_on);
                } else{
                    viewHolder.voteUpButton.setImageResource(R.drawable.ic_like_gray_new);
                    viewHolder.voteDownButton.setImageResource(R.drawable.ic_dislike_off);
                }
                // The tap is only forwarded when the reply is not already voted that way; the
                // adapter never changes the vote state or icons itself, so the listener must
                // update the data and rebind.
                viewHolder.voteUpButton.setOnClickListener(view -> {
                    if (child.getIsVoted().getVoteUp().equals("0")){
                        if (wallProfileListener != null)
                            wallProfileListener.onVoteUp(child);
                    }
                });
                viewHolder.voteDownButton.setOnClickListener(view -> {
                    if (child.getIsVoted().getVoteDown().equals("0")){
                        if (wallProfileListener != null)
                            wallProfileListener.onVoteDown(child);
                    }
                });
                viewHolder.replyLayout.setOnClickListener(view -> {
                    if (wallProfileListener != null)
                        wallProfileListener.onReply(child);
                });
            }
        }else if (holder instanceof HeaderViewHolder){
            // Caches the header holder before binding it.
            header = (HeaderViewHolder)holder;
            bindHeader(header);
        }
    }

    /**
     * In this mode every non-header row is cast to ViewHolder and read from wallList, so replies
     * are never bound.
     */
    private void onBindWallOnly(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HeaderViewHolder){
            HeaderViewHolder headerViewHolder = (HeaderViewHolder)holder;
            header = headerViewHolder;
            bindHeader(headerViewHolder);
            // Keeps the header holder from being reused for other rows, so the text typed into it
            // stays put while scrolling.
            headerViewHolder.setIsRecyclable(false);
        }else {
            ViewHolder viewHolder = (ViewHolder)holder;
            Wall wall = wallList.get(position-flag);
            bindWall(wall,viewHolder);
        }
    }
    /**
     * Fills a wall row and wires its taps; the click lambdas capture this wall, so each rebind
     * replaces them with ones for the current item.
     */
    private void bindWall(Wall wall, ViewHolder viewHolder) {
        viewHolder.timeText.setText(wall.getRowCreatedTimestamp());
        viewHolder.nameText.setText(wall.getMember().getMemberName());
        if (wall.getPostText() != null)
            viewHolder.reviewText.setText(Html.fromHtml(wall.getPostText(), new ImageGetter(viewHolder.reviewText, wall.getPostText()),null));
        else
            viewHolder.reviewText.setText("");
        if (isDetail){
            viewHolder.voteUpCountText.setText(wall.getTotalVoteUp().equals(0) ?"0" : wall.getTotalVoteUp()+"");
            viewHolder.voteDownCountText.setText(wall.getTotalVoteDown().equals(0) ?"0" : wall.getTotalVoteDown()+"");
        }else {
            viewHolder.voteUpCountText.setText(wall.getTotalVoteUp().equals(0)?"0":wall.getTotalVoteUp()+"");
            viewHolder.voteDownCountText.setText(wall.getTotalVoteDown().equals(0)?"0":wall.getTotalVoteDown()+"");
        }
        Glide.with(mContext)
                .load(wall.getMember().getProfileImage())
                .apply(new RequestOptions().transform(new RoundedCorners(5)))
                .into(viewHolder.imageView);
        // Tapping the avatar opens ProfileActivity with the poster's name and username as extras.
        viewHolder.imageView.setOnClickListener(view -> {
            Intent i = new Intent(viewHolder.itemView.getContext(),ProfileActivity.class);
            i.putExtra("ARG_FULLNAME",wall.getMember().getMemberName());
            i.putExtra("ARG_USERNAME",wall.getMember().getMemberUsername());
            viewHolder.itemView.getContext().startActivity(i);
        });
        // Same precedence as for replies: up "1" first, then down "1", otherwise both icons off.
        if (wall.getIsVoted().getVoteUp().equals("1")){
            viewHolder.voteUpButton.setImageResource(R.drawable.ic_like_cyan_new);
            viewHolder.voteDownButton.setImageResource(R.drawable.ic_dislike_off);
        } else if (wall.getIsVoted().getVoteDown().equals("1")){
            viewHolder.voteUpButton.setImageResource(R.drawable.ic_like_gray_new);
            viewHolder.voteDownButton.setImageResource(R.drawable.ic_dislike_on);
        } else{
            viewHolder.voteUpButton.setImageResource(R.drawable.ic_like_gray_new);
            viewHolder.voteDownButton.setImageResource(R.drawable.ic_dislike_off);
        }
        // As with replies, only an unvoted direction is forwarded, and the listener is responsible
        // for refreshing the row.
        viewHolder.voteUpButton.setOnClickListener(view -> {
            if (wall.getIsVoted().getVoteUp().equals("0")){
                if (wallProfileListener != null)
                    wallProfileListener.onVoteUp(wall);
            }
        });
        viewHolder.voteDownButton.setOnClickListener(view -> {
            if (wall.getIsVoted().getVoteDown().equals("0")){
                if (wallProfileListener != null)
                    wallProfileListener.onVoteDown(wall);
            }
        });
        // findViewById returns null when the inflated layout has no ll_reply view, so the reply
        // tap is only wired when that view exists.
        if (viewHolder.replyLayout!=null){
            viewHolder.replyLayout.setOnClickListener(view -> {
                if (wallProfileListener != null)
                    wallProfileListener.onReply(wall);
            });
        }

        // Each wall bind runs setRvComment again, which hides the composer, then rebinds its save
        // and emoticon taps. Empty text shows a toast; any other text goes to the save listener
        // with the EditText so it can clear or read it.
        if (rvComment!=null){
            setRvComment(rvComment, save, etPost, imgEmot);
            save.setOnClickListener(view -> {
                if (etPost.getText().toString().equals("")){
                    Toast.makeText(mContext, R.string.review_empty, Toast.LENGTH_LONG).show();
                }
                else {
                    if (listener != null)
                        listener.OnSave(etPost.getText().toString(), etPost);
                }
            });

            imgEmot.setOnClickListener(view -> {
                wallProfileListener.OnEmoticon(etPost);
            });
        }
    }

    /**
     * With a header, position 0 is type 0. Later positions are checked against mList[position -
     * 1], so for [A, A1, B] the positions 1, 2 and 3 give types 1, 2 and 1.
     */
    @Override
    public int getItemViewType(int position) {
        // 0 = HeaderViewHolder
        if (flag == 1){
            if (position == 0)
                return 0;
        }
        if (!isWallOnly){
            if(mList.get(position-flag) instanceof Wall)
                return 1;
            else
                // 2 = child ViewHolder
                return 2;
        }else {
            return 1;
        }
    }

    /**
     * Each count adds the header row: two walls with three replies in total give 6 rows in all
     * mode and 3 in wall-only mode.
     */
    @Override
    public int getItemCount() {
        if(isWallOnly){
            return wallList.size()+flag;
        }else {
            return mList == null ? flag : mList.size()+flag;
        }
    }

    /**
     * Only reached when flag is 1, which the constructor sets only together with a non-null user.
     */
    private void bindHeader(HeaderViewHolder viewHolder) {
        viewHolder.reviewEdit.setHint(R.string.tulis);
        viewHolder.nameText.setText(user.getName());

        Glide.with(mContext)
                .load(user.getProfileImage())
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(14)))
                .into(viewHolder.imageView);

        // Shows the current day, abbreviated month and four-digit year in the default locale,
        // recomputed on each bind.
        SimpleDateFormat sdf = new SimpleDateFormat("d MMM yyyy");
        String currentDateandTime = sdf.format(Calendar.getInstance().getTime());
        viewHolder.timeText.setText(currentDateandTime);
        // Saving only rejects empty text; the length error from the TextWatcher does not block it,
        // and on save the error text is hidden.
        viewHolder.saveButton.setOnClickListener(view -> {
            if (viewHolder.reviewEdit.getText().toString().equals("")){
                Toast.makeText(mContext, R.string.review_empty, Toast.LENGTH_LONG).show();
            }
            else {
                if (listener != null)
                    listener.OnSave(viewHolder.reviewEdit.getText().toString(), viewHolder.reviewEdit);
                viewHolder.errorText.setVisibility(View.GONE);
            }
        });
        viewHolder.emoticonView.setOnClickListener(view -> {
            wallProfileListener.OnEmoticon(viewHolder.reviewEdit);
        });
    }


    /**
     * Save callbacks from both the header and the comment composer go to this listener and are
     * dropped while it is null.
     */
    public void setListener(OnSaveReviewWallClick listener){
        this.listener = listener;
    }

    public OnSaveReviewWallClick getListener(){
        return listener;
    }


    /**
     * Vote, reply and emoticon taps go to this listener; vote and reply taps are skipped while it
     * is null.
     */
    public void setWallListener(OnWallClick listener){
        this.wallProfileListener = listener;
    }

    public OnWallClick getReviewListener(){
        return wallProfileListener;
    }

    /**
     * Rebinds every row at once, since counts and view types both depend on the mode.
     */
    public void setWallOnly(boolean isWallOnly) {
        this.isWallOnly = isWallOnly;
        notifyDataSetChanged();
    }

    /**
     * Stores the composer views and hides the composer; bindWall calls this again on every wall
     * bind.
     */
    public void setRvComment(RelativeLayout rvComment, RelativeLayout save, EditText etPost, ImageView imgEmot) {
        this.rvComment = rvComment;
        this.save = save;
        this.etPost = etPost;
        this.imgEmot = imgEmot;
        this.rvComment.setVisibility(View.GONE);
    }

    /**
     * Does not notify the adapter, so only holders created afterwards use the detail layout.
     */
    public void setIsDetail(boolean isDetail) {
        this.isDetail = isDetail;
    }


    /**
     * Does not notify the adapter, so only headers created afterwards use the other layout.
     */
    public void setCheckComment(boolean checkComment) {
        this.isCheckComment = checkComment;
    }

    /**
     * The rating bar and the label view are always hidden, so any header layout must contain both,
     * or the constructor throws.
     */
    static class HeaderViewHolder extends RecyclerView.ViewHolder {
        Button saveButton;
        TextView timeText, nameText,usernameText,labelUlasanText, errorText;
        EditText reviewEdit;
        RatingBar ratingBar;
        View dividerView, postView;
        ImageView imageView, emoticonView;
        public HeaderViewHolder(View itemView) {
            super(itemView);
            saveButton = itemView.findViewById(R.id.save);
            timeText = itemView.findViewById(R.id.time);
            nameText = itemView.findViewById(R.id.name);
            usernameText = itemView.findViewById(R.id.tvUsername);
            labelUlasanText = itemView.findViewById(R.id.tvlabelUlasan);
            reviewEdit = itemView.findViewById(R.id.review);
            errorText = itemView.findViewById(R.id.error_text);
            dividerView = itemView.findViewById(R.id.devider);
            postView = itemView.findViewById(R.id.post);
            imageView = itemView.findViewById(R.id.image);
            emoticonView = itemView.findViewById(R.id.emoticon);
            ratingBar = itemView.findViewById(R.id.rating);
            ratingBar.setVisibility(View.GONE);
            labelUlasanText.setVisibility(View.GONE);

            // Validates length on every edit: 0–4 characters show the minimum error, 367 or more
            // the maximum error, and either turns the divider red. 5–366 hide the error and
            // restore the grey divider, so 4 characters are flagged and 5 are not.
            reviewEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (s.length() < 5){
                        errorText.setVisibility(View.VISIBLE);
                        errorText.setText(R.string.text_error_post_min_5);
                        dividerView.setBackgroundResource(R.color.red);
                    }else if (s.length() > 366){
                        errorText.setVisibility(View.VISIBLE);
                        errorText.setText(R.string.text_error_post_max_366);
                        dividerView.setBackgroundResource(R.color.red);
                    }else {
                        errorText.setVisibility(View.GONE);
                        dividerView.setBackgroundResource(R.color.pinkish_grey);
                    }
                }
            });
        }
    }


    /**
     * Hides the rating text and rating bar, so every wall and child layout must contain both
     * views.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        View cardView;
        TextView timeText, nameText, replyCountText, reviewText, ratingTextView, voteUpCountText, voteDownCountText;
        RatingBar ratingBar;
        ImageView imageView, voteDownButton, voteUpButton;
        LinearLayout replyLayout;
        public ViewHolder(View itemView) {
            super(itemView);
            timeText = itemView.findViewById(R.id.time);
            nameText = itemView.findViewById(R.id.name);
            ratingTextView = itemView.findViewById(R.id.ratingText);
            reviewText = itemView.findViewById(R.id.review);
            replyCountText = itemView.findViewById(R.id.replyCount);
            voteDownCountText = itemView.findViewById(R.id.voteDownCount);
            voteUpCountText = itemView.findViewById(R.id.voteUpCount);
            imageView = itemView.findViewById(R.id.image);
            voteDownButton = itemView.findViewById(R.id.voteDown);
            voteUpButton = itemView.findViewById(R.id.voteUp);
            ratingBar = itemView.findViewById(R.id.rating);
            replyLayout = itemView.findViewById(R.id.ll_reply);
            cardView = itemView.findViewById(R.id.cardView);
            ratingTextView.setVisibility(View.GONE);
            ratingBar.setVisibility(View.GONE);
        }
    }

    /**
     * Html.fromHtml calls getDrawable once per image tag; each call starts a download and returns
     * at once.
     */
    private class ImageGetter implements Html.ImageGetter {
        TextView textView;
        String source;
        public ImageGetter(TextView textView, String source) {
            this.textView = textView;
            this.source = source;
        }
        /**
         * The returned drawable has zero bounds and no levels, so it takes no space until the task
         * fills it.
         */
        @Override
        public Drawable getDrawable(String source) {
            // Placeholder drawable, filled in once the image has been loaded
            LevelListDrawable levelListDrawable = new LevelListDrawable();
            new HttpGetDrawableTask().execute(source, levelListDrawable, this.textView);
            return levelListDrawable;
        }
    }

    /**
     * Expects three parameters in order: the image source String, the LevelListDrawable to fill
     * and the TextView to refresh.
     */
    class HttpGetDrawableTask extends AsyncTask<Object, Void, Bitmap> {

        private LevelListDrawable mDrawable;
        private TextView tv;

        @Override
        protected Bitmap doInBackground(Object... params) {
            // A source that starts with two slashes gets an "https:" prefix so Glide can load it.
            String source = ((String) params[0]).startsWith("//") ? "https:" + params[0] : (String) params[0];
            mDrawable = (LevelListDrawable) params[1];
            tv = (TextView) params[2];
            try {
                DisplayMetrics metrics = mContext.getResources().getDisplayMetrics();
                // Bounds the load to the screen size, with SIZE_ORIGINAL as the fallback when a
                // metric is not positive; AT_MOST downsampling keeps the decoded bitmap within
                // those bounds.
                int maxWidth = metrics.widthPixels > 0 ? metrics.widthPixels : Target.SIZE_ORIGINAL;
                int maxHeight = metrics.heightPixels > 0 ? metrics.heightPixels : Target.SIZE_ORIGINAL;
                FutureTarget<Bitmap> futureTarget = Glide.with(mContext)
                        .asBitmap()
                        .load(source)
                        .apply(RequestOptions.downsampleOf(DownsampleStrategy.AT_MOST))
                        .submit(maxWidth, maxHeight);

                // get() blocks this background thread until Glide finishes; any failure is logged
                // and returns null.
                return futureTarget.get();
            }catch (Exception e){
                e.printStackTrace();
                return null;
            }
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            // A null bitmap leaves the drawable empty, so the image takes no space in the text.
            if (bitmap != null) {
                BitmapDrawable d = new BitmapDrawable(mContext.getResources(), bitmap);
                // Registers the bitmap at level 1, sizes the drawable to the bitmap's pixel
                // dimensions, then switches to that level so it draws.
                mDrawable.addLevel(1, 1, d);
                mDrawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
                mDrawable.setLevel(1);
                // Re-set the text so the view redraws with the loaded image
                tv.setText(tv.getText());
            }

        }

    }


}
