/*
 * Defines vote, reply, block and hide callbacks for Rate entries and their Child entries.
 * Overloads select the Rate or Child variant by argument type, while block and hide use separate
 * Child-suffixed names. onEmoticon receives an EditText.
 */
package co.ralvafen.stark.listener;

import android.widget.EditText;

import co.ralvafen.stark.model.Child;
import co.ralvafen.stark.model.Rate;

public interface OnRateClick {
    void onVoteUp(Rate data);
    void onVoteDown(Rate data);
    void onReply(Rate data);
    void onBlockComment(Rate data);
    void onHideComment(Rate data);

    void onVoteUp(Child data);
    void onVoteDown(Child data);
    void onReply(Child data);
    void onBlockCommentChild(Child data);
    void onHideCommentChild(Child data);
    void onEmoticon(EditText t);
}
