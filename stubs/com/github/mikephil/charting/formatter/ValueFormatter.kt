// Stand-in for MPAndroidChart's ValueFormatter (com.github.mikephil.charting), which no registry
// here serves: turns a chart value into the text drawn for it.
package com.github.mikephil.charting.formatter

abstract class ValueFormatter {
    open fun getFormattedValue(value: Float): String = value.toString()
}
