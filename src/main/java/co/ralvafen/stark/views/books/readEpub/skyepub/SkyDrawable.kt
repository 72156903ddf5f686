/*
 * Paints its shape twice with the Paint it is given, first as a fill in boxColor and then as a
 * stroke in outlineColor, so the outline lies over the fill's edge.
 */
package co.ralvafen.stark.views.books.readEpub.skyepub

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.Shape

/**
 * A shape filled with boxColor and outlined with outlineColor, strokeWidth pixels wide.
 */
class SkyDrawable(shape: Shape, private val boxColor: Int, private val outlineColor: Int, private val strokeWidth: Int) :
    ShapeDrawable(shape) {

    override fun onDraw(shape: Shape, canvas: Canvas, paint: Paint) {
        paint.style = Paint.Style.FILL
        paint.color = boxColor
        shape.draw(canvas, paint)
        // The stroke straddles the shape's edge, with half of its width inside the fill.
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = strokeWidth.toFloat()
        paint.color = outlineColor
        shape.draw(canvas, paint)
    }
}
