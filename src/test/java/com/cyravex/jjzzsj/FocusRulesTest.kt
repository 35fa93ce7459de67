/*
 * Pins the date arithmetic behind StatisticsViewModel and CalendarViewModel. Each is built on a
 * repository over the real Room database, with records placed on bucket edges such as a day's last
 * second and a month's first midnight. The third test goes through the stats tab instead, stepping
 * the day chart back to the latest Sunday and then checking the week chart and its title. Each
 * test reads LiveData values by idling the main looper until they arrive.
 */
package com.cyravex.jjzzsj

import android.view.View
import android.widget.TextView
import com.cyravex.jjzzsj.data.repository.TodoRepositoryImpl
import com.cyravex.jjzzsj.ui.viewmodel.CalendarViewModel
import com.cyravex.jjzzsj.ui.viewmodel.StatisticsViewModel
import com.cyravex.jjzzsj.ui.viewmodel.StatisticsViewModel.TimePeriod
import com.github.mikephil.charting.charts.LineChart
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.temporal.ChronoUnit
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
 * The rules the focus statistics and calendar rest on: the statistics' day/week/month buckets and
 * daily average, the calendar's month sums and day range (both on the real repository and Room),
 * and the week chart's title on a Sunday.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FocusRulesTest {

    @Before
    fun firstRun() = AppDriver.resetData()

    /**
     * Takes a 1-based month and subtracts 1 for Calendar's 0-based field. clear() leaves
     * milliseconds at zero, so at(2024, 3, 31) is noon on 31 March 2024.
     */
    private fun at(year: Int, month: Int, day: Int, hour: Int = 12, minute: Int = 0, second: Int = 0): Date =
        Calendar.getInstance().apply { clear(); set(year, month - 1, day, hour, minute, second) }.time

    /**
     * Built inside room so that the DAO getters run off the main thread. The view models then use
     * the repository directly.
     */
    private fun repository() = room { TodoRepositoryImpl(todoDao(), todoSetDao(), tomatoRecordDao(), AppDriver.app) }

    @Test
    fun statisticsBucketByHourMondayToSundayAndDayOfMonth() {
        val todo = addTodo("读书")
        addTomatoRecord(todo, at(2024, 3, 24, 20), 40)          // the Sunday before the week
        addTomatoRecord(todo, at(2024, 3, 25, 8, 30), 25)       // Monday
        addTomatoRecord(todo, at(2024, 3, 31, 23, 59, 59), 30)  // Sunday, the day's last second
        addTomatoRecord(todo, at(2024, 4, 1, 0), 50)            // the next month's first midnight
        val vm = StatisticsViewModel(repository())
        // The same LiveData holds each period's trend. Waiting for the expected size prevents
        // reading a list left over from an earlier period.
        fun trend(size: Int) = AppDriver.waitFor { vm.tomatoTrend.value?.takeIf { it.size == size } }

        // The week of Sunday 31 March runs from Monday 25 to Sunday 31, so the record on 24 March
        // falls outside it.
        vm.loadTomatoTrend(TimePeriod.WEEK, at(2024, 3, 31))
        val week = trend(7)
        // The 23:59:59 record counts on Sunday, the week's last slot.
        assertEquals(listOf(25, 0, 0, 0, 0, 0, 30), week.map { it.second })
        // Each bucket is keyed by its start time, and the week's first bucket starts Monday at
        // midnight.
        assertEquals(at(2024, 3, 25, 0), week.first().first)

        vm.loadTomatoTrend(TimePeriod.MONTH, at(2024, 3, 31))
        val month = trend(31).map { it.second }
        // The month index is day minus one, so 23, 24 and 30 are the 24th, 25th and 31st. The sum
        // is 40 + 25 + 30 = 95, with April's midnight record left out.
        assertEquals(listOf(40, 25, 30), listOf(month[23], month[24], month[30]))
        assertEquals(95, month.sum())

        vm.loadTomatoTrend(TimePeriod.DAY, at(2024, 3, 31))
        val day = trend(24).map { it.second }
        // Hour 23 holds the 23:59:59 record. No other record falls on 31 March, so the day sums to
        // 30.
        assertEquals(30, day[23])
        assertEquals(30, day.sum())

        // The daily average spreads all minutes over the days from the first record to today.
        val total = AppDriver.waitFor { vm.totalStats.value }
        // Counts days inclusively from the first record's day to today. 145 is 40 + 25 + 30 + 50,
        // and the average uses integer division.
        val days = ChronoUnit.DAYS.between(LocalDate.of(2024, 3, 24), LocalDate.now()) + 1
        assertEquals(listOf(4, 145, (145 / days).toInt()), listOf(total.tomatoCount, total.totalMinutes, total.dailyAverageMinutes))
    }

    @Test
    fun calendarSumsTheMonthByDayAndListsOneDay() {
        val todo = addTodo("读书")
        addTomatoRecord(todo, at(2024, 1, 31, 23, 59, 59), 5)
        addTomatoRecord(todo, at(2024, 2, 1, 0), 10)
        addTomatoRecord(999, at(2024, 2, 29, 8), 30)            // its todo is gone
        addTomatoRecord(todo, at(2024, 2, 29, 23, 59, 59), 25)
        addTomatoRecord(todo, at(2024, 3, 1, 0), 50)
        val vm = CalendarViewModel(repository())

        vm.loadMonthData(at(2024, 2, 15))
        val month = AppDriver.waitFor { vm.monthlyData.value }
        // Every day of leap-year February 2024 is a key, including days with zero minutes.
        assertEquals((1..29).toSet(), month.keys)
        // Day 1 gets only the 10 minutes at midnight, because 31 January's last second stays in
        // January. Day 29 sums 30 + 25, and March's 50 is excluded, giving a total of 65.
        assertEquals(listOf(10L, 55L, 65L), listOf(month[1], month[29], month.values.sum()))

        vm.loadDailyRecords(at(2024, 2, 29))
        val records = AppDriver.waitFor { vm.dailyTomatoRecords.value }
        // The list is newest first, so the 23:59:59 record comes before the 08:00 one.
        assertEquals(listOf("读书" to 25, "专注任务" to 30), records.map { it.taskTitle to it.durationMinutes })
    }

    @Test
    fun weekTitleOnASundayNamesTheWeekTheChartShows() {
        // Steps back DAY_OF_WEEK minus 1 days to the Sunday on or before today, keeping today's
        // time.
        val sunday = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, 1 - get(Calendar.DAY_OF_WEEK)) }
        // The number of previous-day taps needed to reach that Sunday on the day chart, which is
        // zero when today is Sunday.
        val back = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY
        val todo = addTodo("读书")
        addTomatoRecord(todo, sunday.time, 20)
        // A fixed 24 hours earlier: the Saturday before that Sunday.
        addTomatoRecord(todo, Date(sunday.timeInMillis - 24 * 3600_000L), 30)
        val main = AppDriver.startApp()
        main.findViewById<View>(R.id.navigation_stats).performClick()
        val root = AppDriver.waitFor { main.findViewById<View>(R.id.tv_tab_week) }.rootView
        val chart = root.findViewById<LineChart>(R.id.chart_time_distribution)

        // Back to the Sunday on the day chart, then the week it ends.
        repeat(back) { root.findViewById<View>(R.id.iv_prev_distribution).performClick() }
        // Gives the day loads started by the taps time to answer first, so a late day result
        // cannot overwrite the week chart.
        Thread.sleep(100) // the day loads answer before the week's
        AppDriver.idleFor(10)
        root.findViewById<View>(R.id.tv_tab_week).performClick()
        AppDriver.waitFor { chart.data?.dataSet?.entries?.size == 7 }
        // In the Monday-first week, Saturday is x 5 and Sunday is x 6. This shows the chart covers
        // the week ending on that Sunday, not the week starting after it.
        assertEquals(listOf(5f to 30f, 6f to 20f), chart.data!!.dataSet.entries.filter { it.y > 0 }.map { it.x to it.y })
        val fmt = SimpleDateFormat("MM-dd", Locale.getDefault())
        // Six fixed 24-hour steps back from Sunday. The title's range runs from that Monday to the
        // Sunday.
        val monday = Date(sunday.timeInMillis - 6 * 24 * 3600_000L)
        assertEquals("专注时长分布 ${fmt.format(monday)}~${fmt.format(sunday.time)}",
            root.findViewById<TextView>(R.id.tv_distribution_title).text)
    }
}
