/*
 * Binds each repository interface to its implementation for Hilt, so injecting the interface type
 * yields the implementation. Each implementation must be constructible by Hilt, and @Singleton
 * makes one instance shared app-wide per binding.
 */
package com.cyravex.jjzzsj.di

import com.cyravex.jjzzsj.data.repository.TodoRepositoryImpl
import com.cyravex.jjzzsj.data.repository.TodoSetRepository
import com.cyravex.jjzzsj.data.repository.TodoSetRepositoryImpl
import com.cyravex.jjzzsj.data.repository.TomatoRecordRepositoryImpl
import com.cyravex.jjzzsj.domain.repository.TodoRepository
import com.cyravex.jjzzsj.domain.repository.TomatoRecordRepository
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
abstract class RepositoryModule {
    
    @Binds
    @Singleton
    abstract fun bindTodoRepository(
        todoRepositoryImpl: TodoRepositoryImpl
    ): TodoRepository
    
    @Binds
    @Singleton
    abstract fun bindTomatoRecordRepository(
        tomatoRecordRepositoryImpl: TomatoRecordRepositoryImpl
    ): TomatoRecordRepository
    
    @Binds
    @Singleton
    abstract fun bindTodoSetRepository(
        todoSetRepositoryImpl: TodoSetRepositoryImpl
    ): TodoSetRepository
}
