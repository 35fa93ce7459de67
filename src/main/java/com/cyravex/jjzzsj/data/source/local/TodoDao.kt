package com.cyravex.jjzzsj.data.source.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import kotlinx.coroutines.flow.Flow

/**
 * 待办事项数据访问对象
 */
@Dao
interface TodoDao {

    /**
     * 获取所有待办事项
     */
    @Query("SELECT * FROM todos WHERE is_deleted = 0 ORDER BY created_at DESC")
    fun getTodos(): Flow<List<TodoEntity>>

    /**
     * 获取指定待办列表的事项
     */
    @Query("SELECT * FROM todos WHERE todo_set_id = :todoSetId AND is_deleted = 0 ORDER BY created_at DESC")
    fun getTodosByTodoSet(todoSetId: Long?): Flow<List<TodoEntity>>

    /**
     * 根据ID获取待办事项
     */
    @Query("SELECT * FROM todos WHERE id = :todoId")
    suspend fun getTodoById(todoId: Long): TodoEntity?

    /**
     * 获取所有待办事项
     */
    @Query("SELECT * FROM todos WHERE is_deleted = 0 ORDER BY created_at DESC")
    suspend fun getAllTodos(): List<TodoEntity>

    /**
     * 插入待办事项
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertTodo(todo: TodoEntity): Long

    /**
     * 更新待办事项
     */
    @Update
    suspend fun updateTodo(todo: TodoEntity): Int

    /**
     * 标记待办事项为删除
     */
    @Query("UPDATE todos SET is_deleted = 1, updated_at = :updateTime WHERE id = :todoId")
    suspend fun deleteTodo(todoId: Long, updateTime: Long): Int

    /**
     * 根据待办列表ID标记所有待办事项为删除
     */
    @Query("UPDATE todos SET is_deleted = 1, updated_at = :updateTime WHERE todo_set_id = :todoSetId")
    suspend fun deleteTodosByTodoSet(todoSetId: Long?, updateTime: Long): Int

    /**
     * 标记待办事项为完成
     */
    @Query("UPDATE todos SET is_completed = :isCompleted, progress = CASE WHEN :isCompleted = 1 THEN 100 ELSE progress END, updated_at = :updateTime WHERE id = :todoId")
    suspend fun markTodoCompleted(todoId: Long, isCompleted: Boolean, updateTime: Long): Int
    
    /**
     * 更新已完成的番茄钟数量
     */
    @Query("UPDATE todos SET completed_tomato_count = :count, updated_at = :updateTime WHERE id = :todoId")
    suspend fun updateCompletedTomatoCount(todoId: Long, count: Int, updateTime: Long): Int
}
