package com.cyravex.jjzzsj.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.cyravex.jjzzsj.R
import com.cyravex.jjzzsj.databinding.ActivityTodoSetDetailBinding
import com.cyravex.jjzzsj.domain.model.TodoSet
import com.cyravex.jjzzsj.domain.model.TodoTask
import com.cyravex.jjzzsj.ui.adapter.TodoAdapter
import com.cyravex.jjzzsj.ui.dialog.AddEditTodoDialog
import com.cyravex.jjzzsj.ui.dialog.AddEditTodoSetDialog
import com.cyravex.jjzzsj.ui.viewmodel.TodoSetViewModel
import com.cyravex.jjzzsj.ui.viewmodel.TodoViewModel
import com.google.android.material.snackbar.Snackbar
import dagger.hilt.android.AndroidEntryPoint

/**
 * 代办事项集详情页
 */
@AndroidEntryPoint(AppCompatActivity::class)
class TodoSetDetailActivity : Hilt_TodoSetDetailActivity(), AddEditTodoDialog.OnTodoSaveListener,
    AddEditTodoSetDialog.OnTodoSetSaveListener {

    private lateinit var binding: ActivityTodoSetDetailBinding
    private val todoViewModel: TodoViewModel by viewModels()
    private val todoSetViewModel: TodoSetViewModel by viewModels()
    private lateinit var todoAdapter: TodoAdapter

    // 当前代办事项集ID
    private var todoSetId: Long = -1L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTodoSetDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // 获取代办事项集ID
        todoSetId = intent.getLongExtra("todoset_id", -1L)
        if (todoSetId == -1L) {
            finish()
            return
        }

        // 传递给ViewModel
        todoViewModel.loadTodosBySetId(todoSetId)

        setupToolbar()
        initTodoRecyclerView()
        setupObservers()
        setupListeners()
    }

    /**
     * 设置工具栏
     */
    private fun setupToolbar() {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
    }

    /**
     * 初始化代办事项列表
     */
    private fun initTodoRecyclerView() {
        // Tapping a row and tapping its edit control both open the same dialog, pre-filled with
        // that task.
        todoAdapter = TodoAdapter(
            onTodoEditClicked = { todo -> showAddEditTodoDialog(todo) },
            onTodoCompletedChanged = { todo, isCompleted ->
                todoViewModel.updateTodoCompletion(todo.id, isCompleted, false)
            },
            onTodoStartClicked = { todo -> startTomatoTimer(todo) },
            onTodoClicked = { todo -> showAddEditTodoDialog(todo) },
            onTodoStatisticsClicked = { todo -> openTodoStats(todo) },
            onTodoDeleteClicked = { todo -> deleteTodo(todo) }
        )

        todoAdapter.setTodoSetViewModel(todoSetViewModel)

        binding.rvTodos.layoutManager = LinearLayoutManager(this)
        binding.rvTodos.adapter = todoAdapter
    }

    /**
     * 设置观察者
     */
    private fun setupObservers() {
        // 观察代办事项集详情
        todoSetViewModel.todoSets.observe(this) { todoSets ->
            val todoSet = todoSets.find { it.id == todoSetId }
            // If the set is not in the current list, for example before it has loaded, the title
            // and description are left as they were.
            todoSet?.let {
                supportActionBar?.title = it.name
                binding.tvDescription.text = it.description
            }
        }

        // 观察代办事项列表
        todoViewModel.todos.observe(this) { allTodos ->
            // The view model's first load of all todos can arrive after this set's list.
            val todos = allTodos.filter { it.todoSetId == todoSetId }
            // Tasks from other sets are dropped before submitting, so the adapter and progress
            // display only reflect this set.
            todoAdapter.submitList(todos)

            // 更新进度
            val total = todos.size
            val completed = todos.count { it.isCompleted }
            // Integer division rounds down: 2 of 3 completed gives 200 / 3 = 66. An empty list
            // shows 0 instead of dividing by zero.
            val progress = if (total > 0) (completed * 100) / total else 0
            binding.progressBar.progress = progress
            binding.tvProgress.text = "$completed/$total"
        }
    }

    /**
     * 设置点击监听器
     */
    private fun setupListeners() {
        binding.fabAddTodo.setOnClickListener {
            showAddEditTodoDialog()
        }
    }

    /**
     * 显示添加/编辑代办事项对话框
     */
    private fun showAddEditTodoDialog(todo: TodoTask? = null) {
        val dialog = AddEditTodoDialog.newInstance(todo)
        dialog.setOnTodoSaveListener(this)
        // Passes the current set as the dialog's default. If a saved task still has no set,
        // onTodoSave assigns this one.
        dialog.setDefaultTodoSetId(todoSetId)
        dialog.show(supportFragmentManager, "AddEditTodoDialog")
    }

    /**
     * 显示编辑代办事项集对话框
     */
    private fun showEditTodoSetDialog() {
        // Uses the set list's current value without observing it. If the list has not loaded or
        // lacks this id, no dialog is shown.
        val todoSet = todoSetViewModel.todoSets.value?.find { it.id == todoSetId }
        todoSet?.let {
            val dialog = AddEditTodoSetDialog.newInstance(it)
            dialog.setOnTodoSetSaveListener(this)
            dialog.show(supportFragmentManager, "EditTodoSetDialog")
        }
    }

    // OnTodoSetSaveListener 实现
    override fun onTodoSetSave(todoSet: TodoSet) {
        todoSetViewModel.updateTodoSet(todoSet)
    }

    /**
     * 开始番茄钟计时器
     */
    private fun startTomatoTimer(todo: TodoTask) {
        val intent = Intent(this, TomatoTimerActivity::class.java)
        intent.putExtra("todo_id", todo.id)
        startActivity(intent)
    }

    /**
     * 打开代办事项统计页面
     */
    private fun openTodoStats(todo: TodoTask) {
        val intent = Intent(this, TodoStatsActivity::class.java)
        intent.putExtra("todo_id", todo.id)
        startActivity(intent)
    }

    /**
     * 删除代办事项
     */
    private fun deleteTodo(todo: TodoTask) {
        // The lambda captures the task object from before deletion. Undo re-adds that same object
        // through addTodo, and the snackbar text shows its title.
        todoViewModel.deleteTodo(todo.id)

        Snackbar.make(
            binding.root,
            "已删除待办：${todo.title}",
            Snackbar.LENGTH_LONG
        ).setAction("撤销") {
            todoViewModel.addTodo(todo)
        }.show()

        // 重新加载列表
        todoViewModel.loadTodosBySetId(todoSetId)
    }

    // OnTodoSaveListener 实现
    override fun onTodoSave(todo: TodoTask) {
        // 如果没有指定代办事项集ID，使用当前集合
        val todoWithSetId = if (todo.todoSetId == null) {
            // Only a task without a set gets the current id; a task that already names a set keeps
            // it.
            todo.copy(todoSetId = todoSetId)
        } else {
            todo
        }

        // An id of 0 marks a task that is not yet stored, so it is added; any other id, such as
        // 42, updates the existing task.
        if (todoWithSetId.id == 0L) {
            todoViewModel.addTodo(todoWithSetId)
        } else {
            todoViewModel.updateTodo(todoWithSetId)
        }
        // 重新加载列表
        todoViewModel.loadTodosBySetId(todoSetId)
    }

    // 菜单创建
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflates the menu that supplies the edit-set action handled below.
        menuInflater.inflate(R.menu.menu_todoset_detail, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The toolbar's up arrow closes this screen instead of navigating elsewhere.
            android.R.id.home -> {
                finish()
                true
            }
            R.id.action_edit_todoset -> {
                showEditTodoSetDialog()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
