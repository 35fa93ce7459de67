package com.cyravex.jjzzsj.data.repository

import android.content.Context
import com.cyravex.jjzzsj.data.model.TomatoRecord
import com.cyravex.jjzzsj.data.source.local.TodoDao
import com.cyravex.jjzzsj.data.source.local.TodoEntity
import com.cyravex.jjzzsj.data.source.local.TodoSetDao
import com.cyravex.jjzzsj.data.source.local.TomatoRecordDao
import com.cyravex.jjzzsj.domain.model.TodoTask
import com.cyravex.jjzzsj.domain.repository.TodoRepository
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * 待办事项仓库实现类
 * 实现TodoRepository接口，负责与数据源（本地数据库）交互
 */
class TodoRepositoryImpl @Inject constructor(
    private val todoDao: TodoDao,
    private val todoSetDao: TodoSetDao,
    private val tomatoRecordDao: TomatoRecordDao,
    private val appContext: Context
) : TodoRepository {

    /**
     * 获取所有待办事项
     */
    override fun getTodos(): Flow<List<TodoTask>> {
        return todoDao.getTodos().map { entities ->
            entities.map { it.toDomainModel() }
        }
    }

    /**
     * 获取指定待办集下的所有待办事项
     * @param todoSetId 待办集ID，可为null
     */
    override fun getTodosByTodoSet(todoSetId: Long?): Flow<List<TodoTask>> {
        return todoDao.getTodosByTodoSet(todoSetId).map { entities ->
            entities.map { it.toDomainModel() }
        }
    }
    
    /**
     * 根据ID获取待办事项
     */
    override suspend fun getTodoById(todoId: Long): TodoTask? {
        // A missing row yields null instead of throwing, because the safe call skips the
        // conversion.
        return todoDao.getTodoById(todoId)?.toDomainModel()
    }
    
    /**
     * 添加新的待办事项
     */
    override suspend fun addTodo(todo: TodoTask): Long {
        val todoEntity = todo.toEntity()
        return todoDao.insertTodo(todoEntity)
    }

    /**
     * 批量插入待办事项
     */
    override suspend fun insertTodos(todos: List<TodoTask>) {
        // Runs one DAO insert per task in list order and discards the returned ids; an empty list
        // makes no calls.
        todos.forEach { todoDao.insertTodo(it.toEntity()) }
    }
    
    /**
     * 更新待办事项
     */
    override suspend fun updateTodo(todo: TodoTask) {
        val todoEntity = todo.toEntity()
        todoDao.updateTodo(todoEntity)
    }
    
    /**
     * 删除待办事项
     */
    override suspend fun deleteTodo(todoId: Long) {
        // Date().time supplies the current epoch milliseconds, which are passed along with the id.
        todoDao.deleteTodo(todoId, Date().time)
    }
    
    /**
     * 删除指定待办集下的所有待办事项
     */
    override suspend fun deleteTodosByTodoSet(todoSetId: Long?) {
        todoDao.deleteTodosByTodoSet(todoSetId, Date().time)
    }
    
    /**
     * 标记待办事项为已完成/未完成
     */
    override suspend fun markTodoCompleted(todoId: Long, isCompleted: Boolean) {
        todoDao.markTodoCompleted(todoId, isCompleted, Date().time)
    }

    /**
     * 更新待办事项状态（与markTodoCompleted功能相同）
     */
    override suspend fun updateTodoStatus(todoId: Long, isCompleted: Boolean) {
        // Calls the same DAO method as markTodoCompleted, so both calls behave identically for the
        // same arguments.
        todoDao.markTodoCompleted(todoId, isCompleted, Date().time)
    }

    /**
     * 更新已完成番茄钟数量
     */
    override suspend fun updateCompletedTomatoCount(todoId: Long, count: Int) {
        todoDao.updateCompletedTomatoCount(todoId, count, Date().time)
    }
    
    /**
     * 添加番茄钟记录
     */
    override suspend fun addTomatoRecord(tomatoRecord: TomatoRecord): Long {
        return tomatoRecordDao.insert(tomatoRecord)
    }
    
    /**
     * 更新番茄钟记录
     */
    override suspend fun updateTomatoRecord(tomatoRecord: TomatoRecord) {
        tomatoRecordDao.update(tomatoRecord)
    }
    
    /**
     * 删除番茄钟记录
     */
    override suspend fun deleteTomatoRecord(tomatoRecord: TomatoRecord) {
        tomatoRecordDao.delete(tomatoRecord)
    }
    
    /**
     * 获取所有已完成的番茄钟
     */
    override suspend fun getAllCompletedTomatoes(): List<TomatoRecord> {
        return tomatoRecordDao.getAllCompleted()
    }
    
    /**
     * 根据时间段获取番茄钟记录
     */
    override suspend fun getTomatoesByDateRange(startDate: Date, endDate: Date): List<TomatoRecord> {
        return tomatoRecordDao.getByDateRange(startDate, endDate)
    }
    
    /**
     * 根据待办事项ID获取番茄钟记录
     */
    override suspend fun getTomatoesByTodoId(todoId: Long): List<TomatoRecord> {
        return tomatoRecordDao.getByTodoId(todoId)
    }
    
    /**
     * 获取今日统计
     */
    override suspend fun getTodayStats(startOfDay: Date, endOfDay: Date): Pair<Int, Int> {
        val count = tomatoRecordDao.getTodayCompletedCount(startOfDay, endOfDay)
        // A null minutes total is replaced with 0; if the DAO returns a count of 0 and null
        // minutes, the result is Pair(0, 0).
        val minutes = tomatoRecordDao.getTodayTotalMinutes(startOfDay, endOfDay) ?: 0
        return Pair(count, minutes)
    }
    
    /**
     * 获取每小时分布
     */
    override suspend fun getHourlyDistribution(startDate: Date, endDate: Date): Map<String, Int> {
        // 使用Dao的方法直接获取Map格式的数据
        return tomatoRecordDao.getHourlyDistributionAsMap(startDate, endDate)
    }
    
    /**
     * 获取所有待办事项（一次性快照，非流式）
     */
    override suspend fun getAllTodos(): List<TodoTask> {
        // Unlike getTodos, this reads the DAO once and returns a plain list that does not update
        // afterwards.
        return todoDao.getAllTodos().map { it.toDomainModel() }
    }
    
    /**
     * 将TodoEntity转换为TodoTask领域模型
     */
    private fun TodoEntity.toDomainModel(): TodoTask {
        // Nulls get defaults here: description becomes "", and timerMode and completedCount become
        // 0. estimatedTomatoCount is read from timerMinutes and falls back to 25.
        // Epoch-millisecond longs become Date objects, and a null dueDate stays null.
        return TodoTask(
            id = id,
            title = title,
            description = description ?: "",
            todoSetId = todoSetId,
            timerMode = timerMode ?: 0,
            estimatedTomatoCount = timerMinutes ?: 25,
            completedCount = completedTomatoCount ?: 0,
            dueDate = dueDate?.let { Date(it) },
            isCompleted = isCompleted,
            isDeleted = isDeleted,
            createdAt = Date(createdAt),
            updatedAt = Date(updatedAt)
        )
    }
    
    /**
     * 将TodoTask领域模型转换为TodoEntity
     */
    private fun TodoTask.toEntity(): TodoEntity {
        return TodoEntity(
            id = id,
            title = title,
            description = description,
            todoSetId = todoSetId,
            isCompleted = isCompleted,
            isDeleted = isDeleted,
            createdAt = createdAt.time,
            updatedAt = updatedAt.time,
            dueDate = dueDate?.time,
            timerMode = timerMode,
            timerMinutes = estimatedTomatoCount,
            completedTomatoCount = completedCount
        )
    }
}
