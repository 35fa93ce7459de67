// Stand-in for MPAndroidChart's LineChart (com.github.mikephil.charting), which no registry here
// serves: draws one LineDataSet through its entries, scaled to the view, with x-axis labels from
// the axis's ValueFormatter and the values from the data set's formatter.
package com.github.mikephil.charting.charts

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet

class LineChart @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    val description = Description()
    val legend = Legend()
    val xAxis = XAxis()
    val axisLeft = YAxis()
    val axisRight = YAxis()
    var data: LineData? = null
        set(value) {
            field = value
            invalidate()
        }

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val textSize = 10f * resources.displayMetrics.scaledDensity

    /**
     * These three setters have empty bodies, so the flags are ignored here. In MPAndroidChart they
     * turn the grid background, scaling and pinch zoom on or off.
     */
    fun setDrawGridBackground(enabled: Boolean) {}

    fun setScaleEnabled(enabled: Boolean) {}

    fun setPinchZoom(enabled: Boolean) {}

    /**
     * The duration is ignored and the line is drawn complete at once. MPAndroidChart instead
     * reveals it along x over that many milliseconds.
     */
    fun animateX(durationMillis: Int) {
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val set = data?.dataSet ?: return
        val entries = set.entries.sortedBy { it.x }
        if (entries.isEmpty()) return
        val minX = entries.first().x
        val spanX = (entries.last().x - minX).coerceAtLeast(1f)
        val maxY = entries.maxOf { it.y }.coerceAtLeast(1f)
        val left = paddingLeft + textSize * 2
        val right = width - paddingRight - textSize
        val top = paddingTop + textSize * 2
        val bottom = height - paddingBottom - textSize * 2
        fun px(x: Float) = left + (x - minX) / spanX * (right - left)
        fun py(y: Float) = bottom - y / maxY * (bottom - top)

        paint.textSize = textSize
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = 1f
        paint.color = Color.LTGRAY
        if (axisLeft.isDrawGridLinesEnabled) {
            for (i in 0..4) canvas.drawLine(left, top + i * (bottom - top) / 4, right, top + i * (bottom - top) / 4, paint)
        }
        if (xAxis.isDrawGridLinesEnabled) {
            entries.forEach { canvas.drawLine(px(it.x), top, px(it.x), bottom, paint) }
        }

        val path = Path()
        entries.forEachIndexed { i, e ->
            if (i == 0) {
                path.moveTo(px(e.x), py(e.y))
            } else if (set.mode == LineDataSet.Mode.CUBIC_BEZIER) {
                val prev = entries[i - 1]
                val midX = (px(prev.x) + px(e.x)) / 2
                path.cubicTo(midX, py(prev.y), midX, py(e.y), px(e.x), py(e.y))
            } else {
                path.lineTo(px(e.x), py(e.y))
            }
        }
        if (set.isDrawFilledEnabled) {
            val fill = Path(path)
            fill.lineTo(px(entries.last().x), bottom)
            fill.lineTo(px(minX), bottom)
            fill.close()
            paint.style = Paint.Style.FILL
            paint.color = set.fillColor
            paint.alpha = set.fillAlpha
            canvas.drawPath(fill, paint)
        }
        paint.style = Paint.Style.STROKE
        paint.color = set.color
        paint.strokeWidth = set.lineWidth * resources.displayMetrics.density
        canvas.drawPath(path, paint)

        paint.style = Paint.Style.FILL
        paint.textAlign = Paint.Align.CENTER
        val radius = set.circleRadius * resources.displayMetrics.density
        val labelStep = (entries.size + 7) / 8
        entries.forEachIndexed { i, e ->
            paint.color = set.circleColors[i % set.circleColors.size]
            canvas.drawCircle(px(e.x), py(e.y), radius, paint)
            if (set.isDrawCircleHoleEnabled) {
                paint.color = Color.WHITE
                canvas.drawCircle(px(e.x), py(e.y), radius / 2, paint)
            }
            paint.color = Color.DKGRAY
            paint.textSize = set.valueTextSize * resources.displayMetrics.scaledDensity
            val value = set.valueFormatter?.getFormattedValue(e.y) ?: e.y.toString()
            canvas.drawText(value, px(e.x), py(e.y) - radius * 2, paint)
            if (xAxis.isEnabled && i % labelStep == 0) {
                paint.color = xAxis.textColor
                paint.textSize = textSize
                val label = xAxis.valueFormatter?.getFormattedValue(e.x) ?: e.x.toString()
                val y = if (xAxis.position == XAxis.XAxisPosition.BOTTOM) bottom + textSize * 1.5f else top - textSize / 2
                canvas.drawText(label, px(e.x), y, paint)
            }
        }
        if (axisLeft.isEnabled) {
            paint.color = axisLeft.textColor
            paint.textAlign = Paint.Align.RIGHT
            // Only the maximum and zero are labelled here, while MPAndroidChart spreads several
            // labels along the axis.
            canvas.drawText(maxY.toInt().toString(), left - textSize / 2, top, paint)
            canvas.drawText("0", left - textSize / 2, bottom, paint)
        }
    }
}
