package com.cyravex.jjzzsj.ui.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.cyravex.jjzzsj.R
import com.cyravex.jjzzsj.databinding.ItemTodoSetBinding
import com.cyravex.jjzzsj.domain.model.TodoSet
import com.cyravex.jjzzsj.ui.dialog.TodoSetOptionsDialog

class TodoSetAdapter(
    private val onItemClick: (TodoSet) -> Unit,
    private val onEditClick: (TodoSet) -> Unit = {},
    private val onStatsClick: (TodoSet) -> Unit = {},
    private val onDeleteClick: (TodoSet, (Boolean) -> Unit) -> Unit = { _, _ -> }
) : ListAdapter<TodoSet, TodoSetAdapter.TodoSetViewHolder>(TodoSetDiffCallback()) {

    private val todoCountMap = mutableMapOf<Long, Int>()

    fun updateTodoCount(todoCountMap: Map<Long, Int>) {
        this.todoCountMap.clear()
        this.todoCountMap.putAll(todoCountMap)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TodoSetViewHolder {
        val binding = ItemTodoSetBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return TodoSetViewHolder(binding)
    }

    override fun onBindViewHolder(holder: TodoSetViewHolder, position: Int) {
        val todoSet = getItem(position)
        holder.bind(todoSet)
    }

    inner class TodoSetViewHolder(private val binding: ItemTodoSetBinding) :
        RecyclerView.ViewHolder(binding.root) {

        init {
            binding.root.setOnClickListener {
                // adapterPosition is NO_POSITION while a row is being removed or before layout;
                // the guard keeps getItem from being called with it.
                val position = adapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    val todoSet = getItem(position)
                    showCardMenuDialog(todoSet)
                }
            }

            // 卡片长按 -> 弹出中央弹框菜单
            binding.root.setOnLongClickListener {
                // Returning true consumes the long press, so the click listener above does not
                // also open a second dialog.
                val position = adapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    val todoSet = getItem(position)
                    showCardMenuDialog(todoSet)
                    true
                } else {
                    false
                }
            }
        }

        private fun showCardMenuDialog(todoSet: TodoSet) {
            // Reads the same map as bind, so the dialog gets the count shown on the card.
            val todoCount = todoCountMap[todoSet.id] ?: 0
            val context: Context = binding.root.context
            TodoSetOptionsDialog(
                context,
                todoSet,
                todoCount,
                { onItemClick(it) },
                { onEditClick(it) },
                { onStatsClick(it) },
                { ts -> onDeleteClick(ts) { } }
            ).show()
        }

        private fun showPopupMenu(view: View, todoSet: TodoSet) {
            val popupMenu = PopupMenu(view.context, view)
            popupMenu.menuInflater.inflate(R.menu.menu_todoset_options, popupMenu.menu)

            // 禁用系统默认分类（ID <= 4）的删除操作
            val isSystemDefault = todoSet.id <= 4
            // Disabling only greys the item out; the delete branch below still checks
            // isSystemDefault before deleting.
            popupMenu.menu.findItem(R.id.action_delete_todoset).isEnabled = !isSystemDefault

            popupMenu.setOnMenuItemClickListener { menuItem: MenuItem ->
                when (menuItem.itemId) {
                    R.id.action_open_todoset -> {
                        onItemClick(todoSet)
                        true
                    }
                    R.id.action_edit_todoset -> {
                        onEditClick(todoSet)
                        true
                    }
                    R.id.action_stats_todoset -> {
                        onStatsClick(todoSet)
                        true
                    }
                    R.id.action_delete_todoset -> {
                        if (!isSystemDefault) {
                            checkAndDeleteTodoSet(todoSet)
                        }
                        true
                    }
                    else -> false
                }
            }
            popupMenu.show()
        }

        private fun checkAndDeleteTodoSet(todoSet: TodoSet) {
            val todoCount = todoCountMap[todoSet.id] ?: 0
            if (todoCount > 0) {
                // 弹窗二次确认
                AlertDialog.Builder(binding.root.context)
                    .setTitle("删除待办集")
                    .setMessage("当前待办集下有${todoCount}个待办事项，确定要删除吗？")
                    .setPositiveButton("确定") { _, _ ->
                        onDeleteClick(todoSet) { }
                    }
                    .setNegativeButton("取消", null)
                    .show()
            } else {
                // 0个待办事项，直接删除
                onDeleteClick(todoSet) { }
            }
        }

        fun bind(todoSet: TodoSet) {
            binding.tvTodoSetName.text = todoSet.name

            val todoCount = todoCountMap[todoSet.id] ?: 0
            binding.tvTodoCount.text = "$todoCount 待办"

            // The drawable is resolved by name at runtime. getIdentifier returns 0 for an unknown
            // name, and both that case and an empty name fall back to bg_work.
            val backgroundResId = if (todoSet.backgroundResource.isNotEmpty()) {
                val resId = binding.root.context.resources.getIdentifier(
                    todoSet.backgroundResource,
                    "drawable",
                    binding.root.context.packageName
                )
                if (resId != 0) resId else R.drawable.bg_work
            } else {
                R.drawable.bg_work
            }
            binding.ivTodoSetBackground.setImageResource(backgroundResId)

            // Color.parseColor throws IllegalArgumentException on a string it cannot read, such as
            // "#12", and the card then falls back to gray.
            try {
                val color = Color.parseColor(todoSet.colorHex)
                binding.cardTodoSet.setCardBackgroundColor(color)
            } catch (e: IllegalArgumentException) {
                binding.cardTodoSet.setCardBackgroundColor(Color.GRAY)
            }

            // 如果是系统预设集，显示“系统”标签，否则隐藏
            binding.ivSystemBadge.visibility = if (todoSet.id <= 4) View.VISIBLE else View.GONE
        }
    }

    private class TodoSetDiffCallback : DiffUtil.ItemCallback<TodoSet>() {
        override fun areItemsTheSame(oldItem: TodoSet, newItem: TodoSet): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: TodoSet, newItem: TodoSet): Boolean {
            return oldItem == newItem
        }
    }
}
