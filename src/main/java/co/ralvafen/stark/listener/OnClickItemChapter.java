/*
 * Callback that reports only the index of a tapped chapter item.
 */
package co.ralvafen.stark.listener;

public interface OnClickItemChapter {
    void OnClick(int index);
}
