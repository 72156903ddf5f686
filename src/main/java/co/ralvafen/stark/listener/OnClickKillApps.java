/*
 * Callback contract with one method, killApps, with no arguments or result.
 */
package co.ralvafen.stark.listener;

public interface OnClickKillApps {
    void killApps();
}
