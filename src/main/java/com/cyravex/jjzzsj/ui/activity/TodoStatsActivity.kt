package com.cyravex.jjzzsj.ui.activity

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.cyravex.jjzzsj.R
import com.cyravex.jjzzsj.databinding.ActivityTodoStatsBinding
import com.cyravex.jjzzsj.domain.model.TomatoRecord
import com.cyravex.jjzzsj.ui.adapter.TomatoRecordAdapter
import com.cyravex.jjzzsj.ui.viewmodel.TodoSetViewModel
import com.cyravex.jjzzsj.ui.viewmodel.TodoViewModel
import dagger.hilt.android.AndroidEntryPoint
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.launch

@AndroidEntryPoint(AppCompatActivity::class)
class TodoStatsActivity : Hilt_TodoStatsActivity() {
    
    private lateinit var binding: ActivityTodoStatsBinding
    private val todoViewModel: TodoViewModel by viewModels()
    private val todoSetViewModel: TodoSetViewModel by viewModels()
    private lateinit var tomatoRecordAdapter: TomatoRecordAdapter
    
    // Todo ID
    private var todoId: Long = -1
    
    // 格式化
    private val dateFormatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTodoStatsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        
        // 从Intent获取Todo ID
        todoId = intent.getLongExtra("todo_id", -1)
        // getLongExtra returns the -1 default when the extra is missing, and the return skips all
        // setup for a page that has nothing to show.
        if (todoId == -1L) {
            finish()
            return
        }
        
        setupToolbar()
        setupRecyclerView()
        setupObservers()
        
        // 首先加载番茄记录以计算统计数据，然后加载任务集
        loadTomatoRecords()
        todoSetViewModel.loadTodoSets()    }
    
    private fun setupToolbar() {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            title = "待办详情"
        }
    }
    
    private fun setupRecyclerView() {
        tomatoRecordAdapter = TomatoRecordAdapter()
        binding.recyclerViewHistory.apply {
            layoutManager = LinearLayoutManager(this@TodoStatsActivity)
            adapter = tomatoRecordAdapter
        }
        
        // 初始状态显示加载
        showHistoryLoadingState()
    }
    
    private fun setupObservers() {
        // 加载Todo数据
        todoViewModel.loadTodoById(todoId)
        
        // 观察当前Todo
        todoViewModel.currentTodo.observe(this) { todo ->
            todo?.let {
                binding.tvTodoTitle.text = todo.title
                binding.tvTodoDescription.text = todo.description
                binding.tvCompletionStatus.text = if (todo.isCompleted) "已完成" else "未完成"
                binding.tvCompletionStatus.setTextColor(
                    getColor(if (todo.isCompleted) R.color.success else R.color.warning)
                )
                
                // 显示计时模式
                val timerModeText = when (todo.timerMode) {
                    // Mode 1 shows estimatedTomatoCount labelled as minutes, mode 2 means counting
                    // up, and any other value is shown as no timer.
                    1 -> "倒计时 ${todo.estimatedTomatoCount}分钟"
                    2 -> "正向计时"
                    else -> "不计时"
                }
                binding.tvTimerMode.text = timerModeText
                binding.tvCompletedTomatoes.text = "${todo.completedCount}次"
                
                // Only mode 0 hides the tomato group; every other value, unknown ones included,
                // shows it.
                if (todo.timerMode == 0) {
                    binding.groupTomatoes.visibility = View.GONE
                } else {
                    binding.groupTomatoes.visibility = View.VISIBLE
                }

                
                binding.tvCreatedTime.text = formatDateTime(todo.createdAt)
                binding.tvUpdatedTime.text = formatDateTime(todo.updatedAt)
                
                // 显示任务集信息
                todo.todoSetId?.let { setId ->
                    // 每次收到待办时只保留一个观察者
                    todoSetViewModel.todoSets.removeObservers(this)
                    todoSetViewModel.todoSets.observe(this) { todoSets ->
                        val todoSet = todoSets.find { it.id == setId }
                        binding.tvTodoSet.text = todoSet?.name ?: "未分配"
                    }
                } ?: run {
                    binding.tvTodoSet.text = "未分配"
                }
            }
        }
        
        // 观察当前Todo的今日完成次数
        todoViewModel.todayCompletionCountsMap.observe(this) { completionCountsMap ->
            val todayCompletions = completionCountsMap[todoId] ?: 0
            binding.tvStatsTodayCompletionCount.text = "${todayCompletions}次"
        }
    }
    
    private fun loadTomatoRecords() {
        showHistoryLoadingState()
        // lifecycleScope cancels the query if the activity is destroyed before it returns.
        lifecycleScope.launch {
            try {
                val tomatoRecords = todoViewModel.getTomatoRecordsByTodoId(todoId)
                // An empty result skips updateStatistics, so the summary views keep their earlier
                // text or layout defaults.
                if (tomatoRecords.isEmpty()) {
                    showHistoryEmptyState()
                } else {
                      // 更新统计数据
                    updateStatistics(tomatoRecords)
                    
                    tomatoRecordAdapter.submitList(tomatoRecords)
                    showHistoryDataState()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // Any failure is printed and shown the same way as having no records.
                showHistoryEmptyState()
            }
        }
    }
    
    /**
     * Fills the summary from the records already loaded. For example, durations 25, 25 and 25 give
     * a count of 3, a total of 75 and an average of 75 / 3 = 25.
     */
    private fun updateStatistics(records: List<TomatoRecord>) {
        // 计算完成总次数
        val totalCompletions = records.size
        binding.tvStatsCompletionCount.text = "$totalCompletions"
        // 计算总时长（分钟）
        val totalMinutes = records.sumOf { it.durationMinutes }
        binding.tvStatsTotalDuration.text = "$totalMinutes"
        
        // 计算平均时长
        val averageMinutes = if (totalCompletions > 0) {
            totalMinutes / totalCompletions
        } else {
            0
        }
        binding.tvStatsAverageDuration.text = "$averageMinutes"
        // 加载今日完成次数
        todoViewModel.loadTodayCompletionRecordsFromDatabase()
    }
    
    /**
     * The three show methods each make exactly one of the progress bar, list and empty label
     * visible.
     */
    private fun showHistoryLoadingState() {
        binding.progressBarHistory.visibility = View.VISIBLE
        binding.recyclerViewHistory.visibility = View.GONE
        binding.tvNoHistoryData.visibility = View.GONE
    }
    
    private fun showHistoryEmptyState() {
        binding.progressBarHistory.visibility = View.GONE
        binding.recyclerViewHistory.visibility = View.GONE
        binding.tvNoHistoryData.visibility = View.VISIBLE
    }
    
    private fun showHistoryDataState() {
        binding.progressBarHistory.visibility = View.GONE
        binding.recyclerViewHistory.visibility = View.VISIBLE
        binding.tvNoHistoryData.visibility = View.GONE
    }
    
    private fun formatDateTime(date: Date): String {
        return dateFormatter.format(date)
    }
    
    /**
     * Two dates count as the same day when both their year and day-of-year match in the default
     * time zone, so the time of day is ignored.
     */
    private fun isSameDay(date1: Date, date2: Date): Boolean {
        val cal1 = Calendar.getInstance()
        val cal2 = Calendar.getInstance()
        cal1.time = date1
        cal2.time = date2
        
        return cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR) &&
                cal1.get(Calendar.DAY_OF_YEAR) == cal2.get(Calendar.DAY_OF_YEAR)
    }
    
    override fun onResume() {
        super.onResume()
        // 返回页面时重新加载数据
        todoViewModel.loadTodoById(todoId)
        todoViewModel.loadTodayCompletionRecordsFromDatabase()
        loadTomatoRecords()
    }
    
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The toolbar's up arrow closes this screen, returning to whatever screen is below it.
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
