/*
 * Lays text out into page-sized chunks of styled text. Each append splits its input into
 * paragraphs, then into space-separated words measured with the given TextPaint; words fill the
 * current line until the next would reach pageWidth, finished lines move into the current page,
 * and a page is closed once the pending line would push it past pageHeight. Layout state carries
 * across append calls, and getPages reads it without changing it.
 */
package co.ralvafen.stark.model;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.StyleSpan;

import java.util.ArrayList;
import java.util.List;

/**
 * Splits into pages.
 */
public class PageSplitter {

    private final List<CharSequence> pages = new ArrayList<>();

    private final int pageWidth;

    private final int pageHeight;

    private final float lineSpacingMultiplier;

    private final float lineSpacingExtra;

    /**
     * Line height for the last paint given to append: font spacing times lineSpacingMultiplier
     * plus lineSpacingExtra, truncated, so 20.5 × 1.2 + 4 = 28.6 gives 28.
     */
    private int textLineHeight;

    private int currentLineHeight;

    private int currentLineWidth;

    private int pageContentHeight;

    private SpannableStringBuilder currentLine = new SpannableStringBuilder();

    private SpannableStringBuilder currentPage = new SpannableStringBuilder();

    private boolean firstPage = false;

    public PageSplitter(int pageWidth, int pageHeight, float lineSpacingMultiplier,
                        float lineSpacingExtra) {
        this.pageWidth = pageWidth;
        this.pageHeight = pageHeight;
        this.lineSpacingMultiplier = lineSpacingMultiplier;
        this.lineSpacingExtra = lineSpacingExtra;
    }

    private void appendLineToPage(int lineHeight) {
        currentPage.append(currentLine);
        pageContentHeight += currentLineHeight;

        currentLine = new SpannableStringBuilder();
        currentLineHeight = lineHeight;
        currentLineWidth = 0;
    }

    private void appendNewLine() {
        currentLine.append("\n");

        // The page check runs before the line is added, so a line that would overflow becomes the
        // first line of a fresh page.
        checkForPageEnd();
        appendLineToPage(textLineHeight);
    }

    /**
     * Split a text into words and put them to the current page. New word is put
     * to the current line if it fits. Otherwise new line is started.
     */
    private void appendText(String text, TextPaint textPaint) {
        // The limit of -1 keeps trailing empty strings, and each word but the last gets its space
        // back, so the input's spacing survives.
        String[] words = text.split(" ", -1);
        int i;
        for (i = 0; i < words.length - 1; i++) {
            String word = words[i] + ' ';
            appendWord(word, textPaint);
        }
        appendWord(words[i], textPaint);
    }

    private void appendTextToLine(String word, TextPaint textPaint, int wordWidth) {
        currentLineHeight = Math.max(currentLineHeight, textLineHeight);

        SpannableString spannableWord = renderToSpannable(word, textPaint);
        currentLine.append(spannableWord);
        currentLineWidth += wordWidth;
    }

    private void appendWord(String word, TextPaint textPaint) {
        int wordWidth = (int) textPaint.measureText(word);
        // With >=, a word that would exactly fill the line still breaks it: pageWidth 300, width
        // 250 and a 50-wide word start a new line.
        if ((currentLineWidth + wordWidth) >= pageWidth) {
            checkForPageEnd();
            appendLineToPage(textLineHeight);
        }
        appendTextToLine(word, textPaint, wordWidth);
    }

    /**
     * Check if current page content height is higher than the page height. If it
     * is, start new page.
     */
    private void checkForPageEnd() {
        // With pageHeight 500, 480 already used and a 28-high line, 508 > 500, so the page is
        // closed and the height count restarts at zero.
        if ((pageContentHeight + currentLineHeight) > pageHeight) {
            pages.add(currentPage);
            currentPage = new SpannableStringBuilder();
            pageContentHeight = 0;
        }
    }

    private SpannableString renderToSpannable(String word, TextPaint textPaint) {
        SpannableString spannableWord = new SpannableString(word);
        if (textPaint.isFakeBoldText()) {
            spannableWord.setSpan(new StyleSpan(Typeface.BOLD), 0, spannableWord.length(), 0);
        }
        return spannableWord;
    }

    public void append(Spanned content, TextPaint textPaint) {
        String s = content.toString();
        textLineHeight = (int) (textPaint.getFontMetrics(null) * lineSpacingMultiplier + lineSpacingExtra);

        // Break after a period not followed by a digit, or after a question mark
        String[] paragraphs = s.split("(?:(?<=[.])(?![0-9])|(?<=[?]))", -1);

        // The split is zero-width, so punctuation stays with its paragraph: "Sold 3.5 units. Why?
        // Yes" gives "Sold 3.5 units.", " Why?" and " Yes", each but the last followed by a line
        // break.
        int i;
        for (i = 0; i < paragraphs.length - 1; i++) {
            appendText(paragraphs[i], textPaint);
            appendNewLine();
        }
        appendText(paragraphs[i], textPaint);
    }

    public List<CharSequence> getPages() {
        // The page list and the open page are copied, so the pending line joins only the returned
        // result; the last page is returned even when empty.
        List<CharSequence> resultPages = new ArrayList<>(pages);
        SpannableStringBuilder lastPage = new SpannableStringBuilder(currentPage);

        // Need to check for page end as there is last line left
        if ((pageContentHeight + currentLineHeight) > pageHeight) {
            resultPages.add(lastPage);
            lastPage = new SpannableStringBuilder();
        }

        lastPage.append(currentLine);
        resultPages.add(lastPage);
        return resultPages;
    }

    public void append(String s, TextPaint textPaint){
        textLineHeight = (int) (textPaint.getFontMetrics(null) * lineSpacingMultiplier + lineSpacingExtra);

        // Break on HTML tags
        String htmlRegex = "</?\\w+((\\s+\\w+(\\s*=\\s*(?:\".*?\"|'.*?'|[^'\">\\s]+))?)+" +
                "\\s*|\\s*)/?>";
        // Tags are removed and each becomes a line break: "<p>Hi</p>" splits into "", "Hi" and "",
        // so a break comes before and after "Hi".
        String[] paragraphs = s.split(htmlRegex,-1);

        int i;
        for (i = 0; i < paragraphs.length - 1; i++) {
            appendText(paragraphs[i], textPaint);
            appendNewLine();
        }
        appendText(paragraphs[i], textPaint);
    }
}
