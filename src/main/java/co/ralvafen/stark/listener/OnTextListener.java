/*
 * One-method callback, showBottonNav, with no arguments or result.
 */
package co.ralvafen.stark.listener;

public interface OnTextListener {
    void showBottonNav();
}
