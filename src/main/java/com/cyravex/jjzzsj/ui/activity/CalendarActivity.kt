/*
 * Shows a month grid or a one-week strip of focus time, with the list of TomatoRecord entries for
 * one chosen day below. The field selectedDate drives all of it. Tapping a day, pressing the month
 * arrows or tapping a week cell changes it, redraws the title and cells, and asks
 * CalendarViewModel for that day's records and that month's totals. Two LiveData observers then
 * fill the record list and write per-day minutes into cells that were drawn with the minutes
 * hidden. A toggle label switches between the full grid and the week strip.
 */
package com.cyravex.jjzzsj.ui.activity

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.cyravex.jjzzsj.R
import com.cyravex.jjzzsj.databinding.ActivityCalendarBinding
import com.cyravex.jjzzsj.domain.model.TomatoRecord
import com.cyravex.jjzzsj.ui.adapter.TomatoRecordAdapter
import com.cyravex.jjzzsj.ui.viewmodel.CalendarViewModel
import dagger.hilt.android.AndroidEntryPoint
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * 日历视图Activity - 专注记录
 */
@AndroidEntryPoint(AppCompatActivity::class)
class CalendarActivity : Hilt_CalendarActivity() {
    private lateinit var binding: ActivityCalendarBinding
    /**
     * Obtained through the activity-scoped viewModels delegate, so the same instance survives
     * configuration changes while this activity is alive.
     */
    private val viewModel: CalendarViewModel by viewModels()
    /**
     * Assigned in setupRecyclerView, which onCreate calls before the observers are registered, so
     * updateDailyRecords always finds it set.
     */
    private lateinit var adapter: TomatoRecordAdapter
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
    private val dayFormat = SimpleDateFormat("d", Locale.getDefault())
    /**
     * Formats the toolbar-area title from selectedDate, for example a date in March of some year
     * becomes that year followed by 03月.
     */
    private val monthYearFormat = SimpleDateFormat("yyyy年MM月", Locale.getDefault())
    
    /**
     * The one date every view and load here reads. Clicks replace it, and the grid, week strip,
     * title and view-model requests are all derived from it again afterwards.
     */
    private var selectedDate = Date()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCalendarBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = "专注记录"

        // 从Intent中获取选中的日期
        val dateMillis = intent.getLongExtra("selected_date", System.currentTimeMillis())
        // A missing selected_date extra falls back to the current time, so the screen opens on
        // today.
        selectedDate = Date(dateMillis)

        // The order matters: the adapter and grid cells must exist before the observers can write
        // into them, and the observers are registered before loadInitialData starts the first
        // requests.
        setupRecyclerView()
        setupCalendarView()
        setupObservers()
        setupExpandCollapse()
        
        // 初始化加载
        loadInitialData()
    }

    /**
     * 设置番茄记录列表
     */
    private fun setupRecyclerView() {
        adapter = TomatoRecordAdapter()
        binding.rvTomatoRecords.apply {
            layoutManager = LinearLayoutManager(this@CalendarActivity)
            adapter = this@CalendarActivity.adapter
        }
    }

    /**
     * 设置日历视图
     */
    private fun setupCalendarView() {
        // 更新日历标题
        updateCalendarTitle()
        
        // 设置月份切换按钮
        binding.ivPrevMonth.setOnClickListener {
            navigateMonth(false) // 上一月
        }
        
        binding.ivNextMonth.setOnClickListener {
            navigateMonth(true) // 下一月
        }
        
        // 设置日历网格
        setupCalendarGrid()
    }
    
    /**
     * 设置日历网格视图
     */
    private fun setupCalendarGrid() {
        val calendar = Calendar.getInstance()
        calendar.time = selectedDate
        
        // 获取当月第一天
        calendar.set(Calendar.DAY_OF_MONTH, 1)
        // Converts the weekday of the 1st into a Sunday-first column offset. A month starting on a
        // Wednesday gives DAY_OF_WEEK 4 minus SUNDAY 1, which is 3, so day 1 sits in the fourth
        // column.
        val firstDayOfWeek = calendar.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY // 0-6, 0=星期日
        
        // 获取当月最后一天
        val lastDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
        
        // 获取当前日期（实际系统日期）
        val currentCalendar = Calendar.getInstance()
        val currentDay = currentCalendar.get(Calendar.DAY_OF_MONTH)
        val currentMonth = currentCalendar.get(Calendar.MONTH)
        val currentYear = currentCalendar.get(Calendar.YEAR)
        
        val displayCalendar = Calendar.getInstance()
        displayCalendar.time = selectedDate
        val displayMonth = displayCalendar.get(Calendar.MONTH)
        val displayYear = displayCalendar.get(Calendar.YEAR)
        
        // Today gets its highlight only when the grid shows the real current month, since
        // currentDay alone would match a day in every month.
        val isCurrentMonth = (displayMonth == currentMonth && displayYear == currentYear)
        
        // 清空网格
        binding.calendarGrid.removeAllViews()
        
        // 添加6行x7列 = 42个单元格
        for (index in 0 until 42) {
            // The whole grid is rebuilt from fresh inflated cells on every call, so no styling or
            // listener carries over from a previous month.
            val dayView = layoutInflater.inflate(
                R.layout.item_calendar_day,
                binding.calendarGrid,
                false
            )
            
            val cardView = dayView.findViewById<View>(R.id.day_container)
            val tvDay = dayView.findViewById<TextView>(R.id.tv_day)
            val tvFocusTime = dayView.findViewById<TextView>(R.id.tv_focus_time)
            val viewIndicator = dayView.findViewById<View>(R.id.view_indicator)
            
            // Maps a cell to a day of the month. With offset 3, index 0 gives -2, which is blank,
            // and index 3 gives 1. The largest offset is 6 and the longest month is 31 days, so
            // the last day lands at index 36 at most, inside the 42 cells.
            val dayIndex = index - firstDayOfWeek + 1
            
            // Cells outside 1..lastDay belong to neighbouring months and are left blank and
            // unclickable.
            if (dayIndex in 1..lastDay) {
                // 显示日期
                tvDay.text = dayIndex.toString()
                tvDay.visibility = View.VISIBLE
                cardView.visibility = View.VISIBLE
                
                // 检查是否是选中日期
                val selectedCalendar = Calendar.getInstance()
                selectedCalendar.time = selectedDate
                val selectedDay = selectedCalendar.get(Calendar.DAY_OF_MONTH)
                
                // Comparing only the day is enough here, because the grid always shows
                // selectedDate's own month.
                if (dayIndex == selectedDay) {
                    // 选中状态：使用选中卡片样式
                    cardView.setBackgroundResource(R.drawable.bg_calendar_selected_card)
                    tvDay.setTextColor(resources.getColor(android.R.color.white, null))
                    tvFocusTime.setTextColor(resources.getColor(android.R.color.white, null))
                } else if (isCurrentMonth && dayIndex == currentDay) {
                    // 今天但不是选中日期：使用今日高亮样式
                    cardView.setBackgroundResource(R.drawable.bg_calendar_today)
                    tvDay.setTextColor(resources.getColor(R.color.primary, null))
                    tvFocusTime.setTextColor(resources.getColor(R.color.primary, null))
                } else {
                    // 普通日期：透明背景
                    cardView.background = null
                    tvDay.setTextColor(resources.getColor(R.color.text_primary, null))
                    // 恢复专注时间的原始颜色
                    tvFocusTime.setTextColor(resources.getColor(R.color.primary, null))
                }
                
                // 设置点击事件
                dayView.setOnClickListener {
                    // dayIndex is always within the displayed month, so setting DAY_OF_MONTH never
                    // rolls into another month.
                    val newCalendar = Calendar.getInstance()
                    newCalendar.time = selectedDate
                    newCalendar.set(Calendar.DAY_OF_MONTH, dayIndex)
                    // The grid is rebuilt with hidden minutes, then the month is requested again;
                    // the monthlyData observer is what puts the minutes back into the new cells.
                    selectedDate = newCalendar.time
                    // 加载选中日期的记录
                    viewModel.loadDailyRecords(selectedDate)
                    // 更新日历显示
                    setupCalendarGrid()
                    // 重新加载月度数据以更新专注时间显示
                    viewModel.loadMonthData(selectedDate)
                }
                
                // 设置默认的专注时间（会被月度数据更新）
                tvFocusTime.visibility = View.INVISIBLE // 初始隐藏，等待数据加载
                // INVISIBLE, not GONE, keeps the space reserved, so a cell does not change size
                // when its minutes arrive.
                viewIndicator.visibility = View.INVISIBLE // 初始隐藏，等待数据加载
            } else {
                // 空白格子（上月或下月）
                cardView.visibility = View.INVISIBLE
                tvDay.visibility = View.INVISIBLE
                tvFocusTime.visibility = View.INVISIBLE
                viewIndicator.visibility = View.INVISIBLE
                dayView.setOnClickListener(null)
            }
            
            binding.calendarGrid.addView(dayView)
        }
    }
    
    /**
     * 更新日历标题
     */
    private fun updateCalendarTitle() {
        // Called after every change of month, because the grid and week-strip handlers can move
        // selectedDate into another month.
        binding.tvMonthYear.text = monthYearFormat.format(selectedDate)
    }
    
    /**
     * 切换月份
     */
    private fun navigateMonth(forward: Boolean) {
        val calendar = Calendar.getInstance()
        calendar.time = selectedDate
        // Calendar.add on MONTH adjusts the day when the target month is shorter, so the 31st
        // moving into a 30-day month becomes the 30th, and December moves into January of the next
        // year.
        calendar.add(Calendar.MONTH, if (forward) 1 else -1)
        selectedDate = calendar.time
        
        updateCalendarTitle()
        // The month arrows do not reload the daily list, so the record list keeps showing the
        // previously selected day until a day is tapped.
        setupCalendarGrid()
        
        // 加载新月份的数据
        viewModel.loadMonthData(selectedDate)
    }

    /**
     * 设置数据观察者
     */
    private fun setupObservers() {
        // 观察日专注记录
        viewModel.dailyTomatoRecords.observe(this) { records ->
            updateDailyRecords(records)
        }
        
        // 观察月度专注时间数据
        viewModel.monthlyData.observe(this) { monthlyData ->
            updateCalendarWithFocusTimes(monthlyData)
        }
    }

    /**
     * 更新日专注记录显示
     */
    private fun updateDailyRecords(records: List<TomatoRecord>) {
        // On an empty list nothing is submitted, so the adapter keeps its old rows, but they are
        // hidden behind the no-data text.
        if (records.isEmpty()) {
            binding.tvNoData.visibility = View.VISIBLE
            binding.rvTomatoRecords.visibility = View.GONE
        } else {
            binding.tvNoData.visibility = View.GONE
            binding.rvTomatoRecords.visibility = View.VISIBLE
            adapter.submitList(records)
        }
    }

    /**
     * 更新日历的专注时间显示
     */
    private fun updateCalendarWithFocusTimes(monthlyData: Map<Int, Long>) {
        // 遍历所有日历单元格，更新专注时间
        for (i in 0 until binding.calendarGrid.childCount) {
            // Works on the cells currently in the grid. If monthlyData arrives before a rebuild
            // finishes, only the cells that exist at that moment are updated.
            val dayView = binding.calendarGrid.getChildAt(i)
            val cardView = dayView.findViewById<View>(R.id.day_container)
            val tvDay = dayView.findViewById<TextView>(R.id.tv_day)
            val tvFocusTime = dayView.findViewById<TextView>(R.id.tv_focus_time)
            val viewIndicator = dayView.findViewById<View>(R.id.view_indicator)
            
            // 只处理可见的日期单元格
            if (tvDay.visibility == View.VISIBLE && cardView.visibility == View.VISIBLE) {
                try {
                    // The day number is read back from the cell's own text, which is how a cell is
                    // matched to its key in monthlyData.
                    val day = tvDay.text.toString().toInt()
                    // Days without an entry count as zero and show no minutes or indicator.
                    val focusMinutes = monthlyData[day] ?: 0L
                    
                    if (focusMinutes > 0) {
                        // 有专注记录
                        tvFocusTime.visibility = View.VISIBLE
                        viewIndicator.visibility = View.VISIBLE
                        
                        // 格式化时间显示（分钟）
                        tvFocusTime.text = "${focusMinutes}分钟"
                        
                        // 检查是否是选中日期
                        val selectedCalendar = Calendar.getInstance()
                        // The selected cell keeps white text and a white indicator so they stay
                        // readable on the selected card background.
                        selectedCalendar.time = selectedDate
                        val selectedDay = selectedCalendar.get(Calendar.DAY_OF_MONTH)
                        
                        // 根据是否是选中日期设置颜色
                        if (day == selectedDay) {
                            // 选中日期：白色文字
                            tvFocusTime.setTextColor(resources.getColor(android.R.color.white, null))
                            viewIndicator.setBackgroundColor(resources.getColor(android.R.color.white, null))
                        } else {
                            // 其他日期：保持原色
                            tvFocusTime.setTextColor(resources.getColor(R.color.primary, null))
                            viewIndicator.setBackgroundColor(resources.getColor(R.color.primary, null))
                        }
                    } else {
                        // 无专注记录
                        tvFocusTime.visibility = View.INVISIBLE
                        viewIndicator.visibility = View.INVISIBLE
                    }
                } catch (e: NumberFormatException) {
                    // 如果解析失败，隐藏专注时间和指示器
                    tvFocusTime.visibility = View.INVISIBLE
                    viewIndicator.visibility = View.INVISIBLE
                }
            }
        }
        
        // 如果在周视图模式，更新周视图
        if (binding.weekView.visibility == View.VISIBLE) {
            updateWeekView()
        }
    }

    /**
     * 加载初始数据
     */
    private fun loadInitialData() {
        // The two requests are independent: one fills the record list, the other fills the minutes
        // in the grid and week strip.
        viewModel.loadDailyRecords(selectedDate)
        viewModel.loadMonthData(selectedDate)
    }
    
    /**
     * 设置展开折叠功能
     */
    private fun setupExpandCollapse() {
        // The expanded state lives only in this local captured by the listener, so it starts
        // expanded again on every onCreate.
        var isExpanded = true // 默认展开月视图
        
        // 设置默认文字为"收起"（因为默认是展开状态）
        binding.tvExpandCollapse.text = "收起"
        
        binding.calendarExpandableContent.visibility = View.VISIBLE
        // The week strip starts hidden, but setupWeekView runs now anyway so its labels and tap
        // handlers are ready before the first toggle.
        binding.weekView.visibility = View.GONE
        
        // 初始化周视图
        setupWeekView()
        
        val clickListener = View.OnClickListener {
            // Each tap flips the state and then applies both the visibility and the label text, so
            // the two views and the text always agree.
            isExpanded = !isExpanded
            
            if (isExpanded) {
                // 展开：显示完整日历
                binding.calendarExpandableContent.visibility = View.VISIBLE
                binding.weekView.visibility = View.GONE
                binding.tvExpandCollapse.text = "收起"
            } else {
                // 折叠：显示周视图
                binding.calendarExpandableContent.visibility = View.GONE
                binding.weekView.visibility = View.VISIBLE
                binding.tvExpandCollapse.text = "展开"
                // 更新周视图
                updateWeekView()
            }
            
            // 清除Drawable
            binding.tvExpandCollapse.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            
            // 更新颜色反馈
            binding.tvExpandCollapse.setTextColor(
                resources.getColor(
                    if (isExpanded) R.color.primary else R.color.primary_dark,
                    null
                )
            )
        }
        
        // 设置点击监听器
        binding.tvExpandCollapse.setOnClickListener(clickListener)
        
        // 确保TextView可以接收点击事件
        binding.tvExpandCollapse.isClickable = true
        binding.tvExpandCollapse.isFocusable = true
        // The selector background gives the label visible pressed feedback now that it acts as a
        // button.
        binding.tvExpandCollapse.background = resources.getDrawable(
            android.R.drawable.list_selector_background, 
            null
        )
    }
    
    /**
     * 设置周视图
     */
    private fun setupWeekView() {
        val weekdays = arrayOf("日", "一", "二", "三", "四", "五", "六")
        // The seven cells are looked up by fixed IDs. Position 0 is the Sunday cell, which matches
        // the weekday labels and the week arithmetic below.
        val dayViews = arrayOf(
            binding.root.findViewById<View>(R.id.day_of_week_1),
            binding.root.findViewById<View>(R.id.day_of_week_2),
            binding.root.findViewById<View>(R.id.day_of_week_3),
            binding.root.findViewById<View>(R.id.day_of_week_4),
            binding.root.findViewById<View>(R.id.day_of_week_5),
            binding.root.findViewById<View>(R.id.day_of_week_6),
            binding.root.findViewById<View>(R.id.day_of_week_7)
        )
        
        // 初始化星期标签显示
        for (index in 0 until 7) {
            val dayView = dayViews[index]
            val tvWeekday = dayView.findViewById<TextView>(R.id.tv_weekday)
            
            tvWeekday.text = weekdays[index]
        }
        
        // 设置点击事件
        for (index in 0 until 7) {
            // Each handler captures its own index and works from whatever selectedDate holds at
            // tap time, so the strip stays correct after earlier taps have moved the week.
            dayViews[index].setOnClickListener {
                // 计算选中的日期
                val calendar = Calendar.getInstance()
                calendar.time = selectedDate
                // Index 0 is the Sunday of selectedDate's week, matching the Sunday-first labels
                // set above, whatever the locale's first day of the week.
                calendar.firstDayOfWeek = Calendar.SUNDAY
                calendar.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY)
                // For example, with selectedDate on a Wednesday, index 0 moves back three days to
                // Sunday and index 6 moves forward three days to Saturday.
                calendar.add(Calendar.DAY_OF_WEEK, index)
                // This can move selectedDate into the previous or next month. The title and the
                // month grid follow it, and loadMonthData below fetches that month's totals.
                selectedDate = calendar.time
                
                // 更新日历显示
                viewModel.loadDailyRecords(selectedDate)
                updateCalendarTitle()
                setupCalendarGrid()
                // The title, grid, strip and daily list are refreshed right away. The minutes in
                // the strip wait for the monthlyData observer.
                updateWeekView()
                
                // 重新加载月度数据以更新专注时间显示
                viewModel.loadMonthData(selectedDate)
            }
        }
    }
    
    /**
     * 更新周视图
     */
    private fun updateWeekView() {
        val calendar = Calendar.getInstance()
        // A working copy of selectedDate. It is moved back to Sunday and stepped forward a day at
        // a time, while selectedDate itself is not changed.
        calendar.time = selectedDate
        
        // 获取选中日期的日
        val selectedDay = calendar.get(Calendar.DAY_OF_MONTH)
        // monthlyData holds only this month's days, keyed by day of month.
        val selectedMonth = calendar.get(Calendar.MONTH)
        val selectedYear = calendar.get(Calendar.YEAR)
        
        // 获取当前日期（用于判断是否是今天）
        val currentCalendar = Calendar.getInstance()
        val currentDay = currentCalendar.get(Calendar.DAY_OF_MONTH)
        val currentMonth = currentCalendar.get(Calendar.MONTH)
        val currentYear = currentCalendar.get(Calendar.YEAR)
        
        // 记录实际选中的日期
        val actualDate = calendar.time
        
        // 计算本周的开始日期（周日）
        calendar.firstDayOfWeek = Calendar.SUNDAY
        // With Sunday as the first day of the week, this moves back to the Sunday on or before the
        // selected day and keeps the time of day.
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY)
        
        // 获取7个星期节点
        val dayViews = arrayOf(
            binding.root.findViewById<View>(R.id.day_of_week_1),
            binding.root.findViewById<View>(R.id.day_of_week_2),
            binding.root.findViewById<View>(R.id.day_of_week_3),
            binding.root.findViewById<View>(R.id.day_of_week_4),
            binding.root.findViewById<View>(R.id.day_of_week_5),
            binding.root.findViewById<View>(R.id.day_of_week_6),
            binding.root.findViewById<View>(R.id.day_of_week_7)
        )
        
        for (index in 0 until 7) {
            // Each pass tests for today by comparing day, month and year. It tests for the
            // selected day by exact millisecond equality with actualDate; since set and add keep
            // the time of day, only the selected day's cell matches.
            val currentDayOfMonth = calendar.get(Calendar.DAY_OF_MONTH)
            val currentDayMonth = calendar.get(Calendar.MONTH)
            val currentDayYear = calendar.get(Calendar.YEAR)
            
            // 判断是否是今天
            val calendarIsToday = currentDayOfMonth == currentDay && 
                                 currentDayMonth == currentMonth && 
                                 currentDayYear == currentYear
            
            // 判断是否是选中日期
            val calendarIsSelected = calendar.time.time == actualDate.time
            
            val dayView = dayViews[index]
            val tvWeekdayNumber = dayView.findViewById<TextView>(R.id.tv_weekday_number)
            val viewIndicator = dayView.findViewById<View>(R.id.view_weekday_indicator)
            val tvWeekdayFocusTime = dayView.findViewById<TextView>(R.id.tv_weekday_focus_time)
            
            // 设置日期数字
            tvWeekdayNumber.text = currentDayOfMonth.toString()
            
            // 根据状态设置背景和文字颜色
            if (calendarIsSelected) {
                // 选中日期：使用选中卡片样式
                tvWeekdayNumber.setBackgroundResource(R.drawable.bg_calendar_selected_card)
                tvWeekdayNumber.setTextColor(resources.getColor(android.R.color.white, null))
                tvWeekdayFocusTime.setTextColor(resources.getColor(android.R.color.white, null))
            } else if (calendarIsToday) {
                // 今天但不是选中日期：使用今日高亮样式
                tvWeekdayNumber.setBackgroundResource(R.drawable.bg_calendar_today)
                tvWeekdayNumber.setTextColor(resources.getColor(R.color.primary, null))
                tvWeekdayFocusTime.setTextColor(resources.getColor(R.color.primary, null))
            } else {
                // 普通日期：默认背景
                tvWeekdayNumber.setBackgroundResource(R.drawable.bg_weekday_circle)
                tvWeekdayNumber.setTextColor(resources.getColor(R.color.text_primary, null))
                tvWeekdayFocusTime.setTextColor(resources.getColor(R.color.primary, null))
            }
            
            // 从月度数据中获取该日的专注时间（相邻月份的日期没有数据）
            val inSelectedMonth = currentDayMonth == selectedMonth && currentDayYear == selectedYear
            // monthlyData is keyed by day of month only, so days from a neighbouring month would
            // pick up the wrong entry. They show zero instead.
            val focusMinutes = if (inSelectedMonth) viewModel.monthlyData.value?.get(currentDayOfMonth) ?: 0L else 0L
            
            // The same rule as in the grid applies: any positive total shows the minutes and the
            // indicator, and zero or a missing entry hides both.
            if (focusMinutes > 0) {
                // 有专注记录
                viewIndicator.visibility = View.VISIBLE
                tvWeekdayFocusTime.visibility = View.VISIBLE
                
                // 格式化时间显示（分钟）
                tvWeekdayFocusTime.text = "${focusMinutes}分钟"
            } else {
                // 无专注记录
                viewIndicator.visibility = View.INVISIBLE
                tvWeekdayFocusTime.visibility = View.INVISIBLE
            }
            
            // Adding one day per pass carries the strip across month and year ends, so a week can
            // mix days from two months.
            calendar.add(Calendar.DAY_OF_MONTH, 1)
        }
        
        // 恢复到实际选中的日期
        calendar.time = actualDate
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The Up arrow enabled in onCreate simply closes this screen.
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
