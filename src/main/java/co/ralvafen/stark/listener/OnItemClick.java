/*
 * Callback that reports only the list position of a tapped item.
 */
package co.ralvafen.stark.listener;

public interface OnItemClick {
    void OnClick(int position);
}
