package com.cyravex.jjzzsj.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cyravex.jjzzsj.domain.repository.TodoRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.Calendar
import java.util.Date
import javax.inject.Inject
import kotlin.math.abs
import kotlinx.coroutines.launch

@HiltViewModel
class StatisticsViewModel @Inject constructor(
    private val todoRepository: TodoRepository
) : ViewModel() {

    // 统计数据类
    data class StatsData(
        val date: Date = Date(),
        val tomatoCount: Int = 0,
        val totalMinutes: Int = 0,
        val dailyAverageMinutes: Int = 0
    )

    // 时间维度枚举
    enum class TimePeriod {
        /**
         * CUSTOM is the seven calendar days ending on the chosen date, not a free range.
         */
        DAY, WEEK, MONTH, CUSTOM  // 自定义日期维度
    }

    // 总统计数据（累计统计）
    private val _totalStats = MutableLiveData<StatsData>()
    /**
     * Set once, from init; dailyAverageMinutes is filled only here.
     */
    val totalStats: LiveData<StatsData> = _totalStats

    // 每日统计数据
    private val _dailyStats = MutableLiveData<StatsData>()
    /**
     * dailyAverageMinutes is always 0 in this stream.
     */
    val dailyStats: LiveData<StatsData> = _dailyStats

    // 按时间维度的番茄趋势数据
    private val _tomatoTrend = MutableLiveData<List<Pair<Date, Int>>>()
    /**
     * Each pair is a bucket's start time and the summed durationMinutes of the tomatoes in it. The
     * list holds 24 entries for DAY, 7 for WEEK and CUSTOM, and 28 to 31 for MONTH.
     */
    val tomatoTrend: LiveData<List<Pair<Date, Int>>> = _tomatoTrend

    // 月度时间分布数据
    private val _monthlyTimeDistribution = MutableLiveData<List<Pair<Int, Int>>>()
    /**
     * Each pair is a duration bucket in minutes and how many tomatoes fell into it. Buckets with
     * no tomatoes are left out.
     */
    val monthlyTimeDistribution: LiveData<List<Pair<Int, Int>>> = _monthlyTimeDistribution

    // 当前选择的日期和时间维度
    private val _currentDatePeriod = MutableLiveData<Pair<TimePeriod, Date>>()
    val currentDatePeriod: LiveData<Pair<TimePeriod, Date>> = _currentDatePeriod

    /**
     * navigateDate steps by this period; only loadTomatoTrend changes it, so it stays DAY until a
     * trend is loaded.
     */
    private var currentPeriod = TimePeriod.DAY
    /**
     * loadDailyStats and navigateDate set this, but loadTomatoTrend does not. Navigation therefore
     * starts from the date last given to one of those two.
     */
    private var currentDate = Date()

    init {
        // 初始化加载数据
        loadTotalStats()
    }

    // 加载总统计数据
    private fun loadTotalStats() {
        viewModelScope.launch {
            // 获取所有已完成的番茄任务
            val allCompletedTomatoes = todoRepository.getAllCompletedTomatoes()

            // 计算总番茄数和总分钟数
            val totalCount = allCompletedTomatoes.size
            val totalMinutes = allCompletedTomatoes.sumOf { it.durationMinutes }

            // 计算从最早番茄到今天的天数（包括今天）
            val firstTomatoDate = allCompletedTomatoes
                .minByOrNull { it.completedAt }
                ?.completedAt ?: Date()
            val today = Date()
            // The +1 counts today as well. If the first tomato was Monday and today is Thursday, 3
            // + 1 gives 4 days. With no records, firstTomatoDate falls back to now, so the count
            // is 1 and the average is 0.
            val daysBetween = calculateDaysBetween(firstTomatoDate, today) + 1

            // 计算日均分钟数
            val dailyAverageMinutes = if (daysBetween > 0) {
                // Integer division drops the remainder, so 100 minutes over 3 days gives 33.
                totalMinutes / daysBetween
            } else {
                // Reached only when the earliest completion lies at least one calendar day after
                // today, which makes the count zero or negative.
                0
            }

            // 更新总统计数据
            _totalStats.value = StatsData(
                date = Date(),  // 总统计使用当前日期
                tomatoCount = totalCount,
                totalMinutes = totalMinutes,
                dailyAverageMinutes = dailyAverageMinutes
            )
        }
    }

    // 加载每日统计数据
    fun loadDailyStats(date: Date) {
        viewModelScope.launch {
            // 获取当天开始和结束时间
            val startOfDay = getStartOfDay(date)
            val endOfDay = getEndOfDay(date)

            // 获取指定日期范围内的番茄任务
            val tomatoesByDate = todoRepository.getTomatoesByDateRange(startOfDay, endOfDay)

            // 计算番茄数和总分钟数
            val tomatoCount = tomatoesByDate.size
            val totalMinutes = tomatoesByDate.sumOf { it.durationMinutes }

            // 更新每日统计数据
            _dailyStats.value = StatsData(
                date = date,
                tomatoCount = tomatoCount,
                totalMinutes = totalMinutes,
                dailyAverageMinutes = 0  // 每日统计不计算日均值
            )

            // 同时更新当前选择的日期
            currentDate = date
            // The pair carries whichever period loadTomatoTrend last stored, so the date label and
            // the trend period stay together.
            _currentDatePeriod.value = Pair(currentPeriod, date)
        }
    }

    // 加载番茄趋势数据
    fun loadTomatoTrend(period: TimePeriod, date: Date) {
        viewModelScope.launch {
            currentPeriod = period
            // The chosen date is published with the period, but currentDate is left unchanged
            // here.
            _currentDatePeriod.value = Pair(period, date)

            when (period) {
                TimePeriod.DAY -> {
                    // 每日趋势 - 按小时统计
                    val hourlyData = loadDailyTrend(date)
                    _tomatoTrend.value = hourlyData
                }
                TimePeriod.WEEK -> {
                    // 每周趋势 - 按周几统计
                    val weeklyData = loadWeeklyTrend(date)
                    _tomatoTrend.value = weeklyData
                }
                TimePeriod.MONTH -> {
                    // 每月趋势 - 按几号统计
                    val monthlyData = loadMonthlyTrend(date)
                    _tomatoTrend.value = monthlyData
                }
                TimePeriod.CUSTOM -> {
                    // 自定义日期趋势 - 所选日期及其前6天，共一周
                    val customTrendData = loadCustomTrend(date)
                    _tomatoTrend.value = customTrendData
                }
            }
        }
    }

    // 按小时统计某天的番茄数据 (0-23小时)
    private suspend fun loadDailyTrend(date: Date): List<Pair<Date, Int>> {
        val startOfDay = getStartOfDay(date)
        val endOfDay = getEndOfDay(date)

        val tomatoesInDay = todoRepository.getTomatoesByDateRange(startOfDay, endOfDay)

        // 创建0-23小时
        val hourlyData = mutableMapOf<Int, Int>()

        // 初始化所有小时的时间为0分钟
        for (hour in 0..23) {
            hourlyData[hour] = 0
        }

        // 统计每小时的番茄钟时间（分钟）
        tomatoesInDay.forEach { tomato ->
            val calendar = Calendar.getInstance()
            calendar.time = tomato.completedAt
            val hour = calendar.get(Calendar.HOUR_OF_DAY)
            // Minutes count in the hour of completion. A 25-minute tomato finished at 14:40 adds
            // 25 to hour 14, even though it started in hour 14 too.
            hourlyData[hour] = (hourlyData[hour] ?: 0) + tomato.durationMinutes
        }

        // 转换为列表，使用当天0点作为参考时间
        return (0..23).map { hour ->
            val calendar = Calendar.getInstance()
            calendar.time = startOfDay
            // Only the hour changes, so each label is that hour's start on the same day.
            calendar.set(Calendar.HOUR_OF_DAY, hour)
            Pair(calendar.time, hourlyData[hour] ?: 0)
        }
    }

    // 按周统计某周的番茄钟数据 (周一到周日)
    private suspend fun loadWeeklyTrend(date: Date): List<Pair<Date, Int>> {
        val calendar = Calendar.getInstance()
        calendar.time = date

        // 获取所选日期所在周的周一
        calendar.firstDayOfWeek = Calendar.MONDAY
        // firstDayOfWeek must be set before this call. With Monday as the first day, a Sunday
        // resolves to the Monday six days earlier rather than the following day.
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY)
        val startOfWeek = getStartOfDay(calendar.time)

        // 获取所选日期所在周的周日
        calendar.add(Calendar.DAY_OF_WEEK, 6)
        // Six days after that Monday is the Sunday, so the range covers exactly Monday through
        // Sunday.
        val endOfWeek = getEndOfDay(calendar.time)

        val tomatoesInWeek = todoRepository.getTomatoesByDateRange(startOfWeek, endOfWeek)

        // 创建周一到周日
        val weeklyData = mutableMapOf<Int, Int>()

        // 初始化周一到周日的时间为0分钟
        for (day in 0..6) {
            weeklyData[day] = 0
        }

        // 统计每天的番茄钟时间（分钟），周一为0，周日为6
        tomatoesInWeek.forEach { tomato ->
            val tomatoCalendar = Calendar.getInstance()
            tomatoCalendar.time = tomato.completedAt
            // Calendar numbers Sunday 1 through Saturday 7. Sunday gives (1 - 2 + 7) % 7 = 6,
            // Monday 0 and Saturday 5, which matches the 0-to-6 keys above.
            val dayOfWeek = (tomatoCalendar.get(Calendar.DAY_OF_WEEK) - Calendar.MONDAY + 7) % 7
            weeklyData[dayOfWeek] = (weeklyData[dayOfWeek] ?: 0) + tomato.durationMinutes
        }

        // 转换为列表，使用周一的0点作为参考时间
        val result = mutableListOf<Pair<Date, Int>>()
        // The calendar is reused, so it is reset to Monday midnight before the seven labels are
        // stepped forward one day at a time.
        calendar.time = startOfWeek

        for (day in 0..6) {
            result.add(Pair(calendar.time, weeklyData[day] ?: 0))
            calendar.add(Calendar.DAY_OF_MONTH, 1)
        }

        return result
    }

    // 按天统计某月的番茄钟数据 (1号到31号)
    private suspend fun loadMonthlyTrend(date: Date): List<Pair<Date, Int>> {
        val calendar = Calendar.getInstance()
        calendar.time = date

        // 获取所选日期所在月的1号
        calendar.set(Calendar.DAY_OF_MONTH, 1)
        val startOfMonth = getStartOfDay(calendar.time)

        // 获取所选日期所在月的最后一天
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH))
        val endOfMonth = getEndOfDay(calendar.time)

        val tomatoesInMonth = todoRepository.getTomatoesByDateRange(startOfMonth, endOfMonth)

        // 获取所选日期所在月的天数
        val daysInMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)

        // 创建1号到31号
        val monthlyData = mutableMapOf<Int, Int>()

        // 初始化1号到最后一天的时间为0分钟
        for (day in 1..daysInMonth) {
            monthlyData[day] = 0
        }

        // 统计每天的番茄钟时间（分钟）
        tomatoesInMonth.forEach { tomato ->
            val tomatoCalendar = Calendar.getInstance()
            tomatoCalendar.time = tomato.completedAt
            val dayOfMonth = tomatoCalendar.get(Calendar.DAY_OF_MONTH)
            monthlyData[dayOfMonth] = (monthlyData[dayOfMonth] ?: 0) + tomato.durationMinutes
        }

        // 转换为列表，使用月初的0点作为参考时间
        val result = mutableListOf<Pair<Date, Int>>()
        calendar.time = startOfMonth

        for (day in 1..daysInMonth) {
            // Starting from startOfMonth keeps every label at midnight.
            calendar.set(Calendar.DAY_OF_MONTH, day)
            result.add(Pair(calendar.time, monthlyData[day] ?: 0))
        }

        return result
    }

    // 加载自定义日期趋势数据（所选日期及其前6天，共一周）
    private suspend fun loadCustomTrend(referenceDate: Date): List<Pair<Date, Int>> {
        val calendar = Calendar.getInstance()
        calendar.time = referenceDate

        // 将当前日期前推6天，即从参考日期前6天开始（包括参考日期共7天）
        calendar.add(Calendar.DAY_OF_MONTH, -6)
        // A reference of Wednesday the 10th gives a start of Thursday the 4th at midnight. Month
        // boundaries roll over correctly.
        val startDate = getStartOfDay(calendar.time)

        // 结束日期为参考日期
        val endDate = getEndOfDay(referenceDate)

        // 获取该日期范围内的番茄钟数据
        val tomatoesInRange = todoRepository.getTomatoesByDateRange(startDate, endDate)

        // 创建日期列表（前6天到当前日期，共7天）
        val datesList = mutableListOf<Date>()
        calendar.time = startDate

        // 生成7天的日期列表（前6天 + 当前日期）
        for (i in 0..6) {
            datesList.add(calendar.time)
            calendar.add(Calendar.DAY_OF_MONTH, 1)
        }

        // 创建一个映射来存储每天的数据
        val dailyData = mutableMapOf<String, Int>()

        // 初始化所有日期为0
        datesList.forEach { date ->
            val key = getSimpleDateString(date)
            dailyData[key] = 0
        }

        // 填充实际数据
        tomatoesInRange.forEach { tomato ->
            val key = getSimpleDateString(tomato.completedAt)
            // Tomatoes whose completion maps to none of the seven day keys are ignored rather than
            // given a new entry.
            if (dailyData.containsKey(key)) {
                dailyData[key] = (dailyData[key] ?: 0) + tomato.durationMinutes
            }
        }

        // 转换为最终结果
        return datesList.map { date ->
            val key = getSimpleDateString(date)
            Pair(date, dailyData[key] ?: 0)
        }
    }

    // 获取日期的简单字符串表示（用于分组）
    private fun getSimpleDateString(date: Date): String {
        val calendar = Calendar.getInstance()
        calendar.time = date
        // MONTH is zero-based, so January 5 becomes year-0-5. The key is used only to match days
        // and is never shown.
        return "${calendar.get(Calendar.YEAR)}-${calendar.get(Calendar.MONTH)}-${calendar.get(Calendar.DAY_OF_MONTH)}"
    }

    // 加载月度时间分布数据（按5分钟间隔）
    fun loadMonthlyTimeDistribution(date: Date) {
        // Unlike the trend, this counts tomatoes per duration bucket rather than summing minutes.
        viewModelScope.launch {
            val calendar = Calendar.getInstance()
            calendar.time = date

            // 获取所选日期所在月的1号
            calendar.set(Calendar.DAY_OF_MONTH, 1)
            val startOfMonth = getStartOfDay(calendar.time)

            // 获取所选日期所在月的最后一天
            calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH))
            val endOfMonth = getEndOfDay(calendar.time)

            // 获取所选日期所在月的番茄钟数据
            val tomatoesInMonth = todoRepository.getTomatoesByDateRange(startOfMonth, endOfMonth)

            // 定义时间间隔（5分钟到60分钟）
            val timeIntervals = listOf(5, 10, 15, 20, 25, 30, 35, 40, 45, 50, 55,60)

            // 初始化结果Map，所有时间间隔的数量为0
            val distributionMap = mutableMapOf<Int, Int>()
            timeIntervals.forEach { interval ->
                distributionMap[interval] = 0
            }

            // 统计每个番茄钟的时间分布
            tomatoesInMonth.forEach { tomato ->
                // 将分钟数归到最接近的时间间隔
                val minutes = tomato.durationMinutes
                // Durations snap to the nearest multiple of 5. Since the buckets are 5 apart, a
                // whole number never lies exactly between two of them. For example, 27 goes to 25,
                // 28 to 30, anything under 5 to 5 and anything over 60 to 60. The 25 fallback
                // applies only to an empty list, which this fixed list never is.
                val roundedMinutes = timeIntervals.minByOrNull { abs(it - minutes) } ?: 25
                distributionMap[roundedMinutes] = (distributionMap[roundedMinutes] ?: 0) + 1
            }

            // 转换为列表并按时间间隔排序
            val result = distributionMap.entries
                .sortedBy { it.key }
                .map { Pair(it.key, it.value) }
                .filter { it.second > 0 } // 只显示有数据的间隔

            // A month with no tomatoes publishes an empty list because of the filter.
            _monthlyTimeDistribution.value = result
        }
    }

    // 跳转到上一个日期或下一个日期
    fun navigateDate(isNext: Boolean) {
        val calendar = Calendar.getInstance()
        calendar.time = currentDate

        val delta = if (isNext) 1 else -1

        when (currentPeriod) {
            TimePeriod.DAY -> {
                // Steps one calendar day from currentDate.
                calendar.add(Calendar.DAY_OF_MONTH, delta)
            }
            TimePeriod.WEEK -> {
                // Steps one week from currentDate.
                calendar.add(Calendar.WEEK_OF_YEAR, delta)
            }
            TimePeriod.MONTH -> {
                // Adding a month clamps the day, so the 31st moves to the last day of a shorter
                // month.
                calendar.add(Calendar.MONTH, delta)
            }
            TimePeriod.CUSTOM -> {
                // 对于自定义日期，每次只跳转一天
                calendar.add(Calendar.DAY_OF_MONTH, delta)
            }
        }

        // Updated synchronously so that repeated taps build on each other. loadDailyStats later
        // sets the same value again.
        currentDate = calendar.time

        // 重新加载数据
        loadDailyStats(currentDate)
        // The three loaders run as separate coroutines, each replacing only its own LiveData.
        loadTomatoTrend(currentPeriod, currentDate)
        // 同时加载月度分布数据
        loadMonthlyTimeDistribution(currentDate)
    }

    // 获取某天的开始时间（00:00:00.000）
    private fun getStartOfDay(date: Date): Date {
        val calendar = Calendar.getInstance()
        calendar.time = date
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        // Calendar.getInstance uses the default time zone, so the boundaries follow the device's
        // local midnight.
        return calendar.time
    }

    // 获取某天的结束时间（23:59:59.999）
    private fun getEndOfDay(date: Date): Date {
        val calendar = Calendar.getInstance()
        calendar.time = date
        calendar.set(Calendar.HOUR_OF_DAY, 23)
        calendar.set(Calendar.MINUTE, 59)
        calendar.set(Calendar.SECOND, 59)
        calendar.set(Calendar.MILLISECOND, 999)
        // Used as the inclusive-looking upper bound of each repository range query.
        return calendar.time
    }

    // 计算两个日期之间的天数差
    private fun calculateDaysBetween(startDate: Date, endDate: Date): Int {
        // The result is negative when startDate falls on a later calendar day than endDate.
        val startCal = Calendar.getInstance()
        startCal.time = startDate
        startCal.set(Calendar.HOUR_OF_DAY, 0)
        startCal.set(Calendar.MINUTE, 0)
        startCal.set(Calendar.SECOND, 0)
        startCal.set(Calendar.MILLISECOND, 0)

        val endCal = Calendar.getInstance()
        endCal.time = endDate
        endCal.set(Calendar.HOUR_OF_DAY, 0)
        endCal.set(Calendar.MINUTE, 0)
        endCal.set(Calendar.SECOND, 0)
        endCal.set(Calendar.MILLISECOND, 0)

        val diffInMillis = endCal.timeInMillis - startCal.timeInMillis
        // Both ends are already at midnight, so this counts whole calendar days, for example
        // Monday to Thursday gives 3. Rounding keeps a day of 23 or 25 hours (daylight saving) whole.
        return Math.round(diffInMillis / (1000.0 * 60 * 60 * 24)).toInt()
    }
}
