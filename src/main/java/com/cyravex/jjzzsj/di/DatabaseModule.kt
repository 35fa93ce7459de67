/*
 * Builds the Room database once through AppDatabase.getInstance under singleton scope and provides
 * its DAOs from that instance. The DAO providers are unscoped, so each injection calls the
 * accessor again on the same database object.
 */
package com.cyravex.jjzzsj.di

import android.content.Context
import com.cyravex.jjzzsj.data.source.local.AppDatabase
import com.cyravex.jjzzsj.data.source.local.TodoDao
import com.cyravex.jjzzsj.data.source.local.TodoSetDao
import com.cyravex.jjzzsj.data.source.local.TomatoRecordDao
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object DatabaseModule {
    
    @Provides
    @Singleton
    fun provideDatabase(@ApplicationContext context: Context): AppDatabase {
        return AppDatabase.getInstance(context)
    }
    
    @Provides
    fun provideTodoDao(database: AppDatabase): TodoDao {
        return database.todoDao()
    }
    
    @Provides
    fun provideTodoSetDao(database: AppDatabase): TodoSetDao {
        return database.todoSetDao()
    }
    
    @Provides
    fun provideTomatoRecordDao(database: AppDatabase): TomatoRecordDao {
        return database.tomatoRecordDao()
    }
}
