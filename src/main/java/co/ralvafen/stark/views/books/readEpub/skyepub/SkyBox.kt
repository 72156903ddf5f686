package co.ralvafen.stark.views.books.readEpub.skyepub

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.widget.RelativeLayout

/**
 * A box with an arrow on its bottom (arrow down) or top edge, pointing at arrowX. Its views go
 * into contentView, which leaves room for the arrow.
 */
class SkyBox(context: Context) : RelativeLayout(context) {
    val contentView = RelativeLayout(context)
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var arrowDown = true
    private var arrowHeight = 0
    private var arrowX = 0

    init {
        setWillNotDraw(false)
        addView(contentView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun setBoxColor(color: Int) {
        paint.color = color
        invalidate()
    }

    fun setArrowDirection(isDown: Boolean) {
        arrowDown = isDown
        layoutContent()
    }

    fun setArrowHeight(height: Int) {
        arrowHeight = height
        layoutContent()
    }

    // arrowX and boxX are on the parent's axis; the arrow stays within the box's width.
    fun setArrowPosition(arrowX: Int, boxX: Int, boxWidth: Int) {
        this.arrowX = Math.max(0, Math.min(boxWidth, arrowX - boxX))
        invalidate()
    }

    private fun layoutContent() {
        val params = contentView.layoutParams as LayoutParams
        params.setMargins(0, if (arrowDown) 0 else arrowHeight, 0, if (arrowDown) arrowHeight else 0)
        contentView.layoutParams = params
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val half = arrowHeight / 2f
        val path = Path()
        if (arrowDown) {
            path.moveTo(arrowX - half, height - arrowHeight.toFloat())
            path.lineTo(arrowX.toFloat(), height.toFloat())
            path.lineTo(arrowX + half, height - arrowHeight.toFloat())
        } else {
            path.moveTo(arrowX - half, arrowHeight.toFloat())
            path.lineTo(arrowX.toFloat(), 0f)
            path.lineTo(arrowX + half, arrowHeight.toFloat())
        }
        path.close()
        canvas.drawPath(path, paint)
    }
}
