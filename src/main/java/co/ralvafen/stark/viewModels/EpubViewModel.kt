/*
 * Acts as the view model behind an EPUB reader screen. It passes chapter, last-read, purchase and
 * audio requests to BookRepository and publishes the outcomes on LiveData, mostly as a success and
 * error pair, using postValue because repository callbacks may arrive off the main thread. It also
 * runs book downloads. startDownload registers an empty book through app.sd, fetches the cover on
 * an AsyncTask, queues the file with DownloadManager and schedules a DownloadTask. DownloadTask
 * polls that download and hands byte counts through a Handler to sendProgress, which updates the
 * stored record and broadcasts a progress intent.
 */
package co.ralvafen.stark.viewModels

import android.app.Application
import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.graphics.Bitmap
import android.net.Uri
import android.os.AsyncTask
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Message
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import co.ralvafen.stark.R
import co.ralvafen.stark.data.repositories.BookRepository
import co.ralvafen.stark.model.ResultBuyChapter
import co.ralvafen.stark.model.book.SaveReadResponse
import co.ralvafen.stark.model.book.lastread.LastReadResponse
import co.ralvafen.stark.model.modelaudioplay.ResponsePlaying
import co.ralvafen.stark.model.modelbookaudiostory.ResponseAudioStory
import co.ralvafen.stark.model.modeldetailchapternew.ResponseDetailNew
import co.ralvafen.stark.ui.activity.RalvafenApplication
import co.ralvafen.stark.views.books.readEpub.skyepub.SkySetting
import com.skytree.epub.BookInformation
import com.skytree.epub.PageInformation
import org.json.JSONObject
import retrofit2.HttpException
import java.io.File
import java.io.FileOutputStream
import java.util.Timer
import java.util.TimerTask

class EpubViewModel(application: Application) :
    AndroidViewModel(application) {

    private val repository: BookRepository = BookRepository(application.applicationContext.applicationContext)
    /**
     * Only startDownload sets this, and sendProgress reads app.sd. Progress can therefore be
     * reported only after startDownload has run; reading the lateinit earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var app: RalvafenApplication
    /**
     * The application context is used for system services, string resources and broadcasts, so it
     * is not tied to any single screen.
     */
    private val context = application.applicationContext.applicationContext

    var bookAllChaptersLiveData = MutableLiveData<ResponseAudioStory>()
    var bookmarkLiveData = MutableLiveData<ArrayList<PageInformation>>()
    var bookByChapterToCommentLiveData = MutableLiveData<ResponseDetailNew>()
    var lastReadLiveData = MutableLiveData<LastReadResponse>()
    var saveLastReadLiveData = MutableLiveData<SaveReadResponse>()
    var buyChapterLiveData = MutableLiveData<ResultBuyChapter>()
    var saveReadLiveData = MutableLiveData<SaveReadResponse>()
    var updateBookAllChaptersLiveData = MutableLiveData<ResponseAudioStory>()
    var playAudioLiveData = MutableLiveData<ResponsePlaying>()

    var errorBookAllChaptersLiveData = MutableLiveData<Throwable>()
    var errorBookmarkLiveData = MutableLiveData<Throwable>()
    var errorBookByChapterToCommentLiveData = MutableLiveData<Throwable>()
    var errorLastReadLiveData = MutableLiveData<Throwable>()
    var errorSaveLastReadLiveData = MutableLiveData<Throwable>()
    /**
     * Unlike the other error streams this one carries a ready message String, taken from the
     * server's error_messages or from errorMessage.
     */
    var errorBuyChapterLiveData = MutableLiveData<String>()
    var erroSaveReadLiveData = MutableLiveData<SaveReadResponse>()
    var errorUpdateBookAllChaptersLiveData = MutableLiveData<Throwable>()
    var errorPlayAudioLiveData = MutableLiveData<Throwable>()

    // Only a failed download counts as a bad status
    private fun checkStatus(cursor: Cursor): Boolean {
        // The cursor must already be on a row, which DownloadTask.run ensures with moveToFirst
        // before calling this.
        val status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS))
        val reason = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_REASON))

        when (status) {
            DownloadManager.STATUS_PAUSED, DownloadManager.STATUS_PENDING, DownloadManager.STATUS_RUNNING, DownloadManager.STATUS_SUCCESSFUL -> {
                return true
            }

            DownloadManager.STATUS_FAILED -> {
                when (reason) {
                    DownloadManager.ERROR_CANNOT_RESUME -> {
                    }

                    DownloadManager.ERROR_DEVICE_NOT_FOUND -> {
                    }

                    DownloadManager.ERROR_FILE_ALREADY_EXISTS -> {
                    }

                    DownloadManager.ERROR_FILE_ERROR -> {

                    }

                    DownloadManager.ERROR_HTTP_DATA_ERROR -> {
                    }

                    DownloadManager.ERROR_INSUFFICIENT_SPACE -> {
                    }

                    DownloadManager.ERROR_TOO_MANY_REDIRECTS -> {
                    }

                    DownloadManager.ERROR_UNHANDLED_HTTP_CODE -> {
                    }

                    else -> {
                    }
                }
                return false
            }
        }
        // A status outside the listed values also counts as good.
        return true
    }

    /**
     * Takes status.error_messages from an HTTP error body. A non-HTTP throwable or any failure
     * reading or parsing the body falls back to localizedMessage, or to something_is_wrong when
     * that is null too.
     */
    private fun errorMessage(it: Throwable?): String {
        return try {
            // The cast throws ClassCastException for a non-HTTP throwable. A missing body becomes
            // an empty string, which JSONObject rejects. Both cases land in the catch.
            val responseBody = (it as HttpException).response()
            val jObjError =
                JSONObject(responseBody?.errorBody()?.string() ?: "").getJSONObject("status")
            jObjError.getString("error_messages")
        } catch (e: Exception) {
            it?.localizedMessage ?: context.getString(R.string.something_is_wrong)
        }
    }

    /**
     * Returns at once, before the cover is written. Any failure in the background task is only
     * logged.
     */
    fun donwloadCover(url: String, fileName: String) {

        val toname = SkySetting.getStorageDirectory()
        val filePath = toname + "/covers/" + fileName
        // The URL must come first and the path second, matching strings[0] and strings[1] in
        // doInBackground.
        DownloadCoverTask.execute(fileNameEncode(url), filePath)
    }

    /**
     * Each read builds a new task object, since an AsyncTask instance can be executed only once.
     */
    val DownloadCoverTask: AsyncTask<String, Void, Void> get() = object : AsyncTask<String, Void, Void>() {
        override fun doInBackground(vararg strings: String?): Void? {
            try {
                val url = strings[0]
                val toname = strings[1]
                val bm = BookInformation.getBitmapFromURL(url)
                // A null bitmap is turned into an exception so the catch logs it, before any output
                // file is created. PNG ignores the quality value.
                if (bm == null) throw NullPointerException()
                // saved stays false if compress returns false or if opening or writing the stream
                // throws. The finally block then deletes the partial file, and the bitmap is
                // recycled in every case.
                var saved = false
                try {
                    saved = FileOutputStream(toname).use { out -> bm.compress(Bitmap.CompressFormat.PNG, 90, out) }
                } finally {
                    if (!saved) File(toname).delete()
                    bm.recycle()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return null
        }
    }

    fun fetchBookAllChapters(bookId: String, page: Int, perPage: Int) {
        // Round perPage down to a multiple of ten: at least 10, and 30 when above 40
        var split =
            if (perPage < 10) "10" else perPage.toString().dropLast(1) + "0"
        if (split.toInt() > 40) {
            split = "30"
        }
        val pageSplit = split.toInt()
        // Only a status code of 200 counts as success; any other reply posts a generic message
        // instead of the server's text.
        repository.fetchBookAllChapters({
            if (it.status?.code == 200) {
                bookAllChaptersLiveData.postValue(it)
            } else {
                errorBookAllChaptersLiveData.postValue(Throwable(context.getString(R.string.something_is_wrong)))
            }

        }, {
            errorBookAllChaptersLiveData.postValue(it)
        }, bookId, page, pageSplit)
    }

    /**
     * perPage is passed on unchanged here. A reply with zero chapters is posted as an error, so an
     * observer sees an empty page as a failure.
     */
    fun fetchUpdateBookAllChapters(bookId: String, page: Int, perPage: Int) {
        repository.fetchBookAllChapters({
            if (it.status?.code == 200 && it.data.data.chapters.size > 0) {
                updateBookAllChaptersLiveData.postValue(it)
            } else {
                errorUpdateBookAllChaptersLiveData.postValue(Throwable(context.getString(R.string.something_is_wrong)))
            }

        }, {
            errorUpdateBookAllChaptersLiveData.postValue(it)
        }, bookId, page, perPage)
    }

    fun fetchBookByChapterToComment(bookId: String, chapterId: String) {
        repository.fetchBookByChapter({
            if (it.status?.code == 200) {
                bookByChapterToCommentLiveData.postValue(it)
            } else {
                // The server's description is preferred, with the generic string used only when it
                // is null.
                errorBookByChapterToCommentLiveData.postValue(Throwable(it.status?.description ?: context.getString(R.string.something_is_wrong)))
            }
        }, {
            errorBookByChapterToCommentLiveData.postValue(it)
        }, bookId, chapterId)
    }

    fun fetchPlayAudio(bookId: String, chapterId: String) {
        // Every reply is logged and posted without checking its status code.
        repository.fetchPlayAudio({
            Log.d("audio", it.toString())
            playAudioLiveData.postValue(it)
        }, {
            errorPlayAudioLiveData.postValue(it)
        }, bookId, chapterId)
    }

    fun fetchBookmarks(bookCode: String) {
        var list: ArrayList<PageInformation> = ArrayList();
        var pageInfo = PageInformation().apply {
            this.bookCode = bookCode.toInt()
            this.pageIndex = 5
            this.datetime = "25 April 2021"
        }
        var pageInfo2 = PageInformation().apply {
            this.bookCode = bookCode.toInt()
            this.pageIndex = 19
            this.datetime = "25 April 2021"
        }
        Log.d("SKYEPUB", "bookmark index : ${pageInfo.pageIndex}")
        list.add(pageInfo);
        list.add(pageInfo2)
        list.add(pageInfo)
        list.add(pageInfo2)
        list.add(pageInfo)
        list.add(pageInfo2)
        list.add(pageInfo)
        list.add(pageInfo2)
        bookmarkLiveData.postValue(list)
    }

    fun fetchBuyChapter(chapterId: String) {
        repository.fetchBuyChapter({
            // A chapter that is already bought also goes to the success LiveData. That case is
            // matched on the exact server message text, without checking the status code.
            if (it.status?.code == 200 && it.data?.serviceStatus == "success") {
                buyChapterLiveData.postValue(it)

            } else if (it.status?.error_messages == "You have bought this chapter") {
                buyChapterLiveData.postValue(it)
            } else {
                errorBuyChapterLiveData.postValue(
                    it.status?.error_messages ?: context.getString(
                        R.string.something_is_wrong
                    )
                )
            }
        }, {
            // Transport and HTTP failures are reduced to a message String by errorMessage.
            errorBuyChapterLiveData.postValue(errorMessage(it))
        }, chapterId)
    }

    fun fetchLastRead(bookId: String) {
        repository.fetchLastRead({
            if (it.status?.code == 200) {
                lastReadLiveData.postValue(it)
            } else {
                errorLastReadLiveData.postValue(Throwable(it.status?.description ?: context.getString(R.string.something_is_wrong)))
            }
        }, {
            errorLastReadLiveData.postValue(it)
        }, bookId)
    }

    fun fetchSaveLastRead(bookId: String, chapterId: String, lastRead: HashMap<String, String>) {
        repository.fetchSaveLastRead({
            if (it.status?.code == 200) {
                saveLastReadLiveData.postValue(it)
            } else {
                errorSaveLastReadLiveData.postValue(Throwable(it.status?.description ?: context.getString(R.string.something_is_wrong)))
            }

        }, {
            errorSaveLastReadLiveData.postValue(it)
        }, bookId, chapterId, lastRead)
    }

    fun fetchSaveRead(bookId: String, chapterId: String) {
        repository.fetchSaveRead({
            // Non-200 replies and failures post nothing, so observers hear only about successful
            // saves.
            if (it.status?.code == 200)
                saveReadLiveData.postValue(it)
        }, {

        }, bookId, chapterId)
    }

    fun sendProgress(
        bookCode: Int,
        bytes_downloaded: Int,
        bytes_total: Int,
        percent: Double
    ) {
        // Called from progressHandler with values read in DownloadTask.run. The BookInformation
        // carries only the code and sizes that updateDownloadProcess needs.
        val bookInfo = BookInformation(context)
        bookInfo.bookCode = bookCode
        bookInfo.fileSize = bytes_total
        bookInfo.downSize = bytes_downloaded
        app.sd.updateDownloadProcess(bookInfo)
        val broadcastIntent = Intent("com.skytree.android.intent.action.PROGRESS")
        broadcastIntent.putExtra("BOOKCODE", bookCode)
        broadcastIntent.putExtra("BYTES_DONWLOADED", bytes_downloaded)
        broadcastIntent.putExtra("BYTES_TOTAL", bytes_total)
        // PERCENT is a fraction, not a percentage. For example, 250 of 1000 bytes gives 0.25, and
        // a finished download gives 1.0.
        broadcastIntent.putExtra("PERCENT", percent)
        context.sendBroadcast(broadcastIntent)
    }

    fun startDownload(
        url: String,
        coverUrl: String?,
        title: String?,
        author: String?,
        app: RalvafenApplication
    ) {
        this.app = app
        try {
            // The book record is created before the download starts. Its code names the file and
            // cover and identifies progress reports.
            val bookCode: Int = app.sd.insertEmptyBook(url, coverUrl, title, author, 0)
            val filename = app.sd.getFileNameByBookCode(bookCode)
            val covername = app.sd.getCorerNameByBookCode(bookCode)
            // The cover is fetched only when its URL is non-null and non-empty; otherwise the book
            // downloads without one.
            if (coverUrl != null && coverUrl.length != 0) {
                donwloadCover(coverUrl, covername)
            }
            val dm =
                context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
            // Only spaces are escaped; every other character reaches Uri.parse as given.
            val uri = Uri.parse(fileNameEncode(url))
            val request = DownloadManager.Request(uri)
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, filename)
            val downloadDir =
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
            // Creates the public Downloads folder if needed, before enqueue asks DownloadManager
            // to write into it.
            downloadDir.mkdirs()
            request.setTitle(filename)
            // enqueue returns the download id that DownloadTask filters its queries by.
            val downloading = dm.enqueue(request)
            val timer = Timer()

            // Poll the download progress every 100 ms
            timer.schedule(DownloadTask(bookCode, downloading), 0, 100)
        } catch (e: Exception) {
            // If insertEmptyBook, the cover request or enqueue throws, the error is only logged
            // and no polling starts. A book record inserted before the failure is left in place.
            e.printStackTrace()
        }
    }

    fun fileNameEncode(str: String): String {
        // For example, "my book.epub" becomes "my%20book.epub".
        return str.replace(" ", "%20")
    }

    /**
     * Indexes 0 to 4 map to 12, 14, 16, 18 and 20 in steps of two. Any other index, including a
     * negative one, gives 21, so the initial 16 is always overwritten.
     */
    fun getRealFontSize(index: Int): Int {
        var realFontSize = 16
        when (index) {
            0 -> {
                realFontSize = 12
            }
            1 -> {
                realFontSize = 14
            }
            2 -> {
                realFontSize = 16
            }
            3 -> {
                realFontSize = 18
            }
            4 -> {
                realFontSize = 20
            }
            else -> {
                realFontSize = 21
            }

        }
        return realFontSize
    }

    /**
     * Runs on the Timer's thread. Both handlers are built when startDownload constructs the task,
     * so they bind to that thread's Looper, and progressHandler carries each report over to it.
     */
    inner class DownloadTask(bookCode: Int, downloadId: Long) : TimerTask() {
        var bookCode = -1
        var downloadId: Long = -1
        var cancelHandler: Handler = object : Handler() {
            override fun handleMessage(m: Message) {
            }
        }
        private val progressHandler: Handler = object : Handler() {
            override fun handleMessage(msg: Message) {
                // These keys must match the ones run() puts into the Bundle.
                val bookCode = msg.data.getInt("BOOKCODE")
                val bytes_downloaded = msg.data.getInt("BYTES_DOWNLOADED")
                val bytes_total = msg.data.getInt("BYTES_TOTAL")
                val percent = msg.data.getDouble("PERCENT")

                sendProgress(bookCode, bytes_downloaded, bytes_total, percent)
            }
        }

        init {
            this.bookCode = bookCode
            this.downloadId = downloadId
        }

        override fun run() {
            val dm =
                context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
            val q = DownloadManager.Query()
            q.setFilterById(downloadId)
            val c: Cursor = dm.query(q)
            if (!c.moveToFirst()) {
                // The entry is gone, so there is nothing left to poll.
                c.close()
                cancel()
                return
            }
            // cancel() only stops later runs; this run still continues. The byte counts of a
            // failed or just-finished download are therefore reported one last time, for example
            // 1000 of 1000 for a completed file.
            if (!checkStatus(c)) {
                cancel()
                val msg = Message()
                cancelHandler.sendMessage(msg)
            } else if (c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_SUCCESSFUL) {
                cancel()
            }
            val bytes_downloaded: Int =
                c.getInt(c.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR))
            val bytes_total: Int =
                c.getInt(c.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES))
            c.close()
            // DownloadManager reports the total as -1 until the size is known. Skipping those rows
            // avoids a negative or divide-by-zero fraction.
            if (bytes_total > 0) {
                val msg = Message()
                val data = Bundle()
                data.putInt("BOOKCODE", bookCode)
                data.putInt("BYTES_DOWNLOADED", bytes_downloaded)
                data.putInt("BYTES_TOTAL", bytes_total)
                data.putDouble(
                    "PERCENT",
                    bytes_downloaded.toDouble() / bytes_total.toDouble()
                )
                msg.data = data
                progressHandler.sendMessage(msg)
            }
        }
    }
}
