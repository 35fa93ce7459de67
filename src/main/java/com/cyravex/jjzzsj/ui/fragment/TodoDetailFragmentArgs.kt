package com.cyravex.jjzzsj.ui.fragment

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

/**
 * 任务详情页参数，包含任务 ID。
 */
data class TodoDetailFragmentArgs(
    val todoId: Long
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putLong("todoId", this.todoId)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result["todoId"] = this.todoId
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TodoDetailFragmentArgs {
            bundle.classLoader = TodoDetailFragmentArgs::class.java.classLoader
            val __todoId : Long
            if (bundle.containsKey("todoId")) {
                __todoId = bundle.getLong("todoId")
            } else {
                throw IllegalArgumentException("Required argument \"todoId\" is missing and does not have an android:defaultValue")
            }
            return TodoDetailFragmentArgs(__todoId)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): TodoDetailFragmentArgs {
            val __todoId : Long?
            if (savedStateHandle.contains("todoId")) {
                __todoId = savedStateHandle["todoId"]
                // A handle can hold the key with a null value. A Long argument cannot accept null,
                // so this case is rejected separately from the missing-key case.
                if (__todoId == null) {
                    throw IllegalArgumentException("Argument \"todoId\" of type long does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"todoId\" is missing and does not have an android:defaultValue")
            }
            return TodoDetailFragmentArgs(__todoId)
        }
    }
}
