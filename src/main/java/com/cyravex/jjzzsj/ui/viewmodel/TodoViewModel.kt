package com.cyravex.jjzzsj.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.cyravex.jjzzsj.data.model.TomatoRecord
import com.cyravex.jjzzsj.domain.model.TodoTask
import com.cyravex.jjzzsj.domain.repository.TodoRepository
import com.cyravex.jjzzsj.domain.repository.TomatoRecordRepository

import java.util.Date
import java.util.HashMap

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 待办事项ViewModel
 * 使用MVVM架构模式，负责管理待办事项数据并提供给UI层
 * 提供待办事项的增删改查操作和状态管理
 */
@HiltViewModel
class TodoViewModel @Inject constructor(
    private val todoRepository: TodoRepository,
    private val tomatoRecordRepository: TomatoRecordRepository
) : ViewModel() {

    // 待办事项列表数据
    private val _todos = MutableLiveData<List<TodoTask>>()
    val todos: LiveData<List<TodoTask>> = _todos

    // 当前选中的待办事项
    private val _currentTodo = MutableLiveData<TodoTask?>()
    val currentTodo: LiveData<TodoTask?> = _currentTodo

    // 今日完成次数
    private val _todayCompletedCount = MutableLiveData<Int?>()
    /**
     * Holds null rather than 0 when loadTodayCompletedCount finds no records, while the other
     * writers post 0 or a sum, so observers should treat null and 0 alike.
     */
    val todayCompletedCount: LiveData<Int?> = _todayCompletedCount
    
    // 记录每个待办项今天的完成次数
    private val _todayCompletionCountsMap = MutableLiveData<Map<Long, Int>>(HashMap())
    /**
     * Keyed by to-do id; a to-do with no completions today has no entry rather than a 0 entry, so
     * readers must supply a default.
     */
    val todayCompletionCountsMap: LiveData<Map<Long, Int>> = _todayCompletionCountsMap

    // 当前任务集ID
    private var currentTodoSetId: Long? = null
    
    // 是否已初始化
    private var isInitialized = false

    // 当前监听待办列表的协程，新的加载开始时取消旧的
    private var todosJob: Job? = null

    // 跟踪上次检查的日期，用于判断是否需要重置每日计数
    private var lastCheckedDate: Date? = null

    /**
     * 初始化ViewModel，加载待办事项和今日完成数据
     */
    init {
        // 加载所有待办事项
        loadTodos()
        // These launch at once, alongside loadTodos, which starts them again after getAllTodos
        // returns, so the counts can be posted twice during start-up.
        loadTodayCompletedCount()
        // 加载今日完成记录并更新待办事项映射
        loadTodayCompletionCountsForAllTodos()
        
        // 初始化每日计数器检查
        checkAndResetDailyCounters()
    }
    
    /**
     * 检查日期变化并在必要时重置每日计数器
     */
    private fun checkAndResetDailyCounters() {
        // Only the year and day of year of this stamp are ever compared, so the time of day it
        // carries does not matter.
        val today = java.util.Calendar.getInstance().time
        
        // 如果上次检查的日期不是今天，则重置计数器
        if (lastCheckedDate != null && !isSameDay(lastCheckedDate!!, today)) {
            // The first call only records the date because lastCheckedDate starts null; e.g. a
            // check at 23:50 followed by one at 00:10 the next day empties the map and sets the
            // total to 0.
            resetDailyCounters()
        }
        
        // 更新最后检查日期
        lastCheckedDate = today
    }
    
    /**
     * 重置每日计数器
     */
    private fun resetDailyCounters() {
        // 清空待办项完成次数映射
        _todayCompletionCountsMap.value = HashMap()
        
        // 重置总完成次数
        _todayCompletedCount.value = 0
    }
    
    /**
     * 判断两个日期是否属于同一天
     */
    private fun isSameDay(date1: Date, date2: Date): Boolean {
        // Both calendars use the default time zone, so whether two instants share a day depends on
        // the zone set when this runs.
        val cal1 = java.util.Calendar.getInstance()
        val cal2 = java.util.Calendar.getInstance()
        cal1.time = date1
        cal2.time = date2
        
        // The year is compared too because DAY_OF_YEAR repeats; e.g. day 40 of two different years
        // matches on DAY_OF_YEAR alone but fails here.
        return cal1.get(java.util.Calendar.YEAR) == cal2.get(java.util.Calendar.YEAR) &&
                cal1.get(java.util.Calendar.DAY_OF_YEAR) == cal2.get(java.util.Calendar.DAY_OF_YEAR)
    }
    
    /**
     * 加载所有待办事项
     * 一次性设置初始数据
     */
    private fun loadTodos() {
        // One-shot fetch used at start-up; unlike the Flow collectors it does not follow later
        // database changes.
        viewModelScope.launch {
            try {
                println("TodoViewModel: 开始加载全部待办事项")
                val todos = todoRepository.getAllTodos()
                _todos.value = todos
                println("TodoViewModel: 初始加载完成，待办数量: ${todos.size}")
                
                // 加载今日完成记录
                loadTodayCompletedCount()
                loadTodayCompletionCountsForAllTodos()
            } catch (e: Exception) {
                println("TodoViewModel: 初始加载待办事项失败: ${e.message}")
                e.printStackTrace()
                // 发生错误时延迟重试
                delay(1000)
                // Only one retry is made, after a one-second pause; if it also throws, the error
                // is printed and _todos stays without a value until a later reload.
                retryLoadTodos()
            }
        }
    }

    /**
     * 重试加载所有待办事项
     */
    private fun retryLoadTodos() {
        viewModelScope.launch {
            try {
                println("TodoViewModel: 重试加载全部待办事项")
                val todos = todoRepository.getAllTodos()
                _todos.value = todos
                println("TodoViewModel: 重试加载完成，待办数量: ${todos.size}")
                
                // 重新加载今日完成记录
                loadTodayCompletedCount()
                loadTodayCompletionCountsForAllTodos()
            } catch (e: Exception) {
                println("TodoViewModel: 重试加载待办事项也失败: ${e.message}")
                e.printStackTrace()
            }
        }
    }

    /**
     * 从数据库加载所有待办事项
     */
    private fun loadAllTodosFromDatabase() {
        todosJob?.cancel()
        todosJob = viewModelScope.launch {
            try {
                println("TodoViewModel: 从数据库加载全部待办事项开始")
                isInitialized = true
                
                // 使用Flow来实时监听数据库变化
                todoRepository.getTodos().collect { todos ->
                    _todos.value = todos
                    println("TodoViewModel: 从数据库加载全部待办项，数量: ${todos.size}")
                    
                    // 为每个待办事项加载今日完成次数
                    loadTodayCompletionCountsForAllTodos()
                }
            } catch (e: Exception) {
                println("TodoViewModel: 从数据库加载待办事项失败: ${e.message}")
                e.printStackTrace()
            }
        }
    }

    /**
     * 根据任务集ID加载待办事项
     * @param todoSetId 任务集ID
     */
    fun loadTodosBySetId(todoSetId: Long) {
        // Each call cancels the previous collection, so only the set loaded last replaces _todos.
        todosJob?.cancel()
        todosJob = viewModelScope.launch {
            // Set inside the coroutine, so currentTodoSetId changes only once the launched block
            // starts running, not at the moment of the call.
            currentTodoSetId = todoSetId
            isInitialized = true
            
            // 使用Flow来实时监听特定任务集的待办事项变化
            todoRepository.getTodosByTodoSet(todoSetId).collect { todos ->
                _todos.value = todos
                
                // 为每个待办事项加载今日完成次数
                loadTodayCompletionCountsForAllTodos()
            }
        }
    }

    /**
     * 加载所有待办事项
     */
    fun loadAllTodos() {
        // Clearing the set id first makes later refreshCurrentTodoList calls reload all to-dos
        // rather than the last loaded set.
        currentTodoSetId = null
        loadAllTodosFromDatabase()
    }

    /**
     * 根据ID加载待办事项
     * @param todoId 待办事项ID
     */
    fun loadTodoById(todoId: Long) {
        // Leaves _currentTodo null when the repository returns no to-do for the id.
        viewModelScope.launch {
            val todo = todoRepository.getTodoById(todoId)
            _currentTodo.value = todo
        }
    }

    /**
     * 更新待办事项完成状态
     * @param todoId 待办事项ID
     * @param isCompleted 是否完成
     * @param isNewlyCreated 是否是新创建的待办事项，如果是，则不添加完成记录
     */
    fun updateTodoCompletion(todoId: Long, isCompleted: Boolean, isNewlyCreated: Boolean = false) {
        viewModelScope.launch {
            try {
                // A missing to-do ends the call silently: nothing is written, recorded or
                // refreshed.
                val todo = todoRepository.getTodoById(todoId) ?: return@launch
                println("TodoViewModel: 更新待办项(ID: $todoId)的完成状态为: $isCompleted")
                
                // 更新待办项状态
                val updatedTodo = todo.copy(isCompleted = isCompleted, updatedAt = Date())
                todoRepository.updateTodo(updatedTodo)
                
                // 如果标记为完成，且不是新创建的待办事项，则添加完成记录
                if (isCompleted && !isNewlyCreated) {
                    // A record is stored only for a completion the caller reports as not newly
                    // created; addTodo and updateTodo pass true, so their changes update the flag
                    // but store no record.
                    println("TodoViewModel: 待办项被标记为完成，添加完成记录")
                    val now = Date()
                    
                    // 添加特定的完成记录
                    tomatoRecordRepository.saveTomatoRecord(todoId, now, 60)

                    // The loader below is launched, not awaited, and rebuilds both the map and the
                    // total from stored records instead of adding one in memory.
                    println("TodoViewModel: 已为待办项(ID: $todoId)添加完成记录，时间: $now")
                    
                    // 立即更新今日完成记录
                    loadTodayCompletionRecordsFromDatabase()
                }
                
                // 获取todoSetId并刷新待办事项列表
                val todoSetId = todo.todoSetId
                // refreshCurrentTodoList chooses the reload from currentTodoSetId and does not use
                // this argument, so the list shown stays the one the screen last loaded.
                refreshCurrentTodoList(todoSetId)
            } catch (e: Exception) {
                println("TodoViewModel: 更新待办项完成状态时出错: ${e.message}")
                e.printStackTrace()
            }
        }
    }
    
    /**
     * 增加特定待办项的今日完成次数
     * @param todoId 待办项ID
     */
    private fun incrementTodayCompletionCount(todoId: Long) {
        // 检查是否需要重置每日计数器
        checkAndResetDailyCounters()
        
        // 获取当前映射，如果为null则创建新映射
        val currentMap = _todayCompletionCountsMap.value?.toMutableMap() ?: mutableMapOf()
        
        // 获取当前计数，默认为0
        val currentCount = currentMap[todoId] ?: 0
        
        // 增加计数
        currentMap[todoId] = currentCount + 1
        
        // Example: a map {5=2} with a total of 4 becomes {5=3} with a total of 5 after one call
        // for to-do 5.
        println("TodoViewModel: 增加待办项(ID: $todoId)的今日完成次数: $currentCount -> ${currentCount + 1}")
        
        // 更新LiveData
        _todayCompletionCountsMap.postValue(currentMap)
        
        // 同时更新总完成次数
        val totalCount = _todayCompletedCount.value ?: 0
        // postValue is used for both values, so observers see the new map and total on a later
        // main-thread dispatch, not immediately.
        _todayCompletedCount.postValue(totalCount + 1)
    }
    
    /**
     * 加载所有待办项的今日完成次数
     */
    fun loadTodayCompletionCountsForAllTodos() {
        // 检查是否需要重置每日计数器
        checkAndResetDailyCounters()
        
        // The date check runs on the calling thread before launch, so a day change clears the
        // counts before this rebuild posts its own map.
        viewModelScope.launch {
            try {
                // 创建映射用于存储结果
                val countsMap = mutableMapOf<Long, Int>()
                
                // 获取今日日期范围
                val calendar = java.util.Calendar.getInstance()
                // Start becomes today's 00:00:00.000 and end 23:59:59.999, both taken from the
                // current date of the default calendar.
                val startCalendar = java.util.Calendar.getInstance()
                startCalendar.set(
                    calendar.get(java.util.Calendar.YEAR),
                    calendar.get(java.util.Calendar.MONTH),
                    calendar.get(java.util.Calendar.DAY_OF_MONTH),
                    0, 0, 0
                )
                startCalendar.set(java.util.Calendar.MILLISECOND, 0)
                val startOfDay = startCalendar.time
                
                val endCalendar = java.util.Calendar.getInstance()
                endCalendar.set(
                    calendar.get(java.util.Calendar.YEAR),
                    calendar.get(java.util.Calendar.MONTH),
                    calendar.get(java.util.Calendar.DAY_OF_MONTH),
                    23, 59, 59
                )
                endCalendar.set(java.util.Calendar.MILLISECOND, 999)
                val endOfDay = endCalendar.time
                
                println("TodoViewModel: 加载当天记录，开始时间: $startOfDay, 结束时间: $endOfDay")
                
                // 获取所有记录
                val allRecords = tomatoRecordRepository.getRecordsForTodo(0)
                println("TodoViewModel: 获取到总记录数: ${allRecords.size}")
                
                // after and before are both strict, so a record stamped exactly at either bound is
                // not counted.
                val todayRecords = allRecords.filter { record ->
                    val isInRange = record.completedAt.after(startOfDay) && record.completedAt.before(endOfDay)
                    println("TodoViewModel: 记录ID: ${record.id}, 完成时间: ${record.completedAt}, 是否在今天范围内: $isInRange")
                    isInRange
                }
                
                // The result replaces the whole map, even when it is empty, and leaves the total
                // in _todayCompletedCount unchanged.
                println("TodoViewModel: 今天完成的记录数: ${todayRecords.size}")
                
                // 逐条处理记录，统计各个待办项的完成次数
                for (record in todayRecords) {
                    val todoId = record.todoId
                    // 更新计数
                    val currentCount = countsMap[todoId] ?: 0
                    // Example: records for to-do 3 at 09:00 and 14:00 and for to-do 7 at 10:00
                    // give {3=2, 7=1}.
                    countsMap[todoId] = currentCount + 1
                    println("TodoViewModel: 待办项ID: $todoId, 完成次数更新为: ${currentCount + 1}")
                }
                
                // 更新LiveData
                _todayCompletionCountsMap.postValue(countsMap)
                println("TodoViewModel: 已更新今日完成次数映射: $countsMap")
                
            } catch (e: Exception) {
                println("TodoViewModel: 加载当天完成次数时出错: ${e.message}")
                e.printStackTrace()
            }
        }
    }

    /**
     * 更新待办项进度
     * @param todoId 待办项ID
     * @param estimatedTomatoCount 预计番茄数
     */
    fun updateTodoProgress(todoId: Long, estimatedTomatoCount: Int) {
        // An unknown id skips both the write and the refresh.
        viewModelScope.launch {
            val todo = todoRepository.getTodoById(todoId)
            todo?.let {
                todoRepository.updateTodo(
                    it.copy(
                        estimatedTomatoCount = estimatedTomatoCount,
                        updatedAt = Date()
                    )
                )
                refreshCurrentTodoList(it.todoSetId)
            }
        }
    }

    /**
     * 添加待办事项
     * @param todo 待办事项对象
     */
    fun addTodo(todo: TodoTask) {
        viewModelScope.launch {
            val todoId = todoRepository.addTodo(todo)
            
            // 如果新添加的待办事项是已完成状态，则同步完成状态
            if (todo.isCompleted) {
                // 使用updateTodoCompletion函数标记完成状态，isNewlyCreated为true表示这是刚创建的
                updateTodoCompletion(todoId, true, true)
            }
            
            // This refresh runs in this coroutine while updateTodoCompletion runs in its own, so
            // their refreshes may finish in either order; each one restarts the collector.
            refreshCurrentTodoList(todo.todoSetId)
        }
    }

    /**
     * 更新待办事项
     * @param todo 待办事项对象
     */
    fun updateTodo(todo: TodoTask) {
        // The original is read before writing, because afterwards the stored flag would already
        // equal the new one and no change could be seen.
        viewModelScope.launch {
            // 先获取原待办事项，以比较完成状态是否发生变化
            val originalTodo = todoRepository.getTodoById(todo.id)
            
            // 更新待办事项
            todoRepository.updateTodo(todo)
            
            // 如果完成状态发生变化，同步更新完成状态
            if (originalTodo != null && originalTodo.isCompleted != todo.isCompleted) {
                // Passing true means a completion made through an edit stores no record;
                // updateTodoCompletion re-reads the to-do and writes the flag again with a new
                // updatedAt.
                updateTodoCompletion(todo.id, todo.isCompleted, true)
            }
            
            // 刷新待办事项列表
            refreshCurrentTodoList(todo.todoSetId)
        }
    }

    /**
     * 删除待办事项
     * @param todoId 待办事项ID
     */
    fun deleteTodo(todoId: Long) {
        viewModelScope.launch {
            // The set id is read before the delete runs.
            val todo = todoRepository.getTodoById(todoId)
            val todoSetId = todo?.todoSetId
            
            todoRepository.deleteTodo(todoId)
            
            // 刷新待办事项列表
            refreshCurrentTodoList(todoSetId)
        }
    }
    
    /**
     * 刷新当前待办事项列表
     * @param todoSetId 待办事项所属的任务集ID
     */
    private fun refreshCurrentTodoList(todoSetId: Long?) {
        // 所有情况下都重新加载待办事项列表，确保完成次数正确更新
        if (currentTodoSetId != null) {
            // 如果在特定任务集中，重新加载该任务集的待办事项
            loadTodosBySetId(currentTodoSetId!!)
        } else {
            // 如果在所有待办事项中，重新加载所有待办事项
            loadAllTodosFromDatabase()
        }
    }

    /**
     * 更新完成的番茄数
     * @param todoId 待办事项ID
     * @param count 已完成的番茄数
     */
    fun updateCompletedCount(todoId: Long, count: Int) {
        viewModelScope.launch {
            val todo = todoRepository.getTodoById(todoId)
            val todoSetId = todo?.todoSetId
            
            // The count is set to the given value rather than added to, and today's counts are
            // left unchanged.
            todoRepository.updateCompletedTomatoCount(todoId, count)
            refreshCurrentTodoList(todoSetId)
        }
    }

    /**
     * 增加完成的番茄数
     * @param todoId 待办事项ID
     */
    fun incrementCompletedCount(todoId: Long) {
        viewModelScope.launch {
            val todo = todoRepository.getTodoById(todoId)
            todo?.let {
                // completedCount grows by one per call; today's counts are raised in memory only,
                // and this path stores no tomato record.
                todoRepository.updateTodo(
                    it.copy(
                        completedCount = it.completedCount + 1,
                        updatedAt = Date()
                    )
                )
                
                // 更新今日完成记录计数
                incrementTodayCompletionCount(todoId)
            }
        }
    }

    /**
     * 根据ID获取待办事项
     * @param todoId 待办事项ID
     * @return 待办事项，不存在时为null
     */
    suspend fun getTodoById(todoId: Long): TodoTask? {
        // Suspends; callers need a coroutine, unlike the fire-and-forget methods around it.
        return todoRepository.getTodoById(todoId)
    }

    /**
     * 添加番茄记录
     * @param tomatoRecord 番茄记录
     */
    fun addTomatoRecord(tomatoRecord: TomatoRecord) {
        viewModelScope.launch {
            todoRepository.addTomatoRecord(tomatoRecord)
            
            // 如果是已完成的记录，更新今日完成记录计数
            if (tomatoRecord.isCompleted) {
                // Only completed records raise today's counts; others are stored without changing
                // them.
                incrementTodayCompletionCount(tomatoRecord.todoId)
            }
        }
    }

    /**
     * Returns the records as domain TomatoRecord objects, filling taskTitle with one fixed text
     * for every record; any exception gives an empty list instead of propagating.
     */
    suspend fun getTomatoRecordsByTodoId(todoId: Long): List<com.cyravex.jjzzsj.domain.model.TomatoRecord> {
        // 记录调用，用于调试
        println("TodoViewModel: 开始获取待办ID=$todoId 的所有番茄记录")
        
        try {
            // 通过TodoRepository接口获取记录
            val records = todoRepository.getTomatoesByTodoId(todoId)
            
            println("TodoViewModel: 获取到 ${records.size} 条番茄记录")
            
            // 转换为领域模型中的TomatoRecord
            return records.map {
                com.cyravex.jjzzsj.domain.model.TomatoRecord(
                    id = it.id,
                    todoId = it.todoId,
                    taskTitle = "专注任务",
                    durationMinutes = it.durationMinutes,
                    isCompleted = it.isCompleted,
                    startedAt = it.startedAt,
                    completedAt = it.completedAt,
                    interruptionCount = it.interruptionCount,
                    createdAt = it.createdAt
                )
            }
        } catch (e: Exception) {
            // 记录任何异常
            println("TodoViewModel: 获取番茄记录出错: ${e.message}")
            e.printStackTrace()
            // 返回空列表
            return emptyList()
        }
    }

    /**
     * 加载今日完成次数
     */
    private fun loadTodayCompletedCount() {
        viewModelScope.launch {
            val count = tomatoRecordRepository.getCompletedCountForDate(Date())
            // Zero becomes null, so a day without records shows no value rather than 0.
            _todayCompletedCount.value = if (count > 0) count else null
        }
    }
    
    /**
     * 从数据库加载今日完成的所有记录并更新映射
     * 设计为可以被手动调用，确保数据显示的一致性
     */
    fun loadTodayCompletionRecordsFromDatabase() {
        val now = java.util.Calendar.getInstance().time
        println("TodoViewModel: 直接从数据库加载今日完成记录，时间: ${now}")
        
        viewModelScope.launch {
            try {
                // 获取今日日期范围
                val startCalendar = java.util.Calendar.getInstance()
                startCalendar.set(java.util.Calendar.HOUR_OF_DAY, 0)
                startCalendar.set(java.util.Calendar.MINUTE, 0)
                startCalendar.set(java.util.Calendar.SECOND, 0)
                startCalendar.set(java.util.Calendar.MILLISECOND, 0)
                val startOfDay = startCalendar.time

                val endCalendar = java.util.Calendar.getInstance()
                endCalendar.set(java.util.Calendar.HOUR_OF_DAY, 23)
                endCalendar.set(java.util.Calendar.MINUTE, 59)
                endCalendar.set(java.util.Calendar.SECOND, 59)
                endCalendar.set(java.util.Calendar.MILLISECOND, 999)
                val endOfDay = endCalendar.time
                
                // startOfDay and endOfDay are only printed; the counting below compares days with
                // isSameDay instead.
                println("TodoViewModel: 查询时间范围 - 从 ${startOfDay} 到 ${endOfDay}")

                // 方式1: 直接使用日期API获取今日总数
                val todayCount = tomatoRecordRepository.getCompletedCountForDate(Date())

                // todayCount only decides whether the fallback pass runs; the total posted at the
                // end is directTotal.
                println("TodoViewModel: 方式1 - 日期API返回的今日总完成数: $todayCount")
                
                // 方式2: 尝试单独查询每个待办项的完成次数
                val todos = todoRepository.getAllTodos()
                println("TodoViewModel: 获取到 ${todos.size} 个待办项")
                
                // Only to-dos with at least one record today get an entry, and directTotal sums
                // them; e.g. to-dos 3 and 7 with 2 and 1 records give {3=2, 7=1} and a total of 3.
                val todoCountsMap = mutableMapOf<Long, Int>()
                var directTotal = 0
                
                // 直接查询每个todo的记录，并在内存中过滤
                for (todo in todos) {
                    // 获取该任务的所有记录
                    val allTodoRecords = tomatoRecordRepository.getRecordsForTodo(todo.id)
                    
                    // 手动过滤出今日完成的记录
                    val todayTodoRecords = allTodoRecords.filter { record ->
                        isSameDay(record.completedAt, Date())
                    }
                    
                    val count = todayTodoRecords.size
                    
                    if (count > 0) {
                        todoCountsMap[todo.id] = count
                        directTotal += count
                        println("TodoViewModel: 待办项ID=${todo.id}, 标题=${todo.title}, 今日完成次数=$count")
                        
                        // 输出具体的记录信息，便于调试
                        todayTodoRecords.forEach { record ->
                            val dateStr = java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.getDefault()).format(record.completedAt)
                            println("TodoViewModel: - 记录ID=${record.id}, 完成时间=$dateStr")
                        }
                    }
                }
                
                // directTotal is posted as the total even when it is 0, replacing any null left by
                // loadTodayCompletedCount.
                println("TodoViewModel: 方式2 - 直接查询所有待办项统计结果: 总完成数=$directTotal, 待办项计数=$todoCountsMap")
                
                // 方式3: 如果上述方式都失败，尝试直接查询所有记录并手动过滤
                if (todoCountsMap.isEmpty() && todayCount > 0) {
                    println("TodoViewModel: 尝试方式3 - 查询所有记录并手动过滤")
                    
                    val allRecords = tomatoRecordRepository.getRecordsForTodo(0) // 尝试获取所有记录
                    
                    // 手动过滤出今日记录
                    val todayRecords = allRecords.filter { record ->
                        isSameDay(record.completedAt, Date())
                    }
                    
                    todayRecords.forEach { record ->
                        todoCountsMap[record.todoId] = (todoCountsMap[record.todoId] ?: 0) + 1
                        val dateStr = java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.getDefault()).format(record.completedAt)
                        println("TodoViewModel: 方式3找到记录 - 待办项ID=${record.todoId}, 完成时间=$dateStr")
                    }
                    
                    println("TodoViewModel: 方式3 - 找到今日记录 ${todayRecords.size} 条")
                }
                
                // 仅在映射非空时更新
                if (todoCountsMap.isNotEmpty()) {
                    // An empty result leaves the previous map in place, unlike
                    // loadTodayCompletionCountsForAllTodos, which posts an empty map.
                    _todayCompletionCountsMap.postValue(todoCountsMap)
                    println("TodoViewModel: 更新了今日完成记录映射: $todoCountsMap")
                } else {
                    println("TodoViewModel: 没有找到今日完成记录")
                }
                
                // 更新总数（即使为0也更新）
                _todayCompletedCount.postValue(directTotal)
                println("TodoViewModel: 今日总完成次数: $directTotal")

            } catch (e: Exception) {
                println("TodoViewModel: 加载今日完成记录时出错: ${e.message}")
                e.printStackTrace()
            }
        }
    }
    
    /**
     * 刷新今日完成次数
     */
    fun refreshTodayCompletedCount() {
        println("TodoViewModel: 刷新今日完成次数，时间: ${Date()}")
        // Both refresh entry points do the same work as a direct call; neither runs the daily date
        // check first.
        loadTodayCompletionRecordsFromDatabase()  // 直接调用完整的加载方法
    }
    
    /**
     * 强制刷新今日完成映射数据
     */
    fun forceRefreshTodayCompletionCounts() {
        println("TodoViewModel: 强制刷新今日完成次数，时间: ${Date()}")
        
        // 直接从数据库加载所有记录，确保数据准确性
        loadTodayCompletionRecordsFromDatabase()
    }
}
