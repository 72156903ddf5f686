// Stand-in for the SkyEpub SDK's StateListener (com.skytree.epub).
package com.skytree.epub;

public interface StateListener {
    void onStateChanged(State state);
}
