// Stand-in for the SkyEpub SDK's ClickListener (com.skytree.epub).
package com.skytree.epub;

public interface ClickListener {
    boolean ignoreLink(int x, int y, String src);

    void onClick(int x, int y);

    void onImageClicked(int x, int y, String src);

    void onLinkClicked(int x, int y, String src);

    void onLinkForLinearNoClicked(int x, int y, String src);

    void onVideoClicked(int x, int y, String src);

    void onAudioClicked(int x, int y, String src);

    void onIFrameClicked(int x, int y, String src);
}
