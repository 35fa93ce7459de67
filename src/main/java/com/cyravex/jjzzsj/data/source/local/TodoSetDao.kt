package com.cyravex.jjzzsj.data.source.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import kotlinx.coroutines.flow.Flow

/**
 * 待办列表数据访问对象
 */
@Dao
interface TodoSetDao {

    /**
     * 获取所有待办列表
     */
    @Query("SELECT * FROM todo_sets WHERE is_deleted = 0 ORDER BY created_at DESC")
    fun getTodoSets(): Flow<List<TodoSetEntity>>

    /**
     * 根据ID获取待办列表
     */
    @Query("SELECT * FROM todo_sets WHERE id = :todoSetId")
    suspend fun getTodoSetById(todoSetId: Long): TodoSetEntity?

    /**
     * 插入待办列表
     */
    @Insert
    suspend fun insertTodoSet(todoSet: TodoSetEntity): Long

    /**
     * 更新待办列表
     */
    @Update
    suspend fun updateTodoSet(todoSet: TodoSetEntity): Int

    /**
     * 标记待办列表为删除
     */
    @Query("UPDATE todo_sets SET is_deleted = 1, updated_at = :updateTime WHERE id = :todoSetId")
    suspend fun deleteTodoSet(todoSetId: Long, updateTime: Long): Int
}
