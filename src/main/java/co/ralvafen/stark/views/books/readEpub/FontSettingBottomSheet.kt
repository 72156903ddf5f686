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

// fontSize is the index EpubViewModel.getRealFontSize turns into a size, 0 to 4. The system
// re-creates the sheet through the empty constructor: it then takes the size from its arguments
// and opens without font rows, as the font adapter is not kept.
class FontSettingBottomSheet() : BottomSheetDialogFragment() {

    private val activity get() = requireActivity() as ReadEpubActivity
    private var fontSize = 0
    private var fontTypeAdapter: FontTypeAdapter? = null

    constructor(fontSize: Int, fontTypeAdapter: FontTypeAdapter) : this() {
        arguments = Bundle().apply { putInt("fontSize", fontSize) }
        this.fontTypeAdapter = fontTypeAdapter
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.bottom_sheet_font_setting, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        fontSize = requireArguments().getInt("fontSize")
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
