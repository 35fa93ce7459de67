/*
 * Drives CalendarActivity with focus records saved directly through the repositories, and checks
 * what its month grid, week row and record list show. The first test enters from the stats tab,
 * using records dated today and in the previous month. The second test starts the activity
 * directly on a fixed date, with a Monday-first default locale, and restores the locale
 * afterwards. Most checks wait on the main looper, because the screen fills in only after Room
 * answers on other threads.
 */
package com.cyravex.jjzzsj

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.cyravex.jjzzsj.ui.activity.CalendarActivity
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
 * The focus calendar opened from the stats tab: each day's minutes in the month grid, a
 * picked day's records or the no-data text, collapse to the week row and back, the previous month.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FocusCalendarTest {

    @Before
    fun firstRun() = AppDriver.resetData()

    /**
     * Builds a time relative to now. The month offset is applied first. A dayOfMonth of 0 keeps
     * today's day, while a positive value sets the day. The time of day is then fixed with zero
     * seconds, so at(-1, 1, 8, 0) is 08:00 on the 1st of last month.
     */
    private fun at(monthOffset: Int, dayOfMonth: Int, hour: Int, minute: Int): Date = Calendar.getInstance().apply {
        add(Calendar.MONTH, monthOffset)
        if (dayOfMonth > 0) set(Calendar.DAY_OF_MONTH, dayOfMonth)
        set(Calendar.HOUR_OF_DAY, hour); set(Calendar.MINUTE, minute); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
    }.time

    /**
     * Uses the default locale, which the second test changes for its duration.
     */
    private fun fmt(pattern: String, date: Date) = SimpleDateFormat(pattern, Locale.getDefault()).format(date)

    /** The grid's cells that show a day: day number to the cell's visible texts. */
    private fun cells(grid: ViewGroup) = (0 until grid.childCount).map { grid.getChildAt(it) }
        .filter { it.findViewById<View>(R.id.tv_day).visibility == View.VISIBLE }
        .associateBy { it.findViewById<TextView>(R.id.tv_day).text.toString().toInt() }

    @Test
    fun calendarShowsMinutesRecordsAndTheWeekRow() {
        val todo = addTodo("读书")
        addTomatoRecord(todo, at(0, 0, 9, 40), 25)
        addTomatoRecord(todo, at(0, 0, 14, 5), 30)
        // A record in the previous month. It must not appear in this month's grid, but it must
        // appear after stepping back a month.
        addTomatoRecord(todo, at(-1, 1, 8, 0), 15)
        val main = AppDriver.startApp()
        main.findViewById<View>(R.id.navigation_stats).performClick()
        AppDriver.waitFor { main.findViewById<View>(R.id.btn_check_records) }.performClick()
        val activity: CalendarActivity = AppDriver.follow(main)
        val grid = activity.findViewById<ViewGroup>(R.id.calendar_grid)
        val records = activity.findViewById<View>(R.id.rv_tomato_records)
        val today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH)

        // The month grid: 42 cells, today's 55 minutes and no other day's.
        assertEquals(fmt("yyyy年MM月", Date()), activity.findViewById<TextView>(R.id.tv_month_year).text)
        // The grid holds 42 cells, six rows of seven. cells() keeps only those whose day number is
        // visible.
        assertEquals(42, grid.childCount)
        // The minutes label becomes visible only after the month's sums load, so this wait comes
        // before any cell is read.
        AppDriver.waitFor { cells(grid)[today]!!.findViewById<View>(R.id.tv_focus_time).visibility == View.VISIBLE }
        // Only cells showing more than one text carry minutes. Only today's cell should, with 25 +
        // 30 = 55, which also shows that last month's record stays out.
        assertEquals(mapOf(today to listOf("$today", "55分钟")), cells(grid).mapValues { AppDriver.texts(it.value) }.filterValues { it.size > 1 })

        // Today's records, newest first.
        AppDriver.waitFor { AppDriver.texts(records).size == 6 }
        val day = fmt("yyyy-MM-dd", Date())
        // Six texts are two records of title, time and minutes each. The 14:05 record is listed
        // before the 09:40 one.
        assertEquals(listOf("读书", "$day 14:05:00", "30分钟", "读书", "$day 09:40:00", "25分钟"), AppDriver.texts(records))

        // Collapse: the week row holds today with its minutes; expand brings the month back.
        val toggle = activity.findViewById<TextView>(R.id.tv_expand_collapse)
        // Collapsing hides the month content and shows the single week row that holds the selected
        // day.
        toggle.performClick()
        assertEquals(View.GONE, activity.findViewById<View>(R.id.calendar_expandable_content).visibility)
        val weekRow = activity.findViewById<View>(R.id.week_view)
        val weekIds = listOf(R.id.day_of_week_1, R.id.day_of_week_2, R.id.day_of_week_3, R.id.day_of_week_4,
            R.id.day_of_week_5, R.id.day_of_week_6, R.id.day_of_week_7)
        // The row starts on Sunday, as the second test shows, and DAY_OF_WEEK counts Sunday as 1,
        // so subtracting 1 gives the slot. A Wednesday, 4, maps to day_of_week_4.
        val todayCell = weekRow.findViewById<View>(weekIds[Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1])
        assertEquals(listOf("展开", "$today", "55分钟"), listOf(toggle.text, todayCell.findViewById<TextView>(R.id.tv_weekday_number).text,
            todayCell.findViewById<TextView>(R.id.tv_weekday_focus_time).text).map { it.toString() })
        assertEquals(View.VISIBLE, weekRow.visibility)
        // Lets layout and drawing settle so the screenshot shows the collapsed state.
        AppDriver.idleFor(100)
        println("Screenshot: " + AppDriver.screenshot(activity, "calendar-week").absolutePath)
        toggle.performClick()
        // Expanding reverses the collapse: the month content is shown again and the week row is
        // hidden.
        assertEquals(listOf(View.VISIBLE, View.GONE), listOf(activity.findViewById<View>(R.id.calendar_expandable_content).visibility, weekRow.visibility))

        // A day without records shows the no-data text.
        cells(grid)[if (today == 1) 2 else 1]!!.performClick()
        // Day 1 has no record unless today is the 1st, in which case day 2 is picked instead. The
        // list is then hidden, not just emptied.
        AppDriver.waitFor { activity.findViewById<View>(R.id.tv_no_data).visibility == View.VISIBLE }
        assertEquals(View.GONE, records.visibility)

        // The previous month, with its 1st's 15 minutes.
        activity.findViewById<View>(R.id.iv_prev_month).performClick()
        // The title is compared with the 1st of last month, so a run in January expects December
        // of the previous year.
        assertEquals(fmt("yyyy年MM月", at(-1, 1, 0, 0)), activity.findViewById<TextView>(R.id.tv_month_year).text)
        // The 15-minute record dated by at(-1, 1, 8, 0) lands on cell 1, but only after the new
        // month's sums load.
        AppDriver.waitFor { cells(grid)[1]!!.findViewById<View>(R.id.tv_focus_time).visibility == View.VISIBLE }
        assertEquals("15分钟", cells(grid)[1]!!.findViewById<TextView>(R.id.tv_focus_time).text)
        println("Screenshot: " + AppDriver.screenshot(activity, "calendar").absolutePath)
    }

    @Test
    fun weekRowSpanningTwoMonthsInAMondayFirstLocale() {
        // Saved so the finally block can restore the default locale for later tests in the same
        // JVM.
        val locale = Locale.getDefault()
        // Weeks start on Monday in this locale, yet the week row below still begins on Sunday.
        Locale.setDefault(Locale.FRANCE)
        try {
            // clear() zeroes every field first, so only the given December 2026 day at 12:00
            // remains. A fixed year keeps the weekdays known.
            fun dec(day: Int) = Calendar.getInstance().apply { clear(); set(2026, Calendar.DECEMBER, day, 12, 0) }.time
            val todo = addTodo("读书")
            addTomatoRecord(todo, dec(2), 25)
            addTomatoRecord(todo, dec(29), 15)
            // selected_date carries epoch milliseconds, and the screen opens on that date's month
            // instead of today's.
            val intent = Intent(AppDriver.app, CalendarActivity::class.java).putExtra("selected_date", dec(2).time)
            val activity: CalendarActivity = AppDriver.start(intent)
            val grid = activity.findViewById<ViewGroup>(R.id.calendar_grid)
            // Cell 2 holds the 25 minutes on 2 December. Waiting on it ensures the month's data
            // has loaded before collapsing.
            AppDriver.waitFor { cells(grid)[2]!!.findViewById<View>(R.id.tv_focus_time).visibility == View.VISIBLE }
            val toggle = activity.findViewById<TextView>(R.id.tv_expand_collapse)
            toggle.performClick()

            // Wednesday 2 December's week runs from Sunday 29 November; November's days show no
            // December minutes.
            val week = listOf(R.id.day_of_week_1, R.id.day_of_week_2, R.id.day_of_week_3, R.id.day_of_week_4,
                R.id.day_of_week_5, R.id.day_of_week_6, R.id.day_of_week_7).map { activity.findViewById<View>(it) }
            assertEquals(listOf("29", "30", "1", "2", "3", "4", "5"), week.map { it.findViewById<TextView>(R.id.tv_weekday_number).text.toString() })
            // The first slot is 29 November. Its minutes stay hidden even though 29 December has
            // 15 minutes, so week slots must not match records by day number alone.
            assertEquals(listOf(false, false, false, true, false, false, false),
                week.map { it.findViewById<View>(R.id.tv_weekday_focus_time).visibility == View.VISIBLE })

            // Picking 29 November in the week row, then expanding, shows November.
            week[0].performClick()
            // Expanding after picking a day from the previous month moves the grid to that month.
            toggle.performClick()
            AppDriver.idleFor(100)
            assertEquals("2026年11月", activity.findViewById<TextView>(R.id.tv_month_year).text.toString())
            // November has 30 days, and cells() keeps only the cells with a visible day number, so
            // the keys run from 1 to 30 in grid order.
            assertEquals((1..30).toList(), cells(grid).keys.toList())
        } finally {
            Locale.setDefault(locale)
        }
    }
}
