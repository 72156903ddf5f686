// Stand-in for the SkyEpub SDK's ScriptListener (com.skytree.epub).
package com.skytree.epub;

public interface ScriptListener {
    String getScriptForChapter(int chapterIndex);

    String getStyleForChapter(int chapterIndex);
}
