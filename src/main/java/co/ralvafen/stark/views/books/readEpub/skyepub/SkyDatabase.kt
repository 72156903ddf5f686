/*
 * Wraps a SQLiteOpenHelper around the file skyepub.db at schema version 1, which creates five
 * tables on first open and has no migration steps. Each method fetches readableDatabase or
 * writableDatabase for itself and closes its cursor through use, so no call depends on another
 * having run first. Only Book has a key. One Setting row, and one Paging row per book and chapter,
 * are kept by deleting before inserting; one bookmark per page is kept by toggleBookmark checking
 * isBookmarked; ItemRef rows depend on how callers pair insert and update. A book gets its code
 * from insertEmptyBook, its sizes from updateDownloadProcess, and getBookCodeByURL finds it only
 * once DownSize reaches FileSize.
 */
package co.ralvafen.stark.views.books.readEpub.skyepub

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.skytree.epub.BookInformation
import com.skytree.epub.ItemRef
import com.skytree.epub.PageInformation
import com.skytree.epub.PagingInformation
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * SQLite store of the EPUB reader: downloaded books, bookmarks, extracted chapter texts, chapter
 * page counts and the reader settings.
 */
class SkyDatabase(private val context: Context) : SQLiteOpenHelper(context, "skyepub.db", null, 1) {

    /**
     * Runs only when skyepub.db does not yet exist. fetchSetting reads Setting by column position,
     * so the column order written here is part of its contract.
     */
    override fun onCreate(db: SQLiteDatabase) {
        // With AUTOINCREMENT a new BookCode is always larger than any code handed out before, even
        // after deletes, which is what lets BookCode DESC mean newest first.
        db.execSQL("CREATE TABLE Book (BookCode INTEGER PRIMARY KEY AUTOINCREMENT, Title TEXT, Author TEXT, URL TEXT, CoverURL TEXT, FileSize INTEGER, DownSize INTEGER, Position REAL)")
        // There is no key here; toggleBookmark's check is what keeps one row per BookCode,
        // ChapterIndex and PageIndex.
        db.execSQL("CREATE TABLE Bookmark (BookCode INTEGER, ChapterIndex INTEGER, PageIndex INTEGER, PagePositionInBook REAL, ChapterTitle TEXT, CreatedDate TEXT)")
        db.execSQL("CREATE TABLE ItemRef (BookCode INTEGER, ChapterIndex INTEGER, Text TEXT)")
        db.execSQL("CREATE TABLE Paging (BookCode INTEGER, ChapterIndex INTEGER, NumberOfPagesInChapter INTEGER)")
        // Meant to hold a single row, with the booleans kept in INTEGER columns as 1 or 0.
        db.execSQL("CREATE TABLE Setting (FontName TEXT, FontSize INTEGER, Theme INTEGER, LockRotation INTEGER, AutoStartPlaying INTEGER, AutoLoadNewChapter INTEGER, HighlightTextToVoice INTEGER, MediaOverlay INTEGER, TTS INTEGER)")
    }

    /**
     * Empty, so raising the version passed to the constructor leaves existing tables as they are;
     * any schema change needs its steps written here.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
    }

    /**
     * With no row yet, as before the first updateSetting, the SkySetting defaults come back
     * unchanged.
     */
    fun fetchSetting(): SkySetting {
        val setting = SkySetting()
        // SELECT * returns columns in CREATE TABLE order, which the indexes 0 to 8 below follow;
        // adding or reordering columns shifts every one of them.
        readableDatabase.rawQuery("SELECT * FROM Setting", null).use { c ->
            if (c.moveToFirst()) {
                setting.fontName = c.getString(0)
                setting.fontSize = c.getInt(1)
                setting.theme = c.getInt(2)
                // Only 1 counts as true; 0 or any other number reads as false.
                setting.lockRotation = c.getInt(3) == 1
                setting.autoStartPlaying = c.getInt(4) == 1
                setting.autoLoadNewChapter = c.getInt(5) == 1
                setting.highlightTextToVoice = c.getInt(6) == 1
                setting.mediaOverlay = c.getInt(7) == 1
                setting.tts = c.getInt(8) == 1
            }
        }
        return setting
    }

    /**
     * Replaces the whole table with one row. If the insert fails after the delete, the table is
     * left empty and fetchSetting falls back to the defaults.
     */
    fun updateSetting(setting: SkySetting) {
        val values = ContentValues()
        values.put("FontName", setting.fontName)
        values.put("FontSize", setting.fontSize)
        values.put("Theme", setting.theme)
        // SQLite stores a Boolean from ContentValues as 1 or 0, which matches the == 1 test in
        // fetchSetting.
        values.put("LockRotation", setting.lockRotation)
        values.put("AutoStartPlaying", setting.autoStartPlaying)
        values.put("AutoLoadNewChapter", setting.autoLoadNewChapter)
        values.put("HighlightTextToVoice", setting.highlightTextToVoice)
        values.put("MediaOverlay", setting.mediaOverlay)
        values.put("TTS", setting.tts)
        val db = writableDatabase
        db.delete("Setting", null, null)
        db.insert("Setting", null, values)
    }

    // sortType 1 sorts by title, anything else puts the newest book first.
    fun fetchBookInformations(sortType: Int, keyword: String): List<BookInformation> {
        // Only these two fixed strings are spliced into the SQL, while the keyword goes through a
        // bound parameter. For example, sortType 1 gives ORDER BY Title, and sortType 0 or 2 gives
        // BookCode DESC.
        val order = if (sortType == 1) "Title" else "BookCode DESC"
        val list = ArrayList<BookInformation>()
        // The keyword is wrapped in % on both sides, so an empty keyword matches every row that
        // has a title, and a % or _ inside it acts as a wildcard. A row whose Title is null never
        // matches LIKE, so a book inserted without a title is left out.
        readableDatabase.rawQuery(
            "SELECT BookCode, FileSize, DownSize FROM Book WHERE Title LIKE ? ORDER BY $order",
            arrayOf("%$keyword%")
        ).use { c ->
            while (c.moveToNext()) {
                // Only the code and both sizes are read; title, author and URLs stay unset on each
                // result.
                val bi = BookInformation(context)
                bi.bookCode = c.getInt(0)
                bi.fileSize = c.getInt(1)
                bi.downSize = c.getInt(2)
                list.add(bi)
            }
        }
        return list
    }

    /**
     * Returns the new BookCode, or -1 when the insert fails. DownSize starts at 0, so
     * getBookCodeByURL skips this row until updateDownloadProcess brings it up to FileSize.
     */
    fun insertEmptyBook(url: String, coverUrl: String?, title: String?, author: String?, fileSize: Int): Int {
        val values = ContentValues()
        values.put("URL", url)
        values.put("CoverURL", coverUrl)
        values.put("Title", title)
        values.put("Author", author)
        values.put("FileSize", fileSize)
        values.put("DownSize", 0)
        values.put("Position", 0.0)
        return writableDatabase.insert("Book", null, values).toInt()
    }

    /**
     * Gives only a file name, with no directory; for example, bookCode 7 gives 7.epub.
     */
    fun getFileNameByBookCode(bookCode: Int): String = "$bookCode.epub"

    /**
     * Uses the same pattern for the cover, so bookCode 7 gives 7.png.
     */
    fun getCorerNameByBookCode(bookCode: Int): String = "$bookCode.png"

    // The code of the latest book from this URL whose download has completed, -1 if there is none.
    fun getBookCodeByURL(url: String): Int {
        // For example, FileSize 1000 with DownSize 1000 counts as complete, DownSize 999 does not,
        // and FileSize 0 never does, even when DownSize is also 0.
        readableDatabase.rawQuery(
            "SELECT BookCode FROM Book WHERE URL = ? AND FileSize > 0 AND DownSize >= FileSize ORDER BY BookCode DESC",
            arrayOf(url)
        ).use { c ->
            return if (c.moveToFirst()) c.getInt(0) else -1
        }
    }

    /**
     * Matches on bi.bookCode; a code with no Book row updates nothing and raises no error.
     */
    fun updateDownloadProcess(bi: BookInformation) {
        val values = ContentValues()
        values.put("FileSize", bi.fileSize)
        values.put("DownSize", bi.downSize)
        writableDatabase.update("Book", values, "BookCode = ?", arrayOf(bi.bookCode.toString()))
    }

    fun updatePosition(bookCode: Int, position: Double) {
        val values = ContentValues()
        values.put("Position", position)
        writableDatabase.update("Book", values, "BookCode = ?", arrayOf(bookCode.toString()))
    }

    /**
     * Matches on the book and page indexes alone; PagePositionInBook plays no part, so two pages
     * with equal indexes count as one bookmark.
     */
    fun isBookmarked(pi: PageInformation): Boolean {
        readableDatabase.rawQuery(
            "SELECT 1 FROM Bookmark WHERE BookCode = ? AND ChapterIndex = ? AND PageIndex = ?",
            arrayOf(pi.bookCode.toString(), pi.chapterIndex.toString(), pi.pageIndex.toString())
        ).use { c ->
            return c.moveToFirst()
        }
    }

    // Removes the bookmark of this page if there is one, otherwise adds it.
    fun toggleBookmark(pi: PageInformation) {
        // Uses the same three columns and values that isBookmarked matches on, so the delete
        // removes exactly the rows it found.
        val args = arrayOf(pi.bookCode.toString(), pi.chapterIndex.toString(), pi.pageIndex.toString())
        if (isBookmarked(pi)) {
            writableDatabase.delete("Bookmark", "BookCode = ? AND ChapterIndex = ? AND PageIndex = ?", args)
        } else {
            val values = ContentValues()
            values.put("BookCode", pi.bookCode)
            values.put("ChapterIndex", pi.chapterIndex)
            values.put("PageIndex", pi.pageIndex)
            values.put("PagePositionInBook", pi.pagePositionInBook)
            values.put("ChapterTitle", pi.chapterTitle)
            // Stored as text written in the default locale; fetchBookmarks hands it back unchanged
            // as datetime.
            values.put("CreatedDate", SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(Date()))
            writableDatabase.insert("Bookmark", null, values)
        }
    }

    /**
     * Sorting by PagePositionInBook returns bookmarks in reading order, not in the order they were
     * made. Each result's bookCode is the argument, since the query does not select it.
     */
    fun fetchBookmarks(bookCode: Int): ArrayList<PageInformation> {
        val list = ArrayList<PageInformation>()
        readableDatabase.rawQuery(
            "SELECT ChapterIndex, PageIndex, PagePositionInBook, ChapterTitle, CreatedDate FROM Bookmark WHERE BookCode = ? ORDER BY PagePositionInBook",
            arrayOf(bookCode.toString())
        ).use { c ->
            while (c.moveToNext()) {
                val pi = PageInformation()
                pi.bookCode = bookCode
                pi.chapterIndex = c.getInt(0)
                pi.pageIndex = c.getInt(1)
                pi.pagePositionInBook = c.getDouble(2)
                pi.chapterTitle = c.getString(3)
                pi.datetime = c.getString(4)
                list.add(pi)
            }
        }
        return list
    }

    /**
     * Returns null when the chapter has no stored text. If there is more than one row for the
     * pair, the one returned is the first that the query yields.
     */
    fun fetchItemRef(bookCode: Int, chapterIndex: Int): ItemRef? {
        readableDatabase.rawQuery(
            "SELECT Text FROM ItemRef WHERE BookCode = ? AND ChapterIndex = ?",
            arrayOf(bookCode.toString(), chapterIndex.toString())
        ).use { c ->
            if (!c.moveToFirst()) return null
            val ir = ItemRef()
            ir.bookCode = bookCode
            ir.chapterIndex = chapterIndex
            ir.text = c.getString(0)
            return ir
        }
    }

    /**
     * Always adds a row, even when one exists for the pair. Calling it only when fetchItemRef
     * returns null, and calling updateItemRef otherwise, keeps one row per chapter.
     */
    fun insertItemRef(ir: ItemRef) {
        val values = ContentValues()
        values.put("BookCode", ir.bookCode)
        values.put("ChapterIndex", ir.chapterIndex)
        values.put("Text", ir.text)
        writableDatabase.insert("ItemRef", null, values)
    }

    /**
     * Rewrites Text on every row for the pair, and inserts nothing when there is none.
     */
    fun updateItemRef(ir: ItemRef) {
        val values = ContentValues()
        values.put("Text", ir.text)
        writableDatabase.update(
            "ItemRef", values, "BookCode = ? AND ChapterIndex = ?",
            arrayOf(ir.bookCode.toString(), ir.chapterIndex.toString())
        )
    }

    /**
     * Delete then insert makes this an upsert: paging a chapter again replaces its count instead
     * of adding a second row.
     */
    fun insertPagingInformation(pgi: PagingInformation) {
        val args = arrayOf(pgi.bookCode.toString(), pgi.chapterIndex.toString())
        val values = ContentValues()
        values.put("BookCode", pgi.bookCode)
        values.put("ChapterIndex", pgi.chapterIndex)
        values.put("NumberOfPagesInChapter", pgi.numberOfPagesInChapter)
        val db = writableDatabase
        db.delete("Paging", "BookCode = ? AND ChapterIndex = ?", args)
        db.insert("Paging", null, values)
    }

    /**
     * Uses only the argument's bookCode and chapterIndex, as a key. The result is a new object, or
     * null when that chapter has not been paged.
     */
    fun fetchPagingInformation(pgi: PagingInformation): PagingInformation? {
        readableDatabase.rawQuery(
            "SELECT NumberOfPagesInChapter FROM Paging WHERE BookCode = ? AND ChapterIndex = ?",
            arrayOf(pgi.bookCode.toString(), pgi.chapterIndex.toString())
        ).use { c ->
            if (!c.moveToFirst()) return null
            val result = PagingInformation()
            result.bookCode = pgi.bookCode
            result.chapterIndex = pgi.chapterIndex
            result.numberOfPagesInChapter = c.getInt(0)
            return result
        }
    }

    /**
     * Returns the chapters below numberOfChapters that already have a count, in index order. Gaps
     * are kept, so a list position need not equal its chapter index; for example, rows for
     * chapters 0, 1, 3 and 7 with numberOfChapters 5 give 0, 1 and 3.
     */
    fun fetchPagingInformationsForScan(bookCode: Int, numberOfChapters: Int): ArrayList<PagingInformation> {
        val list = ArrayList<PagingInformation>()
        readableDatabase.rawQuery(
            "SELECT ChapterIndex, NumberOfPagesInChapter FROM Paging WHERE BookCode = ? AND ChapterIndex < ? ORDER BY ChapterIndex",
            arrayOf(bookCode.toString(), numberOfChapters.toString())
        ).use { c ->
            while (c.moveToNext()) {
                val pgi = PagingInformation()
                pgi.bookCode = bookCode
                pgi.chapterIndex = c.getInt(0)
                pgi.numberOfPagesInChapter = c.getInt(1)
                list.add(pgi)
            }
        }
        return list
    }
}
