/*
 * Holds one book's reading state as a Gson-mapped value object whose JSON keys are the same
 * camelCase names as the fields. An instance can be built empty, through the public no-argument
 * constructor and then the setters, or in one step through the twelve-argument constructor.
 * Getters and setters only read and write fields, with no checks or derived values. Boolean
 * getters are named isX, while their setters are named setX without the is prefix.
 */
package co.ralvafen.stark.model.book.lastread;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LastRead {
    @Expose
    @SerializedName("bookCode")
    private int bookCode;
    @Expose
    @SerializedName("fileName")
    private String fileName;
    @Expose
    @SerializedName("title")
    private String title;
    /**
     * date and lastRead are both free-form Strings that nothing here parses or compares, so their
     * format is whatever the producer of the JSON writes.
     */
    @Expose
    @SerializedName("date")
    private String date;
    @Expose
    @SerializedName("position")
    private int position;
    @Expose
    @SerializedName("isFixedLayout")
    private boolean isFixedLayout;
    @Expose
    @SerializedName("isDownloaded")
    private boolean isDownloaded;
    @Expose
    @SerializedName("isRead")
    private boolean isRead;
    @Expose
    @SerializedName("isRTL")
    private boolean isRTL;
    @Expose
    @SerializedName("isVerticalWriting")
    private boolean isVerticalWriting;
    @Expose
    @SerializedName("isGlobalPagination")
    private boolean isGlobalPagination;
    @Expose
    @SerializedName("lastRead")
    private String lastRead;

    public LastRead() {
    }

    public int getBookCode() {
        return bookCode;
    }

    public String getDate() {
        return date;
    }

    public String getFileName() {
        return fileName;
    }

    public String getLastRead() {
        return lastRead;
    }

    public int getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public boolean isDownloaded() {
        return isDownloaded;
    }

    public boolean isFixedLayout() {
        return isFixedLayout;
    }

    public boolean isGlobalPagination() {
        return isGlobalPagination;
    }

    public boolean isRTL() {
        return isRTL;
    }

    public boolean isRead() {
        return isRead;
    }

    public boolean isVerticalWriting() {
        return isVerticalWriting;
    }

    public void setBookCode(int bookCode) {
        this.bookCode = bookCode;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDownloaded(boolean isDownloaded) {
        this.isDownloaded = isDownloaded;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFixedLayout(boolean isFixedLayout) {
        this.isFixedLayout = isFixedLayout;
    }

    public void setGlobalPagination(boolean isGlobalPagination) {
        this.isGlobalPagination = isGlobalPagination;
    }

    public void setLastRead(String lastRead) {
        this.lastRead = lastRead;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * The parameter is named RTL rather than isRTL, so the bare field name on the left refers to
     * the field without a this prefix.
     */
    public void setRTL(boolean RTL) {
        isRTL = RTL;
    }

    public void setRead(boolean read) {
        isRead = read;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVerticalWriting(boolean verticalWriting) {
        isVerticalWriting = verticalWriting;
    }

    /**
     * Arguments are positional, and six of them are adjacent booleans in the order fixed layout,
     * downloaded, read, RTL, vertical writing, global pagination. A swapped pair still compiles
     * and silently stores the wrong flags.
     */
    public LastRead(int bookCode, String fileName, String title, String date, int position,
                    boolean isFixedLayout, boolean isDownloaded, boolean isRead, boolean isRTL,
                    boolean isVerticalWriting, boolean isGlobalPagination, String lastRead) {
        this.bookCode = bookCode;
        this.fileName = fileName;
        this.title = title;
        this.date = date;
        this.position = position;
        this.isFixedLayout = isFixedLayout;
        this.isDownloaded = isDownloaded;
        this.isRead = isRead;
        this.isRTL = isRTL;
        this.isVerticalWriting = isVerticalWriting;
        this.isGlobalPagination = isGlobalPagination;
        this.lastRead = lastRead;
    }
}
