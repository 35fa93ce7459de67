/*
 * Room data-access interface for the tomato_records table. Callers pass [startDate, endDate] Date
 * pairs to the range queries, and BETWEEN includes both ends. The count query filters on
 * completedAt, while the minutes and hourly queries filter on startedAt, so the same range can
 * select different rows.
 */
package com.cyravex.jjzzsj.data.source.local

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.MapInfo
import androidx.room.Query
import androidx.room.Update
import com.cyravex.jjzzsj.data.model.TomatoRecord
import java.util.Date

@Dao
interface TomatoRecordDao {

    /**
     * Returns the row id Room assigns to the inserted record.
     */
    @Insert
    suspend fun insert(record: TomatoRecord): Long

    @Update
    suspend fun update(record: TomatoRecord)

    @Delete
    suspend fun delete(record: TomatoRecord)

    @Query("SELECT * FROM tomato_records WHERE todoId = :todoId ORDER BY completedAt DESC")
    suspend fun getRecordsForTodo(todoId: Long): List<TomatoRecord>

    @Query("SELECT * FROM tomato_records WHERE completedAt BETWEEN :startDate AND :endDate ORDER BY completedAt DESC")
    suspend fun getByDateRange(startDate: Date, endDate: Date): List<TomatoRecord>

    @Query("SELECT COUNT(*) FROM tomato_records WHERE completedAt BETWEEN :startDate AND :endDate")
    suspend fun getTodayCompletedCount(startDate: Date, endDate: Date): Int

    /**
     * SUM gives NULL when no row matches, which is why the result is nullable rather than zero.
     */
    @Query("SELECT SUM(durationMinutes) FROM tomato_records WHERE startedAt BETWEEN :startDate AND :endDate")
    suspend fun getTodayTotalMinutes(startDate: Date, endDate: Date): Int?

    @Query("SELECT * FROM tomato_records WHERE todoId = :todoId ORDER BY startedAt DESC")
    suspend fun getByTodoId(todoId: Long): List<TomatoRecord>

    /**
     * Unlike the other reads, this one filters on the isCompleted flag; the date-range queries
     * above include rows of either state.
     */
    @Query("SELECT * FROM tomato_records WHERE isCompleted = 1 ORDER BY startedAt DESC")
    suspend fun getAllCompleted(): List<TomatoRecord>

    /**
     * Matches createdAt by exact equality, so only records whose stored timestamp equals the given
     * Date are counted, and isCompleted is not checked.
     */
    @Query("SELECT COUNT(*) FROM tomato_records WHERE createdAt = :date")
    suspend fun getCompletedCountForDate(date: Date): Int

    /**
     * Keys are the hour text from strftime('%H'), 00 to 23, and hours with no records are absent
     * from the map, so callers must treat a missing key as zero.
     */
    @MapInfo(keyColumn = "hour", valueColumn = "count")
    @Query("SELECT strftime('%H', startedAt) as hour, count(*) as count FROM tomato_records WHERE startedAt BETWEEN :startDate AND :endDate GROUP BY hour")
    suspend fun getHourlyDistributionAsMap(startDate: Date, endDate: Date): Map<String, Int>
}
