// Stand-in for the SkyEpub SDK's MediaOverlayListener (com.skytree.epub).
package com.skytree.epub;

import java.util.ArrayList;

public interface MediaOverlayListener {
    void onParallelsEnded();

    void onSynthesisToFileRequested(SkyUtterance skyUtterance);

    void onParallelStarted(Parallel parallel);

    void onParallelEnded(Parallel parallel);

    String postProcessText(String rawText);

    ArrayList<Parallel> makeParallelsForTTS(int chapterIndex, String text);
}
