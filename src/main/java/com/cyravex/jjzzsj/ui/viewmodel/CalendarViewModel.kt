package com.cyravex.jjzzsj.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cyravex.jjzzsj.domain.model.TomatoRecord
import com.cyravex.jjzzsj.domain.repository.TodoRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.Calendar
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class CalendarViewModel @Inject constructor(
    private val todoRepository: TodoRepository
) : ViewModel() {

    // 指定日期的番茄钟记录列表
    private val _dailyTomatoRecords = MutableLiveData<List<TomatoRecord>>()
    val dailyTomatoRecords: LiveData<List<TomatoRecord>> = _dailyTomatoRecords

    // 每月汇总：Key 为当月第几天（Int），Value 为总分钟数（Long）
    private val _monthlyData = MutableLiveData<Map<Int, Long>>()
    val monthlyData: LiveData<Map<Int, Long>> = _monthlyData

    /**
     * 获取指定日期（当天 00:00:00 到 23:59:59）的番茄钟记录
     */
    fun loadDailyRecords(date: Date) {
        viewModelScope.launch {
            val start = getStartOfDay(date)
            val end = getEndOfDay(date)

            // 直接按原生数据进行转换
            val records = todoRepository.getTomatoesByDateRange(start, end)
                .map { record ->
                    TomatoRecord(
                        record.id,
                        record.todoId,
                        getTodoTitle(record.todoId),
                        record.durationMinutes,
                        record.isCompleted,
                        record.startedAt,
                        record.completedAt,
                        record.interruptionCount,
                        record.createdAt
                    )
                }
            // Setting value directly works because viewModelScope runs on the main dispatcher. The
            // list is ordered newest completion first.
            _dailyTomatoRecords.value = records.sortedByDescending { it.completedAt }
        }
    }

    /**
     * 按月统计每日专注分钟总和
     */
    fun loadMonthData(date: Date) {
        viewModelScope.launch {
            val calendar = Calendar.getInstance().apply { time = date }
            // 设置为当月 1 号 00:00:00
            calendar.set(Calendar.DAY_OF_MONTH, 1)
            // For a date of 15 March, start becomes 1 March 00:00:00.000, and end below becomes 31
            // March 23:59:59.999.
            val start = getStartOfDay(calendar.time)
            // 设置为当月最后一天 23:59:59
            calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH))
            val end = getEndOfDay(calendar.time)

            val records = todoRepository.getTomatoesByDateRange(start, end)
            
            // 按照天数初始化，每天默认为 0
            val daysInMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
            val dailySums = mutableMapOf<Int, Long>()
            // Every day of the month gets a key preset to 0, so days without sessions still appear
            // in the map. For March, that means keys 1 to 31.
            for (i in 1..daysInMonth) {
                dailySums[i] = 0L
            }

            // 进行分钟汇总累加
            records.forEach { record ->
                val dayOfMonth = Calendar.getInstance().apply { time = record.completedAt }.get(Calendar.DAY_OF_MONTH)
                // The day is taken from completedAt in the default time zone. For example, records
                // of 25 and 20 minutes completed on 3 March make dailySums[3] equal 45.
                dailySums[dayOfMonth] = (dailySums[dayOfMonth] ?: 0L) + record.durationMinutes
            }
            _monthlyData.value = dailySums
        }
    }

    // 根据 todoId 获取任务标题
    private suspend fun getTodoTitle(todoId: Long): String {
        val todo = todoRepository.getTodoById(todoId)
        // When getTodoById returns null, a fixed default title is used, so every record still gets
        // a label.
        return todo?.title ?: "专注任务"
    }

    /**
     * Calendar.getInstance() uses the device's default time zone, so day boundaries follow local
     * time.
     */
    private fun getStartOfDay(date: Date): Date {
        val cal = Calendar.getInstance()
        cal.time = date
        cal.set(Calendar.HOUR_OF_DAY, 0)
        cal.set(Calendar.MINUTE, 0)
        cal.set(Calendar.SECOND, 0)
        cal.set(Calendar.MILLISECOND, 0)
        return cal.time
    }

    /**
     * Ends at the last millisecond of the day, so the range covers the whole day without reaching
     * the next midnight.
     */
    private fun getEndOfDay(date: Date): Date {
        val cal = Calendar.getInstance()
        cal.time = date
        cal.set(Calendar.HOUR_OF_DAY, 23)
        cal.set(Calendar.MINUTE, 59)
        cal.set(Calendar.SECOND, 59)
        cal.set(Calendar.MILLISECOND, 999)
        return cal.time
    }
}
