/*
 * Downloads a book to local storage on a background thread and records its progress in the
 * SkyDatabase held by the application. startDownload first inserts an empty book row to get a book
 * code, which names the target file. It then streams the response, updating the row and
 * broadcasting progress after each chunk. Clients reach the service through LocalBinder.getService
 * and can look up a book code by URL.
 */
package co.ralvafen.stark.views.books.readEpub.skyepub

import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.IBinder
import co.ralvafen.stark.ui.activity.RalvafenApplication
import com.skytree.epub.BookInformation
import java.io.File
import java.io.FileOutputStream
import java.net.HttpURLConnection
import java.net.URL

/**
 * Bound service that downloads EPUB files into <storage directory>/books. Progress goes out as
 * the PROGRESS broadcast ("PERCENT", 0 to 1) and a finished download as RELOADBOOK.
 */
class LocalService : Service() {
    private val binder = LocalBinder()

    inner class LocalBinder : Binder() {
        fun getService(): LocalService = this@LocalService
    }

    override fun onBind(intent: Intent): IBinder = binder

    private val sd: SkyDatabase
        get() = (application as RalvafenApplication).sd

    fun getBookCodeByURL(url: String): Int = sd.getBookCodeByURL(url)

    fun startDownload(url: String, coverUrl: String?, title: String?, author: String?) {
        // The row is inserted on the calling thread before the download thread starts, so it stays
        // even when the download fails; the catch below deletes only the file.
        val bookCode = sd.insertEmptyBook(url, coverUrl, title, author, 0)
        val file = File(SkySetting.getStorageDirectory() + "/books/" + sd.getFileNameByBookCode(bookCode))
        Thread {
            try {
                file.parentFile?.mkdirs()
                val connection = URL(url).openConnection() as HttpURLConnection
                val bi = BookInformation(this)
                bi.bookCode = bookCode
                // contentLength is -1 when the server sends no length, and PERCENT then stays at 0
                // until the end.
                bi.fileSize = connection.contentLength
                connection.inputStream.use { input ->
                    FileOutputStream(file).use { output ->
                        val buffer = ByteArray(8192)
                        var length = input.read(buffer)
                        // The loop runs while read returns a positive count; -1 marks the end of
                        // the stream.
                        while (length > 0) {
                            output.write(buffer, 0, length)
                            bi.downSize += length
                            sd.updateDownloadProcess(bi)
                            val progress = Intent("com.skytree.android.intent.action.PROGRESS")
                            // Example: with fileSize 16384, a first read of 8192 bytes gives 0.5.
                            progress.putExtra("PERCENT", if (bi.fileSize > 0) bi.downSize.toDouble() / bi.fileSize else 0.0)
                            sendBroadcast(progress)
                            length = input.read(buffer)
                        }
                    }
                }
                // The server may not send the length, so the size read is recorded as the file size.
                bi.fileSize = bi.downSize
                sd.updateDownloadProcess(bi)
                sendBroadcast(Intent("com.skytree.android.intent.action.RELOADBOOK"))
            } catch (e: Exception) {
                e.printStackTrace()
                file.delete()
            }
        }.start()
    }
}
