package com.cyravex.jjzzsj.ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.cyravex.jjzzsj.R
import com.cyravex.jjzzsj.domain.model.TodoSet

class TodoSetOptionsDialog(
    context: Context,
    private val todoSet: TodoSet,
    private val todoCount: Int,
    private val onOpenClick: (TodoSet) -> Unit,
    private val onEditClick: (TodoSet) -> Unit,
    private val onStatsClick: (TodoSet) -> Unit,
    private val onDeleteClick: (TodoSet) -> Unit
) : Dialog(context) {
    
    /**
     * These are assigned in initViews, so they must not be read before onCreate runs.
     */
    private lateinit var rootView: View
    private lateinit var tvTodoSetName: TextView
    private lateinit var btnOpenTodoSet: View
    private lateinit var btnEditTodoSet: View
    private lateinit var btnStatsTodoSet: View
    private lateinit var btnDeleteTodoSet: View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        
        // The layout is inflated without a parent, so the root's layout params are dropped and the
        // window settings below control the size.
        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_todoset_options, null)
        setContentView(rootView)
        
        // 初始化视图
        initViews()
        
        window?.apply {
            // A transparent window background lets the layout's own background show instead of the
            // default dialog frame.
            setBackgroundDrawableResource(android.R.color.transparent)
            attributes?.width = WindowManager.LayoutParams.WRAP_CONTENT
            attributes?.height = WindowManager.LayoutParams.WRAP_CONTENT
        }
        
        // This must come after initViews, because the lateinit TextView is assigned there.
        tvTodoSetName.text = todoSet.name
        
        // 设置点击事件
        setupClickListeners()
    }
    
    private fun initViews() {
        tvTodoSetName = rootView.findViewById(R.id.tvTodoSetName)
        btnOpenTodoSet = rootView.findViewById(R.id.btnOpenTodoSet)
        btnEditTodoSet = rootView.findViewById(R.id.btnEditTodoSet)
        btnStatsTodoSet = rootView.findViewById(R.id.btnStatsTodoSet)
        btnDeleteTodoSet = rootView.findViewById(R.id.btnDeleteTodoSet)
    }
    
    private fun setupClickListeners() {
        btnOpenTodoSet.setOnClickListener {
            dismiss()
            onOpenClick(todoSet)
        }
        
        btnEditTodoSet.setOnClickListener {
            dismiss()
            onEditClick(todoSet)
        }
        
        btnStatsTodoSet.setOnClickListener {
            dismiss()
            onStatsClick(todoSet)
        }
        
        btnDeleteTodoSet.setOnClickListener {
            if (todoSet.id <= 4L) {
                // 系统待办集，不能删除
                Toast.makeText(context, "系统待办集不能删除", Toast.LENGTH_SHORT).show()
                dismiss()
                return@setOnClickListener
            }
            
            if (todoCount > 0) {
                // 有子项，显示确认对话框
                showDeleteConfirmDialog()
            } else {
                // 没有子项，直接删除
                dismiss()
                onDeleteClick(todoSet)
            }
        }
    }
    
    private fun showDeleteConfirmDialog() {
        AlertDialog.Builder(context)
            .setTitle("删除待办集")
            .setMessage("当前待办集下有${todoCount}个待办事项，确定要删除吗？")
            .setPositiveButton("确定") { dialog, _ ->
                dismiss()
                onDeleteClick(todoSet)
            }
            .setNegativeButton("取消", null)
            .show()
    }
}
