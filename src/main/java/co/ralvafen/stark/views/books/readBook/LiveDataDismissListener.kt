/*
 * A dialog button handler that only dismisses its dialog.
 */
package co.ralvafen.stark.views.books.readBook

import android.content.DialogInterface

object LiveDataDismissListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
