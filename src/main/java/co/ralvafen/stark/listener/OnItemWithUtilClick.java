/*
 * Three position-only callbacks: row tap, image tap and util tap.
 */
package co.ralvafen.stark.listener;

public interface OnItemWithUtilClick {
    void OnClick(int position);
    void OnImageClick(int position);
    void OnUtilClick(int position);
}
