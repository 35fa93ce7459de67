/*
 * Holds one to-do item with its timer mode and tomato counts, and derives display values from
 * them: progress as completedCount over estimatedTomatoCount, a whole-number percent, and a
 * timer-mode label.
 */
package com.cyravex.jjzzsj.domain.model

import java.io.Serializable
import java.util.Date

data class TodoTask(
    val id: Long = 0,
    val title: String,
    val description: String = "",
    val todoSetId: Long? = null,
    val timerMode: Int = 0,            // 1=倒计时, 2=正向计时, 其他=不计时
    val estimatedTomatoCount: Int = 0,
    val completedCount: Int = 0,
    val startTime: Date? = null,  // 开始时间
    val dueDate: Date? = null,
    val isCompleted: Boolean = false,
    val isDeleted: Boolean = false,
    val createdAt: Date = Date(),
    val updatedAt: Date = Date()
) : Serializable {
    /**
     * Returns 0 when no estimate is set, so no division by zero; 3 of 4 gives 0.75, and it exceeds
     * 1 once completedCount passes the estimate.
     */
    val progress: Float
        get() = if (estimatedTomatoCount > 0) {
            completedCount.toFloat() / estimatedTomatoCount.toFloat()
        } else 0f

    /**
     * Truncates rather than rounds, so 2 of 3 gives 66.
     */
    val progressPercent: Int
        get() = (progress * 100).toInt()

    val timerModeName: String
        get() = when (timerMode) {
            1 -> "倒计时"
            2 -> "正向计时"
            else -> "不计时"
        }

    val timerModeNameWithTime: String
        get() = when (timerMode) {
            // In countdown mode the estimatedTomatoCount value is shown as minutes.
            1 -> "倒计时 ${estimatedTomatoCount}分钟"
            2 -> "正向计时"
            else -> "不计时"
        }
}
