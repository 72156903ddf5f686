/*
 * Save callback handing over position, description text, and the EditText and RatingBar views.
 */
package co.ralvafen.stark.listener;

import android.widget.EditText;
import android.widget.RatingBar;

public interface OnSaveReviewClick {
    void OnSave(int position, String description, EditText editText, RatingBar ratingBar);
}
