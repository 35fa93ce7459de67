package com.cyravex.jjzzsj

import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.cyravex.jjzzsj.AppDriver.texts
import com.cyravex.jjzzsj.AppDriver.waitFor
import com.cyravex.jjzzsj.data.repository.TomatoRecordRepositoryImpl
import com.cyravex.jjzzsj.domain.model.TodoTask
import com.cyravex.jjzzsj.ui.activity.MainActivity
import com.cyravex.jjzzsj.ui.activity.TodoStatsActivity
import com.cyravex.jjzzsj.ui.viewmodel.TodoSetViewModel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** A todo's statistics opened from its options' "统计". */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TodoStatsTest {

    @Before
    fun firstRun() = AppDriver.resetData()

    /** Taps the todo's row, then "统计" in its options, and starts the screen it asks for. */
    private fun openStats(main: MainActivity, title: String): TodoStatsActivity {
        todoOption(main, title, "统计")
        return AppDriver.follow(main)
    }

    @Test
    fun statsShowTheTodoAndItsRecords() {
        val main = AppDriver.startApp()
        waitFor { ViewModelProvider(main)[TodoSetViewModel::class.java].todoSets.value?.size == 4 }
        // timerMode 1 with estimatedTomatoCount 25 is expected on screen as 倒计时 25分钟.
        addTodo(main, TodoTask(title = "背单词", description = "每天五十个", todoSetId = 2, timerMode = 1, estimatedTomatoCount = 25))
        val todo = room { todoDao().getAllTodos() }.single()
        val records = TomatoRecordRepositoryImpl(room { tomatoRecordDao() })
        // Two records of 1500 s and 600 s give the asserted figures: a count of 2, 2100 s = 35
        // minutes in total, and an average of 1050 s = 17.5 minutes, shown as 17. The history rows
        // read 25分钟 and 10分钟.
        room { records.saveTomatoRecord(todo.id, Date(), 1500) }
        room { records.saveTomatoRecord(todo.id, Date(), 600) }

        val stats = openStats(main, "背单词")
        val screen = stats.window.decorView
        waitFor { stats.findViewById<View>(R.id.recyclerViewHistory).visibility == View.VISIBLE && "英语学习" in texts(screen) }
        val created = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(Date(todo.createdAt))
        assertTrue(texts(screen).containsAll(listOf("背单词", "每天五十个", "未完成", "倒计时 25分钟", "英语学习", created, "0次")))
        assertEquals(listOf("2", "35", "17"), listOf(R.id.tvStatsCompletionCount, R.id.tvStatsTotalDuration, R.id.tvStatsAverageDuration)
            .map { stats.findViewById<android.widget.TextView>(it).text.toString() })
        AppDriver.idleFor(100)
        assertEquals(2, texts(stats.findViewById(R.id.recyclerViewHistory)).count { it == "专注任务" })
        assertTrue(texts(screen).containsAll(listOf("25分钟", "10分钟")))
    }

    @Test
    fun statsOfAnUnassignedTodoWithoutHistory() {
        val main = AppDriver.startApp()
        addTodo(main, TodoTask(title = "散步"))
        val stats = openStats(main, "散步")
        waitFor { stats.findViewById<View>(R.id.tvNoHistoryData).visibility == View.VISIBLE && "未分配" in texts(stats.window.decorView) }
        assertTrue(texts(stats.window.decorView).containsAll(listOf("散步", "不计时", "暂无专注记录")))
        assertEquals(View.GONE, stats.findViewById<View>(R.id.recyclerViewHistory).visibility)
    }
}
