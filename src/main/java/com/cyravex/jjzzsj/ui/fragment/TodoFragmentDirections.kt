package com.cyravex.jjzzsj.ui.fragment

import android.os.Bundle
import androidx.navigation.NavDirections
import com.cyravex.jjzzsj.R

/**
 * 来自待办列表（TodoFragment）的页面跳转指令类。
 * 提供跳转至任务详情页（TodoDetailFragment）的操作。
 */
class TodoFragmentDirections private constructor() {
  /**
   * Private, so callers reach it only through the factory below, typed as NavDirections.
   */
  private data class ActionTodoFragmentToTodoDetailFragment(
    public val todoId: Long
  ) : NavDirections {
    public override val actionId: Int = R.id.action_todoFragment_to_todoDetailFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putLong("todoId", this.todoId)
        return result
      }
  }

  companion object {
    /**
     * 创建到详情页的跳转指令，需一个 Long 类型参数 todoId 作为任务唯一标识。
     */
    public fun actionTodoFragmentToTodoDetailFragment(todoId: Long): NavDirections =
        ActionTodoFragmentToTodoDetailFragment(todoId)
  }
}
