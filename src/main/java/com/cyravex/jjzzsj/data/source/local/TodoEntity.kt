package com.cyravex.jjzzsj.data.source.local

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * 待办事项数据库实体
 */
@Entity(
    tableName = "todos",
    foreignKeys = [
        ForeignKey(
            entity = TodoSetEntity::class,
            parentColumns = ["id"],
            childColumns = ["todo_set_id"],
            onDelete = ForeignKey.SET_NULL
        )
    ],
    indices = [Index("todo_set_id")]
)
/**
 * An id of 0 lets Room assign a new key on insert. The three timer fields are nullable but default
 * to mode 0, 25 minutes and no completed tomatoes.
 */
data class TodoEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,

    @ColumnInfo(name = "title")
    val title: String,

    @ColumnInfo(name = "description")
    val description: String? = null,

    @ColumnInfo(name = "todo_set_id")
    val todoSetId: Long? = null,

    @ColumnInfo(name = "priority")
    val priority: Int = 0,

    @ColumnInfo(name = "progress")
    val progress: Int = 0,

    @ColumnInfo(name = "is_completed")
    val isCompleted: Boolean = false,

    @ColumnInfo(name = "is_deleted")
    val isDeleted: Boolean = false,

    @ColumnInfo(name = "created_at")
    val createdAt: Long,

    @ColumnInfo(name = "updated_at")
    val updatedAt: Long,

    @ColumnInfo(name = "due_date")
    val dueDate: Long? = null,

    @ColumnInfo(name = "timer_mode")
    val timerMode: Int? = 0,

    @ColumnInfo(name = "timer_minutes")
    val timerMinutes: Int? = 25,

    @ColumnInfo(name = "completed_tomato_count")
    val completedTomatoCount: Int? = 0
)
