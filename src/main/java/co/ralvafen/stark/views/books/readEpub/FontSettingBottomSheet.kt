package co.ralvafen.stark.views.books.readEpub

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import co.ralvafen.stark.R
import co.ralvafen.stark.views.books.readEpub.adapter.FontTypeAdapter

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import kotlinx.android.synthetic.main.bottom_sheet_font_setting.*

// fontSize is the index EpubViewModel.getRealFontSize turns into a size, 0 to 4.
class FontSettingBottomSheet(
    private var activity: ReadEpubActivity,
    private var fontSize: Int,
    private val fontTypeAdapter: FontTypeAdapter
) : BottomSheetDialogFragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.bottom_sheet_font_setting, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tvDecreaseFont.setOnClickListener {
            if (fontSize > 0) activity.decreaseFontSize(--fontSize)
        }
        tvIncreaseFont.setOnClickListener {
            if (fontSize < 4) activity.increaseFontSize(++fontSize)
        }
        tvLightTheme.setOnClickListener { activity.changeTheme(false) }
        tvDarkTheme.setOnClickListener { activity.changeTheme(true) }
        rvFontType.layoutManager = LinearLayoutManager(activity)
        rvFontType.adapter = fontTypeAdapter
    }
}
