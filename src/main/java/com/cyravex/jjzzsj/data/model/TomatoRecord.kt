package com.cyravex.jjzzsj.data.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.cyravex.jjzzsj.domain.model.DomainTomatoRecord
import java.util.Date

/**
 * With autoGenerate, an id of 0 makes Room assign a new key on insert, and other ids are kept as
 * given; createdAt defaults to when the object is built, not when it is saved.
 */
@Entity(tableName = "tomato_records")
data class TomatoRecord(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,
    val todoId: Long,
    val durationMinutes: Int,
    val isCompleted: Boolean = true,
    val startedAt: Date,
    val completedAt: Date,
    val interruptionCount: Int = 0,
    val createdAt: Date = Date()
) {
    /**
     * Copies every field into DomainTomatoRecord; a field added here must also be added to
     * fromDomainModel.
     */
    fun toDomainModel(): DomainTomatoRecord {
        return DomainTomatoRecord(
            id = id,
            todoId = todoId,
            durationMinutes = durationMinutes,
            isCompleted = isCompleted,
            startedAt = startedAt,
            completedAt = completedAt,
            interruptionCount = interruptionCount,
            createdAt = createdAt
        )
    }

    companion object {
        /**
         * The domain id is copied unchanged, so a domain record with id 0 still produces a row
         * that Room treats as new on insert.
         */
        fun fromDomainModel(record: DomainTomatoRecord): TomatoRecord {
            return TomatoRecord(
                id = record.id,
                todoId = record.todoId,
                durationMinutes = record.durationMinutes,
                isCompleted = record.isCompleted,
                startedAt = record.startedAt,
                completedAt = record.completedAt,
                interruptionCount = record.interruptionCount,
                createdAt = record.createdAt
            )
        }
    }
}
