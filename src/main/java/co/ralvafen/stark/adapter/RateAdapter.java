/*
 * Displays book reviews and their replies in a RecyclerView, optionally preceded by an editor row
 * for the signed-in user's own review and a summary row for the book's overall score. setList
 * flattens each Rate and its child replies into mList, while rateList keeps only the top-level
 * rates for rate-only mode. getItemCount, getItemViewType and onBindViewHolder all index into one
 * of these two lists, shifted by the header offset flag and capped by limit. User actions such as
 * saving a review, voting, replying, hiding, blocking and inserting emoticons are not handled here
 * but forwarded to the OnSaveReviewClick and OnRateClick listeners. Images embedded in HTML review
 * text load in a background task and are swapped into placeholders once fetched.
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
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import co.ralvafen.stark.R;
import co.ralvafen.stark.listener.OnRateClick;
import co.ralvafen.stark.listener.OnSaveReviewClick;
import co.ralvafen.stark.model.Book;
import co.ralvafen.stark.model.Child;
import co.ralvafen.stark.model.MyRate;
import co.ralvafen.stark.model.Rate;
import co.ralvafen.stark.model.TokenData;
import co.ralvafen.stark.model.UserData;
import co.ralvafen.stark.ui.activity.ProfileActivity;
import co.ralvafen.stark.util.Constant;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.orhanobut.hawk.Hawk;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import static com.bumptech.glide.request.target.Target.SIZE_ORIGINAL;

public class RateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * Top-level rates only, as passed to setList; indexed directly in rate-only mode.
     */
    private List<Rate> rateList;
    /**
     * Flattened rows: each Rate followed immediately by its child replies, used when isRateOnly is
     * false.
     */
    private List<Object> mList;
    private Context mContext;
    /**
     * Number of leading non-list rows (header and book summary) added to the item count and
     * subtracted from positions before indexing the lists; 0 means no leading rows.
     */
    private int flag = 0;
    /**
     * Maximum number of list rows to show; -1 means no cap.
     */
    private int limit = -1;
    private OnRateClick rateListener;
    private OnSaveReviewClick listener;
    private UserData user;
    private Book book;
    /**
     * Most recently bound header holder, assigned on each header bind.
     */
    private HeaderViewHolder header;
    /**
     * The signed-in user's existing rate for this book; when non-null it pre-fills the header
     * editor.
     */
    private MyRate myRate;
    /**
     * Selects the detail layout at holder creation and changes how zero counts are shown while
     * binding.
     */
    private Boolean isDetail = false;
    /**
     * Compared case-insensitively against the owner and admin constants to decide whether the
     * moderation menu is offered.
     */
    private String accesLevel;
    public boolean isVote = false;
    /**
     * When true, rows come from rateList and replies are not shown as separate rows.
     */
    private boolean isRateOnly = false;
    /**
     * When true, the header editor is disabled and a blocked notice is shown.
     */
    private boolean isBlock = false;

    public RateAdapter(List<Rate> rateList, Context mContext) {
        this.setList(rateList);
        this.mContext = mContext;
    }

    /**
     * Besides storing the data, loads the signed-in user from Hawk storage; user stays null when
     * there is no token data, no user data, or isShowHeader is false.
     */
    public RateAdapter(Book book, List<Rate> rateList, MyRate myRate, Context mContext, boolean isShowHeader) {
        this.setList(rateList);
        this.book = book;
        this.myRate = myRate;
        this.mContext = mContext;

        TokenData data = Hawk.get(Constant.KEY_TOKEN_DATA);
        if (data != null) {
            if (data.getUserData() != null) {
                if (isShowHeader) {
                    flag = 0;
                    this.user = data.getUserData();
                }
            }
        }
    }

    /**
     * Returns the flattened mList, so it contains both Rate and Child items.
     */
    public List getList() {
        return mList;
    }

    public OnSaveReviewClick getListener() {
        return listener;
    }

    public OnRateClick getRateListener() {
        return rateListener;
    }

    /**
     * Refreshes the whole list because the limit changes getItemCount.
     */
    public void setLimit(int limit) {
        this.limit = limit;
        notifyDataSetChanged();
    }

    /**
     * Binds the editor row for the current user; it reads user without a null check, so a header
     * row requires the second constructor to have loaded user data. Listeners and the text watcher
     * are attached again on every bind because holders are reused.
     */
    private void bindHeader(HeaderViewHolder holder) {
        holder.nameText.setText(user.getName());

        Glide.with(mContext).load(user.getProfileImage()).apply(new RequestOptions()
                .transform(new RoundedCorners(5))).into(holder.imageView);
        holder.imageView.setOnClickListener(view -> {
            Intent intent = new Intent(holder.itemView.getContext(), ProfileActivity.class);
            intent.putExtra("ARG_FULLNAME", user.getName());
            intent.putExtra("ARG_USERNAME", user.getUsername());
            holder.itemView.getContext().startActivity(intent);
        });

        // Shows today's date, for example "5 Mar 2024", since the review being written has no
        // timestamp yet.
        SimpleDateFormat dateFormat = new SimpleDateFormat("d MMM yyyy");
        holder.timeText.setText(dateFormat.format(Calendar.getInstance().getTime()));

        // Validation runs in this order: empty text, then a zero rating, then fewer than 5
        // characters. Only the last case shows the inline error; the first two show a toast. For
        // example "good" with 4 stars has length 4 and shows the minimum-length error.
        holder.saveButton.setOnClickListener(view -> {
            if (holder.reviewEdit.getText().toString().equals("")) {
                Toast.makeText(mContext, R.string.review_empty, Toast.LENGTH_LONG).show();
            } else if (holder.ratingBar.getRating() == 0) {
                Toast.makeText(mContext, R.string.rating_empty, Toast.LENGTH_LONG).show();
            } else if (holder.reviewEdit.getText().length() < 5) {
                holder.errorText.setVisibility(View.VISIBLE);
                holder.errorText.setText(R.string.text_error_post_min_5);
                holder.dividerView.setBackgroundResource(R.color.red);
            } else {
                // The rating is truncated to int; the views are passed along so the listener can
                // read or reset them after saving.
                if (listener != null) {
                    listener.OnSave((int) holder.ratingBar.getRating(), holder.reviewEdit.getText().toString(), holder.reviewEdit, holder.ratingBar);
                }
            }
        });

        if (myRate != null) {
            // The stored score must be an integer string such as "4"; a value like "4.5" would
            // throw NumberFormatException from Integer.parseInt.
            holder.ratingBar.setRating(Integer.parseInt(myRate.getRateScore()));
            holder.reviewEdit.setText(myRate.getRateText());

            // The read-only review text is filled only when the first flattened row is a Rate,
            // which also guards against indexing an empty list.
            if (mList.size() > 0) {
                if (mList.get(0) instanceof Rate) {
                    holder.reviewText.setText(myRate.getRateText());
                }
            }

            // An empty saved review puts the row in edit mode (input and Save visible); otherwise
            // it is in read mode, showing the text and an Edit button.
            if (TextUtils.isEmpty(myRate.getRateText())) {
                holder.postView.setVisibility(View.VISIBLE);
                holder.saveButton.setVisibility(View.VISIBLE);
                holder.editButton.setVisibility(View.GONE);
                holder.reviewText.setVisibility(View.GONE);
            } else {
                holder.postView.setVisibility(View.GONE);
                holder.saveButton.setVisibility(View.GONE);
                holder.editButton.setVisibility(View.VISIBLE);
                holder.reviewText.setVisibility(View.VISIBLE);
            }
        }

        // Switches from read mode to edit mode without changing the stored text, which stays
        // pre-filled in the input.
        holder.editButton.setOnClickListener(view -> {
            holder.postView.setVisibility(View.VISIBLE);
            holder.saveButton.setVisibility(View.VISIBLE);
            holder.editButton.setVisibility(View.GONE);
            holder.reviewText.setVisibility(View.GONE);
        });

        // Calls rateListener with no null check, so it must be set before the emoticon button is
        // tapped.
        holder.emoticonView.setOnClickListener(view -> {
            rateListener.onEmoticon(holder.reviewEdit);
        });

        // Removes the previous bind's watcher so that repeated binds of a recycled holder do not
        // stack several watchers on the same EditText.
        if (holder.reviewWatcher != null) {
            holder.reviewEdit.removeTextChangedListener(holder.reviewWatcher);
        }
        holder.reviewWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Flags text longer than 366 characters by showing the error and turning the
                // divider red; this watcher only changes how the row looks.
                if (charSequence.length() > 366) {
                    holder.errorText.setVisibility(View.VISIBLE);
                    holder.errorText.setText(R.string.text_error_post_max_366);
                    holder.dividerView.setBackgroundResource(R.color.red);
                } else {
                    // Any edit within the limit clears the error, including a minimum-length error
                    // set earlier by Save.
                    holder.errorText.setVisibility(View.GONE);
                    holder.errorText.setText("");
                    holder.dividerView.setBackgroundResource(R.color.pinkish_grey);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };
        holder.reviewEdit.addTextChangedListener(holder.reviewWatcher);

        // Disables posting controls and shows the blocked notice; nothing in this method enables
        // them again when isBlock is false.
        if (isBlock) {
            holder.saveButton.setEnabled(false);
            holder.emoticonView.setEnabled(false);
            holder.reviewEdit.setEnabled(false);
            holder.blockedDescText.setText("Anda tidak dapat menulis komentar karena diblokir");
            holder.blockedDescText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fills the book summary row; the book's score must parse as a float, for example "4.3" gives
     * 4.3 stars.
     */
    private void bindRate(BookRateViewHolder holder) {
        holder.ratingBar.setRating(Float.parseFloat(book.getRateScore()));
        holder.rateText.setText(book.getRateScore());
        // Wraps the count in parentheses, for example 12 becomes "(12)".
        holder.totalText.setText("(" + book.getTotalRates() + ")");
    }

    /**
     * Binds one top-level review row, including its vote state, reply count, profile link and the
     * moderation menu for owners and admins.
     */
    private void bindRate(Rate rate, final ViewHolder holder) {

        holder.timeText.setText(rate.getRowCreatedTimestamp());
        if (!rate.getMember().equals("")) {
            holder.nameText.setText(rate.getMember().getMemberName());
        }
        // Made visible explicitly because the reply binding in onBindAll hides these views on the
        // same holder class.
        holder.ratingText.setVisibility(View.VISIBLE);
        holder.ratingBar.setVisibility(View.VISIBLE);
        holder.ratingText.setText(rate.getRateScore());
        holder.ratingBar.setRating(Float.parseFloat(rate.getRateScore()));
        if (rate.getRateText() != null) {
            // Parses the text as HTML; each embedded image URL is resolved through ImageGetter,
            // which loads it asynchronously.
            holder.reviewText.setText(Html.fromHtml(rate.getRateText(), new ImageGetter(holder.reviewText, rate.getRateText()), null));
        } else {
            holder.reviewText.setText("");
        }
        // In detail mode a zero up-vote count shows "0"; otherwise it shows as blank. The
        // down-vote count is always "0".
        if (isDetail) {
            holder.voteUpCountText.setText(rate.getTotalVoteUp() == 0 ? "0" : "" + rate.getTotalVoteUp());
            holder.voteDownCountText.setText("0");
        } else {
            holder.voteUpCountText.setText(rate.getTotalVoteUp() == 0 ? "" : "" + rate.getTotalVoteUp());
            holder.voteDownCountText.setText("0");
        }

        Glide.with(mContext).load(rate.getMember().getProfileImage()).apply(new RequestOptions()
                .transform(new RoundedCorners(5))).into(holder.imageView);

        holder.imageView.setOnClickListener(view -> {
            Intent intent = new Intent(holder.itemView.getContext(), ProfileActivity.class);
            intent.putExtra("ARG_FULLNAME", rate.getMember().getMemberName());
            intent.putExtra("ARG_USERNAME", rate.getMember().getMemberUsername());
            holder.itemView.getContext().startActivity(intent);
        });

        // The vote flags are the strings "1" and "0"; an up vote takes priority when choosing the
        // icons, and neither flag set shows both icons in their off state.
        if (rate.getIsVoted().getVoteUp().equals("1")) {
            holder.voteUpView.setImageResource(R.drawable.ic_like_cyan_new);
            holder.voteDownView.setImageResource(R.drawable.ic_dislike_off);
        } else if (rate.getIsVoted().getVoteDown().equals("1")) {
            holder.voteUpView.setImageResource(R.drawable.ic_like_gray_new);
            holder.voteDownView.setImageResource(R.drawable.ic_dislike_on);
        } else {
            holder.voteUpView.setImageResource(R.drawable.ic_like_gray_new);
            holder.voteDownView.setImageResource(R.drawable.ic_dislike_off);
        }

        // A vote is forwarded only when that direction is still "0", so tapping an already chosen
        // vote does nothing.
        holder.voteUpView.setOnClickListener(view -> {
            if (rate.getIsVoted().getVoteUp().equals("0")) {
                if (rateListener != null) {
                    rateListener.onVoteUp(rate);
                }
            }
        });

        holder.voteDownView.setOnClickListener(view -> {
            if (rate.getIsVoted().getVoteDown().equals("0")) {
                if (rateListener != null) {
                    rateListener.onVoteDown(rate);
                }
            }
        });

        // Default label before the child count is checked: "0" in detail mode, otherwise the reply
        // string. A rate with 3 children shows "3" in either mode.
        if (isDetail) {
            holder.replyCountText.setText("0");
        } else {
            holder.replyCountText.setText(R.string.reply);
        }

        if (rate.getChilds() != null) {
            if (rate.getChilds().size() > 0) {
                holder.replyCountText.setText("" + rate.getChilds().size());
            }
        }

        // Null-checked because a layout may lack the ll_reply view, in which case findViewById
        // leaves this field null.
        if (holder.replyLayout != null) {
            holder.replyLayout.setOnClickListener(view -> {
                if (rateListener != null) {
                    rateListener.onReply(rate);
                }
            });
        }

        // The menu offers only hide and block; the quote item from the shared menu resource is
        // hidden.
        if (accesLevel != null) {
            if (accesLevel.equalsIgnoreCase(Constant.ACCESS_OWNER) || accesLevel.equalsIgnoreCase(Constant.ACCESS_ADMIN)) {
                holder.moreImageView.setVisibility(View.VISIBLE);
                holder.moreImageView.setOnClickListener(view -> {
                    PopupMenu popupMenu = new PopupMenu(mContext, holder.moreImageView);
                    popupMenu.getMenuInflater().inflate(R.menu.share_menu, popupMenu.getMenu());
                    popupMenu.show();

                    MenuItem itemHide = popupMenu.getMenu().findItem(R.id.ic_hideComment);
                    MenuItem itemBlock = popupMenu.getMenu().findItem(R.id.ic_blockComment);
                    MenuItem itemQuote = popupMenu.getMenu().findItem(R.id.quote);
                    itemQuote.setVisible(false);
                    itemBlock.setVisible(true);
                    itemHide.setVisible(true);

                    popupMenu.setOnMenuItemClickListener(menuItem -> {
                        if (menuItem.getItemId() == R.id.ic_hideComment) {
                            if (rateListener != null) {
                                rateListener.onHideComment(rate);
                            }
                        } else if (menuItem.getItemId() == R.id.ic_blockComment) {
                            if (rateListener != null) {
                                rateListener.onBlockComment(rate);
                            }
                        }
                        return true;
                    });

                });
            }
        }

        // Hides the menu on the user's own review, matched by comparing member name with the
        // signed-in user's name, ignoring case.
        TokenData data = Hawk.get(Constant.KEY_TOKEN_DATA);
        if (data != null) {
            if (data.getUserData() != null) {
                if (rate.getMember().getMemberName().equalsIgnoreCase(data.getUserData().getName())) {
                    holder.moreImageView.setVisibility(View.GONE);
                }
            }
        }
    }

    public void setListener(OnSaveReviewClick listener) {
        this.listener = listener;
    }

    /**
     * Rebuilds mList in order: rates A (children a1, a2) and B (no children) give [A, a1, a2, B].
     * Every rate must return a non-null child list for addAll. This does not notify the adapter by
     * itself.
     */
    public void setList(List<Rate> rateList) {
        this.mList = new ArrayList<>();
        this.rateList = rateList;
        for (int i = 0; i < rateList.size(); i++) {
            this.mList.add(rateList.get(i));
            this.mList.addAll(rateList.get(i).getChilds());
        }
    }

    public void setRateListener(OnRateClick rateListener) {
        this.rateListener = rateListener;
    }

    /**
     * Returns 0 for the header, 3 for the book summary, 1 for a review and 2 for a reply;
     * onCreateViewHolder relies on these same numbers.
     */
    @Override
    public int getItemViewType(int position) {

        // The two fixed leading rows exist only when flag is 2: position 0 is the header and
        // position 1 is the book summary.
        if (flag == 2 && (position == 0 || position == 1)) {
            if (position == 0) {
                Log.d("responPos", " 1 " + position);
                return 0;
            } else {
                Log.d("responPos", " 2 " + position);
                return 3;
            }
        }

        // Positions are shifted by flag before indexing, so with flag 2 position 2 maps to mList
        // index 0.
        if (!isRateOnly) {
            if (mList.get(position - flag) instanceof Rate) {
                return 1;
            }

            Log.d("responPos", " 3 " + position);
            return 2;
        } else {
            Log.d("responPos", " 4 " + position);
            return 1;
        }

    }

    /**
     * Supplies Html.fromHtml with an empty placeholder for each image and starts a download that
     * fills it in later.
     */
    private class ImageGetter implements Html.ImageGetter {
        TextView textView;
        String html;

        public ImageGetter(TextView textView, String html) {
            this.textView = textView;
            this.html = html;
        }

        @Override
        public Drawable getDrawable(String url) {
            // A LevelListDrawable with no levels draws nothing until the task adds the bitmap at
            // level 1.
            final LevelListDrawable mDrawable = new LevelListDrawable();
            new HttpGetDrawableTask().execute(url, mDrawable, textView);
            return mDrawable;
        }
    }

    /**
     * Downloads one embedded image off the main thread and inserts it into its placeholder
     * drawable. The parameters are positional: URL string, placeholder LevelListDrawable, then
     * TextView.
     */
    class HttpGetDrawableTask extends AsyncTask<Object, Void, Bitmap> {
        private LevelListDrawable mDrawable;
        private TextView tv;

        @Override
        protected Bitmap doInBackground(Object... params) {
            String url = ((String) params[0]).startsWith("//") ? "https:" + params[0] : (String) params[0];
            mDrawable = ((LevelListDrawable) params[1]);
            tv = ((TextView) params[2]);
            try {
                // A blocking Glide request at the image's original size; it may only be made off
                // the main thread, as it is in doInBackground.
                return Glide.with(mContext).asBitmap().load(url).submit(SIZE_ORIGINAL, SIZE_ORIGINAL).get();
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        protected void onPostExecute(Bitmap bmp) {
            if (bmp != null) {

                BitmapDrawable d = new BitmapDrawable(mContext.getResources(), bmp);
                // Adds the bitmap at level 1 and sizes the placeholder to the bitmap, since it had
                // no bounds before.
                mDrawable.addLevel(1, 1, d);
                mDrawable.setBounds(0, 0, bmp.getWidth(), bmp.getHeight());
                mDrawable.setLevel(1);
                // Setting the same text again makes the TextView lay out once more and pick up the
                // new drawable size.
                tv.setText(tv.getText());
            }
        }
    }

    /**
     * Counts the list rows, capped by limit, plus flag leading rows. For example, 7 flattened rows
     * with limit 3 and flag 0 give 3; with limit -1 they give 7.
     */
    @Override
    public int getItemCount() {
        if (!isRateOnly) {
            // A null mList still reports the leading rows.
            if (this.mList == null) {
                return 0 + (flag);
            }
            if (this.limit > -1) {
                if (this.mList.size() < this.limit) {
                    return this.mList.size() + (flag);
                }
                return this.limit + (flag);
            }

            return this.mList.size() + (flag);
        } else {
            if (this.limit > -1) {
                if (this.rateList.size() < this.limit) {
                    return this.rateList.size() + (flag);
                }

                return this.limit + (flag);
            }

            return this.rateList.size() + (flag);
        }
    }

    /**
     * Refreshes everything because the mode changes the row count and which list positions refer
     * to.
     */
    public void setRateOnly(boolean isRateOnly) {
        this.isRateOnly = isRateOnly;
        notifyDataSetChanged();
    }

    /**
     * Rate-only binding chosen by position. Positions 0 and 1 bind the header or book summary when
     * the holder has that type, and otherwise bind the review at that index; later positions bind
     * rateList at position minus flag.
     */
    private void onBindRate(RecyclerView.ViewHolder holder, final int position) {
        switch (position) {
            case 0:
                if (holder instanceof HeaderViewHolder) {
                    final HeaderViewHolder holder_full = (HeaderViewHolder) holder;
                    bindHeader(header = holder_full);
                } else {
                    final ViewHolder holder_full = (ViewHolder) holder;
                    Rate rate = this.rateList.get(position);
                    bindRate(rate, holder_full);
                }
                break;
            case 1:
                if (holder instanceof BookRateViewHolder) {
                    final BookRateViewHolder holder_full = (BookRateViewHolder) holder;
                    bindRate(holder_full);
                } else {
                    final ViewHolder holder_full = (ViewHolder) holder;
                    Rate rate = this.rateList.get(1);
                    bindRate(rate, holder_full);
                }
                break;
            default:
                final ViewHolder holder_full = (ViewHolder) holder;
                Rate rate = this.rateList.get(position - flag);
                bindRate(rate, holder_full);
                break;
        }
    }

    /**
     * Full binding chosen by holder type. ViewHolder rows are either a Rate or a Child reply, told
     * apart by checking the item's class in mList.
     */
    private void onBindAll(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ViewHolder) {
            final ViewHolder holder_full = (ViewHolder) holder;

            if (mList.get(position - flag) instanceof Rate) {
                Rate rate = (Rate) this.mList.get(position - flag);
                bindRate(rate, holder_full);
            } else {
                Child reply = (Child) this.mList.get(position - flag);

                holder_full.timeText.setText(reply.getRowCreatedTimestamp());
                holder_full.nameText.setText(reply.getMember().getMemberName());
                // Replies carry no rating, so these views are hidden on this holder.
                holder_full.ratingText.setVisibility(View.GONE);
                holder_full.ratingBar.setVisibility(View.GONE);

                if (reply.getReplyText() != null) {
                    holder_full.reviewText.setText(Html.fromHtml(reply.getReplyText(), new ImageGetter(holder_full.reviewText, reply.getReplyText()), null));
                } else {
                    holder_full.reviewText.setText("");
                }
                // A zero up-vote count shows as blank.
                holder_full.voteUpCountText.setText(reply.getTotalVoteUp() == 0 ? "" : "" + reply.getTotalVoteUp());

                Glide.with(mContext).load(reply.getMember().getProfileImage()).apply(new RequestOptions()
                        .transform(new RoundedCorners(5))).into(holder_full.imageView);

                holder_full.imageView.setOnClickListener(view -> {
                    Intent intent = new Intent(holder_full.itemView.getContext(), ProfileActivity.class);
                    intent.putExtra("ARG_FULLNAME", reply.getMember().getMemberName());
                    intent.putExtra("ARG_USERNAME", reply.getMember().getMemberUsername());
                    holder_full.itemView.getContext().startActivity(intent);
                });

                if (reply.getIsVoted().getVoteUp().equals("1")) {
                    holder_full.voteUpView.setImageResource(R.drawable.ic_like_cyan_new);
                    holder_full.voteDownView.setImageResource(R.drawable.ic_dislike_off);
                } else if (reply.getIsVoted().getVoteDown().equals("1")) {
                    holder_full.voteUpView.setImageResource(R.drawable.ic_like_gray_new);
                    holder_full.voteDownView.setImageResource(R.drawable.ic_dislike_on);
                } else {
                    holder_full.voteUpView.setImageResource(R.drawable.ic_like_gray_new);
                    holder_full.voteDownView.setImageResource(R.drawable.ic_dislike_off);
                }

                holder_full.voteUpView.setOnClickListener(view -> {
                    if (reply.getIsVoted().getVoteUp().equals("0")) {
                        if (rateListener != null) {
                            rateListener.onVoteUp(reply);
                        }
                    }
                });

                holder_full.voteDownView.setOnClickListener(view -> {
                    if (reply.getIsVoted().getVoteDown().equals("0")) {
                        if (rateListener != null) {
                            rateListener.onVoteDown(reply);
                        }
                    }
                });

                // Not null-checked here, unlike in the review binding, so reply rows rely on the
                // layout providing ll_reply.
                holder_full.replyLayout.setOnClickListener(view -> {
                    if (rateListener != null) {
                        rateListener.onReply(reply);
                    }
                });

                // INVISIBLE instead of GONE keeps the card's space in the layout outside detail
                // mode.
                if (holder_full.cardView != null) {
                    holder_full.cardView.setVisibility(isDetail ? View.VISIBLE : View.INVISIBLE);
                }
            }

        } else if (holder instanceof BookRateViewHolder) {
            final BookRateViewHolder holder_full = (BookRateViewHolder) holder;
            bindRate(holder_full);
        } else if (holder instanceof HeaderViewHolder) {
            final HeaderViewHolder holder_full = (HeaderViewHolder) holder;
            bindHeader(header = holder_full);
        }
    }

    /**
     * Dispatches on isRateOnly because the two modes index different lists.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (isRateOnly) {
            onBindRate(holder, position);
        } else {
            onBindAll(holder, position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;

        if (viewType == 0) {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.rate_user, parent, false);
            return new HeaderViewHolder(view);
        } else if (viewType == 3) {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.rate_book, parent, false);
            return new BookRateViewHolder(view);
        } else if (viewType == 1) {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.rate_item, parent, false);
            if (isDetail) {
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.rate_item_detail, parent, false);
            }
            return new ViewHolder(view);
        } else {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.rate_child_item, parent, false);
            return new ViewHolder(view);
        }
    }

    /**
     * Does not refresh the adapter; the layout choice affects only holders created after this
     * call.
     */
    public void setIsDetail(boolean isDetail) {
        this.isDetail = isDetail;
    }

    /**
     * Read during binding only, so rows already shown keep their menu state until they are bound
     * again.
     */
    public void setAccesLevel(String accesLevel) {
        this.accesLevel = accesLevel;
    }

    /**
     * Takes effect the next time the header row is bound.
     */
    public void setBlock(boolean block) {
        isBlock = block;
    }

    /**
     * Holder for both review and reply rows. findViewById leaves a field null for any id the
     * inflated layout lacks.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView timeText, nameText, ratingText, reviewText, replyCountText, voteDownCountText, voteUpCountText;
        ImageView imageView, voteDownView, voteUpView, moreImageView;
        RatingBar ratingBar;
        LinearLayout replyLayout;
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
            imageView = itemView.findViewById(R.id.image);
            voteDownView = itemView.findViewById(R.id.voteDown);
            voteUpView = itemView.findViewById(R.id.voteUp);
            ratingBar = itemView.findViewById(R.id.rating);
            replyLayout = itemView.findViewById(R.id.ll_reply);
            cardView = itemView.findViewById(R.id.cardView);
            moreImageView = itemView.findViewById(R.id.imgMore);
        }
    }

    /**
     * Holder for the book's overall score summary row.
     */
    static class BookRateViewHolder extends RecyclerView.ViewHolder {
        TextView rateText, totalText;
        RatingBar ratingBar;

        public BookRateViewHolder(@NonNull View itemView) {
            super(itemView);
            this.rateText = itemView.findViewById(R.id.tvRate);
            this.totalText = itemView.findViewById(R.id.tvtotal);
            this.ratingBar = itemView.findViewById(R.id.rating);
        }
    }

    /**
     * Holder for the current user's review editor row.
     */
    static class HeaderViewHolder extends RecyclerView.ViewHolder {
        TextView timeText, nameText, errorText, reviewText, blockedDescText;
        EditText reviewEdit;
        /**
         * The watcher attached during the last bind, kept here so the next bind can remove it
         * first.
         */
        TextWatcher reviewWatcher;
        private View dividerView;
        private View postView;
        ImageView imageView, emoticonView;
        Button saveButton, editButton;
        RatingBar ratingBar;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            this.saveButton = itemView.findViewById(R.id.save);
            this.editButton = itemView.findViewById(R.id.editUlasan);
            this.timeText = itemView.findViewById(R.id.time);
            this.nameText = itemView.findViewById(R.id.name);
            this.reviewEdit = itemView.findViewById(R.id.review);
            this.imageView = itemView.findViewById(R.id.image);
            this.emoticonView = itemView.findViewById(R.id.emoticon);
            this.ratingBar = itemView.findViewById(R.id.rating);
            this.dividerView = itemView.findViewById(R.id.devider);
            this.postView = itemView.findViewById(R.id.post);
            this.errorText = itemView.findViewById(R.id.error_text);
            this.reviewText = itemView.findViewById(R.id.tvReview);
            this.blockedDescText = itemView.findViewById(R.id.txtBlokirDesc);
        }
    }
}
