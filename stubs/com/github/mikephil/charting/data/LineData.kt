// Stand-in for MPAndroidChart's line data classes (com.github.mikephil.charting), which no
// registry here serves: the points of one line and how it is styled.
package com.github.mikephil.charting.data

import android.graphics.Color
import com.github.mikephil.charting.formatter.ValueFormatter

class Entry(val x: Float, val y: Float)

class LineDataSet(val entries: List<Entry>, val label: String) {
    enum class Mode { LINEAR, CUBIC_BEZIER }

    var color = Color.BLUE
    var circleColors = listOf(Color.BLUE)
        private set
    var lineWidth = 1f
    var circleRadius = 4f
    var isDrawCircleHoleEnabled = true
        private set
    var valueTextSize = 9f
    var isDrawFilledEnabled = false
        private set
    var fillColor = Color.BLUE
    var fillAlpha = 85
    var mode = Mode.LINEAR
    var valueFormatter: ValueFormatter? = null

    fun setCircleColor(color: Int) {
        circleColors = listOf(color)
    }

    fun setDrawCircleHole(enabled: Boolean) {
        isDrawCircleHoleEnabled = enabled
    }

    fun setDrawFilled(enabled: Boolean) {
        isDrawFilledEnabled = enabled
    }
}

class LineData(val dataSet: LineDataSet)
