/*
 * Defines vote and reply callbacks for Wall posts and WallChild replies, chosen by argument type.
 * Delete and block take an extra int id and use separate Child-suffixed names for replies.
 * OnEmoticon receives an EditText.
 */
package co.ralvafen.stark.listener;

import android.widget.EditText;

import co.ralvafen.stark.model.Wall;
import co.ralvafen.stark.model.WallChild;

public interface OnWallClick {
    void onVoteUp(Wall data);
    void onVoteDown(Wall data);
    void onReply(Wall data);
    void onDeleteComment(Wall data, int id);
    void onBlockUser(Wall data, int id);
    void onVoteUp(WallChild data);
    void onVoteDown(WallChild data);
    void onReply(WallChild data);
    void onDeleteCommentChild(WallChild data, int id);
    void onBlockUserChild(WallChild data, int id);
    void OnEmoticon(EditText t);
}
