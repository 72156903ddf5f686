/*
 * Save callback taking a String position and the EditText holding input.
 */
package co.ralvafen.stark.listener;

import android.widget.EditText;

public interface OnSaveReviewWallClick {
    void OnSave(String position, EditText editText);
}
