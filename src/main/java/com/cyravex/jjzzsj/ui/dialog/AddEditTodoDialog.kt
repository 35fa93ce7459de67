package com.cyravex.jjzzsj.ui.dialog

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.cyravex.jjzzsj.R
import com.cyravex.jjzzsj.databinding.DialogAddEditTodoBinding
import com.cyravex.jjzzsj.domain.model.TodoTask
import com.google.android.material.textfield.TextInputEditText
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class AddEditTodoDialog : DialogFragment() {

    private var _binding: DialogAddEditTodoBinding? = null
    /**
     * The binding is only valid between onCreateView and onDestroyView, which sets it back to
     * null.
     */
    private val binding get() = _binding!!

    // 回调接口
    private var listener: OnTodoSaveListener? = null

    // 要编辑的待办任务（编辑模式时非null）
    private var todoToEdit: TodoTask? = null

    // 所属子集ID
    private var defaultTodoSetId: Long? = null

    // 选中的计时模式：0-无计时，1-倒计时，2-正计时
    private var selectedTimerMode: Int = 0

    // 选中的计时分钟数（预估番茄数）
    private var selectedTimerMinutes: Int = 25 // 默认25分钟

    // 选中的截止日期
    private var selectedDueDate: Date? = null

    // 日期格式化
    private val dateFormatter = SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault())

    companion object {
        private const val ARG_TODO = "arg_todo"

        fun newInstance(todo: TodoTask? = null): AddEditTodoDialog {
            val dialog = AddEditTodoDialog()
            // The task goes into the arguments Bundle, so a recreated dialog still edits it.
            dialog.todoToEdit = todo
            val args = Bundle()
            // With no task, the key is left out, so onCreate reads null and the dialog opens in
            // add mode.
            if (todo != null) {
                args.putSerializable(ARG_TODO, todo)
            }
            dialog.arguments = args
            return dialog
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run here, before the dialog window is built. A listener set through
        // setOnTodoSaveListener before onCreate is kept. Otherwise the parent fragment is used, or
        // the activity when there is no parent, if it implements the interface.
        setStyle(STYLE_NORMAL, R.style.ThemeOverlay_MaterialComponents_Dialog_Alert)
        // A recreated dialog gets its task and its host's listener back.
        todoToEdit = arguments?.getSerializable(ARG_TODO) as TodoTask?
        listener = listener ?: (parentFragment ?: activity) as? OnTodoSaveListener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DialogAddEditTodoBinding.inflate(inflater, container, false)
        // Making the window transparent leaves only the layout's own background visible.
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 设置标题
        binding.tvDialogTitle.text = if (todoToEdit == null) "新增待办" else "编辑待办"

        // 设置监听器
        setupListeners()

        // 如果是编辑模式，填充已有数据
        todoToEdit?.let { todo ->
            binding.etTitle.setText(todo.title)
            // selectedDueDate is only read by saveTodo, so an edited task keeps its due date.
            selectedDueDate = todo.dueDate

            binding.etDescription.setText(todo.description)

            when (todo.timerMode) {
                1 -> {
                    // This fires the group listener. selectedTimerMinutes still holds its default
                    // of 25, so the listener adds no 25-minute highlight, and the task's own value
                    // is applied next.
                    binding.rbCountDown.isChecked = true
                    showTimerMinutesOptions()
                    // 设置预估番茄数
                    selectedTimerMinutes = todo.estimatedTomatoCount
                    // estimatedTomatoCount holds minutes, because saveTodo stores the chosen
                    // minutes there. 15, 25 and 35 match the preset buttons. Any other value, such
                    // as 50, becomes the custom button's label and highlight.
                    when (selectedTimerMinutes) {
                        15 -> selectMinuteOption(binding.btn15Min, 15)
                        25 -> selectMinuteOption(binding.btn25Min, 25)
                        35 -> selectMinuteOption(binding.btn35Min, 35)
                        else -> {
                            binding.btnCustomMin.text = "${selectedTimerMinutes}分钟"
                            selectMinuteOption(binding.btnCustomMin, selectedTimerMinutes)

                        }
                    }
                }

                2 -> {
                    binding.rbCountUp.isChecked = true
                    // Hiding clears the button highlight and the minutes, so switching back to
                    // countdown selects the default again.
                    hideTimerMinutesOptions()
                }

                else -> {
                    binding.rbNoTimer.isChecked = true
                    hideTimerMinutesOptions()
                }
            }
        } ?: run {
            // 新增模式初始化UI
            binding.rbCountDown.isChecked = true
            // The listener fired by checking rbCountDown sees the default 25 and highlights
            // nothing, so this line highlights the 25 button itself.
            showTimerMinutesOptions()
            selectMinuteOption(binding.btn25Min, 25)
        }
    }

    fun setDefaultTodoSetId(todoSetId: Long) {
        this.defaultTodoSetId = todoSetId
    }

    /**
     * Call this before the dialog is shown. onCreate keeps a listener set here instead of looking
     * one up from the host.
     */
    fun setOnTodoSaveListener(listener: OnTodoSaveListener) {
        this.listener = listener
    }

    private fun setupListeners() {
        // 计时模式切换监听
        binding.rgTimerMode.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.rbNoTimer -> {
                    selectedTimerMode = 0
                    hideTimerMinutesOptions()
                }

                // The listener also runs when code sets isChecked, as in onViewCreated, not only
                // on taps.
                R.id.rbCountDown -> {
                    selectedTimerMode = 1
                    showTimerMinutesOptions()
                    // 如果之前未选择时间，默认选中25分钟
                    if (!isAnyMinuteSelected()) {
                        selectMinuteOption(binding.btn25Min, 25)
                    }
                }

                R.id.rbCountUp -> {
                    selectedTimerMode = 2
                    hideTimerMinutesOptions()
                }
            }
        }

        // 15分钟按钮
        binding.btn15Min.setOnClickListener {
            selectMinuteOption(binding.btn15Min, 15)
        }

        // 25分钟按钮
        binding.btn25Min.setOnClickListener {
            selectMinuteOption(binding.btn25Min, 25)
        }

        // 35分钟按钮
        binding.btn35Min.setOnClickListener {
            selectMinuteOption(binding.btn35Min, 35)
        }

        // 自定义分钟按钮
        binding.btnCustomMin.setOnClickListener {
            // 点击时立即取消所有其他选择，突出当前操作
            selectMinuteOption(binding.btnCustomMin, selectedTimerMinutes)
            // The custom button is highlighted first and keeps the current minutes. For example,
            // with 35 chosen, tapping custom and then cancelling leaves 35 in
            // selectedTimerMinutes.
            showCustomMinutesDialog()
        }


        // 取消按钮
        binding.btnCancel.setOnClickListener {
            dismiss()
        }

        // 保存按钮
        binding.btnSave.setOnClickListener {
            saveTodo()
        }
    }

    private fun showTimerMinutesOptions() {
        binding.tvTimerMinutesLabel.visibility = View.VISIBLE
        binding.llTimerMinutesContainer.visibility = View.VISIBLE
    }

    private fun hideTimerMinutesOptions() {
        binding.tvTimerMinutesLabel.visibility = View.GONE
        binding.llTimerMinutesContainer.visibility = View.GONE
        // 清除选中的分钟选项
        clearMinuteSelections()
        // Zero is what isAnyMinuteSelected reads as no choice.
        selectedTimerMinutes = 0
    }

    /**
     * This is the only place that highlights a minute button. It always leaves exactly one
     * highlighted and countdown checked.
     */
    private fun selectMinuteOption(button: Button, minutes: Int) {
        // 清除所有选择，确保同一时间只有一个选中
        clearMinuteSelections()

        // 设置当前按钮为选中样式
        button.setBackgroundResource(R.drawable.bg_selected_button)
        button.setTextColor(Color.WHITE)
        // Assigning the minutes before ensureCountDownMode matters. If checking countdown fires
        // the group listener, it then sees a selection and does not replace it with 25.
        selectedTimerMinutes = minutes

        // 确保计时模式为倒计时
        ensureCountDownMode()
    }

    // 辅助方法：清除所有时间选择
    private fun clearMinuteSelections() {
        // Only the look of the buttons is reset here; selectedTimerMinutes is left untouched.
        binding.btn15Min.setBackgroundResource(R.drawable.bg_unselected_button)
        binding.btn25Min.setBackgroundResource(R.drawable.bg_unselected_button)
        binding.btn35Min.setBackgroundResource(R.drawable.bg_unselected_button)
        binding.btnCustomMin.setBackgroundResource(R.drawable.bg_unselected_button)

        // 重置文本颜色
        binding.btn15Min.setTextColor(requireContext().getColor(R.color.primary))
        binding.btn25Min.setTextColor(requireContext().getColor(R.color.primary))
        binding.btn35Min.setTextColor(requireContext().getColor(R.color.primary))
        binding.btnCustomMin.setTextColor(requireContext().getColor(R.color.primary))
    }

    private fun isAnyMinuteSelected(): Boolean {
        return selectedTimerMinutes > 0
    }

    // 确保计时模式为倒计时
    private fun ensureCountDownMode() {
        // If countdown is already checked, setting it again does not fire the group listener.
        // Otherwise the listener shows the minutes row.
        selectedTimerMode = 1
        binding.rbCountDown.isChecked = true
    }



    /**
     * A blank title keeps the dialog open with a field error. Otherwise the task is built, passed
     * to the listener if one is present, and the dialog closes. With no listener, nothing receives
     * the task.
     */
    private fun saveTodo() {
        val title = binding.etTitle.text.toString().trim()

        // 验证标题
        if (title.isEmpty()) {
            // For example, a title of "   " is trimmed to empty and stops the save here.
            binding.tilTitle.error = "请输入标题"
            return
        }

        val description = binding.etDescription.text.toString().trim()
        // The mode is taken from the radio buttons at save time, not from selectedTimerMode.
        val timerMode = when {
            binding.rbCountDown.isChecked -> 1
            binding.rbCountUp.isChecked -> 2
            else -> 0
        }
        // Count-up and no-timer tasks store 0 minutes. A new task gets id 0. An edit keeps its id,
        // set, completed count, completion flag and creation time. updatedAt is set to now in both
        // cases.
        val timerMinutes = if (timerMode == 1) selectedTimerMinutes else 0

        // 创建或更新任务
        val todo = TodoTask(
            id = todoToEdit?.id ?: 0,
            title = title,
            description = description,
            todoSetId = todoToEdit?.todoSetId ?: defaultTodoSetId,
            timerMode = timerMode,
            estimatedTomatoCount = timerMinutes,
            completedCount = todoToEdit?.completedCount ?: 0,
            dueDate = selectedDueDate,
            isCompleted = todoToEdit?.isCompleted ?: false,
            createdAt = todoToEdit?.createdAt ?: Date(),
            updatedAt = Date()
        )

        // 回调给调用者
        listener?.onTodoSave(todo)

        // 关闭对话框
        dismiss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    // 自定义分钟输入对话框
    private fun showCustomMinutesDialog() {
        val minutesDialog = AlertDialog.Builder(requireContext())
            .setTitle("设置自定义时间")
            .setView(R.layout.dialog_input_minutes)
            .setPositiveButton("确定") { dialog, _ ->
                val editText = (dialog as AlertDialog).findViewById<TextInputEditText>(R.id.etInputMinutes)
                // The input view exists only once the dialog is shown, so it is looked up inside
                // the button callback.
                val minutesStr = editText?.text?.toString()
                // Text that is not a number, such as "abc", becomes 0 here.
                val minutes = minutesStr?.toIntOrNull() ?: 0

                // Zero or negative input, such as "-5", shows a toast and falls back to the 25
                // button.
                if (minutes <= 0) {
                    showToast("请输入有效的分钟数")
                    selectMinuteOption(binding.btn25Min, 25)
                } else {
                    // The custom button is relabelled with the new value so its text matches
                    // selectedTimerMinutes.
                    binding.btnCustomMin.text = "${minutes}分钟"
                    selectMinuteOption(binding.btnCustomMin, minutes)
                }
            }
            .setNegativeButton("取消") { _, _ ->
                // 如果未选择任何其他时间选项，默认选中25分钟
                if (!isAnyMinuteSelected()) {
                    // selectedTimerMinutes is 0 here only if no option was chosen, in which case
                    // 25 is applied.
                    selectMinuteOption(binding.btn25Min, 25)
                }
            }
            .create()

        // 手动设置对话框背景
        minutesDialog.window?.setBackgroundDrawableResource(android.R.color.white)

        minutesDialog.show()
    }

    private fun showToast(message: String) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
    }

    // 保存任务监听接口
    interface OnTodoSaveListener {
        /**
         * This is called at most once per dialog, just before it dismisses itself.
         */
        fun onTodoSave(todo: TodoTask)
    }
}
