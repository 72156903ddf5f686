package co.ralvafen.stark.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import co.ralvafen.stark.R;
import co.ralvafen.stark.model.modelbookaudiostory.ChaptersItemNew;
import co.ralvafen.stark.ui.activity.quote.ShareQuotesActivity;

import com.orhanobut.hawk.Hawk;

/**
 * Share quote callback class
 *
 * @see ActionMode
 */
@SuppressLint("Registered")
public class StyleCallback implements ActionMode.Callback {
  private ChaptersItemNew chapter;
  private TextView textView;
  private Context context;
  private String username, title;
  private StyleCallbackInterface styleCallbackInterface;

  /**
   * Construtor of share quotes callback
   * @param context the object of context
   * @param textView the object of text view
   * @param chapter the object of chapter item
   * @param styleCallbackInterface the object of share quote callback interface
   */
  public StyleCallback(Context context, TextView textView, ChaptersItemNew chapter, StyleCallbackInterface styleCallbackInterface) {
    this.context = context;
    this.textView = textView;
    this.chapter = chapter;
    this.styleCallbackInterface = styleCallbackInterface;
  }

  /**
   * Called when selection starts. Over 150 characters hides the panel and cancels the mode by
   * returning false; otherwise the quote and book details go to bindData.
   */
  @Override
  public boolean onCreateActionMode(ActionMode mode, Menu menu) {
    String model = android.os.Build.MODEL;
    if (model.equals("")) {
      menu.removeItem(android.R.id.paste);
    }
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      menu.removeItem(android.R.id.shareText);
    }
    // to remove defaults menuItems
    menu.removeItem(android.R.id.copy);
    menu.removeItem(android.R.id.selectAll);
    // clear() drops every remaining item as well, so no menu items are shown and the selection is
    // reported only through bindData.
    menu.clear();
    menu.close();
    int start = textView.getSelectionStart();
    int end = textView.getSelectionEnd();
    // the selection may have been made backwards
    CharSequence charSequence = textView.getText().subSequence(Math.min(start, end), Math.max(start, end));
    String quote = "";

    if (charSequence.length() > 150) {
      styleCallbackInterface.hide();
      Toast toast = Toast.makeText(context, "Tidak bisa lebih dari 150 karakter", Toast.LENGTH_LONG);
      toast.show();
      return false;
    } else {

      quote = charSequence.toString();
      String chapterName = chapter != null ? chapter.getChapterName() : "";
      // Title and author are read from Hawk on every call, so values stored after construction are
      // picked up.
      String saveTitleBook = Hawk.get("saveTittleBook");
      String saveName = Hawk.get("saveName");
      styleCallbackInterface.bindData(quote, chapterName, saveTitleBook, saveName, mode);
      return true;
    }

  }

  /**
   * Runs again as the selection changes and repeats the 150-character check; here the mode is also
   * finished, which ends the selection.
   */
  @Override
  public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
    menu.removeItem(android.R.id.paste);
    menu.removeItem(android.R.id.copy);
    menu.removeItem(android.R.id.selectAll);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      menu.removeItem(android.R.id.shareText);
    }
    int start = textView.getSelectionStart();
    int end = textView.getSelectionEnd();
    CharSequence charSequence;
    // Puts a backwards selection in order so subSequence gets start <= end.
    if (start > end) {
      charSequence = textView.getText().subSequence(end, start);
    } else {
      charSequence = textView.getText().subSequence(start, end);
    }
    String quote = "";
    if (charSequence.length() > 150) {
      styleCallbackInterface.hide();
      mode.finish();
      Toast toast = Toast.makeText(context, "Tidak bisa lebih dari 150 karakter", Toast.LENGTH_LONG);
      toast.show();
      return false;
    } else {
      quote = charSequence.toString();
      String chapterName = chapter != null ? chapter.getChapterName() : "";
      String saveTitleBook = Hawk.get("saveTittleBook");
      String saveName = Hawk.get("saveName");
      styleCallbackInterface.bindData(quote, chapterName, saveTitleBook, saveName, mode);
      return true;
    }
  }

  @Override
  public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
    // Only the quote item is handled; returning false leaves other items to the system. This path
    // allows up to 200 characters, while selection is limited to 150.
    if (item.getItemId() == R.id.quote) {
      int start = textView.getSelectionStart();
      int end = textView.getSelectionEnd();

      // the selection may have been made backwards
      CharSequence sel = textView.getText().subSequence(Math.min(start, end), Math.max(start, end));
      // Title and author are kept in static Constant fields as well as being passed as extras.
      Constant.TITLESHARE = (String) Hawk.get("saveTittleBook");
      Constant.NAMAPENGARANG = (String) Hawk.get("saveName");
      if (sel.length() > 200) {
        Toast toast = Toast.makeText(context, "Tidak bisa lebih dari 200 karakter", Toast.LENGTH_LONG);
        View toastView = toast.getView();
        toastView.setBackgroundColor(Color.BLACK);
        TextView textView = toastView.findViewById(android.R.id.message);
        textView.setShadowLayer(0, 0, 0, 0);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(14);
        toast.show();
      } else {
        // Chapter falls back to an empty string when no chapter was given.
        context.startActivity(new Intent(context, ShareQuotesActivity.class)
                .putExtra("quote", sel.toString())
                .putExtra("chapter", chapter != null ? chapter.getChapterName() : "")
                .putExtra("book", Constant.TITLESHARE)
                .putExtra("username", Constant.NAMAPENGARANG));
      }
      return true;
    } else {
      return false;
    }
  }

  @Override
  public void onDestroyActionMode(ActionMode mode) {
  }

  /**
   * Callback class to Share Quote
   */
  public interface StyleCallbackInterface {

    /**
     * bind data when action mode
     * @param quote the data of quote sharing
     * @param chapterName the data of chapter name
     * @param book the data of book
     * @param author the data of author name
     * @param mode the object of action mode item
     */
    void bindData(String quote, String chapterName, String book, String author, ActionMode mode);

    /**
     * the event on hide when action mode
     */
    void hide();
  }

}
