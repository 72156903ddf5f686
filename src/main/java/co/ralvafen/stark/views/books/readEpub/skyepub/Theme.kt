package co.ralvafen.stark.views.books.readEpub.skyepub

/**
 * Colours of one reader theme. Only the colours the reader applies are kept.
 */
class Theme(
    name: String,
    val textColor: Int,
    val backgroundColor: Int,
    boxColor: Int,
    borderColor: Int,
    iconColor: Int,
    val labelColor: Int,
    selectedColor: Int,
    seekThumbColor: Int,
    val seekBarMinTrackColor: Int,
    seekBarMaxTrackColor: Int,
    private val textSelectorColor: Int,
    private val textSelectionColor: Int
) {
    fun getTextSelectorColor(): Int = textSelectorColor

    fun getTextSelectionColor(): Int = textSelectionColor
}
