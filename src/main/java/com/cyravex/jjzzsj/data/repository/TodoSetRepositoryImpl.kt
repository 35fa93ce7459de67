package com.cyravex.jjzzsj.data.repository

import com.cyravex.jjzzsj.data.source.local.TodoSetDao
import com.cyravex.jjzzsj.data.source.local.TodoSetEntity
import com.cyravex.jjzzsj.domain.model.TodoSet
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class TodoSetRepositoryImpl @Inject constructor(
    private val todoSetDao: TodoSetDao
) : TodoSetRepository {

    override fun getTodoSets(): Flow<List<TodoSet>> {
        // Each list the DAO flow emits is converted in turn, so subscribers get a new domain list
        // whenever the DAO flow emits.
        return todoSetDao.getTodoSets().map { entities ->
            entities.map { it.toDomainModel() }
        }
    }

    override suspend fun getTodoSetById(todoSetId: Long): TodoSet? {
        return todoSetDao.getTodoSetById(todoSetId)?.toDomainModel()
    }

    override suspend fun insertTodoSet(todoSet: TodoSet): Long {
        val entity = TodoSetEntity.fromDomainModel(todoSet)
        return todoSetDao.insertTodoSet(entity)
    }

    override suspend fun updateTodoSet(todoSet: TodoSet): Boolean {
        val entity = TodoSetEntity.fromDomainModel(todoSet)
        val affectedRows = todoSetDao.updateTodoSet(entity)
        return affectedRows > 0
    }

    override suspend fun deleteTodoSet(todoSetId: Long): Boolean {
        val currentTime = System.currentTimeMillis()
        // The DAO gets the current epoch milliseconds along with the id; as with update, zero
        // affected rows maps to false.
        val affectedRows = todoSetDao.deleteTodoSet(todoSetId, currentTime)
        return affectedRows > 0
    }
}
