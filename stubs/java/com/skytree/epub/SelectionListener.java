// Stand-in for the SkyEpub SDK's SelectionListener (com.skytree.epub).
package com.skytree.epub;

import android.graphics.Rect;

public interface SelectionListener {
    void selectionStarted(Highlight highlight, Rect startRect, Rect endRect);

    void selectionChanged(Highlight highlight, Rect startRect, Rect endRect);

    void selectionEnded(Highlight highlight, Rect startRect, Rect endRect);

    void selectionCancelled();
}
