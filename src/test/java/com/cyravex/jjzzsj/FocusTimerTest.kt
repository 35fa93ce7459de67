package com.cyravex.jjzzsj

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.widget.CheckBox
import com.cyravex.jjzzsj.AppDriver.idleFor
import com.cyravex.jjzzsj.AppDriver.texts
import com.cyravex.jjzzsj.AppDriver.waitFor
import com.cyravex.jjzzsj.data.repository.TodoRepositoryImpl
import com.cyravex.jjzzsj.data.repository.TomatoRecordRepositoryImpl
import com.cyravex.jjzzsj.data.source.local.AppDatabase
import com.cyravex.jjzzsj.domain.model.TodoTask
import com.cyravex.jjzzsj.ui.activity.MainActivity
import com.cyravex.jjzzsj.ui.activity.TomatoTimerActivity
import com.cyravex.jjzzsj.ui.viewmodel.TomatoTimerViewModel
import java.time.Duration
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/** The focus timer opened from a todo's "开始", and the rules its completion rests on. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FocusTimerTest {

    @Before
    fun firstRun() = AppDriver.resetData()

    /**
     * Reads minute tens, minute ones, second tens and second ones in that order and joins them as
     * "MM:SS", so digits 2, 4, 5, 6 give "24:56"; every clock assertion compares the whole string,
     * so a change of order or separator breaks them all.
     */
    private fun clock(timer: TomatoTimerActivity): String {
        val digits = listOf(R.id.tvMinutesTens, R.id.tvMinutesOnes, R.id.tvSecondsTens, R.id.tvSecondsOnes)
            .map { timer.findViewById<com.robinhood.ticker.TickerView>(it).text }
        return "${digits[0]}${digits[1]}:${digits[2]}${digits[3]}"
    }

    /** Destroys the screen as soon as it has finished, as the system may. */
    private fun destroyOnceFinished(controller: ActivityController<TomatoTimerActivity>) {
        // Waits for finishing only if the screen is not finishing yet, then pauses, stops and
        // destroys it, so the teardown callbacks always run on a screen that has already finished.
        if (!controller.get().isFinishing) waitFor { controller.get().isFinishing }
        controller.pause().stop().destroy()
    }

    /**
     * The view must exist under id; a missing one comes back null and the performClick call
     * throws.
     */
    private fun click(timer: Activity, id: Int) = timer.findViewById<android.view.View>(id).performClick()

    /** Seconds between a record's start and its completion. */
    private fun recordSeconds(todoId: Long) = room { tomatoRecordDao().getRecordsForTodo(todoId) }
        .map { (it.completedAt.time - it.startedAt.time) / 1000 }

    /** Opens the timer on a new countdown todo from the todo tab, once it shows [minutes]:00. */
    private fun countdownTimer(main: MainActivity, title: String, minutes: Int): ActivityController<TomatoTimerActivity> {
        // Here estimatedTomatoCount carries the minutes the countdown starts from, so minutes = 25
        // makes the wait below look for "25:00".
        addTodo(main, TodoTask(title = title, timerMode = 1, estimatedTomatoCount = minutes))
        val controller = openTimer(main, title)
        idleFor(300)
        // With minutes = 1 the format gives "01:00"; the clock is started only once the screen
        // shows the full duration, so every later reading counts down from a known value.
        waitFor { clock(controller.get()) == "%02d:00".format(minutes) }
        return controller
    }

    private fun todoId(title: String) = room { todoDao().getAllTodos() }.first { it.title == title }.id

    @Test
    fun countdownFromTheListCompletesTheTodo() {
        val main = AppDriver.startApp()
        val controller = countdownTimer(main, "读书", 25)
        val timer = controller.get()
        assertTrue(texts(timer.window.decorView).containsAll(listOf("读书", "倒计时模式", "准备开始")))

        click(timer, R.id.btnStartPause)
        // 3,100 ms rather than 3,000 lets the third second pass for sure: 1,500 s less 3.1 s
        // leaves 1,496.9 s, which reads 24:56.
        idleFor(3_100)
        // The digits drop the part second.
        assertEquals("24:56", clock(timer))
        assertTrue(texts(timer.window.decorView).containsAll(listOf("倒计时中...", "暂停")))

        click(timer, R.id.btnComplete)
        destroyOnceFinished(controller)
        val id = todoId("读书")
        val saved = room { todoDao().getTodoById(id)!! }
        assertTrue(saved.isCompleted)
        assertEquals(1, saved.completedTomatoCount)
        assertEquals(listOf(1), room { tomatoRecordDao().getRecordsForTodo(id) }.map { it.durationMinutes })

        // Back on the todo tab with the screen's result, as the system delivers it.
        assertEquals(Activity.RESULT_OK, shadowOf(timer).resultCode)
        shadowOf(main).receiveResult(timer.intent, shadowOf(timer).resultCode, shadowOf(timer).resultIntent)
        idleFor(400)
        val row = waitFor { todoRow(main, "读书")?.takeIf { "今日完成: 1次" in texts(it) } }
        assertTrue(row.findViewById<CheckBox>(R.id.checkBoxCompleted).isChecked)
    }

    @Test
    fun countUpPausesResumesAndResets() {
        val main = AppDriver.startApp()
        addTodo(main, TodoTask(title = "练琴", timerMode = 2))
        val controller = openTimer(main, "练琴")
        val timer = controller.get()
        waitFor { "正向计时模式" in texts(timer.window.decorView) }
        idleFor(300)
        assertEquals("00:00", clock(timer))

        click(timer, R.id.btnStartPause)
        idleFor(5_100)
        assertEquals("00:05", clock(timer))
        // A second tap pauses: three more seconds leave 00:05, and the button reads 开始 again.
        click(timer, R.id.btnStartPause)
        idleFor(3_000)
        assertEquals("00:05", clock(timer))
        assertTrue(texts(timer.window.decorView).containsAll(listOf("开始", "准备开始")))
        // Resuming carries on from five seconds, so three more read 00:08 rather than 00:03.
        click(timer, R.id.btnStartPause)
        idleFor(3_000)
        assertEquals("00:08", clock(timer))

        // Reset clears the clock at once and also stops it: two seconds later it still reads
        // 00:00.
        click(timer, R.id.btnReset)
        assertEquals("00:00", clock(timer))
        assertTrue(texts(timer.window.decorView).containsAll(listOf("开始", "准备开始")))
        idleFor(2_000)
        assertEquals("00:00", clock(timer))

        // A fresh 2.1 s run then completion stores 2 s, so the record is measured from this run
        // only and the eight seconds before the reset are not counted.
        click(timer, R.id.btnStartPause)
        idleFor(2_100)
        click(timer, R.id.btnComplete)
        destroyOnceFinished(controller)
        assertEquals(listOf(2L), recordSeconds(todoId("练琴")))
    }

    @Test
    fun countdownRunningOutSavesOneRecord() {
        val controller = countdownTimer(AppDriver.startApp(), "冥想", 1)
        click(controller.get(), R.id.btnStartPause)
        // 60.5 s covers the whole minute with margin, so the countdown reaches zero by itself with
        // no tap on complete.
        idleFor(60_500)
        destroyOnceFinished(controller)
        // The closed screen leaves nothing running on the main thread.
        idleFor(1_000)
        // A zero next task time means the main looper holds no delayed task, so no tick stays
        // scheduled after destroy.
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).nextScheduledTaskTime)
        val id = todoId("冥想")
        assertEquals(1, room { todoDao().getTodoById(id)!!.completedTomatoCount })
        assertEquals(listOf(1), room { tomatoRecordDao().getRecordsForTodo(id) }.map { it.durationMinutes })
    }

    @Test
    fun completeTaskMeasuresTheTimeRunByTimerMode() {
        val db = AppDatabase.getInstance(AppDriver.app)
        val repository = TodoRepositoryImpl(db.todoDao(), db.todoSetDao(), db.tomatoRecordDao(), AppDriver.app)
        val records = TomatoRecordRepositoryImpl(db.tomatoRecordDao())
        fun complete(todo: TodoTask, setUp: TomatoTimerViewModel.() -> Unit): List<Long> {
            val id = room { repository.addTodo(todo) }
            val viewModel = TomatoTimerViewModel(repository, records)
            viewModel.loadTodo(id)
            waitFor { viewModel.currentTodo.value }
            viewModel.setUp()
            viewModel.completeTask()
            waitFor { viewModel.taskCompletedEvent.value == id }
            assertEquals(1, room { todoDao().getTodoById(id)!!.completedTomatoCount })
            return recordSeconds(id)
        }
        // Countdown: the start value less what is left.
        assertEquals(listOf(45L), complete(TodoTask(title = "倒计时", timerMode = 1, estimatedTomatoCount = 2)) {
            // 120,000 ms at the start less 75,000 ms left is 45,000 ms, which is stored as 45 s
            // between start and completion.
            initializeTimer(120_000)
            updateRemainingTime(75_000)
        })
        // Count-up: the elapsed whole seconds.
        assertEquals(listOf(90L), complete(TodoTask(title = "正向", timerMode = 2)) { updateElapsedTime(90_500) })
        // No timer and nothing measured: one minute.
        assertEquals(listOf(60L), complete(TodoTask(title = "不计时", timerMode = 0)) {})

        // A second session on the same screen counts on from the first.
        val id = room { repository.addTodo(TodoTask(title = "两次", timerMode = 2)) }
        // One view model for both sessions: completedTomatoCount must go from 1 to 2, counting on
        // from the first session instead of starting again at 1.
        val viewModel = TomatoTimerViewModel(repository, records)
        viewModel.loadTodo(id)
        waitFor { viewModel.currentTodo.value }
        for (count in 1..2) {
            viewModel.completeTask()
            waitFor { viewModel.completedTomatoCount.value == count }
        }
        assertEquals(2, room { todoDao().getTodoById(id)!!.completedTomatoCount })
    }

    @Test
    fun saveTomatoRecordKeepsWholeMinutesAndStartsDurationEarlier() {
        val records = TomatoRecordRepositoryImpl(AppDatabase.getInstance(AppDriver.app).tomatoRecordDao())
        val end = Date(1_700_000_000_000)
        // With 1,500, 119 and 30 seconds the durations come out as 25, 1 and 1 minutes: 119 s
        // drops its part minute while 30 s still counts as one, and each startedAt lies exactly
        // that many seconds before end.
        for (seconds in listOf(1500, 119, 30)) room { records.saveTomatoRecord(7, end, seconds) }
        // The longest session starts earliest, so sorting by startedAt puts them back in the order
        // 1,500, 119, 30.
        val saved = room { tomatoRecordDao().getByTodoId(7) }.sortedBy { it.startedAt }
        assertEquals(listOf(25, 1, 1), saved.map { it.durationMinutes })
        assertEquals(listOf(1500L, 119L, 30L), saved.map { (end.time - it.startedAt.time) / 1000 })
    }

    @Test
    fun missingTodoIdShowsTheMessageAndCloses() {
        val controller = Robolectric.buildActivity(
            TomatoTimerActivity::class.java, Intent(AppDriver.app, TomatoTimerActivity::class.java)
        ).setup()
        assertEquals("无效的待办事项ID", ShadowToast.getTextOfLatestToast())
        assertTrue(controller.get().isFinishing)
        // The controller is torn down by hand, as the test leaves the finishing screen to no one
        // else.
        controller.pause().stop().destroy()
    }
}
