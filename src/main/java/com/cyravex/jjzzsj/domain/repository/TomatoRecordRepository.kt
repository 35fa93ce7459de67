/*
 * Declares a second tomato-record contract built on DomainTomatoRecord, with saves returning a
 * Long and lookups by date or task.
 */
package com.cyravex.jjzzsj.domain.repository

import com.cyravex.jjzzsj.domain.model.DomainTomatoRecord
import java.util.Date

/**
 * Repository for managing tomato records.
 */
interface TomatoRecordRepository {
    suspend fun saveTomatoRecord(todoId: Long, completedAt: Date, duration: Int): Long
    suspend fun saveRecord(record: DomainTomatoRecord): Long
    suspend fun getCompletedCountForDate(date: Date): Int
    suspend fun getRecordsForTodo(todoId: Long): List<DomainTomatoRecord>
}
