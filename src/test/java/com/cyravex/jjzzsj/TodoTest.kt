package com.cyravex.jjzzsj

import android.content.DialogInterface
import android.database.sqlite.SQLiteDatabase
import android.graphics.Paint
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.cyravex.jjzzsj.data.repository.TodoRepositoryImpl
import com.cyravex.jjzzsj.data.source.local.AppDatabase
import com.cyravex.jjzzsj.data.source.local.TodoEntity
import com.cyravex.jjzzsj.domain.model.TodoTask
import com.cyravex.jjzzsj.ui.activity.MainActivity
import com.cyravex.jjzzsj.ui.dialog.AddEditTodoDialog
import com.cyravex.jjzzsj.ui.fragment.TodoFragment
import com.google.android.material.textfield.TextInputLayout
import kotlin.concurrent.thread
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** The todo tab: add, edit, delete and complete todos. */
@RunWith(RobolectricTestRunner::class)
class TodoTest {

    /**
     * Reassigned after a restart or recreation. list, row and dialogShown read it on each call, so
     * they follow the newest activity.
     */
    private lateinit var main: MainActivity
    private val db get() = AppDatabase.getInstance(AppDriver.app)

    @Before
    fun openTodoTab() {
        AppDriver.resetData()
        main = AppDriver.startApp()
    }

    private val list get() = main.findViewById<RecyclerView>(R.id.rvTodos)

    /** The row showing [title], once the list holds it. */
    private fun row(title: String): View = AppDriver.waitFor { todoRow(main, title) }

    private fun openAddDialog(): AddEditTodoDialog {
        main.findViewById<View>(R.id.fabAddTodo).performClick()
        return dialogShown()
    }

    private fun dialogShown(): AddEditTodoDialog = AppDriver.waitFor {
        val todoTab = main.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as TodoFragment
        (todoTab.childFragmentManager.findFragmentByTag("AddEditTodoDialog") as AddEditTodoDialog?)?.takeIf { it.view != null }
    }

    /**
     * With no minutesButton the dialog's timer choice is left as it is; the save tap always comes
     * last.
     */
    private fun AddEditTodoDialog.fill(title: String, minutesButton: Int? = null) {
        requireView().findViewById<EditText>(R.id.etTitle).setText(title)
        minutesButton?.let { requireView().findViewById<View>(it).performClick() }
        requireView().findViewById<View>(R.id.btnSave).performClick()
    }

    private fun add(title: String) = openAddDialog().fill(title, R.id.btn15Min).also { row(title) }

    private fun records(todoTitle: String) = room {
        tomatoRecordDao().getByTodoId(todoDao().getAllTodos().first { it.title == todoTitle }.id)
    }

    @Test
    fun addedTodoIsListedWithItsTimerAndSurvivesARestart() {
        add("读书")
        assertEquals("倒计时: 15分钟", row("读书").findViewById<TextView>(R.id.textViewTimerMode).text.toString())
        var path = ""
        thread { path = db.openHelper.readableDatabase.path!! }.join()
        assertTrue(path.endsWith("/jjzzsj_db"))
        // Reading the file directly checks the stored columns themselves: the 15-minute countdown
        // must be timer_mode 1 and timer_minutes 15.
        SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READONLY).use { raw ->
            raw.rawQuery("SELECT timer_mode, timer_minutes FROM todos WHERE title = ?", arrayOf("读书")).use {
                assertTrue(it.moveToFirst())
                assertEquals(1 to 15, it.getInt(0) to it.getInt(1))
            }
        }
        // A fresh launch, two seconds of idling and follow give a new MainActivity, and the row
        // must then come back from storage.
        val launcher = AppDriver.launch()
        AppDriver.idleFor(2_000)
        main = AppDriver.follow(launcher)
        row("读书")
    }

    @Test
    fun emptyTitleIsRefused() {
        val dialog = openAddDialog()
        // A title of spaces only counts as empty: the field shows the error, the dialog stays open
        // and nothing is stored.
        dialog.fill("  ")
        assertEquals("请输入标题", dialog.requireView().findViewById<TextInputLayout>(R.id.tilTitle).error)
        assertTrue(dialog.isVisible)
        assertTrue(runBlocking { db.todoDao().getAllTodos() }.isEmpty())
    }

    @Test
    fun invalidCustomMinutesAreRefusedAndFallBackTo25() {
        val dialog = openAddDialog()
        // Zero and non-numeric text are each refused with the same toast. After both, the dialog
        // saves with its default of 25 minutes.
        for (input in listOf("0", "abc")) {
            dialog.requireView().findViewById<View>(R.id.btnCustomMin).performClick()
            val ask = AppDriver.latestDialog() as AlertDialog
            ask.findViewById<EditText>(R.id.etInputMinutes)!!.setText(input)
            ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            AppDriver.idleFor(0)
            assertEquals("请输入有效的分钟数", ShadowToast.getTextOfLatestToast())
        }
        dialog.fill("跑步")
        assertEquals("倒计时: 25分钟", row("跑步").findViewById<TextView>(R.id.textViewTimerMode).text.toString())
    }

    @Test
    fun editingFillsTheDialogAndChangesTheRow() {
        add("写周报")
        row("写周报").findViewById<CheckBox>(R.id.checkBoxCompleted).performClick()
        // The row shows the todo done (struck through) before its options are opened.
        AppDriver.waitFor { row("写周报").findViewById<TextView>(R.id.textViewTitle).paintFlags and Paint.STRIKE_THRU_TEXT_FLAG != 0 }
        todoOption(main, "写周报", "编辑")
        val dialog = dialogShown()
        assertEquals("写周报", dialog.requireView().findViewById<EditText>(R.id.etTitle).text.toString())
        dialog.requireView().findViewById<View>(R.id.rbCountUp).performClick()
        dialog.fill("写月报")
        assertEquals("正向计时", row("写月报").findViewById<TextView>(R.id.textViewTimerMode).text.toString())
        assertNull(AppDriver.viewWithText(list, "写周报"))
        // The edit keeps the todo done.
        assertTrue(room { todoDao().getAllTodos() }.single().isCompleted)
    }

    @Test
    fun editDialogOutlivesARotation() {
        add("写周报")
        todoOption(main, "写周报", "编辑")
        dialogShown()
        main = AppDriver.recreate(main)
        val dialog = dialogShown()
        assertEquals("编辑待办", dialog.requireView().findViewById<TextView>(R.id.tvDialogTitle).text.toString())
        dialog.fill("写月报")
        row("写月报")
        assertEquals(listOf("写月报"), room { todoDao().getAllTodos() }.map { it.title })
    }

    @Test
    fun deletingAsksThenUndoBringsTheTodoBack() {
        add("买菜")
        todoOption(main, "买菜", "删除")
        (AppDriver.latestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // After the confirm tap the row must vanish before the 撤销 action, searched for in the
        // whole window, is tapped.
        AppDriver.waitFor { AppDriver.viewWithText(list, "买菜") == null }
        AppDriver.viewWithText(main.window.decorView, "撤销")!!.performClick()
        row("买菜")
    }

    @Test
    fun checkingCompletesRecordsOnceAndCountsToday() {
        add("背单词")
        row("背单词").findViewById<CheckBox>(R.id.checkBoxCompleted).performClick()
        AppDriver.waitFor { row("背单词").findViewById<TextView>(R.id.textViewTodayCompletionCount).text == "今日完成: 1次" }
        val title = row("背单词").findViewById<TextView>(R.id.textViewTitle)
        assertNotEquals(0, title.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG)
        AppDriver.waitFor { main.findViewById<TextView>(R.id.tvTodayCompletedCount).text == "今日已完成：1 次" }
        assertEquals(1, records("背单词").size)

        // Unchecking removes the strike-through but keeps the record, so the count stays at 1.
        row("背单词").findViewById<CheckBox>(R.id.checkBoxCompleted).performClick()
        AppDriver.waitFor { row("背单词").findViewById<TextView>(R.id.textViewTitle).paintFlags and Paint.STRIKE_THRU_TEXT_FLAG == 0 }
        assertEquals(1, records("背单词").size)
    }

    @Test
    fun repositoryFillsDefaultsForEmptyColumns() = runBlocking {
        val repository = TodoRepositoryImpl(db.todoDao(), db.todoSetDao(), db.tomatoRecordDao(), AppDriver.app)
        // The entity is inserted past the repository with null columns. The repository must map
        // them to an empty description, timer mode 0, 25 minutes and 0 completions.
        val id = db.todoDao().insertTodo(
            TodoEntity(title = "旧数据", createdAt = 1L, updatedAt = 2L, timerMode = null, timerMinutes = null, completedTomatoCount = null)
        )
        val todo = repository.getTodoById(id)!!
        assertEquals(listOf("", 0, 25, 0), listOf(todo.description, todo.timerMode, todo.estimatedTomatoCount, todo.completedCount))
        repository.updateTodo(todo.copy(timerMode = 1, estimatedTomatoCount = 40))
        assertEquals(1 to 40, db.todoDao().getTodoById(id)!!.let { it.timerMode to it.timerMinutes })
        assertFalse(repository.getTodoById(id)!!.isCompleted)
    }
}
