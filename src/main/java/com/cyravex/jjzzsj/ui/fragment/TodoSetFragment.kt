package com.cyravex.jjzzsj.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.cyravex.jjzzsj.databinding.FragmentTodosetBinding
import com.cyravex.jjzzsj.domain.model.TodoSet
import com.cyravex.jjzzsj.ui.activity.TodoSetDetailActivity
import com.cyravex.jjzzsj.ui.activity.TodoSetStatsActivity
import com.cyravex.jjzzsj.ui.adapter.TodoSetAdapter
import com.cyravex.jjzzsj.ui.dialog.AddEditTodoSetDialog
import com.cyravex.jjzzsj.ui.viewmodel.TodoSetViewModel
import com.cyravex.jjzzsj.ui.viewmodel.TodoViewModel
import com.google.android.material.snackbar.Snackbar
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(Fragment::class)
class TodoSetFragment : Hilt_TodoSetFragment(), AddEditTodoSetDialog.OnTodoSetSaveListener {

    private var _binding: FragmentTodosetBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null outside
     * that span.
     */
    private val binding get() = _binding!!

    /**
     * The host activity is the owner, so these instances are shared with anything else that asks
     * the activity's store for them, and they outlive this fragment's view.
     */
    private val todoSetViewModel: TodoSetViewModel by viewModels({ requireActivity() })
    private val todoViewModel: TodoViewModel by viewModels({ requireActivity() })

    private lateinit var todoSetAdapter: TodoSetAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentTodosetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        initRecyclerView()
        setupObservers()
        setupListeners()
    }

    private fun initRecyclerView() {
        todoSetAdapter = TodoSetAdapter(
            onItemClick = { todoSet ->
                openTodoSetDetail(todoSet)
            },
            onEditClick = { todoSet ->
                showAddEditTodoSetDialog(todoSet)
            },
            onStatsClick = { todoSet ->
                openTodoSetStats(todoSet)
            },
            onDeleteClick = { todoSet, onComplete ->
                deleteTodoSet(todoSet, onComplete)
            }
        )

        binding.rvTodosets.apply {
            layoutManager = GridLayoutManager(requireContext(), 2)
            adapter = todoSetAdapter
        }
    }

    private fun setupObservers() {
        // 观察待办集列表
        todoSetViewModel.todoSets.observe(viewLifecycleOwner) { todoSets ->
            todoSetAdapter.submitList(todoSets)
        }

        // 观察待办列表以更新统计
        todoViewModel.todos.observe(viewLifecycleOwner) { todos ->
            val counts = mutableMapOf<Long, Int>()
            for (todo in todos) {
                // 未归属待办集的待办不计入统计
                val todoSetId = todo.todoSetId
                if (todoSetId != null) {
                    counts[todoSetId] = counts.getOrDefault(todoSetId, 0) + 1
                }
            }
            todoSetAdapter.updateTodoCount(counts)
        }

        // 加载所有待办用于统计
        todoViewModel.loadAllTodos()
    }

    private fun setupListeners() {
        binding.fabAddTodoset.setOnClickListener {
            showAddEditTodoSetDialog()
        }
    }

    private fun openTodoSetDetail(todoSet: TodoSet) {
        val intent = Intent(requireContext(), TodoSetDetailActivity::class.java)
        intent.putExtra("todoset_id", todoSet.id)
        startActivity(intent)
    }

    private fun openTodoSetStats(todoSet: TodoSet) {
        val intent = Intent(requireContext(), TodoSetStatsActivity::class.java)
        intent.putExtra("todoset_id", todoSet.id)
        startActivity(intent)
    }

    private fun deleteTodoSet(todoSet: TodoSet, onComplete: (Boolean) -> Unit) {
        // 检查是否是系统待办集
        if (todoSet.id <= 4L) {
            // Ids up to and including 4 stop here: id 4 is refused with onComplete(false), while
            // id 5 goes on to deletion.
            Snackbar.make(binding.root, "系统待办集不能删除", Snackbar.LENGTH_SHORT).show()
            onComplete(false)
            return
        }
        
        // 直接删除待办集
        todoSetViewModel.deleteTodoSet(todoSet.id)
        Snackbar.make(binding.root, "已删除待办集：${todoSet.name}", Snackbar.LENGTH_SHORT).show()
        // onComplete is called as soon as the delete request has been handed to the view model,
        // and the Snackbar uses the name from the passed object.
        onComplete(true)
    }



    private fun showAddEditTodoSetDialog(todoSet: TodoSet? = null) {
        val dialog = AddEditTodoSetDialog.newInstance(todoSet)
        dialog.setOnTodoSetSaveListener(this)
        // The dialog is shown on childFragmentManager, and calling with no argument passes null,
        // which opens it for a new set.
        dialog.show(childFragmentManager, "AddEditTodoSetDialog")
    }

    override fun onTodoSetSave(todoSet: TodoSet) {
        // An id of 0 marks a set that has not been stored yet, and any other id is treated as an
        // existing one.
        if (todoSet.id == 0L) {
            // 添加新待办集
            todoSetViewModel.addTodoSet(todoSet)
        } else {
            // 更新待办集
            todoSetViewModel.updateTodoSet(todoSet)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference lets the old view tree be collected while the fragment instance
        // lives on.
        _binding = null
    }
}
