/*
 * Runs a focus timer for one to-do task and publishes its state as LiveData for the UI. It counts
 * down from a target or counts up from zero. loadTodo fetches the task and sets the countdown
 * target from its estimated tomato count. startTimer launches a coroutine in viewModelScope that
 * ticks once a second until pause, reset or zero. When the countdown ends, or completeTask is
 * called directly, the task is marked done, a record with the derived duration is saved, the
 * completed count rises, a completion event carrying the task id is posted and the timer resets.
 */
package com.cyravex.jjzzsj.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cyravex.jjzzsj.domain.model.TodoTask
import com.cyravex.jjzzsj.domain.repository.TodoRepository
import com.cyravex.jjzzsj.domain.repository.TomatoRecordRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@HiltViewModel
class TomatoTimerViewModel @Inject constructor(
    private val todoRepository: TodoRepository,
    private val tomatoRecordRepository: TomatoRecordRepository
) : ViewModel() {
    
    /**
     * Seconds left on the currentTimeInSeconds path; only init, resetTimer and startTimerJob write
     * it.
     */
    private val _remainingTime = MutableLiveData<Int>()
    val remainingTime: LiveData<Int> = _remainingTime
    
    // 计时状态: 0-未开始, 1-运行中, 2-已暂停
    private val _timerStatus = MutableLiveData<Int>()
    val timerStatus: LiveData<Int> = _timerStatus
    
    // 当前任务
    private val _currentTodo = MutableLiveData<TodoTask?>()
    val currentTodo: LiveData<TodoTask?> = _currentTodo
    
    // 当前计时时长（以秒为单位，默认为25分钟）
    private var currentTimeInSeconds: Int = 25 * 60
    
    // 计时器Job
    private var timerJob: Job? = null
    
    // 暂停时的剩余时间
    private var pausedTimeInSeconds: Int = 0
    /**
     * Read only by the startTimerJob loop; pauseTimer sets it, while startTimer and resetTimer
     * clear it.
     */
    private var isPaused = false
    
    // 计时时间 - 毫秒
    private val _timeLeft = MutableLiveData<Long>()
    /**
     * Because init gives it 0L, the countdown loop's non-null reads of this value never meet null.
     */
    val timeLeft: LiveData<Long> = _timeLeft
    
    // 是否正在计时
    private val _isRunning = MutableLiveData<Boolean>()
    val isRunning: LiveData<Boolean> = _isRunning
    
    // 完成的番茄数
    private val _completedTomatoCount = MutableLiveData<Int>()
    val completedTomatoCount: LiveData<Int> = _completedTomatoCount
    
    // 计时模式：true为正计时，false为倒计时
    private val _isCountUpMode = MutableLiveData<Boolean>()
    val isCountUpMode: LiveData<Boolean> = _isCountUpMode
    
    // 正计时模式下已经过的时间（毫秒）
    private val _elapsedTime = MutableLiveData<Long>()
    val elapsedTime: LiveData<Long> = _elapsedTime
    
    // 初始时间（毫秒）
    private var initialTimeInMillis: Long = 0
    
    // 任务完成事件
    private val _taskCompletedEvent = MutableLiveData<Long>()
    /**
     * Carries the id of the task just completed; it is sent with postValue, so observers receive
     * it after completeTask has finished its reset.
     */
    val taskCompletedEvent: LiveData<Long> = _taskCompletedEvent
    
    /**
     * Every LiveData except _currentTodo gets a value here, so the timer can start before any task
     * is loaded.
     */
    init {
        // 初始化数据
        _remainingTime.value = currentTimeInSeconds
        _timerStatus.value = 0 // 0-未开始
        _isRunning.value = false
        _timeLeft.value = 0L
        _completedTomatoCount.value = 0
        _isCountUpMode.value = false
        _elapsedTime.value = 0L
    }
    
    /**
     * 设置计时模式
     * @param isCountUp true为正计时，false为倒计时
     */
    fun setCountUpMode(isCountUp: Boolean) {
        _isCountUpMode.value = isCountUp
    }
    
    /**
     * 更新已经过的时间（正计时模式）
     * @param time 时间（毫秒）
     */
    fun updateElapsedTime(time: Long) {
        _elapsedTime.value = time
    }
    
    /**
     * 获取当前待办事项的计时模式
     * @return 当前待办事项的计时模式，没有任务时为0
     */
    fun getTimerMode(): Int {
        // completeTask treats mode 1 as a countdown, mode 2 as counting up, and any other value as
        // a fallback.
        return _currentTodo.value?.timerMode ?: 0
    }
    
    /**
     * 加载特定ID的待办事项
     */
    fun loadTodo(todoId: Long) {
        // The fetch suspends, so state changes only after this call returns, and an unknown id
        // leaves everything as it was. Example: an estimate of 25 gives 25 × 60 × 1000 = 1,500,000
        // ms, so each estimated tomato counts as one minute.
        viewModelScope.launch {
            val todo = todoRepository.getTodoById(todoId)
            if (todo != null) {
                _currentTodo.value = todo
                // 设置目标时间为预估番茄数对应的时间（分钟转毫秒）
                _timeLeft.value = (todo.estimatedTomatoCount * 60L * 1000L) // 剩余时间(毫秒)
                // 设置已完成番茄数
                _completedTomatoCount.value = todo.completedCount
                
                // 保存初始时间
                initialTimeInMillis = (todo.estimatedTomatoCount * 60 * 1000L)
                // The start value is kept so that completeTask can take the time spent as this
                // value minus what remains.
                _timeLeft.value = initialTimeInMillis
            }
        }
    }
    
    /**
     * 初始化计时器
     */
    fun initializeTimer(initialTimeMillis: Long) {
        // Call it after a load has finished, since a load that completes later writes its own
        // target over this one.
        _timeLeft.value = initialTimeMillis
        initialTimeInMillis = initialTimeMillis
    }
    
    /**
     * 开始计时
     */
    fun startTimer() {
        // Cancelling first keeps a single ticking coroutine; a second one would take two seconds
        // off each second.
        timerJob?.cancel()
        
        _timerStatus.value = 1 // 设置为运行中
        isPaused = false
        
        // 如果有暂停的时间，从暂停时间继续
        if (pausedTimeInSeconds > 0) {
            // currentTimeInSeconds is only decremented by startTimerJob, so this restores the
            // value captured at pause.
            currentTimeInSeconds = pausedTimeInSeconds
        }
        
        // Both loops test this flag on each pass, and pause and reset stop them by setting it
        // false.
        _isRunning.value = true
        
        // 根据计时模式决定如何启动计时
        val isCountUpMode = _isCountUpMode.value == true
        
        if (isCountUpMode) {
            // 正计时模式 - 从已经过的时间继续计算
            val startElapsedTime = _elapsedTime.value ?: 0L
            
            // Counting up resumes from the stored elapsed time, so 5,000 ms at pause becomes 6,000
            // ms on the next tick. This loop never completes the task itself.
            timerJob = viewModelScope.launch {
                var elapsed = startElapsedTime
                while (_isRunning.value == true) {
                    delay(1000) // 每秒更新一次
                    elapsed += 1000 // 增加1秒
                    _elapsedTime.value = elapsed
                }
            }
        } else {
            // 倒计时模式 - 计算剩余时间
            timerJob = viewModelScope.launch {
                // Each pass waits a second before it subtracts it, so a resume takes no time that
                // has not passed. The loop ends when time reaches zero or when pause or reset sets
                // _isRunning to false. If _timeLeft is already 0 at start, the loop is skipped and
                // the task completes at once.
                while (_timeLeft.value!! > 0 && _isRunning.value == true) {
                    delay(1000) // 每秒更新一次
                    val newTime = _timeLeft.value!! - 1000
                    _timeLeft.value = newTime
                }
                
                // 时间到，自动完成
                if (_timeLeft.value!! <= 0) {
                    // With a 3,000 ms target the value goes 2,000, 1,000, 0, then the loop exits
                    // and the task completes.
                    completeTask()
                }
            }
        }
    }
    
    /**
     * 暂停计时
     */
    fun pauseTimer() {
        // Only a running timer can pause, so pausing twice or before a start does nothing;
        // _timeLeft stays where it was and the next start continues from it.
        if (_timerStatus.value == 1) { // 如果当前正在运行
            _timerStatus.value = 2 // 设置为暂停
            isPaused = true
            pausedTimeInSeconds = currentTimeInSeconds
            timerJob?.cancel()
            _isRunning.value = false
            timerJob?.cancel()
        }
    }
    
    /**
     * 重置计时
     */
    fun resetTimer() {
        // The target comes back from the loaded task's estimate, or from 25 minutes when no task
        // is loaded.
        timerJob?.cancel()
        currentTimeInSeconds = 25 * 60
        _remainingTime.value = currentTimeInSeconds
        _timerStatus.value = 0 // 恢复到未开始状态
        isPaused = false
        pausedTimeInSeconds = 0
        
        // 重置时重新计算初始时间
        val todo = _currentTodo.value
        if (todo != null) {
            initialTimeInMillis = (todo.estimatedTomatoCount * 60L * 1000L)
            _timeLeft.value = initialTimeInMillis
        } else {
            // 默认值为25分钟
            initialTimeInMillis = 25 * 60 * 1000L
            _timeLeft.value = initialTimeInMillis
        }
        
        // Zeroing this makes the next count-up start from nothing instead of resuming.
        _elapsedTime.value = 0 // 重置正计时时间
        _isRunning.value = false
        
        println("TomatoTimerViewModel: 计时器已重置")
    }
    
    /**
     * 更新剩余时间
     */
    fun updateRemainingTime(timeInMillis: Long) {
        // A running countdown reads _timeLeft on every pass, so it carries on from this value at
        // its next tick.
        _timeLeft.value = timeInMillis
    }
    
    /**
     * 完成任务
     */
    fun completeTask() {
        // With no task loaded, nothing is saved and the timer is only reset.
        viewModelScope.launch {
            // 获取当前任务
            val todo = _currentTodo.value ?: run {
                resetTimer()
                _isRunning.value = false
                return@launch
            }
            
            // 计算持续时间（秒）
            val durationInSeconds = when {
                // Example: a start of 1,500,000 ms with 300,000 ms left gives 1,200 s; if no whole
                // second has passed, the floor of 1 s applies.
                todo.timerMode == 1 -> {
                    // 没有初始时间时按预估番茄数计算，否则使用初始时间与剩余时间之差
                    if (initialTimeInMillis <= 0) {
                        (todo.estimatedTomatoCount * 60)
                    } else {
                        val leftMillis = _timeLeft.value ?: 0L
                        ((initialTimeInMillis - leftMillis) / 1000).coerceAtLeast(1).toInt()
                    }
                }
                // Integer division drops the remainder, so 90,500 ms records 90 s.
                todo.timerMode == 2 -> {
                    // 使用已经计时的秒数
                    val elapsedMillis = _elapsedTime.value ?: 0L
                    (elapsedMillis / 1000).coerceAtLeast(1).toInt()
                }
                else -> {
                    // 有已经过的时间时使用它，否则默认60秒
                    val elapsedMillis = _elapsedTime.value ?: 0L
                    if (elapsedMillis > 0) {
                        (elapsedMillis / 1000).coerceAtLeast(1).toInt()
                    } else {
                        // A task with no elapsed time is recorded as one minute.
                        60
                    }
                }
            }
            
            // 更新待办状态
            todoRepository.updateTodoStatus(todo.id, true)
            
            // 添加番茄记录
            tomatoRecordRepository.saveTomatoRecord(
                todoId = todo.id,
                completedAt = Date(),
                duration = durationInSeconds
            )
            
            // 增加完成的番茄数
            val newCount = todo.completedCount + 1
            // The loaded copy and the observable count follow, so a further completion counts on.
            todoRepository.updateCompletedTomatoCount(todo.id, newCount)
            _currentTodo.value = todo.copy(completedCount = newCount, isCompleted = true)
            _completedTomatoCount.value = newCount
            
            // 添加成功日志
            println("TomatoTimerViewModel: 任务完成，ID: ${todo.id}, 时间: ${Date()}, 持续时间: ${durationInSeconds}秒, 模式: ${todo.timerMode}")
            
            // 发送任务完成事件
            _taskCompletedEvent.postValue(todo.id)
            
            // 重置计时器
            resetTimer()
            _isRunning.value = false
        }
    }
    
    /**
     * 开始计时器任务
     */
    private fun startTimerJob() {
        // Takes one off currentTimeInSeconds each second and publishes it, stopping when isPaused
        // is set. Example: 3 goes 2, 1, 0, and then the timer returns to not started and completes
        // the task.
        timerJob = viewModelScope.launch {
            while (currentTimeInSeconds > 0 && !isPaused) {
                delay(1000)
                currentTimeInSeconds--
                _remainingTime.value = currentTimeInSeconds
            }
            
            // 时间到，番茄钟完成
            if (currentTimeInSeconds == 0) {
                // Returning to status 0 first means a later pauseTimer call has no effect.
                _timerStatus.value = 0 // 恢复到未开始状态
                completeTask()
            }
        }
    }
    
    /**
     * 更新已完成的番茄钟数量
     */
    private fun updateCompletedCount(todoId: Long, count: Int) {
        // The write runs in viewModelScope, so it is cancelled if the ViewModel is cleared before
        // it finishes.
        viewModelScope.launch {
            todoRepository.updateCompletedTomatoCount(todoId, count)
        }
    }
    
    /**
     * 标记待办事项为已完成
     */
    private fun markTodoCompleted(todoId: Long, isCompleted: Boolean) {
        // Like updateCompletedCount, this launches the repository write in viewModelScope and
        // returns at once.
        viewModelScope.launch {
            todoRepository.markTodoCompleted(todoId, isCompleted)
        }
    }
    
    override fun onCleared() {
        super.onCleared()
        // Stops the tick loop when the ViewModel is cleared, together with the rest of
        // viewModelScope.
        timerJob?.cancel()
    }
}
