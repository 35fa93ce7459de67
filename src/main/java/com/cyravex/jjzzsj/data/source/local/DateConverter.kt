/*
 * Lets Room store Date values as epoch-millisecond Long columns and read them back, passing null
 * through unchanged in both directions.
 */
package com.cyravex.jjzzsj.data.source.local

import androidx.room.TypeConverter
import java.util.Date

/**
 * 日期类型转换器
 */
class DateConverter {
    
    /**
     * 将时间戳转换为日期
     */
    @TypeConverter
    fun fromTimestamp(value: Long?): Date? {
        return value?.let { Date(it) }
    }

    /**
     * 将日期转换为时间戳
     */
    @TypeConverter
    fun dateToTimestamp(date: Date?): Long? {
        return date?.time
    }
}
