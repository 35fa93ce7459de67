package com.cyravex.jjzzsj.ui.activity

import android.os.Bundle
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import com.cyravex.jjzzsj.databinding.ActivityTodosetStatsBinding
import com.cyravex.jjzzsj.domain.model.TodoSet
import com.cyravex.jjzzsj.domain.model.TodoTask
import com.cyravex.jjzzsj.ui.viewmodel.TodoSetViewModel
import com.cyravex.jjzzsj.ui.viewmodel.TodoViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(AppCompatActivity::class)
class TodoSetStatsActivity : Hilt_TodoSetStatsActivity() {
    private lateinit var binding: ActivityTodosetStatsBinding
    private val todoSetViewModel: TodoSetViewModel by viewModels()
    private val todoViewModel: TodoViewModel by viewModels()
    
    /**
     * -1 means no id was passed; onCreate then finishes before registering observers or loading
     * anything.
     */
    private var todoSetId: Long = -1L
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTodosetStatsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        
        todoSetId = intent.getLongExtra("todoset_id", -1L)
        if (todoSetId == -1L) {
            finish()
            return
        }
        
        setupToolbar()
        setupObservers()
        loadData()
    }
    
    private fun setupToolbar() {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.title = "待办集统计"
    }
    
    private fun setupObservers() {
        todoSetViewModel.todoSets.observe(this) { todoSets ->
            val todoSet = todoSets.find { it.id == todoSetId }
            todoSet?.let { updateTodoSetInfo(it) }
        }
        
        todoViewModel.todos.observe(this) { todos ->
            val setTodos = todos.filter { it.todoSetId == todoSetId }
            updateStatistics(setTodos)
        }
    }
    
    private fun loadData() {
        todoViewModel.loadTodosBySetId(todoSetId)
    }
    
    private fun updateTodoSetInfo(todoSet: TodoSet) {
        binding.tvTodoSetName.text = todoSet.name
        binding.tvTodoSetDescription.text = todoSet.description
    }
    
    private fun updateStatistics(todos: List<TodoTask>) {
        val totalCount = todos.size
        val completedCount = todos.count { it.isCompleted }
        // Completed tasks count as completed whatever their progress. An unfinished task falls
        // into neither of the next two buckets if its progress is below 0, so the three counts can
        // add up to less than the total.
        val inProgressCount = todos.count { !it.isCompleted && it.progressPercent > 0 }
        val notStartedCount = todos.count { !it.isCompleted && it.progressPercent == 0 }
        
        binding.tvTotalTodos.text = totalCount.toString()
        binding.tvCompletedTodos.text = completedCount.toString()
        binding.tvInProgressTodos.text = inProgressCount.toString()
        binding.tvNotStartedTodos.text = notStartedCount.toString()
        
        // Integer division truncates, so 2 of 3 completed gives 66. An empty set shows 0 instead
        // of dividing by zero.
        val completionRate = if (totalCount > 0) (completedCount * 100 / totalCount) else 0
        binding.tvCompletionRate.text = "${completionRate}%"
        binding.progressCompletion.progress = completionRate
        
        // Priority counts are taken from the timer mode: 1 high, 2 medium, 0 low
        val timerModeGroups = todos.groupBy { it.timerMode }
        // A timer mode with no tasks shows 0, and modes other than 0, 1 and 2 appear in none of
        // these counts.
        binding.tvHighPriorityCount.text = (timerModeGroups[1]?.size ?: 0).toString()
        binding.tvMediumPriorityCount.text = (timerModeGroups[2]?.size ?: 0).toString()
        binding.tvLowPriorityCount.text = (timerModeGroups[0]?.size ?: 0).toString()
    }
    
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The Up arrow simply finishes this activity.
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
