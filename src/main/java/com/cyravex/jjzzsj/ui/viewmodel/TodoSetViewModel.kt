package com.cyravex.jjzzsj.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cyravex.jjzzsj.data.repository.TodoSetRepository
import com.cyravex.jjzzsj.domain.model.TodoSet
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@HiltViewModel
class TodoSetViewModel @Inject constructor(
    private val todoSetRepository: TodoSetRepository
) : ViewModel() {

    /**
     * Written only from the collector in loadTodoSetsFromDatabase, so the UI always sees the last
     * emitted or seeded list.
     */
    private val _todoSets = MutableLiveData<List<TodoSet>>()
    val todoSets: LiveData<List<TodoSet>> = _todoSets

    /**
     * Null until the first non-empty emission or seeding fills it, and null again briefly during a
     * delete of the selected set.
     */
    private val _selectedTodoSet = MutableLiveData<TodoSet>()
    val selectedTodoSet: LiveData<TodoSet> = _selectedTodoSet

    // The one collection of the sets; a reload replaces it.
    private var loadJob: Job? = null

    init {
        loadTodoSetsFromDatabase()
    }

    /**
     * Cancels the running collection before starting a new one, so only one collector writes the
     * LiveData; calling loadTodoSets twice leaves just the second job collecting.
     */
    private fun loadTodoSetsFromDatabase() {
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            todoSetRepository.getTodoSets().collect { todoSetsList ->
                if (todoSetsList.isNotEmpty()) {
                    _todoSets.value = todoSetsList
                    // A selection made earlier survives the reload; only an empty selection takes
                    // the first set, e.g. the set at index 0 of the new list.
                    if (_selectedTodoSet.value == null) {
                        _selectedTodoSet.value = todoSetsList.firstOrNull()
                    }
                } else {
                    // Empty database: seed it with the built-in sets
                    val defaultTodoSets = createDefaultTodoSets()
                    // Inserted before the LiveData is set, so the stored rows carry the same ids 1
                    // to 4 that the UI shows.
                    defaultTodoSets.forEach { todoSetRepository.insertTodoSet(it) }
                    _todoSets.value = defaultTodoSets
                    _selectedTodoSet.value = defaultTodoSets.firstOrNull()
                }
            }
        }
    }

    private fun createDefaultTodoSets(): List<TodoSet> {
        // One shared timestamp, so all four defaults get identical created and updated times.
        val now = Date()
        return listOf(
            TodoSet(
                id = 1,
                name = "工作项目",
                description = "工作相关的待办事项集合",
                colorHex = "#FF6347",
                backgroundResource = "bg_work",
                createdAt = now,
                updatedAt = now
            ),
            TodoSet(
                id = 2,
                name = "英语学习",
                description = "英语学习相关的待办事项集合",
                colorHex = "#4CAF50",
                backgroundResource = "bg_study",
                createdAt = now,
                updatedAt = now
            ),
            TodoSet(
                id = 3,
                name = "锻炼健身",
                description = "锻炼健身相关的待办事项集合",
                colorHex = "#FF9800",
                backgroundResource = "bg_fitness",
                createdAt = now,
                updatedAt = now
            ),
            TodoSet(
                id = 4,
                name = "阅读计划",
                description = "阅读相关的待办事项集合",
                colorHex = "#2196F3",
                backgroundResource = "bg_reading",
                createdAt = now,
                updatedAt = now
            )
        )
    }

    fun addTodoSet(todoSet: TodoSet) {
        viewModelScope.launch {
            // Both timestamps are replaced here, whatever values the caller passed in.
            val newTodoSet = todoSet.copy(
                createdAt = Date(),
                updatedAt = Date()
            )
            todoSetRepository.insertTodoSet(newTodoSet)
            loadTodoSetsFromDatabase()
        }
    }

    fun updateTodoSet(todoSet: TodoSet) {
        viewModelScope.launch {
            val updatedTodoSet = todoSet.copy(updatedAt = Date())
            todoSetRepository.updateTodoSet(updatedTodoSet)
            loadTodoSetsFromDatabase()
            // Matched by id, because the stored selection may be an older copy of the same set; it
            // is then swapped for the copy with the new updatedAt.
            if (_selectedTodoSet.value?.id == todoSet.id) {
                _selectedTodoSet.value = updatedTodoSet
            }
        }
    }

    fun deleteTodoSet(todoSetId: Long) {
        viewModelScope.launch {
            val todoSet = todoSetRepository.getTodoSetById(todoSetId)
            // The built-in sets (ids 1..4) cannot be deleted
            if (todoSet != null && todoSet.id > 4L) {
                todoSetRepository.deleteTodoSet(todoSetId)
                if (_selectedTodoSet.value?.id == todoSetId) {
                    // Cleared first, so the reload selects the first remaining set.
                    _selectedTodoSet.value = null
                    loadTodoSetsFromDatabase()
                }
            }
        }
    }

    /**
     * Sets the selection directly, with no check that the set is in the current list.
     */
    fun selectTodoSet(todoSet: TodoSet) {
        _selectedTodoSet.value = todoSet
    }

    /**
     * Public way to restart the collection, doing the same as the call in init.
     */
    fun loadTodoSets() {
        loadTodoSetsFromDatabase()
    }
}
