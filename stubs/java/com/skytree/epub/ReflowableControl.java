// Stand-in for the SkyEpub SDK's ReflowableControl (com.skytree.epub): reads the EPUB's spine and titles, one page a chapter, draws nothing.
package com.skytree.epub;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.InputStream;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.xml.parsers.DocumentBuilderFactory;

public class ReflowableControl extends FrameLayout {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<String> chapters = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();
    private String bookPath;
    private String licenseKey;
    private int bookCode;
    private int pageIndexInBook = -1;
    private boolean loaded;
    private boolean rtl;
    private boolean globalPagination;
    private boolean ttsEnabled;
    private boolean navigationAreaEnabled;
    private float navigationAreaWidthRatio;
    private float ttsPitch = 1.0f;
    private float ttsSpeedRate = 1.0f;
    private float downX;
    private SkyActivityState activityState;
    private PageMovedListener pageMovedListener;
    private StateListener stateListener;
    private ClickListener clickListener;

    public ReflowableControl(Context context) {
        super(context);
    }

    public ReflowableControl(Context context, int backgroundColor) {
        super(context);
        setBackgroundColor(backgroundColor);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (loaded) return;
        loaded = true;
        if (stateListener != null) stateListener.onStateChanged(State.LOADING);
        readBook();
        moveTo(0);
        handler.post(() -> {
            if (stateListener != null) stateListener.onStateChanged(State.NORMAL);
        });
    }

    private void readBook() {
        try (ZipFile zip = new ZipFile(bookPath)) {
            Element rootfile = (Element) parse(zip, "META-INF/container.xml").getElementsByTagNameNS("*", "rootfile").item(0);
            String opfPath = rootfile.getAttribute("full-path");
            Document opf = parse(zip, opfPath);
            Map<String, String> hrefs = new HashMap<>();
            NodeList items = opf.getElementsByTagNameNS("*", "item");
            for (int i = 0; i < items.getLength(); i++) {
                Element item = (Element) items.item(i);
                hrefs.put(item.getAttribute("id"), resolve(opfPath, item.getAttribute("href")));
            }
            Element spine = (Element) opf.getElementsByTagNameNS("*", "spine").item(0);
            rtl = "rtl".equals(spine.getAttribute("page-progression-direction"));
            NodeList itemrefs = spine.getElementsByTagNameNS("*", "itemref");
            for (int i = 0; i < itemrefs.getLength(); i++) {
                chapters.add(hrefs.get(((Element) itemrefs.item(i)).getAttribute("idref")));
                titles.add(null);
            }
            String ncxPath = hrefs.get(spine.getAttribute("toc"));
            if (ncxPath == null) return;
            NodeList navPoints = parse(zip, ncxPath).getElementsByTagNameNS("*", "navPoint");
            for (int i = 0; i < navPoints.getLength(); i++) {
                Element navPoint = (Element) navPoints.item(i);
                String src = ((Element) navPoint.getElementsByTagNameNS("*", "content").item(0)).getAttribute("src");
                int chapter = chapters.indexOf(resolve(ncxPath, src.split("#")[0]));
                if (chapter >= 0 && titles.get(chapter) == null) {
                    titles.set(chapter, navPoint.getElementsByTagNameNS("*", "text").item(0).getTextContent().trim());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static Document parse(ZipFile zip, String path) throws Exception {
        ZipEntry entry = zip.getEntry(path);
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        try (InputStream in = zip.getInputStream(entry)) {
            return factory.newDocumentBuilder().parse(in);
        }
    }

    private static String resolve(String basePath, String href) throws Exception {
        String dir = basePath.contains("/") ? basePath.substring(0, basePath.lastIndexOf('/') + 1) : "";
        List<String> parts = new ArrayList<>();
        for (String part : (dir + URLDecoder.decode(href, "UTF-8")).split("/")) {
            if (part.equals("..")) {
                if (!parts.isEmpty()) parts.remove(parts.size() - 1);
            } else if (!part.isEmpty() && !part.equals(".")) {
                parts.add(part);
            }
        }
        return String.join("/", parts);
    }

    // Reports the move (or the failure) on the main looper, after the caller has returned.
    private void moveTo(int page) {
        if (page < 0 || page >= chapters.size()) {
            boolean isFirstPage = page < 0;
            handler.post(() -> {
                if (pageMovedListener != null) pageMovedListener.onFailedToMove(isFirstPage);
            });
            return;
        }
        boolean chapterChanged = page != pageIndexInBook;
        pageIndexInBook = page;
        PageInformation pi = getPageInformation(getPagePositionInBookByPageIndexInBook(page));
        handler.post(() -> {
            if (pageMovedListener == null) return;
            if (chapterChanged) pageMovedListener.onChapterLoaded(pi.chapterIndex);
            pageMovedListener.onPageMoved(pi);
            // the chapter is laid out: the control is idle again
            if (chapterChanged && stateListener != null) stateListener.onStateChanged(State.NORMAL);
        });
    }

    // A tap in the left or right navigation area turns the page; any other tap is a click.
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the point where the finger went down decides the action. With a width of 1000 and a
        // ratio of 0.2, a touch that starts left of 200 goes back and one that starts right of 800
        // goes forward, wherever it is lifted. So a swipe never turns a page here, though the SDK
        // can turn pages by swiping.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            float area = getWidth() * navigationAreaWidthRatio;
            if (navigationAreaEnabled && downX < area) {
                moveTo(pageIndexInBook - 1);
            } else if (navigationAreaEnabled && downX > getWidth() - area) {
                moveTo(pageIndexInBook + 1);
            } else if (clickListener != null) {
                clickListener.onClick((int) event.getX(), (int) event.getY());
            }
        }
        return true;
    }

    public PageInformation getPageInformation(double pagePositionInBook) {
        // Positions map onto chapters, one page each: with 4 chapters, 0.5 gives floor(2.000001) =
        // 2. The 1e-6 lets a product that rounding leaves just under a whole number, such as
        // 1.9999999, still reach chapter 2. Values outside 0 to 1 are clamped to the first or last
        // chapter, and with no chapters the result is chapter 0 of a 0-page book.
        int page = Math.max(0, Math.min(chapters.size() - 1, (int) Math.floor(pagePositionInBook * chapters.size() + 1e-6)));
        PageInformation pi = new PageInformation();
        pi.bookCode = bookCode;
        pi.chapterIndex = page;
        pi.pageIndex = 0;
        pi.numberOfPagesInChapter = 1;
        pi.pageIndexInBook = page;
        pi.numberOfPagesInBook = chapters.size();
        pi.pagePositionInBook = getPagePositionInBookByPageIndexInBook(page);
        pi.chapterTitle = getChapterTitle(page);
        return pi;
    }

    public double getPagePositionInBookByPageIndexInBook(int pageIndexInBook) {
        // This inverts getPageInformation: page 2 of a 4-chapter book gives 0.5, and any page of
        // an empty book gives 0.
        return chapters.isEmpty() ? 0 : (double) pageIndexInBook / chapters.size();
    }

    /**
     * The index is used as a chapter index, not as a place in the table of contents, so the two
     * agree only where the chapters and their entries line up one to one.
     */
    public void gotoPageByNavPointIndex(int index) {
        moveTo(index);
    }

    public void gotoPageByPagePositionInBook(double pagePositionInBook) {
        moveTo(getPageInformation(pagePositionInBook).pageIndexInBook);
    }

    // Each chapter is one page, so every page of the chapter is that page.
    public void gotoPageInChapter(int pageIndex) {
        moveTo(pageIndexInBook);
    }

    public void gotoNextChapter() {
        moveTo(pageIndexInBook + 1);
    }

    public String getChapterTitle(int chapterIndex) {
        return chapterIndex >= 0 && chapterIndex < titles.size() ? titles.get(chapterIndex) : null;
    }

    public int getNumberOfChapters() {
        return chapters.size();
    }

    public int getNumberOfPagesInBook() {
        return chapters.size();
    }

    public int getPageIndexInBook() {
        return pageIndexInBook;
    }

    public int pageIndexInChapter() {
        return 0;
    }

    public NavPoint getCurrentNavPoint() {
        if (pageIndexInBook < 0) return null;
        NavPoint navPoint = new NavPoint();
        navPoint.index = pageIndexInBook;
        return navPoint;
    }

    public boolean isRTL() {
        return rtl;
    }

    public boolean isGlobalPagination() {
        return globalPagination;
    }

    public boolean isPaging() {
        return false;
    }

    public boolean isDoublePaged() {
        return false;
    }

    public boolean isActivitySuspended() {
        return activityState == SkyActivityState.Paused || activityState == SkyActivityState.Stopped;
    }

    public boolean isTTSEnabled() {
        return ttsEnabled;
    }

    public boolean isMediaOverlayAvailable() {
        return false;
    }

    public float getTtsPitch() {
        return ttsPitch;
    }

    public float getTTSSpeedRate() {
        return ttsSpeedRate;
    }

    public Locale getTTSLocale() {
        return Locale.getDefault();
    }

    public SkyActivityState getActivityState() {
        return activityState;
    }

    public void setActivityState(SkyActivityState activityState) {
        this.activityState = activityState;
    }

    public int getBookCode() {
        return bookCode;
    }

    public void setBookCode(int bookCode) {
        this.bookCode = bookCode;
    }

    public void setBookPath(String bookPath) {
        this.bookPath = bookPath;
    }

    public void setLicenseKey(String licenseKey) {
        this.licenseKey = licenseKey;
    }

    public void setGlobalPagination(boolean globalPagination) {
        this.globalPagination = globalPagination;
    }

    public void setTTSEnabled(boolean ttsEnabled) {
        this.ttsEnabled = ttsEnabled;
    }

    public void setTTSPitch(float ttsPitch) {
        this.ttsPitch = ttsPitch;
    }

    public void setTTSSpeedRate(float ttsSpeedRate) {
        this.ttsSpeedRate = ttsSpeedRate;
    }

    public void setNavigationAreaEnabled(boolean navigationAreaEnabled) {
        this.navigationAreaEnabled = navigationAreaEnabled;
    }

    public void setNavigationAreaWidthRatio(float navigationAreaWidthRatio) {
        this.navigationAreaWidthRatio = navigationAreaWidthRatio;
    }

    public void setPageMovedListener(PageMovedListener pageMovedListener) {
        this.pageMovedListener = pageMovedListener;
    }

    public void setStateListener(StateListener stateListener) {
        this.stateListener = stateListener;
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    // Nothing is paged, selected or read aloud here, so these listeners are never called.
    public void setSelectionListener(SelectionListener listener) {
    }

    public void setPagingListener(PagingListener listener) {
    }

    public void setScriptListener(ScriptListener listener) {
    }

    public void setMediaOverlayListener(MediaOverlayListener listener) {
    }

    // Layout and rendering options: nothing is drawn, so they have no effect.
    public void adjustContentWidth(boolean value) {
    }

    public void setSwipeEnabled(boolean value) {
    }

    public void setDrawingHighlightOnFront(boolean value) {
    }

    public void setDoublePagedForLandscape(boolean value) {
    }

    public void setScrollMode(boolean value) {
    }

    public void setFullSearch(boolean value) {
    }

    public void setRawTextRequired(boolean value) {
    }

    public void setRotationLocked(boolean value) {
    }

    public void setSigilStyleEnabled(boolean value) {
    }

    public void setBookStyleEnabled(boolean value) {
    }

    public void setBookFontEnabled(boolean value) {
    }

    public void setCustomDrawHighlight(boolean value) {
    }

    public void setCustomDrawCaret(boolean value) {
    }

    public void setFingerTractionForSlide(boolean value) {
    }

    public void setSendingEventsToIFrameEnabled(boolean value) {
    }

    public void setSendingEventsToVideoEnabled(boolean value) {
    }

    public void setSendingEventsToAudioEnabled(boolean value) {
    }

    public void setExtractText(boolean value) {
    }

    public void setExternalSynthesizerEnabled(boolean value) {
    }

    public void setAutoStartScan(boolean value) {
    }

    public void setSystemSelectionEnabled(boolean value) {
    }

    public void keepBackgroundColor(boolean value) {
    }

    public void setHTMLBackgroundColorEnabled(boolean value) {
    }

    public void setSequenceBasedForMediaOverlay(boolean value) {
    }

    public void setMaxSizeForBackground(int value) {
    }

    public void setSelectorColor(int color) {
    }

    public void setSelectionColor(int color) {
    }

    public void setForegroundColor(int color) {
    }

    public void setFontUnit(String unit) {
    }

    public void setFont(String fontName, int fontSize) {
    }

    public void setHorizontalGapRatio(double ratio) {
    }

    public void setVerticalGapRatio(double ratio) {
    }

    public void setDelayFactor(double factor) {
    }

    public void setCurlQuality(double quality) {
    }

    public void setPagingMode(PagingMode mode) {
    }

    public void setPageTransition(PageTransition transition) {
    }

    public void setContentProvider(SkyProvider provider) {
    }

    public void useSoftwareLayer() {
    }

    public void changeBackgroundColor(int color) {
    }

    public void changeForegroundColor(int color) {
    }

    public void changeFont(String fontName, int fontSize) {
    }

    public void changeFontSize(int fontSize) {
    }

    public void changeElementBackgroundColor(String color, String hash) {
    }

    public void restoreElementBackgroundColor() {
    }

    public void restoreElementColor() {
    }

    public void repaintAll() {
    }

    public void markParellelHighlight(Parallel parallel, int color) {
    }

    public void removeParallelHighlights() {
    }

    // No media overlay or speech is played here.
    public void stopPlayingParallel() {
    }

    public void playFirstParallelInPage() {
    }

    public void loadNextMediaOverlay(boolean value) {
    }

    public void loadNextTTS(boolean value) {
    }

    public void syncMediaToPage() {
    }

    public void reportSynthesisToFileFinished(SkyUtterance skyUtterance) {
    }
}
