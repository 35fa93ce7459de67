package com.cyravex.jjzzsj.data.repository

import com.cyravex.jjzzsj.domain.model.TodoSet
import kotlinx.coroutines.flow.Flow

interface TodoSetRepository {
    fun getTodoSets(): Flow<List<TodoSet>>
    /**
     * Null when no set has that id.
     */
    suspend fun getTodoSetById(todoSetId: Long): TodoSet?
    suspend fun insertTodoSet(todoSet: TodoSet): Long
    /**
     * True only when at least one row changed.
     */
    suspend fun updateTodoSet(todoSet: TodoSet): Boolean
    suspend fun deleteTodoSet(todoSetId: Long): Boolean
}
