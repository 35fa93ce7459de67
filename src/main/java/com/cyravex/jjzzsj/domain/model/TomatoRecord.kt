/*
 * Describes one timed session against a to-do, and builds it from a DomainTomatoRecord by copying
 * each field while taking the task title as a separate argument.
 */
package com.cyravex.jjzzsj.domain.model

import java.util.Date

data class TomatoRecord(
    val id: Long = 0,
    val todoId: Long,
    val taskTitle: String?,
    val durationMinutes: Int,
    val isCompleted: Boolean = true,
    val startedAt: Date,
    val completedAt: Date,
    val interruptionCount: Int = 0,
    val createdAt: Date = Date()
) {
    companion object {
        /**
         * When taskTitle is not passed, the record's title is null; id and createdAt come from the
         * source record rather than being generated anew.
         */
        fun fromDomainModel(record: DomainTomatoRecord, taskTitle: String? = null): TomatoRecord {
            return TomatoRecord(
                id = record.id,
                todoId = record.todoId,
                taskTitle = taskTitle,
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
