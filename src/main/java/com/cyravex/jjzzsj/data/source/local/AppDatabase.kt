package com.cyravex.jjzzsj.data.source.local

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.cyravex.jjzzsj.data.model.TomatoRecord

/**
 * 应用数据库定义
 */
@Database(
    entities = [TodoSetEntity::class, TodoEntity::class, TomatoRecord::class],
    version = 3,
    exportSchema = false
)
@TypeConverters(DateConverter::class)
abstract class AppDatabase : RoomDatabase() {

    /**
     * 获取TodoSet数据访问对象
     */
    abstract fun todoSetDao(): TodoSetDao

    /**
     * 获取Todo数据访问对象
     */
    abstract fun todoDao(): TodoDao
    
    /**
     * 获取番茄钟记录数据访问对象
     */
    abstract fun tomatoRecordDao(): TomatoRecordDao

    companion object {
        private const val DATABASE_NAME = "jjzzsj_db"

        @Volatile
        private var INSTANCE: AppDatabase? = null

        /**
         * 获取数据库单例
         */
        fun getInstance(context: Context): AppDatabase {
            // Once the database is built, callers return here without taking the lock; the
            // application context keeps the singleton from holding an activity.
            return INSTANCE ?: synchronized(this) {
                // Checked again under the lock, so a second caller takes the first one's database.
                val instance = INSTANCE ?: Room.databaseBuilder(
                    context.applicationContext,
                    AppDatabase::class.java,
                    DATABASE_NAME
                )
                    .fallbackToDestructiveMigration() // 在版本号变更时销毁并重建数据库
                    .build()
                // Stored before returning, so later calls skip the lock entirely.
                INSTANCE = instance
                instance
            }
        }
    }
}
