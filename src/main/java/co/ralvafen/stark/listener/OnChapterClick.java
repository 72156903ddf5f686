/*
 * Chapter row callbacks (edit, delete, open), each taking the list index.
 */
package co.ralvafen.stark.listener;

public interface OnChapterClick {
    void OnEdit(int index);
    void OnDelete(int index);
    void OnClick(int index);
}
