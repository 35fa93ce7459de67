package com.cyravex.jjzzsj.ui.dialog

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.DialogFragment
import com.cyravex.jjzzsj.R
import com.cyravex.jjzzsj.databinding.DialogAddEditTodoSetBinding
import com.cyravex.jjzzsj.domain.model.TodoSet
import java.util.Date

class AddEditTodoSetDialog : DialogFragment() {
    
    private var _binding: DialogAddEditTodoSetBinding? = null
    /**
     * This is valid only between onCreateView and onDestroyView. Reading it outside that window
     * throws a NullPointerException.
     */
    private val binding get() = _binding!!
    
    private var listener: OnTodoSetSaveListener? = null
    private var todoSetToEdit: TodoSet? = null
    /**
     * Both defaults are replaced in onViewCreated by the tag of the first swatch and the first
     * tile.
     */
    private var selectedColor = "#F44336"
    private var selectedBackgroundRes = "bg_work"
    
    // 颜色选择项列表
    private val colorViews = mutableListOf<View>()
    // 背景选择项列表
    private val backgroundViews = mutableListOf<FrameLayout>()
    
    companion object {
        fun newInstance(todoSet: TodoSet? = null): AddEditTodoSetDialog {
            return AddEditTodoSetDialog().apply {
                // This sets the field directly. onCreate reads it back from the arguments, so both
                // paths give the same set.
                todoSetToEdit = todoSet
                // Kept in the arguments too, so a recreated dialog still edits this set.
                arguments = Bundle().apply { putSerializable("todo_set", todoSet) }
            }
        }
    }
    
    interface OnTodoSetSaveListener {
        fun onTodoSetSave(todoSet: TodoSet)
    }
    
    /**
     * A listener already given through setOnTodoSetSaveListener wins. Otherwise the parent
     * fragment, then the activity, is used only if it implements the interface. If neither does,
     * it stays null and Save just dismisses.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.ThemeOverlay_MaterialComponents_Dialog_Alert)
        // A recreated dialog gets its set and its host's listener back.
        todoSetToEdit = arguments?.getSerializable("todo_set") as TodoSet?
        listener = listener ?: (parentFragment ?: activity) as? OnTodoSetSaveListener
    }
    
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = DialogAddEditTodoSetBinding.inflate(inflater, container, false)
        // A transparent window background lets only the inflated layout's own drawing show around
        // the content.
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
        return binding.root
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        // 设置标题
        binding.tvDialogTitle.text = if (todoSetToEdit == null) "添加待办集" else "编辑待办集"
        
        // 初始化颜色选择器
        initColorPicker()

        // 初始化背景选择器
        initBackgroundPicker()

        // 设置监听器
        setupListeners()
        
        // 编辑模式预填充数据
        todoSetToEdit?.let { todoSet ->
            binding.etName.setText(todoSet.name)
            binding.etDescription.setText(todoSet.description)
            selectedColor = todoSet.colorHex
            try {
                // Colours are compared as parsed ints, so a stored "#f44336" still matches a
                // swatch tagged "#F44336". If parseColor throws on an unreadable value, the first
                // swatch is chosen instead.
                selectColorByValue(Color.parseColor(selectedColor))
            } catch (e: Exception) {
                colorViews.firstOrNull()?.let { selectColor(it) }
            }

            selectedBackgroundRes = todoSet.backgroundResource
            // An empty stored name falls back to the first tile rather than searching for a match.
            if (selectedBackgroundRes.isNotEmpty()) {
                selectBackgroundByRes(selectedBackgroundRes)
            } else {
                backgroundViews.firstOrNull()?.let { selectBackground(it) }
            }
        }
    }

    /**
     * 根据背景资源名称获取资源ID
     */
    private fun getBackgroundResIdFromString(backgroundRes: String): Int {
        // Maps a stored background name to its drawable; any other name, for example "bg_unknown",
        // gives R.drawable.bg_work.
        return when (backgroundRes) {
            "bg_work" -> R.drawable.bg_work
            "bg_study" -> R.drawable.bg_study
            "bg_fitness" -> R.drawable.bg_fitness
            "bg_reading" -> R.drawable.bg_reading
            "bg_travel" -> R.drawable.bg_travel
            else -> R.drawable.bg_work
        }
    }

    /**
     * 根据背景资源ID获取资源名称
     */
    private fun getBackgroundStringFromResId(resId: Int): String {
        // This is the reverse of the previous mapping, and any other resource ID gives "bg_work".
        return when (resId) {
            R.drawable.bg_work -> "bg_work"
            R.drawable.bg_study -> "bg_study"
            R.drawable.bg_fitness -> "bg_fitness"
            R.drawable.bg_reading -> "bg_reading"
            R.drawable.bg_travel -> "bg_travel"
            else -> "bg_work"
        }
    }
    
    /**
     * Every swatch tag must be a String, or the casts here and in selectColor throw
     * ClassCastException.
     */
    private fun initColorPicker() {
        // 收集所有颜色选择项
        colorViews.addAll(listOf(
            binding.colorRed, binding.colorPink, binding.colorPurple,
            binding.colorDeepPurple, binding.colorIndigo, binding.colorBlue,
            binding.colorLightBlue, binding.colorCyan, binding.colorTeal,
            binding.colorGreen, binding.colorOrange
        ))
        
        // 设置点击监听器
        colorViews.forEach { colorView ->
            colorView.setOnClickListener {
                selectColor(colorView)
            }
            // 初始化时所有未选中
            colorView.isSelected = false
        }
        
        // 默认选中第一个颜色
        val firstColor = colorViews.first()
        firstColor.isSelected = true
        // With no set to edit, this makes colorRed's tag the colour that gets saved.
        selectedColor = firstColor.tag as String
    }

    /**
     * This works like the colour picker, except that the tiles are FrameLayouts and their tags
     * hold background names such as "bg_work".
     */
    private fun initBackgroundPicker() {
        // 收集所有背景选择项
        backgroundViews.addAll(listOf(
            binding.bgWork, binding.bgStudy, binding.bgFitness,
            binding.bgReading, binding.bgTravel
        ))

        // 设置点击监听器
        backgroundViews.forEach { bgView ->
            bgView.setOnClickListener {
                selectBackground(bgView)
            }
            // 初始化时所有未选中
            bgView.isSelected = false
        }

        // 默认选中第一个背景
        val firstBg = backgroundViews.first()
        firstBg.isSelected = true
        selectedBackgroundRes = firstBg.tag as String
    }
    
    private fun setupListeners() {
        binding.btnCancel.setOnClickListener {
            dismiss()
        }
        
        binding.btnSave.setOnClickListener {
            saveTodoSet()
        }
    }
    
    private fun selectColor(selectedView: View) {
        // 取消选中之前的颜色
        colorViews.forEach { it.isSelected = false }

        // 选中当前颜色
        selectedView.isSelected = true
        // The tag is stored as-is, so the saved colorHex is exactly the swatch's tag string.
        selectedColor = selectedView.tag as String

        // 添加触觉反馈效果
        selectedView.performHapticFeedback(android.view.HapticFeedbackConstants.VIRTUAL_KEY)
    }

    private fun selectBackground(selectedView: View) {
        // 取消选中之前的背景
        backgroundViews.forEach { it.isSelected = false }

        // 选中当前背景
        selectedView.isSelected = true
        selectedBackgroundRes = selectedView.tag as String

        // 添加触觉反馈效果
        selectedView.performHapticFeedback(android.view.HapticFeedbackConstants.VIRTUAL_KEY)
    }

    /**
     * 根据颜色值选择颜色
     */
    private fun selectColorByValue(colorValue: Int) {
        // The return leaves the whole function at the first match, because forEach is inline. A
        // tag that fails to parse is skipped. If nothing matches, the current selection is left
        // unchanged.
        colorViews.forEach { colorView ->
            val tagHex = colorView.tag as String
            try {
                val tagColor = Color.parseColor(tagHex)
                if (tagColor == colorValue) {
                    selectColor(colorView)
                    return
                }
            } catch (e: Exception) {
                // 跳过无法解析的颜色
            }
        }
    }

    /**
     * 根据背景资源名称选择背景
     */
    private fun selectBackgroundByRes(backgroundRes: String) {
        // This is an exact, case-sensitive string comparison, so "BG_WORK" does not match the
        // "bg_work" tile.
        backgroundViews.forEach { bgView ->
            if (bgView.tag as String == backgroundRes) {
                selectBackground(bgView)
                return
            }
        }
    }

    private fun saveTodoSet() {
        val name = binding.etName.text.toString().trim()
        
        // Because of the trim, a name of only spaces counts as empty. The error shows on the input
        // layout and the dialog stays open.
        if (name.isEmpty()) {
            binding.tilName.error = "请输入分类名称"
            return
        }
        
        val description = binding.etDescription.text.toString().trim()

        // 创建待办集对象
        val todoSet = TodoSet(
            id = todoSetToEdit?.id ?: 0L,
            name = name,
            description = description,
            colorHex = selectedColor,
            backgroundResource = selectedBackgroundRes,
            createdAt = todoSetToEdit?.createdAt ?: Date(),
            updatedAt = Date()
        )
        
        // A new set gets id 0L and the current time as createdAt. An edited set keeps its id and
        // createdAt, and updatedAt is always now. The listener is called before dismissing.
        listener?.onTodoSetSave(todoSet)
        dismiss()
    }
    
    /**
     * A listener set here survives onCreate, because onCreate only fills the listener when it is
     * still null.
     */
    fun setOnTodoSetSaveListener(listener: OnTodoSetSaveListener) {
        this.listener = listener
    }
    
    override fun onDestroyView() {
        super.onDestroyView()
        // This drops the binding, because the fragment can outlive its view and must not hold
        // destroyed views.
        _binding = null
    }
}
