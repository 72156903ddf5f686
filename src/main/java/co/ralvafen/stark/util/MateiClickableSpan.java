/*
 * Abstract ClickableSpan in which each instance chooses whether its text is underlined; subclasses
 * supply onClick.
 */
package co.ralvafen.stark.util;

import android.text.TextPaint;
import android.text.style.ClickableSpan;

public abstract class MateiClickableSpan extends ClickableSpan {

    private final boolean isUnderline;

    public MateiClickableSpan(boolean isUnderline) {
        this.isUnderline = isUnderline;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // super sets the default link colour and underline first; the next line then overrides
        // only the underline.
        super.updateDrawState(ds);
        ds.setUnderlineText(isUnderline);
    }
}
