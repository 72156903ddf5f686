/*
 * Defines vote, reply, block and hide callbacks for Comment entries and their CommentChild
 * entries. Overloads select the variant by argument type, while block and hide for children carry
 * their own Child-suffixed names. onEmoticon receives an EditText.
 */
package co.ralvafen.stark.listener;

import android.widget.EditText;

import co.ralvafen.stark.model.Comment;
import co.ralvafen.stark.model.CommentChild;

public interface OnReviewClick {
    void onVoteUp(Comment data);
    void onVoteDown(Comment data);
    void onReply(Comment data);
    void onBlockComment(Comment data);
    void onHideComment(Comment data);

    void onVoteUp(CommentChild data);
    void onVoteDown(CommentChild data);
    void onReply(CommentChild data);
    void onBlockCommentChild(CommentChild data);
    void onHideCommentChild(CommentChild data);
    void onEmoticon(EditText t);
}
