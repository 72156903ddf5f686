/*
 * Holds the reader's settings as a plain mutable object. Its field defaults stand until
 * SkyDatabase.fetchSetting finds a stored row, and one static storage directory is shared by every
 * caller in the process. The setters keep whatever they are given, with no range checks on the
 * font size or theme indexes.
 */
package co.ralvafen.stark.views.books.readEpub.skyepub;

/**
 * Reader settings, kept in one row by SkyDatabase. fontSize is an index for
 * EpubViewModel.getRealFontSize and theme an index into the reader's theme list.
 */
public class SkySetting {
    /**
     * Because this is static, each call to setStorageDirectory replaces the value for every caller
     * of getStorageDirectory.
     */
    private static String storageDirectory = "";

    private String fontName = "Lato-Regular";
    private int fontSize = 2;
    private int theme = 0;
    private boolean lockRotation = true;
    private boolean autoStartPlaying = true;
    private boolean autoLoadNewChapter = true;
    private boolean highlightTextToVoice = true;
    private boolean mediaOverlay = true;
    private boolean tts = false;

    public static String getStorageDirectory() {
        return storageDirectory;
    }

    // Books and covers are kept under <path>/<appName>.
    public static void setStorageDirectory(String path, String appName) {
        // Joins the two parts with a single slash: path a and appName b give a/b, while a path
        // already ending in / gives a//b.
        storageDirectory = path + "/" + appName;
    }

    public String getFontName() {
        return fontName;
    }

    public void setFontName(String fontName) {
        this.fontName = fontName;
    }

    public int getFontSize() {
        return fontSize;
    }

    public void setFontSize(int fontSize) {
        this.fontSize = fontSize;
    }

    public int getTheme() {
        return theme;
    }

    public void setTheme(int theme) {
        this.theme = theme;
    }

    /**
     * Named get rather than is, so Kotlin exposes it as the property lockRotation that SkyDatabase
     * reads and writes; the other boolean getters follow the same pattern.
     */
    public boolean getLockRotation() {
        return lockRotation;
    }

    public void setLockRotation(boolean lockRotation) {
        this.lockRotation = lockRotation;
    }

    public boolean getAutoStartPlaying() {
        return autoStartPlaying;
    }

    public void setAutoStartPlaying(boolean autoStartPlaying) {
        this.autoStartPlaying = autoStartPlaying;
    }

    public boolean getAutoLoadNewChapter() {
        return autoLoadNewChapter;
    }

    public void setAutoLoadNewChapter(boolean autoLoadNewChapter) {
        this.autoLoadNewChapter = autoLoadNewChapter;
    }

    public boolean getHighlightTextToVoice() {
        return highlightTextToVoice;
    }

    public void setHighlightTextToVoice(boolean highlightTextToVoice) {
        this.highlightTextToVoice = highlightTextToVoice;
    }

    public boolean getMediaOverlay() {
        return mediaOverlay;
    }

    public void setMediaOverlay(boolean mediaOverlay) {
        this.mediaOverlay = mediaOverlay;
    }

    public boolean getTts() {
        return tts;
    }

    public void setTts(boolean tts) {
        this.tts = tts;
    }
}
