/*
 * Walks the stats tab of a started app with four records: two today, one yesterday and one three
 * days ago. It checks the totals, the day panel, the distribution chart in all three periods and
 * the previous-day step, then opens the calendar from the day panel. Every check that depends on
 * loaded data waits on the main looper first, because the records reach the screen only after Room
 * answers.
 */
package com.cyravex.jjzzsj

import android.view.View
import android.widget.ScrollView
import android.widget.TextView
import com.cyravex.jjzzsj.ui.activity.CalendarActivity
import com.github.mikephil.charting.charts.LineChart
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * The stats tab's totals, the day's focus with previous/next day, the distribution chart
 * by day, week and month with an empty period's no-data text, and "查看记录" opening the calendar.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FocusStatsTest {

    @Before
    fun firstRun() = AppDriver.resetData()

    /**
     * The offset moves whole days from today, and the time is fixed with zero seconds, so day(-3,
     * 8) is 08:00 three days ago.
     */
    private fun day(offset: Int, hour: Int = 0, minute: Int = 0): Date = Calendar.getInstance().apply {
        add(Calendar.DAY_OF_MONTH, offset)
        set(Calendar.HOUR_OF_DAY, hour); set(Calendar.MINUTE, minute); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
    }.time

    private fun fmt(pattern: String, date: Date) = SimpleDateFormat(pattern, Locale.getDefault()).format(date)

    /**
     * Maps each chart entry's x slot to its minutes, truncating both floats to ints.
     */
    private fun points(chart: LineChart) = chart.data!!.dataSet.entries.associate { it.x.toInt() to it.y.toInt() }

    @Test
    fun statsTabShowsTotalsTheDayAndTheDistribution() {
        val todo = addTodo("读书")
        addTomatoRecord(todo, day(0, 9, 40), 25)
        addTomatoRecord(todo, day(0, 14, 5), 30)
        addTomatoRecord(todo, day(-1, 10), 20)
        addTomatoRecord(todo, day(-3, 8), 15)
        val main = AppDriver.startApp()
        main.findViewById<View>(R.id.navigation_stats).performClick()
        val root = AppDriver.waitFor { main.findViewById<View>(R.id.tv_total_count) }.rootView
        fun text(id: Int) = root.findViewById<TextView>(id).text.toString()
        val chart = root.findViewById<LineChart>(R.id.chart_time_distribution)

        // Totals: 4 focuses, 90 minutes over the 4 days since the first one.
        AppDriver.waitFor { text(R.id.tv_total_count) == "4" && text(R.id.tv_daily_count) == "2" }
        // The total is 25 + 30 + 20 + 15 = 90 minutes. The average divides by the 4 days from
        // three days ago to today: 90 / 4 = 22 in integer division.
        assertEquals(listOf("90", "22"), listOf(text(R.id.tv_total_duration), text(R.id.tv_daily_avg)))
        assertEquals("当日专注 " + fmt("yyyy-MM-dd", day(0)), text(R.id.tv_daily_title))
        assertEquals("55", text(R.id.tv_daily_duration))

        // Day: 24 hourly points, the minutes at 9:00 and 14:00.
        AppDriver.waitFor { chart.data }
        assertEquals("专注时长分布 " + fmt("yyyy-MM-dd", day(0)), text(R.id.tv_distribution_title))
        assertEquals(24, points(chart).size)
        // Slots are whole hours, so the 09:40 record counts at hour 9 and the 14:05 record at hour
        // 14.
        assertEquals(listOf(25, 30), listOf(points(chart)[9], points(chart)[14]))

        // Climbs the parent chain to the first ScrollView and scrolls it, so the chart appears in
        // the screenshot.
        generateSequence(chart as View) { it.parent as? View }.first { it is ScrollView }.scrollTo(0, 400)
        AppDriver.idleFor(100)
        println("Screenshot: " + AppDriver.screenshot(main, "stats").absolutePath)

        // Week: Monday to Sunday, today's 55 minutes at its weekday.
        root.findViewById<View>(R.id.tv_tab_week).performClick()
        AppDriver.waitFor { chart.data!!.dataSet.entries.size == 7 }
        // Turns DAY_OF_WEEK, which runs from Sunday 1 to Saturday 7, into a Monday-first index:
        // Monday 2 gives 0 and Sunday 1 gives 6.
        val weekday = (Calendar.getInstance().get(Calendar.DAY_OF_WEEK) + 5) % 7
        assertEquals(55, points(chart)[weekday])

        // Month: one point a day, today's at its day; the next month has no records.
        root.findViewById<View>(R.id.tv_tab_month).performClick()
        val daysInMonth = Calendar.getInstance().getActualMaximum(Calendar.DAY_OF_MONTH)
        AppDriver.waitFor { chart.data!!.dataSet.entries.size == daysInMonth }
        // Month slots are the day of the month minus one.
        assertEquals(55, points(chart)[Calendar.getInstance().get(Calendar.DAY_OF_MONTH) - 1])
        assertEquals("专注时长分布 " + fmt("yyyy年MM月", day(0)), text(R.id.tv_distribution_title))
        // The next month has no records, so the chart is hidden and the no-data text shown, while
        // the title still moves on.
        root.findViewById<View>(R.id.iv_next_distribution).performClick()
        val nextMonth = Calendar.getInstance().apply { add(Calendar.MONTH, 1) }.time
        AppDriver.waitFor { root.findViewById<View>(R.id.tv_no_data_distribution).visibility == View.VISIBLE }
        assertEquals(View.GONE, chart.visibility)
        assertEquals("专注时长分布 " + fmt("yyyy年MM月", nextMonth), text(R.id.tv_distribution_title))

        // Previous day, then its records in the calendar.
        root.findViewById<View>(R.id.iv_prev_day).performClick()
        // Yesterday has one record of 20 minutes. The previous-day step changes only the day
        // panel.
        AppDriver.waitFor { text(R.id.tv_daily_count) == "1" }
        assertEquals("20", text(R.id.tv_daily_duration))
        assertEquals("当日专注 " + fmt("yyyy-MM-dd", day(-1)), text(R.id.tv_daily_title))
        // The button opens the calendar on the day the panel shows, so its list holds only
        // yesterday's 10:00 record.
        root.findViewById<View>(R.id.btn_check_records).performClick()
        val calendar: CalendarActivity = AppDriver.follow(main)
        val records = calendar.findViewById<View>(R.id.rv_tomato_records)
        AppDriver.waitFor { AppDriver.texts(records).isNotEmpty() }
        assertEquals(listOf("读书", fmt("yyyy-MM-dd", day(-1)) + " 10:00:00", "20分钟"), AppDriver.texts(records))
    }
}
