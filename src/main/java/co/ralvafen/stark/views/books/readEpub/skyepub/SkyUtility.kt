package co.ralvafen.stark.views.books.readEpub.skyepub

import android.content.Context
import java.io.File

class SkyUtility(context: Context) {

    // Makes the folders the reader keeps its books and covers in.
    fun makeSetup() {
        File(SkySetting.getStorageDirectory() + "/books").mkdirs()
        File(SkySetting.getStorageDirectory() + "/covers").mkdirs()
    }
}
