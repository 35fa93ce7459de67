/*
 * Domain-layer record of one tomato session; createdAt defaults to the construction time, and id 0
 * marks an unsaved record.
 */
package com.cyravex.jjzzsj.domain.model

import java.util.Date

data class DomainTomatoRecord(
    val id: Long = 0,
    val todoId: Long,
    val durationMinutes: Int,
    val isCompleted: Boolean = true,
    val startedAt: Date,
    val completedAt: Date,
    val interruptionCount: Int = 0,
    val createdAt: Date = Date()
)
