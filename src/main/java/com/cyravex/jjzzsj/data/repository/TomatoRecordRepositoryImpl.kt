package com.cyravex.jjzzsj.data.repository

import com.cyravex.jjzzsj.data.model.TomatoRecord
import com.cyravex.jjzzsj.data.source.local.TomatoRecordDao
import com.cyravex.jjzzsj.domain.model.DomainTomatoRecord
import com.cyravex.jjzzsj.domain.repository.TomatoRecordRepository
import java.util.Date
import javax.inject.Inject

/**
 * 番茄钟记录仓库实现
 */
class TomatoRecordRepositoryImpl @Inject constructor(
    private val tomatoRecordDao: TomatoRecordDao
) : TomatoRecordRepository {

    override suspend fun saveRecord(record: DomainTomatoRecord): Long {
        val dataRecord = TomatoRecord.fromDomainModel(record)
        return tomatoRecordDao.insert(dataRecord)
    }

    override suspend fun getCompletedCountForDate(date: Date): Int {
        return tomatoRecordDao.getCompletedCountForDate(date)
    }

    override suspend fun getRecordsForTodo(todoId: Long): List<DomainTomatoRecord> {
        return tomatoRecordDao.getRecordsForTodo(todoId).map { it.toDomainModel() }
    }
    
    override suspend fun saveTomatoRecord(todoId: Long, completedAt: Date, duration: Int): Long {
        // duration is in seconds, and the start is found by stepping back from the end: 1500 s
        // ending at time T gives a start of T minus 1,500,000 ms.
        val startTime = Date(completedAt.time - (duration * 1000))
        
        // 按秒数换算为分钟，至少为1
        val durationMinutes = (duration / 60.0).coerceAtLeast(1.0).toInt()
        
        // The minutes are truncated: 1500 s gives 25, 119 s gives 1, and anything under 60 s is
        // raised to 1.
        val record = TomatoRecord(
            todoId = todoId,
            durationMinutes = durationMinutes,
            isCompleted = true,
            startedAt = startTime,
            completedAt = completedAt,
            interruptionCount = 0,
            createdAt = Date()
        )
        // Every row written here counts as finished, with no interruptions.
        return tomatoRecordDao.insert(record)
    }
}
