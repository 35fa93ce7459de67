/*
 * Shows focus statistics on one screen: overall totals, one day's count and minutes, and a line
 * chart of minutes across a day, week or month. Clicks move two cursors, dailyStatsDate for the
 * daily card and currentDate with currentPeriod for the chart, and then ask StatisticsViewModel to
 * load. LiveData observers write the results into the views and reset those cursors from what the
 * view model reports. The chart's axis formatter and its point builder both read currentPeriod, so
 * the period must be set before the trend arrives. Every view access goes through the binding,
 * which exists only between onCreateView and onDestroyView.
 */
package com.cyravex.jjzzsj.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.cyravex.jjzzsj.R
import com.cyravex.jjzzsj.databinding.FragmentStatsBinding
import com.cyravex.jjzzsj.ui.activity.CalendarActivity
import com.cyravex.jjzzsj.ui.viewmodel.StatisticsViewModel
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import dagger.hilt.android.AndroidEntryPoint
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Hilt injects this fragment, and the viewModels() delegate below gets a StatisticsViewModel
 * scoped to it.
 */
@AndroidEntryPoint(Fragment::class)
class StatsFragment : Hilt_StatsFragment() {

    /**
     * Non-null only from onCreateView to onDestroyView; the binding getter throws a
     * NullPointerException if a view is touched outside that window.
     */
    private var _binding: FragmentStatsBinding? = null
    private val binding get() = _binding!!

    private val viewModel: StatisticsViewModel by viewModels()

    // 日期格式化
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
    /**
     * Formats the start and end of the week range in the chart title.
     */
    private val monthDayFormat = SimpleDateFormat("MM-dd", Locale.getDefault())
    /**
     * Formats the year and month for the month title.
     */
    private val monthFormat = SimpleDateFormat("yyyy年MM月", Locale.getDefault())

    // 当前选择的周期和日期
    private var currentPeriod = StatisticsViewModel.TimePeriod.DAY

    /**
     * Anchor date of the chart; with currentPeriod it picks which day, week or month
     * loadTomatoTrend covers.
     */
    private var currentDate = Date()

    /**
     * Day shown on the daily card and passed to the records screen; the dailyStats observer
     * overwrites it with the date the view model reports.
     */
    private var dailyStatsDate = Date()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager attaches the returned root itself.
        _binding = FragmentStatsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Listeners, observers and chart styling are set up before initialize() issues the first
        // loads, so the first results land in views that are ready.
        setupClickListeners()
        setupObservers()
        setupCharts()
        initialize()
    }

    private fun setupClickListeners() {
        // 当日专注统计日期切换
        binding.ivPrevDay.setOnClickListener {
            navigateDailyStats(false)
        }

        binding.ivNextDay.setOnClickListener {
            navigateDailyStats(true)
        }

        // 时间分布图表周期切换
        binding.tvTabDay.setOnClickListener {
            updatePeriodTab(StatisticsViewModel.TimePeriod.DAY)
            // updatePeriodTab runs first because it sets currentPeriod, which the trend observer
            // and the axis formatter read when the data comes back.
            viewModel.loadTomatoTrend(StatisticsViewModel.TimePeriod.DAY, currentDate)
            // Sets the title at once from the current cursor; the trend observer sets it again
            // when the data arrives.
            updateDistributionTitle()
        }

        binding.tvTabWeek.setOnClickListener {
            updatePeriodTab(StatisticsViewModel.TimePeriod.WEEK)
            viewModel.loadTomatoTrend(StatisticsViewModel.TimePeriod.WEEK, currentDate)
            updateDistributionTitle()
        }

        binding.tvTabMonth.setOnClickListener {
            updatePeriodTab(StatisticsViewModel.TimePeriod.MONTH)
            viewModel.loadTomatoTrend(StatisticsViewModel.TimePeriod.MONTH, currentDate)
            updateDistributionTitle()
        }

        // 时间分布图表日期切换
        binding.ivPrevDistribution.setOnClickListener {
            navigateDistribution(false)
        }

        binding.ivNextDistribution.setOnClickListener {
            navigateDistribution(true)
        }

        // 查看详细记录按钮
        binding.btnCheckRecords.setOnClickListener {
            // Sends dailyStatsDate as epoch milliseconds under "selected_date"; the chart's
            // currentDate is not sent.
            val intent = Intent(requireContext(), CalendarActivity::class.java)
            intent.putExtra("selected_date", dailyStatsDate.time)
            startActivity(intent)
        }
    }

    private fun setupObservers() {
        // 总专注统计
        viewModel.totalStats.observe(viewLifecycleOwner) { stats ->
            binding.tvTotalCount.text = stats.tomatoCount.toString()
            binding.tvTotalDuration.text = stats.totalMinutes.toString()
            binding.tvDailyAvg.text = stats.dailyAverageMinutes.toString()
        }

        // 当日专注统计
        viewModel.dailyStats.observe(viewLifecycleOwner) { stats ->
            binding.tvDailyCount.text = stats.tomatoCount.toString()
            binding.tvDailyDuration.text = stats.totalMinutes.toString()
            // The title shows the date carried by the stats, not the local cursor.
            binding.tvDailyTitle.text = "当日专注 ${dateFormat.format(stats.date)}"
            // Syncing here keeps later prev/next steps relative to the day actually displayed.
            dailyStatsDate = stats.date
        }

        // 时间分布
        viewModel.tomatoTrend.observe(viewLifecycleOwner) { trend ->
            updateTimeDistributionChart(trend)

            // Builds the same titles as updateDistributionTitle, so the title matches the loaded
            // trend even when the load did not come from a click.
            val title = when (currentPeriod) {
                StatisticsViewModel.TimePeriod.DAY ->
                    "专注时长分布 ${dateFormat.format(currentDate)}"
                StatisticsViewModel.TimePeriod.WEEK -> {
                    val calendar = Calendar.getInstance()
                    calendar.time = currentDate
                    // The week starts on Monday, as in the view model's weekly trend, whatever the
                    // default locale's first day of week; a Sunday ends the week shown.
                    calendar.firstDayOfWeek = Calendar.MONDAY
                    // Setting DAY_OF_WEEK stays in the same week, so a Wednesday moves back two
                    // days to Monday, and adding six then reaches that week's Sunday.
                    calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY)
                    val startDate = monthDayFormat.format(calendar.time)
                    calendar.add(Calendar.DAY_OF_WEEK, 6)
                    val endDate = monthDayFormat.format(calendar.time)
                    "专注时长分布 $startDate~$endDate"
                }
                StatisticsViewModel.TimePeriod.MONTH ->
                    "专注时长分布 ${monthFormat.format(currentDate)}"
                else -> "专注时长分布"
            }

            binding.tvDistributionTitle.text = title
        }

        // 当前日期和周期
        viewModel.currentDatePeriod.observe(viewLifecycleOwner) {
            // The view model's period and date replace the local cursors, so chart navigation
            // continues from what it loaded.
            currentPeriod = it.first
            currentDate = it.second
        }
    }

    private fun setupCharts() {
        setupTimeDistributionChart()
    }

    private fun setupTimeDistributionChart() {
        binding.chartTimeDistribution.apply {
            // Scaling and pinch zoom are off, so the chart always shows the whole period at once.
            description.isEnabled = false
            legend.isEnabled = false
            setDrawGridBackground(false)
            setScaleEnabled(false)
            setPinchZoom(false)

            // X轴设置
            xAxis.position = XAxis.XAxisPosition.BOTTOM
            xAxis.setDrawGridLines(false)
            xAxis.textColor = ContextCompat.getColor(requireContext(), R.color.text_secondary)

            // X轴值格式化
            xAxis.valueFormatter = object : com.github.mikephil.charting.formatter.ValueFormatter() {
                override fun getFormattedValue(value: Float): String {
                    // currentPeriod is read when labels are drawn, not when the formatter is
                    // installed, so labels follow tab switches; in DAY a position of 9f prints
                    // "9:00".
                    return when (currentPeriod) {
                        StatisticsViewModel.TimePeriod.DAY -> {
                            "${value.toInt()}:00"
                        }
                        StatisticsViewModel.TimePeriod.WEEK -> {
                            val weekdays = arrayOf("周一", "周二", "周三", "周四", "周五", "周六", "周日")
                            val index = value.toInt()
                            // Index 0 is Monday and 6 is Sunday, matching the shift in
                            // updateTimeDistributionChart; positions outside 0..6 get an empty
                            // label.
                            if (index >= 0 && index < weekdays.size) weekdays[index] else ""
                        }
                        StatisticsViewModel.TimePeriod.MONTH -> {
                            // 显示日期(1-31)
                            val day = value.toInt() + 1  // 加1是因为索引从0开始
                            // A point at x 14f is labelled "15"; positions past 30 get no label.
                            if (day <= 31) day.toString() else ""
                        }
                        else -> ""
                    }
                }
            }

            // Y轴设置
            axisLeft.setDrawGridLines(true)
            axisLeft.textColor = ContextCompat.getColor(requireContext(), R.color.text_secondary)
            // Only the left axis carries values.
            axisRight.isEnabled = false
        }
    }

    private fun initialize() {
        // 初始化日期为今天
        currentDate = Calendar.getInstance().time
        dailyStatsDate = Calendar.getInstance().time
        currentPeriod = StatisticsViewModel.TimePeriod.DAY

        // 设置初始tab状态
        updatePeriodTab(currentPeriod)

        // 加载数据
        viewModel.loadDailyStats(dailyStatsDate)
        viewModel.loadTomatoTrend(currentPeriod, currentDate)
        viewModel.loadMonthlyTimeDistribution(currentDate)
    }

    private fun updateTimeDistributionChart(data: List<Pair<Date, Int>>) {
        val chart = binding.chartTimeDistribution

        // A period without focus minutes (the trend is zero-filled) hides the chart and leaves it
        // with its previous dataset. Only a period with minutes replaces it.
        if (data.all { it.second == 0 }) {
            // An empty list also passes all{}, so it too shows the no-data text.
            binding.tvNoDataDistribution.visibility = View.VISIBLE
            chart.visibility = View.GONE
            return
        } else {
            binding.tvNoDataDistribution.visibility = View.GONE
            chart.visibility = View.VISIBLE
        }

        val entries = ArrayList<Entry>()

        when (currentPeriod) {
            StatisticsViewModel.TimePeriod.DAY -> {
                // 天视图：按小时显示，只有一天
                data.forEachIndexed { index, item ->
                    val calendar = Calendar.getInstance()
                    calendar.time = item.first
                    // The x value is the hour of each point's time; a point at 14:30 is drawn at
                    // 14f and labelled "14:00".
                    val hour = calendar.get(Calendar.HOUR_OF_DAY).toFloat()
                    entries.add(Entry(hour, item.second.toFloat()))
                }
            }
            StatisticsViewModel.TimePeriod.WEEK -> {
                // 周视图：按一周七天显示点
                data.forEachIndexed { index, item ->
                    val calendar = Calendar.getInstance()
                    calendar.time = item.first
                    // Shifts Calendar's Sunday=1 numbering to Monday=0: Monday (2) gives 0,
                    // Saturday (7) gives 5, Sunday (1) gives (1-2+7)%7 = 6.
                    val dayOfWeek = (calendar.get(Calendar.DAY_OF_WEEK) - Calendar.MONDAY + 7) % 7
                    entries.add(Entry(dayOfWeek.toFloat(), item.second.toFloat()))
                }
            }
            StatisticsViewModel.TimePeriod.MONTH -> {
                // 月视图：按日期显示
                data.forEachIndexed { index, item ->
                    val calendar = Calendar.getInstance()
                    calendar.time = item.first
                    val day = calendar.get(Calendar.DAY_OF_MONTH).toFloat() - 1 // 减1是因为数组索引从0开始
                    // So the 15th is drawn at x 14, and the axis formatter adds the 1 back for its
                    // label.
                    entries.add(Entry(day, item.second.toFloat()))
                }
            }
            else -> {
                // 默认按索引显示
                data.forEachIndexed { index, item ->
                    entries.add(Entry(index.toFloat(), item.second.toFloat()))
                }
            }
        }

        // The label never shows because the legend is disabled in setupTimeDistributionChart.
        val dataSet = LineDataSet(entries, "专注时长分布").apply {
            color = ContextCompat.getColor(requireContext(), R.color.primary)
            setCircleColor(ContextCompat.getColor(requireContext(), R.color.primary))
            lineWidth = 2f
            circleRadius = 3f
            setDrawCircleHole(false)
            valueTextSize = 9f
            setDrawFilled(true)
            fillColor = ContextCompat.getColor(requireContext(), R.color.primary)
            fillAlpha = 50
            // Smooths the line between points instead of drawing straight segments.
            mode = LineDataSet.Mode.CUBIC_BEZIER

            // 只显示非零值
            valueFormatter = object : com.github.mikephil.charting.formatter.ValueFormatter() {
                override fun getFormattedValue(value: Float): String {
                    // Zero points stay unlabelled, and other values are truncated, so 25.0 prints
                    // "25".
                    return if (value == 0f) "" else value.toInt().toString()
                }
            }
        }

        // Replacing the data, animating for 500 ms and invalidating redraws the chart with the new
        // points.
        chart.data = LineData(dataSet)
        chart.animateX(500)
        chart.invalidate()
    }

    private fun updatePeriodTab(period: StatisticsViewModel.TimePeriod) {
        // Callers depend on this side effect: currentPeriod must change before loadTomatoTrend
        // results reach the observer.
        currentPeriod = period

        // 重置所有tab背景
        binding.tvTabDay.background = null
        binding.tvTabWeek.background = null
        binding.tvTabMonth.background = null

        // 设置选中tab背景
        when (period) {
            StatisticsViewModel.TimePeriod.DAY ->
                binding.tvTabDay.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_tab_selected)
            StatisticsViewModel.TimePeriod.WEEK ->
                binding.tvTabWeek.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_tab_selected)
            StatisticsViewModel.TimePeriod.MONTH ->
                binding.tvTabMonth.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_tab_selected)
            // CUSTOM highlights no tab, and all three texts then take the secondary color.
            StatisticsViewModel.TimePeriod.CUSTOM -> {}
        }

        // 更新文本颜色
        val selectedColor = ContextCompat.getColor(requireContext(), R.color.primary)
        val textColor = ContextCompat.getColor(requireContext(), R.color.text_secondary)

        binding.tvTabDay.setTextColor(if (period == StatisticsViewModel.TimePeriod.DAY) selectedColor else textColor)
        binding.tvTabWeek.setTextColor(if (period == StatisticsViewModel.TimePeriod.WEEK) selectedColor else textColor)
        binding.tvTabMonth.setTextColor(if (period == StatisticsViewModel.TimePeriod.MONTH) selectedColor else textColor)
    }

    private fun navigateDailyStats(isNext: Boolean) {
        val calendar = Calendar.getInstance()
        calendar.time = dailyStatsDate

        // 直接增加或减少一天
        calendar.add(Calendar.DAY_OF_MONTH, if (isNext) 1 else -1)

        dailyStatsDate = calendar.time
        // Only the daily card reloads; the chart cursor is untouched.
        viewModel.loadDailyStats(dailyStatsDate)
    }

    private fun navigateDistribution(isNext: Boolean) {
        val calendar = Calendar.getInstance()
        calendar.time = currentDate

        // From the 31st, one month forward into a 30-day month lands on the 30th, and later steps
        // go on from the 30th.
        when (currentPeriod) {
            StatisticsViewModel.TimePeriod.DAY ->
                calendar.add(Calendar.DAY_OF_MONTH, if (isNext) 1 else -1)
            StatisticsViewModel.TimePeriod.WEEK ->
                calendar.add(Calendar.WEEK_OF_YEAR, if (isNext) 1 else -1)
            StatisticsViewModel.TimePeriod.MONTH ->
                calendar.add(Calendar.MONTH, if (isNext) 1 else -1)
            // 默认情况下，按日切换
            else -> calendar.add(Calendar.DAY_OF_MONTH, if (isNext) 1 else -1)
        }

        currentDate = calendar.time
        // The period stays the same; only the anchor date moves.
        viewModel.loadTomatoTrend(currentPeriod, currentDate)

        // 重新加载月度时间分布数据
        viewModel.loadMonthlyTimeDistribution(currentDate)

        // The title updates at once, and the trend observer rewrites it when the data arrives.
        updateDistributionTitle()
    }

    private fun navigateDate(isNext: Boolean, period: StatisticsViewModel.TimePeriod) {
        // 判断这是当日专注的按钮还是时间分布的按钮
        if (period == StatisticsViewModel.TimePeriod.DAY) {
            val isTodaysFocusButton = Thread.currentThread().stackTrace.any {
                it.methodName.contains("ivPrevDay") || it.methodName.contains("ivNextDay")
            }
            if (isTodaysFocusButton) {
                navigateDailyStats(isNext)
                return
            }
        }

        // 否则是时间分布的按钮
        navigateDistribution(isNext)
    }

    // 更新时间分布标题
    private fun updateDistributionTitle() {
        val title = when (currentPeriod) {
            StatisticsViewModel.TimePeriod.DAY ->
                "专注时长分布 ${dateFormat.format(currentDate)}"
            StatisticsViewModel.TimePeriod.WEEK -> {
                val calendar = Calendar.getInstance()
                calendar.time = currentDate
                // This is the same Monday-start computation as in the trend observer, so both
                // paths show the same range.
                calendar.firstDayOfWeek = Calendar.MONDAY
                calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY)
                val startDate = monthDayFormat.format(calendar.time)
                calendar.add(Calendar.DAY_OF_WEEK, 6)
                val endDate = monthDayFormat.format(calendar.time)
                "专注时长分布 $startDate~$endDate"
            }
            StatisticsViewModel.TimePeriod.MONTH ->
                "专注时长分布 ${monthFormat.format(currentDate)}"
            else -> "专注时长分布"
        }
        binding.tvDistributionTitle.text = title
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so dropping the binding here releases the view
        // hierarchy; observers tied to viewLifecycleOwner stop at the same point.
        _binding = null
    }
}
