/*
 * Declares the storage contract for to-do tasks and their tomato records, so callers depend on no
 * particular store. The two plain functions returning Flow give streams that callers collect,
 * while each suspend function must be called from a coroutine.
 */
package com.cyravex.jjzzsj.domain.repository

import com.cyravex.jjzzsj.data.model.TomatoRecord
import com.cyravex.jjzzsj.domain.model.TodoTask
import kotlinx.coroutines.flow.Flow
import java.util.Date
import kotlin.Pair

interface TodoRepository {
    suspend fun insertTodos(todos: List<TodoTask>)
    fun getTodos(): Flow<List<TodoTask>>
    suspend fun addTodo(todo: TodoTask): Long
    suspend fun deleteTodo(todoId: Long)
    suspend fun updateTodo(todo: TodoTask)
    suspend fun getAllTodos(): List<TodoTask>
    fun getTodosByTodoSet(todoSetId: Long?): Flow<List<TodoTask>>
    suspend fun deleteTodosByTodoSet(todoSetId: Long?)
    suspend fun updateTodoStatus(todoId: Long, isCompleted: Boolean)
    
    // Tomato functionality
    suspend fun addTomatoRecord(tomatoRecord: TomatoRecord): Long
    suspend fun getTomatoesByTodoId(todoId: Long): List<TomatoRecord>
    suspend fun getAllCompletedTomatoes(): List<TomatoRecord>
    suspend fun getTomatoesByDateRange(startDate: Date, endDate: Date): List<TomatoRecord>
    /**
     * Returns null when no task matches, so callers must handle absence.
     */
    suspend fun getTodoById(todoId: Long): TodoTask?
    suspend fun updateCompletedTomatoCount(todoId: Long, count: Int)
    
    // Tomato record management
    suspend fun updateTomatoRecord(tomatoRecord: TomatoRecord)
    suspend fun deleteTomatoRecord(tomatoRecord: TomatoRecord)
    suspend fun markTodoCompleted(todoId: Long, isCompleted: Boolean)
    suspend fun getHourlyDistribution(startDate: Date, endDate: Date): Map<String, Int>
    /**
     * The two counts are unnamed, so callers rely on their order in the Pair.
     */
    suspend fun getTodayStats(startOfDay: Date, endOfDay: Date): Pair<Int, Int>
}
