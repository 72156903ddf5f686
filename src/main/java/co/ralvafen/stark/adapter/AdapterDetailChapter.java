/*
 * A RecyclerView adapter that shows each chapter of a book as a full reading page. It can also end
 * with a loading row, which is a placeholder chapter drawn by ProgressHolder while isLoaderVisible
 * is set. Binding a page stores that page's views in shared fields (txtContent, txtTitle,
 * scrollView and the counters), so updateUI, addTextSize and minTextSize later restyle only the
 * most recently bound page. Chapter HTML is rendered through ImageGetter, which starts one
 * HttpGetDrawableTask per image to fill the image in afterwards. Paid chapters show a buy button
 * that calls buyChapter; its result sets isBuyChapter, and each later bind reads that flag to
 * block or allow scrolling. The context must be a DetailChapterChaceActivity, because
 * onBindViewHolder and buyChapter cast to it directly.
 */
package co.ralvafen.stark.adapter;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.util.TypedValue;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import co.ralvafen.stark.R;
import co.ralvafen.stark.component.dialog.RefillCreditDialog;
import co.ralvafen.stark.constants.DateTime;
import co.ralvafen.stark.constants.adjust.AdjustEventKey;
import co.ralvafen.stark.constants.adjust.AdjustParemeterKey;
import co.ralvafen.stark.listener.OnItemClick;
import co.ralvafen.stark.model.Book;
import co.ralvafen.stark.model.ResultBuyChapter;
import co.ralvafen.stark.model.modelbookaudiostory.ChaptersItemNew;
import co.ralvafen.stark.network.Connection;
import co.ralvafen.stark.ui.activity.LoginActivity;
import co.ralvafen.stark.ui.activity.detailchapter.DetailChapterChaceActivity;
import co.ralvafen.stark.util.BaseViewHolder;
import co.ralvafen.stark.util.StyleCallback;
import co.ralvafen.stark.util.Utils;
import co.ralvafen.stark.util.adjustTracking.AdjustParameter;
import co.ralvafen.stark.util.adjustTracking.RalvafenAdjustTracking;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class AdapterDetailChapter extends RecyclerView.Adapter<BaseViewHolder> {
    private AdapterInterfaceChapter adapterInterfaceChapter;
    private Typeface iconFont;
    /**
     * Only the last position can be VIEW_TYPE_LOADING, and only while isLoaderVisible is true (see
     * getItemViewType). Every other row is VIEW_TYPE_NORMAL.
     */
    private static final int VIEW_TYPE_LOADING = 0;
    private static final int VIEW_TYPE_NORMAL = 1;
    private float fontSize;
    private boolean isLoaderVisible = false;
    /**
     * Chapter text view of the last bound page, or the one passed to setQuoteText. It stays null
     * until one of those happens, and until then the text size methods change nothing.
     */
    private TextView txtContent;
    /**
     * Header views of the last bound page. updateUI needs txtTitle to be non-null, so it does
     * nothing before the first bind.
     */
    private TextView txtTitle, txtTimeChapter, txtReadChapter, txtViewChapter;
    private String totalChapter;
    private boolean isDetailList = false;
    public String chapterIndex = null;
    Context context;
    private List<ChaptersItemNew> chaptersItemNewList;
    private PopupMenu popupMenu;
    private ChapteridInterface chapterIdListener;
    private OnItemClick onItemClick;
    private NestedScrollView scrollView;
    private ActionMode.Callback callback;
    private boolean isCanSelected = false;
    /**
     * While true, bound pages consume every touch on their scroll view. It is set by setBuyChapter
     * and by the outcome of buyChapter, and a page picks it up only when it is bound again.
     */
    private boolean isBuyChapter = false;

    public AdapterDetailChapter(Context context) {
        this.context = context;
        this.chaptersItemNewList = new ArrayList<>();
    }

    /**
     * Both views are set from the panel's state before the toggle. If the panel was GONE, both
     * become VISIBLE and the method returns true; otherwise both become GONE and it returns false.
     * viewClick must be set before the panel flips, or it would read the new state.
     */
    private boolean clickSetelan(LinearLayout llSetelan, View viewClick) {
        viewClick.setVisibility(llSetelan.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
        llSetelan.setVisibility(llSetelan.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
        return llSetelan.getVisibility() == View.VISIBLE;
    }

    /**
     * Returns the context as the host activity, or null when the adapter is hosted elsewhere.
     */
    private DetailChapterChaceActivity hostActivity(){
        if (context instanceof DetailChapterChaceActivity) {
            return (DetailChapterChaceActivity) context;
        }else {
            return null;
        }
    }

    /**
     * Notifies only the new last position, so rows already shown are not rebound.
     */
    public void add(ChaptersItemNew chapters) {
        chaptersItemNewList.add(chapters);
        notifyItemInserted(chaptersItemNewList.size() - 1);
    }

    /**
     * Sends one insert notice per chapter through add; an empty list changes nothing.
     */
    public void addAll(ArrayList<ChaptersItemNew> chaptersModels) {
        for (ChaptersItemNew result : chaptersModels) {
            add(result);
        }
    }

    /**
     * Appends an empty placeholder chapter. Because the flag marks whichever item is last,
     * chapters appended while it is set would render as the loader, so removeLoadingFooter should
     * run first.
     */
    public void addLoadingFooter() {
        isLoaderVisible = true;
        add(new ChaptersItemNew());
    }

    /**
     * Turns the current pixel size back into sp by dividing by scaledDensity, then adds 4 sp. The
     * new size is applied only while it stays below 30: 18 sp becomes 22, but 26 sp would reach 30
     * and is left alone. The return value is fontSize, which keeps its old value when nothing
     * changed.
     */
    public float addTextSize() {
        if (txtContent != null) {
            float px = (float) (txtContent.getTextSize() / context.getResources().getDisplayMetrics().scaledDensity);
            px = px + 4;
            if (px < 30) {
                fontSize = px;
                txtContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
            }
        }
        return fontSize;
    }

    /**
     * Posts {"chapter_id": id} as JSON through the shared Connection API. The holder's progress
     * bar stays visible until one of the callbacks hides it. Both callbacks act on the holder
     * captured when the button was tapped.
     */
    public void buyChapter(String chapterId, ViewHolder holder) {
        holder.buyChapterProgress.setVisibility(View.VISIBLE);
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("chapter_id",chapterId);

        Connection.getInstance(context).getAPI().buyChapter("application/json", jsonObject, new Callback<ResultBuyChapter>() {
            @Override
            public void failure(RetrofitError error) {
                // A 404 response opens LoginActivity. Every other failure, including one with no
                // response at all, is reported through Utils.toastError.
                if (error.getResponse() != null && error.getResponse().getStatus() == 404) {
                    Intent intent = new Intent(context, LoginActivity.class);
                    context.startActivity(intent);
                } else {
                    Utils.toastError(context, error);
                }
                holder.buyChapterProgress.setVisibility(View.GONE);
                notifyDataSetChanged();
            }

            @SuppressLint("ClickableViewAccessibility")
            @Override
            public void success(ResultBuyChapter resultBuyChapter, Response response) {
                // Only a service status of exactly "success" counts as a purchase. In that case
                // the buy panel, button and coin labels are hidden, and isBuyChapter is cleared so
                // the rebound pages scroll again.
                if (resultBuyChapter.getData().getServiceStatus().equals("success")) {
                    Toast.makeText(context, R.string.success_buy_chapter, Toast.LENGTH_SHORT).show();
                    holder.buyChapterProgress.setVisibility(View.GONE);
                    holder.buyChapterButton.setVisibility(View.GONE);
                    holder.buyChapterLayout.setVisibility(View.GONE);
                    holder.coinsImage.setVisibility(View.GONE);

                    holder.koinsText.setVisibility(View.GONE);
                    holder.coinsText.setVisibility(View.GONE);

                    isBuyChapter = false;

                    notifyDataSetChanged();
                } else {
                    // Any other status is shown as insufficient credit. RefillCreditDialog is then
                    // started for a result with request code 5 from the host activity, and
                    // isBuyChapter is set so rebound pages keep blocking scroll.
                    holder.buyChapterProgress.setVisibility(View.GONE);
                    Toast.makeText(context, R.string.insufficient_credit, Toast.LENGTH_SHORT).show();

                    Intent intent = new Intent(context, RefillCreditDialog.class);
                    ((DetailChapterChaceActivity) context).startActivityForResult(intent, 5);

                    isBuyChapter = true;
                }
                // Runs after both branches, so every page is rebound and its scroll listener
                // matches the new isBuyChapter value.
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Removes the front item repeatedly, with one removal notice each, until the list is empty.
     * The flag is cleared first so no row is reported as loading while the list shrinks.
     */
    public void clear() {
        isLoaderVisible = false;
        while (getItemCount() > 0) {
            remove(getItem(0));
        }
    }

    public void setChapterIdListener(ChapteridInterface idInterface) {
        this.chapterIdListener = idInterface;
    }

    public ChaptersItemNew getItem(int position) {
        return chaptersItemNewList.get(position);
    }

    @Override
    public int getItemCount() {
        // Reports 0 when setData was given null.
        return chaptersItemNewList == null ? 0 : chaptersItemNewList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // For example, with 5 items and the loader flag set, position 4 is the loading row and
        // positions 0–3 are chapters.
        return isLoaderVisible && position == chaptersItemNewList.size() - 1 ? VIEW_TYPE_LOADING : VIEW_TYPE_NORMAL;
    }

    public OnItemClick getOnItemClick() {
        return onItemClick;
    }

    public boolean isEmpty() {
        return getItemCount() == 0;
    }

    /**
     * Works like addTextSize in reverse: it subtracts 4 sp and applies the result only while it
     * stays above 8. So 14 sp becomes 10, but 12 sp would give 8 and is kept.
     */
    public float minTextSize() {
        if (txtContent != null) {
            float px = (float) (txtContent.getTextSize() / context.getResources().getDisplayMetrics().scaledDensity);
            px = px - 4;
            if (px > 8) {
                fontSize = px;
                txtContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
            }
        }
        return fontSize;
    }

    /**
     * Items not in the list are ignored. The position comes from indexOf, so it depends on
     * ChaptersItemNew's equals and finds the first equal entry.
     */
    public void remove(ChaptersItemNew chaptersModel) {
        int position = chaptersItemNewList.indexOf(chaptersModel);
        if (position > -1) {
            chaptersItemNewList.remove(position);
            notifyItemRemoved(position);
        }
    }

    /**
     * Expects the last element to be the placeholder from addLoadingFooter and drops it; on an
     * empty list, getItem throws.
     */
    public void removeLoadingFooter() {
        isLoaderVisible = false;

        int position = chaptersItemNewList.size() - 1;
        ChaptersItemNew item = getItem(position);

        if (item != null) {
            chaptersItemNewList.remove(position);
            notifyItemRemoved(position);
        }
    }

    /**
     * Must be set before any bind, because onBindViewHolder, the text tap and the selection
     * callbacks call it without a null check. Returns this so calls can be chained.
     */
    public AdapterDetailChapter setAdapterInterfaceChapter(AdapterInterfaceChapter adapterInterfaceChapter) {
        this.adapterInterfaceChapter = adapterInterfaceChapter;
        return this;
    }

    /**
     * Empties the current list object, then keeps the given list itself. From then on, add, remove
     * and clear change the caller's list too.
     */
    public void setData(ArrayList<ChaptersItemNew> chaptersModels) {
        chaptersItemNewList.clear();
        chaptersItemNewList = chaptersModels;
        notifyDataSetChanged();
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    /**
     * Overwritten on every bind, so this view is the resize target only until the next page is
     * bound.
     */
    public void setQuoteText(TextView txtQuote) {
        this.txtContent = txtQuote;
    }

    public void setTotalChapter(String totalChapter) {
        this.totalChapter = totalChapter;
    }

    /**
     * Called on every bind with the bound position and the adapter's live list.
     */
    public interface ChapteridInterface {
        void getChapterid(int chapterid, List<ChaptersItemNew> list);
    }

    /**
     * Host callbacks for text selection quotes, the top and bottom navigation bars, and the
     * current chapter text view.
     */
    public interface AdapterInterfaceChapter {
        void setTextQuote(TextView textQuote);

        void bindQuote(String quote, String chapterName, String bookTitle, String authorName, ActionMode actionMode);

        void bottomNav();

        void showTopNav();

        void hideTopNav();

        void getDataChapter(ChaptersItemNew chaptersItemNew);
    }

    /**
     * In updateUI, White gives the sephia background with text-colored labels, Black gives a black
     * background with white labels, and Gray gives a light gray background with text-colored
     * labels.
     */
    public enum PageColor {
        White,
        Black,
        Gray
    }

    /**
     * StyleCallback calls this when the user selects text. A selection sends the quote and book
     * details to the host and shows the top bar; hide hides that bar again.
     */
    private StyleCallback.StyleCallbackInterface styleCallbackInterface = new StyleCallback.StyleCallbackInterface() {
        @Override
        public void bindData(String quote, String chapterName, String bookTitle, String authorName, ActionMode mode) {
            adapterInterfaceChapter.bindQuote(quote, chapterName, bookTitle, authorName, mode);
            adapterInterfaceChapter.showTopNav();
        }

        @Override
        public void hide() {
            adapterInterfaceChapter.hideTopNav();
        }
    };
    /**
     * Read when the buy button is tapped: its id and title go into the tracking event, so setBook
     * must be called before any purchase.
     */
    Book book;

    public void setBook(Book book) {
        this.book = book;
    }

    public void setBuyChapter(boolean buyChapter) {
        isBuyChapter = buyChapter;
    }

    /**
     * Default page color; onBindViewHolder replaces it with the host's value on every bind.
     */
    private PageColor selectedColor = PageColor.Gray;

    /**
     * Only stores the style; nothing is redrawn until updateUI runs or a page is bound.
     */
    public void setUpdateUi(Typeface font, float fontSize, PageColor color) {
        this.iconFont = font;
        this.fontSize = fontSize;
        this.selectedColor = color;
    }

    /**
     * Restyles only the views saved from the last bound page, not every visible page, and does
     * nothing before the first bind.
     */
    public void updateUI(Typeface font, float fontSize, PageColor color) {
        if (txtContent != null && txtTitle != null) {
            // A given font also resets the content color, but the color switch below sets it
            // again. A null font falls back to the bundled Merriweather-Light asset.
            if (font != null) {
                iconFont = font;
                txtContent.setTypeface(iconFont);
                txtContent.setTextColor(ContextCompat.getColor(context,R.color.text));
            } else {
                Typeface custom_font = Typeface.createFromAsset(context.getAssets(), "fonts/Merriweather-Light.ttf");
                txtContent.setTypeface(custom_font);
            }
            txtContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
            // Each color sets the scroll view background and the same color on all five text
            // views.
            if (context != null) {
                switch (color) {
                    case White:
                        scrollView.setBackgroundResource(R.color.sephia);
                        txtContent.setTextColor(ContextCompat.getColor(context, R.color.text));
                        txtTitle.setTextColor(ContextCompat.getColor(context, R.color.text));
                        txtTimeChapter.setTextColor(ContextCompat.getColor(context, R.color.text));
                        txtReadChapter.setTextColor(ContextCompat.getColor(context, R.color.text));
                        txtViewChapter.setTextColor(ContextCompat.getColor(context, R.color.text));
                        break;
                    case Black:
                        scrollView.setBackgroundResource(R.color.black);
                        txtContent.setTextColor(ContextCompat.getColor(context, R.color.white));
                        txtTitle.setTextColor(ContextCompat.getColor(context, R.color.white));
                        txtTimeChapter.setTextColor(ContextCompat.getColor(context, R.color.white));
                        txtReadChapter.setTextColor(ContextCompat.getColor(context, R.color.white));
                        txtViewChapter.setTextColor(ContextCompat.getColor(context, R.color.white));
                        break;
                    case Gray:
                        scrollView.setBackgroundResource(R.color.gray_light);
                        txtContent.setTextColor(ContextCompat.getColor(context, R.color.text));
                        txtTitle.setTextColor(ContextCompat.getColor(context, R.color.text));
                        txtTimeChapter.setTextColor(ContextCompat.getColor(context, R.color.text));
                        txtReadChapter.setTextColor(ContextCompat.getColor(context, R.color.text));
                        txtViewChapter.setTextColor(ContextCompat.getColor(context, R.color.text));
                        break;
                }
            }
        }
    }

    /**
     * Stores the values the same way setUpdateUi does, then applies them at once through updateUI.
     */
    public void updateUINew(Typeface font, float fontSize, PageColor color) {
        this.iconFont = font;
        this.fontSize = fontSize;
        this.selectedColor = color;
        updateUI(font,fontSize,color);
    }

    @SuppressLint({"ClickableViewAccessibility", "SetTextI18n"})
    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // Placeholder rows get a ProgressHolder, so the instanceof check below skips them.
        final ChaptersItemNew item = chaptersItemNewList.get(position);
        if (holder instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) holder;
            // From here on, the shared fields point at this page, so later resize and restyle
            // calls act on it.
            txtContent = viewHolder.chapterText;
            txtTitle = viewHolder.titleText;

            txtTimeChapter = viewHolder.timeText;
            txtReadChapter = viewHolder.readText;
            txtViewChapter = viewHolder.dateText;
            scrollView = viewHolder.scrollView;

            // Block scrolling while the chapter still has to be bought
            if (isBuyChapter) {
                // Returning true consumes every touch, so the scroll view never scrolls; the else
                // branch returns false to let touches through. A listener is set on both paths
                // because holders are reused and may still carry the blocking one.
                scrollView.setOnTouchListener((v, event) -> {
                    Log.d("responScroll disable", "");
                    return true;
                });
            } else {
                scrollView.setOnTouchListener((v, event) -> {
                    Log.d("responScroll disable", "");
                    return false;
                });
            }

            viewHolder.titleText.setText(item.getChapterName());

            // On API 24 and above, the HTML is parsed in legacy mode. Older versions first remove
            // <br> and opening <p> tags, then turn each </p> into <br>; for example
            // "<p>A</p><p>B</p>" becomes "A<br>B<br>".
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                String htmlText = item.getChapterContent();
                Spanned spanned = Html.fromHtml(htmlText, Html.FROM_HTML_MODE_LEGACY, new ImageGetter(viewHolder.chapterText, htmlText), null);
                viewHolder.chapterText.setText(spanned);
            } else {
                String htmlText = item.getChapterContent().replaceAll("<br>", "").replaceAll("<p(.*?)\\>", "").replace("</p>", "<br>");
                Spanned spanned = Html.fromHtml(htmlText, new ImageGetter(viewHolder.chapterText, htmlText), null);
                viewHolder.chapterText.setText(spanned);
            }

            // The counters are shown with fixed suffix strings rather than string resources.
            viewHolder.readText.setText(item.getTotalConvert() + " view");
            viewHolder.dateText.setText(item.getTotalVoteUp() + " Suka");
            viewHolder.timeText.setText(item.getTotal_minutes() + " Menit");

            viewHolder.titleText.setText(item.getChapterName());
            Log.d("responPaid", " " + item.getPrice());

            // The premium badge is shown when getPaidChapter is positive; the null check covers
            // layouts without that view.
            if (viewHolder.premiumImage != null) {
                if (item.getPaidChapter() > 0) {
                    viewHolder.premiumImage.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.premiumImage.setVisibility(View.GONE);
                }
            }

            // A positive price fills in the coin label; a price of zero or less hides the whole
            // buy panel.
            if (item.getPrice() > 0) {
                viewHolder.coinsText.setText(item.getPrice() + " Koin");
            } else {
                viewHolder.buyChapterLayout.setVisibility(View.GONE);
            }

            // Opens a confirmation dialog that cannot be cancelled; only "yes" calls buyChapter
            // with this holder. The tracking event is sent as soon as the dialog is shown, before
            // the user answers.
            viewHolder.buyChapterButton.setOnClickListener(v -> {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setCancelable(false);
                builder.setMessage(context.getString(R.string.buy_chapter_warning) + " " + item.getPrice() + " Ralvafen coin ?");
                builder.setPositiveButton(R.string.yes, (dialog, which) -> {
                    buyChapter(String.valueOf(item.getChapterId()), viewHolder);
                }).setNegativeButton(R.string.no, (dialog, which) -> {
                    dialog.dismiss();
                });
                AlertDialog alertDialog = builder.create();
                alertDialog.show();

                ArrayList<AdjustParameter> params = new ArrayList<>();
                params.add(new AdjustParameter(AdjustParemeterKey.INSTANCE.getDatetime(), DateTime.Companion.getDateTimeNow()));
                params.add(new AdjustParameter(AdjustParemeterKey.INSTANCE.getBook_id(), book.getBookId()));
                params.add(new AdjustParameter(AdjustParemeterKey.INSTANCE.getBook_title(), book.getBookTitle()));
                params.add(new AdjustParameter(AdjustParemeterKey.INSTANCE.getChapter_id(), String.valueOf(item.getChapterId())));
                params.add(new AdjustParameter(AdjustParemeterKey.INSTANCE.getChapter_title(), item.getChapterComment()));

                RalvafenAdjustTracking tracking = new RalvafenAdjustTracking(params);
                tracking.putEventAdjustTracker(AdjustEventKey.INSTANCE.getBuyChapter());
            });

            // The listener runs on every bind, not only the first, and receives the live list.
            if (chapterIdListener != null) {
                chapterIdListener.getChapterid(position, chaptersItemNewList);
            }

            // Font size and color come from the host on every bind, so they replace anything given
            // to setUpdateUi.
            fontSize = ((DetailChapterChaceActivity) context).getFontSize();
            selectedColor = ((DetailChapterChaceActivity) context).getSelectedColor();
            // The host's font is used only when a font is already stored. With none stored, the
            // Merriweather-Light asset is loaded, so the first bind always uses that asset.
            if (iconFont != null) {
                iconFont = ((DetailChapterChaceActivity) context).getIconFont();
            } else {
                iconFont = Typeface.createFromAsset(context.getAssets(), "fonts/Merriweather-Light.ttf");
            }

            updateUI(iconFont, fontSize, selectedColor);

            // Text selection is disabled on devices listed here
            if (Build.MODEL.equalsIgnoreCase("Redmi 4A")) {
                viewHolder.chapterText.setTextIsSelectable(false);
            } else if (Build.MANUFACTURER.equalsIgnoreCase("xiaomi") || Build.MANUFACTURER.equalsIgnoreCase("Redmi") || (Build.MANUFACTURER.equalsIgnoreCase("Oppo") && Build.MODEL.equalsIgnoreCase("A37f"))) {
                viewHolder.chapterText.setTextIsSelectable(false);
            } else {
                viewHolder.chapterText.setTextIsSelectable(true);
                viewHolder.chapterText.setCustomSelectionActionModeCallback(new StyleCallback(context, viewHolder.chapterText, item, styleCallbackInterface));
            }

            // Tapping the chapter text shows the bottom navigation and hides the top bar.
            viewHolder.chapterText.setOnClickListener(v -> {
                adapterInterfaceChapter.bottomNav();
                adapterInterfaceChapter.hideTopNav();
            });

            // Hands the host this page's text view on every bind, so it always refers to the
            // newest page.
            adapterInterfaceChapter.setTextQuote(viewHolder.chapterText);
        }
    }

    /**
     * Returns an empty LevelListDrawable at once so Html.fromHtml can finish. The same drawable
     * receives the bitmap later, once HttpGetDrawableTask completes.
     */
    private class ImageGetter implements Html.ImageGetter {
        String html;
        TextView textView;

        public ImageGetter(TextView text, String source) {
            this.textView = text;
            this.html = source;
        }

        @Override
        public Drawable getDrawable(String url) {
            LevelListDrawable levelListDrawable = new LevelListDrawable();
            new HttpGetDrawableTask().execute(url, levelListDrawable, textView);
            return levelListDrawable;
        }
    }

    /**
     * Arguments are positional: the URL as a String, then the LevelListDrawable to fill, then the
     * TextView to refresh. Any other order fails the casts in doInBackground.
     */
    public class HttpGetDrawableTask extends AsyncTask<Object, Void, Bitmap> {
        private LevelListDrawable mDrawable;
        private TextView textView;

        @Override
        protected Bitmap doInBackground(Object... arg0) {
            String source = (String) arg0[0];
            mDrawable = (LevelListDrawable) arg0[1];
            textView = (TextView) arg0[2];
            try {
                // get() blocks this background thread until Glide delivers the bitmap at its
                // original size. Any exception makes the task return null, and onPostExecute then
                // leaves the drawable empty.
                return Glide.with(context).asBitmap()
                        .load(source)
                        .into(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                        .get();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            if (bitmap != null) {
                try {
                    BitmapDrawable d = new BitmapDrawable(context.getResources(), bitmap);
                    // Adds the bitmap at level 1 and switches to that level. The bounds match the
                    // bitmap's pixel size, so the image span takes up that much space.
                    mDrawable.addLevel(1, 1, d);
                    mDrawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
                    mDrawable.setLevel(1);
                    // Re-set the text so the loaded image gets drawn
                    textView.setText(textView.getText());
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any view type other than the two constants returns null.
        if (viewType == VIEW_TYPE_NORMAL) {
            return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_page_read_new, parent, false));
        } else if (viewType == VIEW_TYPE_LOADING) {
            return new ProgressHolder(LayoutInflater.from(context).inflate(R.layout.item_loading_vertikal, parent, false));
        }
        return null;
    }

    @Override
    public void onViewAttachedToWindow(@NonNull BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        if (holder instanceof ViewHolder){
            ViewHolder viewHolder = (ViewHolder) holder;
            viewHolder.chapterText.setEnabled(true);
        }
    }

    /**
     * Fields are package-visible so onBindViewHolder and buyChapter can read them directly.
     * findViewById leaves a field null when its view is not in the layout.
     */
    public class ViewHolder extends BaseViewHolder {
        TextView chapterText;
        TextView detailTitleText;
        ImageView loveImage;
        ImageView shareImage;
        ImageView subscribeImage;
        ImageView backImage;
        TextView dateText;
        TextView timeText;
        TextView readText;
        TextView titleText;
        ImageView premiumImage;

        View touchOutsideView;
        LinearLayout customTextLayout;
        ImageView moreImage;
        LinearLayout whiteBackgroundLayout;
        LinearLayout blackBackgroundLayout;
        LinearLayout grayBackgroundLayout;
        Spinner fontFamilySpinner;
        TextView smallerFontButton;
        TextView biggerFontButton;
        NestedScrollView scrollView;

        LinearLayout buyChapterLayout;
        TextView coinsText;
        Button buyChapterButton;
        ProgressBar buyChapterProgress;


        TextView koinsText;
        ImageView coinsImage;

        public ViewHolder(View itemView) {
            super(itemView);

            chapterText = itemView.findViewById(R.id.textChapter);
            detailTitleText = itemView.findViewById(R.id.txtTitleDetail);
            loveImage = itemView.findViewById(R.id.imgLoveDetail);
            shareImage = itemView.findViewById(R.id.imgShareDetail);
            subscribeImage = itemView.findViewById(R.id.imgSubsDetail);
            backImage = itemView.findViewById(R.id.imgBackDetail);
            dateText = itemView.findViewById(R.id.date);
            timeText = itemView.findViewById(R.id.time);
            readText = itemView.findViewById(R.id.read);
            titleText = itemView.findViewById(R.id.titleChapter);
            premiumImage = itemView.findViewById(R.id.ivPremium);

            touchOutsideView = itemView.findViewById(R.id.touch_outside);
            customTextLayout = itemView.findViewById(R.id.custom_text);
            moreImage = itemView.findViewById(R.id.imgMoreDetail);
            whiteBackgroundLayout = itemView.findViewById(R.id.bg_white);
            blackBackgroundLayout = itemView.findViewById(R.id.bg_black);
            grayBackgroundLayout = itemView.findViewById(R.id.bg_gray);
            fontFamilySpinner = itemView.findViewById(R.id.spin_fontFamily);
            smallerFontButton = itemView.findViewById(R.id.btn_smallerFont);
            biggerFontButton = itemView.findViewById(R.id.btn_biggerFont);
            scrollView = itemView.findViewById(R.id.scrollView);

            buyChapterLayout = itemView.findViewById(R.id.buy_chapter);
            coinsText = itemView.findViewById(R.id.tv_coins);
            buyChapterButton = itemView.findViewById(R.id.btn_buyChapter);
            buyChapterProgress = itemView.findViewById(R.id.loading_buy_chapter);

            koinsText = itemView.findViewById(R.id.txtKetKoins);
            coinsImage = itemView.findViewById(R.id.imgCoins);
        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public void onBind(int position) {
            // Only delegates to BaseViewHolder; all the binding work happens in the adapter's
            // onBindViewHolder.
            super.onBind(position);
        }

        @Override
        protected void bindData() {

        }
    }

    /**
     * Holds the inflated loading layout for the footer row; it binds no data.
     */
    public class ProgressHolder extends BaseViewHolder {
        public ProgressHolder(@NonNull View itemView) {
            super(itemView);
        }

        @Override
        protected void bindData() {

        }
    }
}
