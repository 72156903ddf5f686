/*
 * Justifies a TextView by widening the spaces on every line except the last. justify posts its
 * work to the view so that the line layout and the width are known. It then covers each space with
 * a transparent ImageSpan whose width fills out the line. spacePositionInEnds marks leading and
 * trailing spaces, which get zero width instead.
 */
package co.ralvafen.stark.util;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.ImageSpan;
import android.widget.TextView;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Textview Justification class
 *
 */
public class TextJustification {

  /**
   * Justification of TextView
   * @param view the object of text view
   */
  public static void justify(final TextView view) {

    final AtomicBoolean justified = new AtomicBoolean(false);

    final String textViewText = view.getText().toString();

    final TextPaint textPaint = view.getPaint();

    final CharSequence text = view.getText();

    // When the text is already Spannable, its existing spans are kept and the new ones are added
    // to that same object. Plain text is copied into a new SpannableString.
    final Spannable spannable = text instanceof Spannable ? (Spannable) text : new SpannableString(textViewText);


    view.post(() -> {
      if (!justified.get()) {

        final int lineCount = view.getLineCount();
        final int textViewWidth = view.getWidth();

        for (int i = 0; i < lineCount; i++) {

          final int lineStart = view.getLayout().getLineStart(i);
          final int lineEnd = view.getLayout().getLineEnd(i);
          String lineString = textViewText.substring(lineStart, lineEnd);

          if (i == lineCount - 1) {
            break; //don't justify the last line
          }

          String trimmedLineString = lineString.trim();
          String removeSpacesString = trimmedLineString.replaceAll(" ", "");

          float removeSpacesStringWidth = textPaint.measureText(removeSpacesString);
          float spaceCount = trimmedLineString.length() - removeSpacesString.length();
          // Spreads the leftover width evenly. For example, a 300 px view with a line that
          // measures 240 px without its spaces and holds 3 spaces gives each space 20 px.
          float eachSpaceWidth = (textViewWidth - removeSpacesStringWidth) / spaceCount;

          Set<Integer> spacePositionInEndsSet = spacePositionInEnds(lineString);

          for (int j = 0; j < lineString.length(); j++) {
            char c = lineString.charAt(j);

            // fully transparent white
            Drawable d = new ColorDrawable(0x00FFFFFF);

            if (c == ' ') {
              if (spacePositionInEndsSet.contains(j)) {
                d.setBounds(0, 0, 0, 0);
              } else {
                d.setBounds(0, 0, (int) eachSpaceWidth, 0);
              }
              ImageSpan span = new ImageSpan(d);
              // Each span replaces exactly one character, at lineStart plus the index within the
              // line, which is its offset in the whole text.
              spannable.setSpan(span, lineStart + j, lineStart + j + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
          }
        }
        view.setText(spannable);
        justified.set(true);
      }
    });


  }

  /**
   * Returns the indices of leading spaces, every index if the line is all spaces, plus any
   * trailing spaces found by scanning back from the end. For "  ab c " it returns 0, 1 and 6.
   */
  private static Set<Integer> spacePositionInEnds(String line) {
    Set<Integer> set = new HashSet<>();
    for (int i = 0; i < line.length(); i++) {
      if (line.charAt(i) == ' ') {
        set.add(i);
      } else {
        break;
      }
    }
    if (set.size() == line.length()) {
      return set;
    }

    for (int i = line.length() - 1; i > 0; i--) {
      if (line.charAt(i) == ' ') {
        set.add(i);
      } else {
        break;
      }
    }

    return set;
  }

}
