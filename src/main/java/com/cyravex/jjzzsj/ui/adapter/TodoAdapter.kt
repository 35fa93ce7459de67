package com.cyravex.jjzzsj.ui.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.cyravex.jjzzsj.R
import com.cyravex.jjzzsj.databinding.ItemTodoBinding
import com.cyravex.jjzzsj.domain.model.TodoTask
import com.cyravex.jjzzsj.ui.viewmodel.TodoSetViewModel
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Edit falls back to onTodoClicked unless another handler is given, while statistics and delete
 * default to doing nothing, so a caller that passes only the first three callbacks gets menu
 * entries that may have no effect.
 */
class TodoAdapter(
    private val onTodoClicked: (TodoTask) -> Unit,
    private val onTodoCompletedChanged: (TodoTask, Boolean) -> Unit,
    private val onTodoStartClicked: (TodoTask) -> Unit,
    private val onTodoEditClicked: (TodoTask) -> Unit = { onTodoClicked(it) },
    private val onTodoStatisticsClicked: (TodoTask) -> Unit = {},
    private val onTodoDeleteClicked: (TodoTask) -> Unit = {}
) : ListAdapter<TodoTask, TodoAdapter.TodoViewHolder>(TodoDiffCallback()) {

    // Stays null until setTodoSetViewModel is called, and every lookup through it uses safe calls,
    // so rows still bind without it.
    private var todoSetViewModel: TodoSetViewModel? = null
    // 存储每个待办事项当天的完成次数
    private val todayCompletionCounts = mutableMapOf<Long, Int>()

    fun setTodoSetViewModel(viewModel: TodoSetViewModel) {
        this.todoSetViewModel = viewModel
    }

    /**
     * 更新单个待办事项的完成计数
     * @param todoId 待办事项ID
     * @param count 完成次数
     */
    fun updateTodayCompletionCount(todoId: Long, count: Int) {
        println("TodoAdapter: 更新待办项(ID: $todoId)今日完成次数为: $count, 时间: ${Date()}")
        // The count is stored even when the id is not in the current list, so a row added later
        // with that id picks it up on its next bind.
        todayCompletionCounts[todoId] = count
        
        // 只通知该项数据改变
        val position = currentList.indexOfFirst { it.id == todoId }
        if (position != -1) {
            // notifyItemChanged会被RecyclerView标记为需要重新绑定该项
            notifyItemChanged(position)
        } else {
            // 如果找不到具体项，刷新整个列表
            notifyDataSetChanged()
        }
    }

    /**
     * 更新所有待办事项的完成计数
     * @param counts 待办事项ID到完成次数的映射
     */
    fun updateAllTodayCompletionCounts(counts: Map<Long, Int>) {
        // 打印调试信息
        val now = Date()
        println("TodoAdapter: 更新所有待办项今日完成次数，数据: $counts, 时间: $now")
        
        // 打印当前列表中所有待办项的ID
        val currentIds = currentList.map { it.id }
        // Only logs each row's count, using the same 0 fallback as bind; the map itself is not
        // touched here.
        currentIds.forEach { id ->
            val completionCount = counts[id] ?: 0
            println("TodoAdapter: 待办项 ID=$id, 更新计数=$completionCount")
        }
        
        // 打印当前列表大小
        println("TodoAdapter: 当前列表项数量: ${currentList.size}")
        
        // 清空并更新数据
        todayCompletionCounts.clear()
        // The old map is replaced, not merged, so a row left out of counts drops to 0; for
        // example, if row 7 showed 3 and counts is {5=2}, row 7 now shows 0.
        todayCompletionCounts.putAll(counts)
        
        // 使用notifyDataSetChanged确保所有项目都被重新绑定
        notifyDataSetChanged()
        
        // 打印更新后的映射
        println("TodoAdapter: 更新后的计数映射: $todayCompletionCounts")
    }

    /**
     * 清空所有今日完成次数数据
     */
    fun clearTodayCompletionCounts() {
        // Every row then binds with the 0 fallback and shows the grey, smaller counter.
        todayCompletionCounts.clear()
        // 刷新整个列表
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TodoViewHolder {
        // attachToParent is false because the RecyclerView attaches the item view itself.
        val binding = ItemTodoBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TodoViewHolder(binding)
    }

    override fun onBindViewHolder(holder: TodoViewHolder, position: Int) {
        val todo = getItem(position)
        println("TodoAdapter: 绑定位置 $position, 待办项 ID=${todo.id}, 标题=${todo.title}")
        holder.bind(todo)
    }

    inner class TodoViewHolder(private val binding: ItemTodoBinding) : RecyclerView.ViewHolder(binding.root) {
        
        fun bind(todo: TodoTask) {
            binding.textViewTitle.text = todo.title
            
            // 设置完成状态样式
            if (todo.isCompleted) {
                // Holders are reused, so both branches are needed: OR sets the strike-through
                // flag, and AND with the inverted flag clears it while leaving the other paint
                // flags as they were.
                binding.textViewTitle.paintFlags = binding.textViewTitle.paintFlags or android.graphics.Paint.STRIKE_THRU_TEXT_FLAG
            } else {
                binding.textViewTitle.paintFlags = binding.textViewTitle.paintFlags and android.graphics.Paint.STRIKE_THRU_TEXT_FLAG.inv()
            }
            
            // 解析所属计划的颜色
            val todoSetId = todo.todoSetId
            if (todoSetId != null) {
                // 查找对应的计划
                todoSetViewModel?.todoSets?.value?.find { it.id == todoSetId }?.let { set ->
                    try {
                        Color.parseColor(set.colorHex)
                    } catch (e: IllegalArgumentException) {
                        // 忽略无效的颜色格式
                    }
                }
            }
            
            binding.textViewDescription.text = todo.description
            
            // 显示开始按钮并设置文本
            binding.buttonStart.visibility = View.VISIBLE
            binding.buttonStart.text = "开始"
            
            // 显示计时模式标签
            when (todo.timerMode) {
                // Mode 1 shows estimatedTomatoCount as the number of minutes; mode 2 shows a fixed
                // label, and any other value hides the label.
                1 -> {
                    // 倒计时模式：显示倒计时和预估时间
                    binding.textViewTimerMode.visibility = View.VISIBLE
                    binding.textViewTimerMode.text = "倒计时: ${todo.estimatedTomatoCount}分钟"
                }
                2 -> {
                    // 正向计时模式
                    binding.textViewTimerMode.visibility = View.VISIBLE
                    binding.textViewTimerMode.text = "正向计时"
                }
                else -> {
                    // 不显示计时模式标签
                    binding.textViewTimerMode.visibility = View.GONE
                }
            }
            
            // 显示今日完成次数
            val completionCount = todayCompletionCounts[todo.id] ?: 0
            // Uses the same 0 fallback as the update methods, so a task with no recorded
            // completions reads "0次".
            println("TodoAdapter: 绑定待办项 ID=${todo.id}, 标题=${todo.title}, 今日完成次数=$completionCount")
            
            // 检查视图是否为null，避免崩溃
            if (binding.textViewTodayCompletionCount != null) {
                binding.textViewTodayCompletionCount.text = "今日完成: ${completionCount}次"
                binding.textViewTodayCompletionCount.visibility = View.VISIBLE
                
                // 为计数设置不同的颜色，让用户更容易注意到
                if (completionCount > 0) {
                    // Colour and size are set in both branches so a reused view that last showed a
                    // positive count goes back to grey and 10 once its count is 0.
                    binding.textViewTodayCompletionCount.setTextColor(Color.parseColor("#FF4CAF50"))  // 绿色
                    binding.textViewTodayCompletionCount.textSize = 12f  // 更大的字号
                } else {
                    binding.textViewTodayCompletionCount.setTextColor(Color.parseColor("#FF9E9E9E"))  // 灰色
                    binding.textViewTodayCompletionCount.textSize = 10f  // 较小字号
                }
            } else {
                println("TodoAdapter: 警告 - textViewTodayCompletionCount 为 null")
            }
            
            // 完成状态，先移除复用视图上的旧监听器
            binding.checkBoxCompleted.setOnCheckedChangeListener(null)
            // The old listener was removed first, so setting isChecked for a reused row does not
            // send a change for whichever task that view showed before.
            binding.checkBoxCompleted.isChecked = todo.isCompleted
            binding.checkBoxCompleted.setOnCheckedChangeListener { _, isChecked ->
                println("TodoAdapter: 用户改变待办项(ID: ${todo.id})的完成状态为: $isChecked")
                // The task captured here is the one bound at this moment, so the callback gets the
                // task as it was at bind time together with the new checked state.
                onTodoCompletedChanged(todo, isChecked)
            }
            
            // 设置点击事件 - 点击整个卡片显示操作菜单
            binding.root.setOnClickListener {
                showPopupMenu(it, todo)
            }
            
            // 添加长按事件 - 长按也显示操作菜单
            binding.root.setOnLongClickListener {
                showPopupMenu(it, todo)
                // Returning true consumes the long press, so the click listener does not also
                // fire.
                true
            }
            
            // 开始按钮只负责启动计时器
            binding.buttonStart.setOnClickListener {
                onTodoStartClicked(todo)
            }
        }
        
        /**
         * Builds parallel lists of labels and icons, feeds them to a dialog, and maps the chosen
         * label back to a callback.
         */
        private fun showPopupMenu(view: View, todo: TodoTask) {
            // 显示待办项操作菜单
            
            // 当完成状态为true时，隐藏开始按钮
            val shouldShowStartButton = !todo.isCompleted
            
            // 定义图标资源ID
            val iconResources = intArrayOf(
                R.drawable.ic_edit,         // 编辑图标
                R.drawable.ic_statistics,   // 统计图标
                if (shouldShowStartButton) R.drawable.ic_play else 0,     // 开始图标（条件显示）
                R.drawable.ic_delete        // 删除图标
            )

            // An empty string marks Start as hidden for completed tasks; its slot lines up with
            // the 0 placeholder in iconResources at the same index.
            val allOptions = arrayOf("编辑", "统计", if (shouldShowStartButton) "开始" else "", "删除")
            
            // 过滤掉空选项及其对应的图标
            val filteredOptions = mutableListOf<String>()
            val filteredIcons = mutableListOf<Int>()
            
            // Labels and icons are filtered together so they keep sharing indices; for a completed
            // task the result is [编辑, 统计, 删除] with the edit, statistics and delete icons, and
            // which=2 then means delete.
            for (i in allOptions.indices) {
                if (allOptions[i].isNotEmpty()) {
                    filteredOptions.add(allOptions[i])
                    filteredIcons.add(iconResources[i])
                }
            }
            
            // 创建自定义适配器，为每个选项设置图标
            val adapter = object : ArrayAdapter<String>(
                view.context,
                android.R.layout.simple_list_item_1,
                filteredOptions
            ) {
                // Reuses the stock text1 view and adds the icon at the same position as the label,
                // so both lists must stay the same length.
                override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
                    val view = super.getView(position, convertView, parent)
                    val textView = view.findViewById<TextView>(android.R.id.text1)
                    
                    // 设置文本颜色
                    textView.setTextColor(ContextCompat.getColor(context, R.color.text_primary))
                    textView.textSize = 16f
                    
                    // 设置左侧图标
                    val iconResource = filteredIcons[position]
                    textView.setCompoundDrawablesWithIntrinsicBounds(iconResource, 0, 0, 0)
                    textView.compoundDrawablePadding = 16 // 图标和文字之间的间距
                    return view
                }
            }
            
            // Clicks are matched by label text, not by index, so each string in allOptions must
            // match a branch of the when below exactly or the choice does nothing.
            val dialogBuilder = AlertDialog.Builder(view.context, R.style.CustomAlertDialog)
                .setTitle(todo.title)
                .setAdapter(adapter) { _, which ->
                    when (filteredOptions[which]) {
                        "编辑" -> {
                            onTodoEditClicked(todo)
                        }
                        "统计" -> {
                            onTodoStatisticsClicked(todo)
                        }
                        "开始" -> {
                            onTodoStartClicked(todo)
                        }
                        "删除" -> {
                            // 直接调用确认删除方法
                            confirmDeleteTodo(view, todo)
                        }
                    }
                }
            
            val dialog = dialogBuilder.create()
            
            // 设置对话框样式属性
            val window = dialog.window
            // The window can be null, so styling is skipped in that case; it is applied before
            // show so the dialog first appears already styled.
            window?.let {
                // 设置背景
                it.setBackgroundDrawableResource(R.drawable.bg_dialog)
                // 直接修改WindowManager.LayoutParams中的属性
                it.attributes.gravity = android.view.Gravity.CENTER
                it.attributes.windowAnimations = android.R.style.Animation_Dialog
            }
            
            // 显示对话框
            dialog.show()
        }
        
        /**
         * 确认并执行删除待办项
         */
        private fun confirmDeleteTodo(view: View, todo: TodoTask) {
            // 显示确认对话框
            val dialogBuilder = AlertDialog.Builder(view.context, R.style.CustomAlertDialog)
                .setTitle("删除待办")
                .setMessage("确定要删除待办\"${todo.title}\"吗？")
                .setPositiveButton("确定") { _, _ -> 
                    onTodoDeleteClicked(todo)
                }
                .setNegativeButton("取消", null)
            
            // Only the positive button calls onTodoDeleteClicked; the negative button has no
            // listener, so it just closes the dialog.
            val dialog = dialogBuilder.create()
            
            // 设置对话框样式属性
            val window = dialog.window
            window?.let {
                // 设置背景
                it.setBackgroundDrawableResource(R.drawable.bg_dialog)
                // 直接修改WindowManager.LayoutParams中的属性
                it.attributes.gravity = android.view.Gravity.CENTER
                it.attributes.windowAnimations = android.R.style.Animation_Dialog
            }
            
            // 显示对话框
            dialog.show()
        }
        
        private fun formatDate(date: Date): String {
            val format = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            return format.format(date)
        }
        
        // 获取计时模式显示文本，包含额外信息
        private fun getTimerMode(todo: TodoTask): String {
            return todo.timerModeNameWithTime
        }
    }

    /**
     * 检查日期是否是今天
     * 使用Calendar获取当前日期和给定日期进行比较
     * @param date 要检查的日期
     * @return true - 是今天，false - 不是今天
     */
    private fun isToday(date: Date): Boolean {
        val today = Calendar.getInstance()
        val executionDay = Calendar.getInstance().apply { 
            time = date 
        }
        return today.get(Calendar.YEAR) == executionDay.get(Calendar.YEAR) && 
               today.get(Calendar.DAY_OF_YEAR) == executionDay.get(Calendar.DAY_OF_YEAR)
    }

    // Rows are matched by id and redrawn when the tasks are not equal by ==; completion counts are
    // not compared here, which is why the count update methods call notify themselves.
    private class TodoDiffCallback : DiffUtil.ItemCallback<TodoTask>() {
        override fun areItemsTheSame(oldItem: TodoTask, newItem: TodoTask): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: TodoTask, newItem: TodoTask): Boolean {
            return oldItem == newItem
        }
    }
}
