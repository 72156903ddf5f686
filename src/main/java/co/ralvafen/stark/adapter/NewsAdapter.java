/*
 * Renders a feed of NewsData entries as news_item rows, each with the poster's avatar and name, a
 * formatted time, the activity text with its quoted names highlighted, and either an embedded
 * quote or a description card with a profile or cover image. onBindViewHolder first resets the
 * optional views. It then rewrites the content HTML, turning links into quoted text and icon tags
 * into glyphs of the icon font, and colours the quoted segments with colorSegment. Quote HTML goes
 * through ImageGetter, which returns an empty LevelListDrawable at once and fills it when
 * HttpGetDrawableTask finishes loading the image with Glide. The flag field shifts positions by
 * one slot, and getItemViewType gives position 0 the loading type when flag is 1.
 */
package co.ralvafen.stark.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.os.AsyncTask;
import android.text.Html;
import android.text.Spannable;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import co.ralvafen.stark.R;
import co.ralvafen.stark.model.NewsData;
import co.ralvafen.stark.util.FontManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class NewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<NewsData> mList;
    /**
     * Number of leading extra rows. getItemCount adds it, and onBindViewHolder subtracts it from
     * the position to index mList; with flag 1, row 1 shows mList.get(0).
     */
    private int flag = 0;
    private Context mContext;
    /**
     * Receives taps on any bound row, with the adapter position and the tapped view. It is set
     * through actionClick.
     */
    clickDetail clickListener;

    /**
     * Holds the row's views. The description text and the rating, date and viewer rows start
     * hidden, and only the description branch of the bind shows them.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView timeView;
        TextView nameView;
        TextView contentView;
        TextView quoteView;
        ImageView imageView;
        ImageView profileView;
        ImageView coverView;
        TextView accountNameView;
        TextView descView;
        LinearLayout ratingLayout;
        LinearLayout dateLayout;
        LinearLayout viewersLayout;
        LinearLayout authorLayout;

        LinearLayout descriptionLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            authorLayout = itemView.findViewById(R.id.llAuthor);
            timeView = itemView.findViewById(R.id.time);
            nameView = itemView.findViewById(R.id.name);
            contentView = itemView.findViewById(R.id.content);
            quoteView = itemView.findViewById(R.id.quote);
            accountNameView = itemView.findViewById(R.id.tv_accountName);
            descView = itemView.findViewById(R.id.tv_desc);
            imageView = itemView.findViewById(R.id.image);
            profileView = itemView.findViewById(R.id.iv_profile);
            coverView = itemView.findViewById(R.id.iv_story_cover);
            descriptionLayout = itemView.findViewById(R.id.description);
            ratingLayout = itemView.findViewById(R.id.ll_rating);
            dateLayout = itemView.findViewById(R.id.ll_date);
            viewersLayout = itemView.findViewById(R.id.ll_viewers);
            descView.setVisibility(View.GONE);
            ratingLayout.setVisibility(View.GONE);
            dateLayout.setVisibility(View.GONE);
            viewersLayout.setVisibility(View.GONE);


        }
    }

    public NewsAdapter(List<NewsData> list, Context context) {
        setList(list);
        mContext = context;
    }

    @Override
    public int getItemViewType(int position) {
        if (flag == 1 && position == 0) {
            return 0; //loading
        } else return 1; //data
    }

    /**
     * Both view types inflate the same news_item layout, so the loading type differs only in its
     * type value.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.news_item, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Html.ImageGetter for quote HTML. Each img tag gets a new LevelListDrawable that stays empty
     * until the background task adds the bitmap and redraws textView.
     */
    private class ImageGetter implements Html.ImageGetter {
        TextView textView;
        String source;

        public ImageGetter(TextView textView, String source) {
            this.textView = textView;
            this.source = source;
        }

        @Override
        public Drawable getDrawable(String source) {

            LevelListDrawable mDrawable = new LevelListDrawable();
            new HttpGetDrawableTask().execute(source, mDrawable, textView);
            return mDrawable;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) holder;
            NewsData data = mList.get(position - flag);
            // Holders are reused across rows, so the optional views start from their default state.
            viewHolder.profileView.setVisibility(View.GONE);
            viewHolder.coverView.setVisibility(View.GONE);
            viewHolder.ratingLayout.setVisibility(View.GONE);
            viewHolder.dateLayout.setVisibility(View.GONE);
            viewHolder.viewersLayout.setVisibility(View.GONE);
            viewHolder.imageView.setVisibility(View.VISIBLE);

            if (data.getContent() != null) {
                viewHolder.contentView.setVisibility(View.VISIBLE);

                // The icon font makes the glyphs taken from the fa_thumbs strings below render as
                // icons.
                Typeface tf = FontManager.getTypeface(mContext, "fonts/fontawesome-webfont.ttf");
                viewHolder.contentView.setTypeface(tf);

                String item;
                // Each anchor is replaced by its inner text in double quotes, so <a
                // href="x">Story</a> liked becomes "Story" liked. These quotes later mark the
                // segments to colour.
                item = data.getContent().replaceAll("<a[^>]*>(.*?)</a>", "\"$1\"");

                item = item.replace("<i class=\"icon-thumbs-down\"></i>", mContext.getResources().getString(R.string.fa_thumbs_down))
                        .replace("<i class=\"icon-thumbs-up\"></i>", mContext.getResources().getString(R.string.fa_thumbs_up));


                // Splitting on the quote character puts the quoted text at odd indexes. For
                // example, Ana liked "Story" today gives ["Ana liked ", "Story", " today"], so
                // index 1 is coloured.
                if (item.contains("\"")) {
                    String[] split = item.split("\"");
                    // BufferType.SPANNABLE makes the cast to Spannable below succeed, so spans can
                    // be added in place.
                    viewHolder.contentView.setText(Html.fromHtml(setUpperCaseFirstLetter(item)), TextView.BufferType.SPANNABLE);
                    Spannable spannable = (Spannable) viewHolder.contentView.getText();
                    // from moves past each coloured range, so a repeated name is matched at its
                    // next occurrence rather than at the first one again.
                    int from = 0;
                    for (int index = 1; index < split.length; index += 2) {
                        // The full text is set once above, and each pass colours its own segment.
                        from = colorSegment(spannable, split[index], from);
                    }

                } else {
                    viewHolder.contentView.setText(Html.fromHtml(setUpperCaseFirstLetter(item)));
                }
            } else {
                viewHolder.contentView.setVisibility(View.GONE);
            }

            // Both formatters are built anew on each bind and use the default locale. The display
            // pattern gives the weekday, day, month name, year and time.
            Date insertedDate = null;
            SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            SimpleDateFormat displayFormat = new SimpleDateFormat("EEEE, dd MMMM yyyy HH:mm");
            // If parsing fails, the error is logged and insertedDate stays null.
            try {
                insertedDate = inputFormat.parse(data.getInsertedTime());
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // Without a member, the avatar request is cleared and the name is emptied, so a
            // recycled row does not keep the previous poster.
            if (data.getMember() != null) {
                Glide.with(mContext)
                        .load(data.getMember().getProfileImage())
                        .into(viewHolder.imageView);
                viewHolder.nameView.setText(data.getMember().getMemberName());
            } else {
                Glide.with(mContext).clear(viewHolder.imageView);
                viewHolder.nameView.setText(null);
            }
            // Falls back to the raw server string when parsing failed.
            viewHolder.timeView.setText(insertedDate != null ? displayFormat.format(insertedDate) : data.getInsertedTime());


            // Quote and description are exclusive: the quote branch hides the description card,
            // and the card is filled only when there is no quote.
            if (data.getQuote() == null && data.getDesc() == null) {
                viewHolder.descriptionLayout.setVisibility(View.GONE);
                viewHolder.quoteView.setVisibility(View.GONE);
            } else {
                viewHolder.descriptionLayout.setVisibility(View.VISIBLE);
                viewHolder.quoteView.setVisibility(View.GONE);

                if (data.getQuote() != null) {
                    if (data.getMember() != null) {
                        // When the quote belongs to the poster's own profile and has no parent or
                        // member of its own, its text replaces the activity content instead of
                        // appearing as a separate quote. This overwrites the colouring done above.
                        if (data.getMember().getMemberId().equals(data.getQuote().getProfileMemberId())) {
                            if (data.getQuote().getParentId() == null && data.getQuote().getMember() == null) {
                                viewHolder.descriptionLayout.setVisibility(View.GONE);
                                viewHolder.contentView.setText(
                                        Html.fromHtml(data.getQuote().getText().trim(),
                                                new ImageGetter(viewHolder.contentView,
                                                        data.getQuote().getText().trim()), null));
                            } else {
                                // Every other quote case shows the text in quoteView and hides the
                                // description card.
                                viewHolder.quoteView.setVisibility(View.VISIBLE);
                                viewHolder.descriptionLayout.setVisibility(View.GONE);
                                viewHolder.quoteView.setText(Html.fromHtml(data.getQuote().getText().trim(),
                                        new ImageGetter(viewHolder.quoteView, data.getQuote().getText().trim()), null));
                            }
                        } else {
                            viewHolder.quoteView.setVisibility(View.VISIBLE);
                            viewHolder.descriptionLayout.setVisibility(View.GONE);
                            viewHolder.quoteView.setText(Html.fromHtml(data.getQuote().getText().trim(),
                                    new ImageGetter(viewHolder.quoteView, data.getQuote().getText().trim()), null));
                        }
                    } else {
                        viewHolder.quoteView.setVisibility(View.VISIBLE);
                        viewHolder.descriptionLayout.setVisibility(View.GONE);
                        viewHolder.quoteView.setText(Html.fromHtml(data.getQuote().getText().trim(),
                                new ImageGetter(viewHolder.quoteView, data.getQuote().getText().trim()), null));
                    }
                } else {
                    viewHolder.descriptionLayout.setVisibility(View.VISIBLE);
                    viewHolder.quoteView.setVisibility(View.GONE);
                    // The reset above made imageView visible, and only a description without an
                    // image hides it. The image class picks the layout: "profile" shows
                    // profileView, an empty class shows the cover together with the rating, date
                    // and viewer rows, and any other class shows neither.
                    if (data.getDesc().getImg() != null) {
                        if (data.getDesc().getImg().getClass_().equals("profile")) {
                            viewHolder.profileView.setVisibility(View.VISIBLE);

                            Glide.with(mContext)
                                    .load(data.getDesc().getImg().getUrl())
                                    .into(viewHolder.profileView);

                        } else if (data.getDesc().getImg().getClass_().equals("")) {
                            viewHolder.coverView.setVisibility(View.VISIBLE);
                            Glide.with(mContext)
                                    .load(data.getDesc().getImg().getUrl())
                                    .into(viewHolder.coverView);

                            viewHolder.ratingLayout.setVisibility(View.VISIBLE);
                            viewHolder.dateLayout.setVisibility(View.VISIBLE);
                            viewHolder.viewersLayout.setVisibility(View.VISIBLE);
                        }

                    } else {
                        viewHolder.imageView.setVisibility(View.GONE);
                    }

                    viewHolder.accountNameView.setText(data.getDesc().getTitle());
                    // The literal text "false" is treated like a missing description and hides
                    // descView.
                    if (data.getDesc().getText() != null && !data.getDesc().getText().equals("false")) {
                        viewHolder.descView.setText(Html.fromHtml(data.getDesc().getText()));
                        viewHolder.descView.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.descView.setText(null);
                        viewHolder.descView.setVisibility(View.GONE);
                    }
                }
            }

            // taps on the author row are consumed without any action
            viewHolder.authorLayout.setOnClickListener(view ->{
            });
        }

        // This is set outside the type check, so it applies to every holder. A click reports the
        // bind-time adapter position, which includes the flag offset.
        holder.itemView.setOnClickListener(view -> {
            if (clickListener != null) {
                clickListener.actionClick(position, view);
            }
        });

    }

    @Override
    public int getItemCount() {
        if (mList == null) {
            // Without a list, the flag slot is still counted, so with flag 1 one row is reported
            // before any data is set.
            return 0 + flag;
        }
        return mList.size() + flag;
    }

    /**
     * Keeps the caller's list reference without copying it or notifying the RecyclerView.
     */
    public void setList(List<NewsData> mList) {
        this.mList = mList;
    }

    public List<NewsData> getList() {
        return mList;
    }

    /**
     * Loads one inline image off the main thread. The params must be, in order, the URL string,
     * the LevelListDrawable returned to Html, and the TextView that shows it.
     */
    class HttpGetDrawableTask extends AsyncTask<Object, Void, Bitmap> {
        private LevelListDrawable mDrawable;
        private TextView tv;

        @Override
        protected void onPostExecute(Bitmap result) {
            // A failed load leaves the drawable empty. On success the bitmap is added as level 1,
            // with its own size as the bounds, and setting the text again makes the TextView lay
            // out the now larger drawable.
            if (result != null) {
                @SuppressWarnings("deprecation")
                BitmapDrawable bd = new BitmapDrawable(mContext.getResources(), result);
                mDrawable.addLevel(1, 1, bd);
                mDrawable.setBounds(0, 0, result.getWidth(), result.getHeight());
                mDrawable.setLevel(1);
                tv.setText(tv.getText());
            }
        }

        @Override
        protected Bitmap doInBackground(Object... params) {
            String sURL = (String) params[0];
            mDrawable = (LevelListDrawable) params[1];
            // Protocol-relative URLs such as //host/a.png get an https scheme.
            if (sURL.startsWith("//")) {
                sURL = "https:" + sURL;
            }
            tv = (TextView) params[2];
            Bitmap bitmap = null;
            try {
                // get() blocks this worker thread until Glide delivers the full-size bitmap. Any
                // failure is logged, and null is returned.
                bitmap = Glide.with(mContext)
                        .asBitmap()
                        .load(sURL)
                        .submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return bitmap;
        }
    }

    /**
     * Sets the rendered HTML on textView and colours the first match of segment, starting one
     * character before it. If the match ends before the last character, the range also takes the
     * next character; in text of length 17 with the segment at 11..15, the span is 10..17.
     * Otherwise the range ends with the segment. A missing segment gives i = -1 and a negative
     * start, so setSpan throws and the exception is only logged.
     */
    private void setColor(TextView textView, String str, String segment) {
        Spanned temp = Html.fromHtml(str);
        int highlightColor = mContext.getResources().getColor(R.color.notification_color);
        textView.setText(temp, TextView.BufferType.SPANNABLE);
        Spannable spannable = (Spannable) textView.getText();
        int i = String.valueOf(temp).indexOf(segment);
        try {
            if (i + segment.length() <= spannable.length() - 1) {
                spannable.setSpan(
                        new ForegroundColorSpan(highlightColor),
                        i - 1,
                        i + segment.length() + 1,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                );
            } else {
                spannable.setSpan(
                        new ForegroundColorSpan(highlightColor),
                        i - 1,
                        i + segment.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                );
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Uppercases the first character. When the text starts with a space, it uppercases the first
     * two characters so that the letter after the space is capitalised: " ana" becomes " Ana".
     */
    private String setUpperCaseFirstLetter(String sentence) {
        if (sentence == null || sentence.length() == 0) {
            return sentence;
        }

        if (sentence.substring(0, 1).equals(" ")) {
            return sentence.substring(0, 2).toUpperCase() + sentence.substring(2);
        } else {
            return sentence.substring(0, 1).toUpperCase() + sentence.substring(1);
        }
    }

    /**
     * Colours the first match of the segment at or after from, widened by one character on each
     * side to cover its quotes, and returns the index just past the coloured range.
     */
    private int colorSegment(Spannable spannable, String segment, int from) {
        // Searches the rendered text, not the raw HTML, so the offsets match the spans. A match at
        // 0 is skipped along with no match, because there is no quote before it to include. For
        // example, with "Story" at 11 in Ana liked "Story" (length 17), the span is 10..17 and 17
        // is returned.
        int i = String.valueOf(spannable).indexOf(segment, from);
        if (i < 1) {
            return from;
        }
        int end = Math.min(i + segment.length() + 1, spannable.length());
        spannable.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.notification_color)),
                i - 1, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return end;
    }

    /**
     * Row-tap callback that receives the adapter position and the tapped view.
     */
    public interface clickDetail {
        void actionClick(int pos, View v);
    }

    public void actionClick(clickDetail action) {
        this.clickListener = action;

    }
}
