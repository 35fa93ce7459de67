package com.cyravex.jjzzsj.ui.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.cyravex.jjzzsj.databinding.FragmentTodoBinding
import com.cyravex.jjzzsj.domain.model.TodoTask
import com.cyravex.jjzzsj.ui.activity.TodoStatsActivity
import com.cyravex.jjzzsj.ui.activity.TomatoTimerActivity
import com.cyravex.jjzzsj.ui.adapter.TodoAdapter
import com.cyravex.jjzzsj.ui.dialog.AddEditTodoDialog
import com.cyravex.jjzzsj.ui.viewmodel.TodoSetViewModel
import com.cyravex.jjzzsj.ui.viewmodel.TodoViewModel
import com.google.android.material.snackbar.Snackbar
import dagger.hilt.android.AndroidEntryPoint
import java.util.Date

@AndroidEntryPoint(Fragment::class)
class TodoFragment : Hilt_TodoFragment(), AddEditTodoDialog.OnTodoSaveListener {

    private var _binding: FragmentTodoBinding? = null
    /**
     * _binding is set only between onCreateView and onDestroyView; reading binding outside that
     * window throws a NullPointerException through the !! operator.
     */
    private val binding get() = _binding!!

    private lateinit var todoAdapter: TodoAdapter

    /**
     * Owned by requireActivity(), so these instances outlive this fragment's view; the delegate
     * resolves lazily, on first access.
     */
    private val todoViewModel: TodoViewModel by viewModels(ownerProducer = { requireActivity() })
    private val todoSetViewModel: TodoSetViewModel by viewModels(ownerProducer = { requireActivity() })

    /**
     * Must be assigned in onCreate, because registerForActivityResult has to be called before the
     * fragment reaches STARTED.
     */
    private lateinit var timerActivityLauncher: ActivityResultLauncher<Intent>

    companion object {
        private const val REQUEST_CODE_TOMATO_TIMER = 1001
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 初始化 ActivityResultLauncher
        timerActivityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            System.out.println("TodoFragment: 收到计时器活动结果，resultCode: ${result.resultCode}, 时间: ${Date()}")
            if (result.resultCode == Activity.RESULT_OK) {
                // A missing result Intent and a missing extra both yield 0L; the id is only
                // logged, and the refresh below runs whatever it is.
                val todoId = result.data?.getLongExtra("todo_id", 0L) ?: 0L
                System.out.println("TodoFragment: 番茄计时器完成，待办项ID: $todoId")
                
                // 1. 刷新数据库中的统计数据
                todoViewModel.loadTodayCompletionRecordsFromDatabase()
                
                // 2. 延迟一点时间再更新适配器
                Handler(Looper.getMainLooper()).postDelayed({
                    // 3. 更新适配器的完成次数显示
                    todoViewModel.todayCompletionCountsMap.value?.let { counts ->
                        System.out.println("TodoFragment: 计时器完成后，更新适配器的今日完成次数，数据: $counts")
                        // Reads whatever the map holds 300 ms after the reload was requested; if
                        // it is null nothing is pushed here, and the map observer from
                        // setupObservers still forwards later emissions.
                        todoAdapter.updateAllTodayCompletionCounts(counts)
                    }
                }, 300)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = FragmentTodoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initViewModel()
        initTodoRecyclerView()
        setupObservers()
        setupListeners()
        loadTodoList()
        
        // 在视图创建完成后立即请求刷新数据
        todoViewModel.loadTodayCompletionRecordsFromDatabase()
        
        // 延迟一点时间再次刷新
        Handler(Looper.getMainLooper()).postDelayed({
            System.out.println("TodoFragment: 视图创建完成后延迟刷新今日统计")
            // Same request again 500 ms after the first; the posted runnable is not tied to the
            // view lifecycle and runs even if the view is destroyed meanwhile.
            todoViewModel.loadTodayCompletionRecordsFromDatabase()
        }, 500)
    }

    private fun initViewModel() {
        // 已在属性定义中委托初始化
    }

    private fun initTodoRecyclerView() {
        todoAdapter = TodoAdapter(
            onTodoEditClicked = { todoTask ->
                showAddEditTodoDialog(todoTask)
            },
            onTodoCompletedChanged = { todoTask, isChecked ->
                todoViewModel.updateTodoCompletion(todoTask.id, isChecked, false)
            },
            onTodoStartClicked = { todoTask ->
                startTomatoTimer(todoTask)
            },
            onTodoClicked = { todoTask ->
                showAddEditTodoDialog(todoTask)
            },
            onTodoStatisticsClicked = { todoTask ->
                openTodoStats(todoTask)
            },
            onTodoDeleteClicked = { todoTask ->
                deleteTodo(todoTask)
            }
        )
        todoAdapter.setTodoSetViewModel(todoSetViewModel)

        binding.rvTodos.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = todoAdapter
        }
    }

    private fun setupObservers() {
        todoViewModel.todos.observe(viewLifecycleOwner) { todos ->
            System.out.println("TodoFragment: 收到待办列表更新, 条目数: ${todos.size}, 时间: ${Date()}")
            todos.forEach { todo ->
                System.out.println("TodoFragment: 待办项 ID=${todo.id}, 标题=${todo.title}")
            }
            todoAdapter.submitList(todos)
            // Each non-empty emission hides the empty view and schedules another count reload 200
            // ms later, which then reaches the rows through the todayCompletionCountsMap observer.
            if (todos.isEmpty()) {
                binding.tvEmptyView.visibility = View.VISIBLE
            } else {
                binding.tvEmptyView.visibility = View.GONE
                // 通知加载统计数据
                val handler = Handler(Looper.getMainLooper())
                handler.postDelayed({
                    System.out.println("TodoFragment: 待办列表加载成功后刷新统计数据")
                    todoViewModel.loadTodayCompletionRecordsFromDatabase()
                }, 200)
            }
        }
        
        todoViewModel.todayCompletedCount.observe(viewLifecycleOwner) { count ->
            binding.tvTodayCompletedCount.visibility = if(count != null) View.VISIBLE else View.GONE
            // A null count hides the label, yet the text is still set, so the hidden view then
            // holds the word null.
            binding.tvTodayCompletedCount.text = "今日已完成：$count 次"
        }
        
        todoViewModel.todayCompletionCountsMap.observe(viewLifecycleOwner) { countsMap ->
            System.out.println("TodoFragment: 观察者收到今日完成次数映射更新: $countsMap")
            // This observer is the path by which every count reload requested elsewhere in this
            // fragment reaches the rows.
            todoAdapter.updateAllTodayCompletionCounts(countsMap)
        }
    }

    private fun setupListeners() {
        binding.fabAddTodo.setOnClickListener {
            showAddEditTodoDialog()
        }
    }

    private fun openTodoStats(todo: TodoTask) {
        val intent = Intent(requireContext(), TodoStatsActivity::class.java)
        intent.putExtra("todo_id", todo.id)
        startActivity(intent)
    }

    private fun deleteTodo(todo: TodoTask) {
        todoViewModel.deleteTodo(todo.id)
        Snackbar.make(
            binding.root,
            "已删除待办：${todo.title}",
            Snackbar.LENGTH_LONG
        ).setAction("撤销") {
            // Undo hands the deleted task, original id included, back to addTodo.
            todoViewModel.addTodo(todo)
        }.show()
    }

    private fun showAddEditTodoDialog(todo: TodoTask? = null) {
        val dialog = AddEditTodoDialog.newInstance(todo)
        dialog.setOnTodoSaveListener(this)
        dialog.show(childFragmentManager, "AddEditTodoDialog")
    }

    private fun startTomatoTimer(todo: TodoTask) {
        val intent = Intent(requireContext(), TomatoTimerActivity::class.java)
        intent.putExtra("todo_id", todo.id)
        System.out.println("TodoFragment: 启动计时器活动，待办项ID: ${todo.id}, 时间: ${Date()}")
        timerActivityLauncher.launch(intent)
    }

    override fun onTodoSave(todo: TodoTask) {
        // id 0L marks a task that has no id yet; both branches reload the list so it follows the
        // same set or all-tasks choice from arguments.
        if (todo.id == 0L) {
            // 新增
            todoViewModel.addTodo(todo)
            loadTodoList()
        } else {
            // 更新
            todoViewModel.updateTodo(todo)
            loadTodoList()
        }
    }
    
    private fun loadTodoList() {
        // 优先检查 arguments 中的参数来源
        arguments?.let { args ->
            val todoSetId = args.getLong("todoSetId", -1L)
            if (todoSetId != -1L) {
                System.out.println("TodoFragment: 开始加载待办集ID为 $todoSetId 的待办列表")
                todoViewModel.loadTodosBySetId(todoSetId)
            } else {
                System.out.println("TodoFragment: 开始加载全部待办列表")
                todoViewModel.loadAllTodos()
            }
        } ?: run {
            System.out.println("TodoFragment: 无参数，加载全部待办列表")
            todoViewModel.loadAllTodos()
        }
    }

    override fun onResume() {
        super.onResume()
        System.out.println("TodoFragment: onResume 刷新今日完成次数，时间: ${Date()}")
        // Runs each time the fragment returns to the foreground, for example after the stats or
        // timer activity closes; returning from the timer with OK therefore triggers both this
        // reload and the one in the result callback.
        loadTodoList()
        
        // 重新加载今日完成次数数据
        todoViewModel.loadTodayCompletionRecordsFromDatabase()
        
        // 同时也刷新适配器中的完成次数显示
        // 使用Handler延迟执行
        Handler(Looper.getMainLooper()).postDelayed({
            System.out.println("TodoFragment: onResume 延迟刷新适配器")
            // 强制适配器重新设置完成次数数据
            todoViewModel.todayCompletionCountsMap.value?.let { map ->
                System.out.println("TodoFragment: 当前今日完成次数映射: $map")
                todoAdapter.updateAllTodayCompletionCounts(map)
            }
        }, 300)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Only the view reference is dropped; the fragment, adapter and activity-scoped view
        // models live on.
        _binding = null
    }
}
