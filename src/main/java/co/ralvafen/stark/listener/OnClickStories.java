/*
 * Callback passing a tapped story's list position together with its StoriesItem.
 */
package co.ralvafen.stark.listener;

import co.ralvafen.stark.model.storieshome.StoriesItem;

public interface OnClickStories {
    void OnClick(int position, StoriesItem storiesItem);
}
