package com.cyravex.jjzzsj

import android.app.Dialog
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.room.Room
import com.cyravex.jjzzsj.AppDriver.texts
import com.cyravex.jjzzsj.AppDriver.waitFor
import com.cyravex.jjzzsj.data.repository.TodoRepositoryImpl
import com.cyravex.jjzzsj.data.repository.TodoSetRepositoryImpl
import com.cyravex.jjzzsj.data.repository.TomatoRecordRepositoryImpl
import com.cyravex.jjzzsj.data.source.local.AppDatabase
import com.cyravex.jjzzsj.data.source.local.TodoEntity
import com.cyravex.jjzzsj.data.source.local.TodoSetEntity
import com.cyravex.jjzzsj.domain.model.TodoSet
import com.cyravex.jjzzsj.domain.model.TodoTask
import com.cyravex.jjzzsj.ui.activity.MainActivity
import com.cyravex.jjzzsj.ui.activity.TodoSetDetailActivity
import com.cyravex.jjzzsj.ui.activity.TodoSetStatsActivity
import com.cyravex.jjzzsj.ui.fragment.TodoSetFragment
import com.cyravex.jjzzsj.ui.viewmodel.TodoSetViewModel
import com.cyravex.jjzzsj.ui.viewmodel.TodoViewModel
import com.google.android.material.textfield.TextInputLayout
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/**
 * The todo set tab, a set's detail and its statistics through the real app, then the rules they
 * rest on.
 */
@RunWith(RobolectricTestRunner::class)
class TodoSetTest {

    /**
     * Every memoryDb call adds its database here, and closeMemoryDbs closes them all after each
     * test.
     */
    private val memoryDbs = mutableListOf<AppDatabase>()

    @Before
    fun firstRun() = AppDriver.resetData()

    @After
    fun closeMemoryDbs() = memoryDbs.forEach { it.close() }

    private fun startApp() = AppDriver.startApp()

    private fun <A : ComponentActivity> follow(from: ComponentActivity): A = AppDriver.follow(from)

    /** A fresh in-memory database, apart from the app's one. */
    private fun memoryDb() = Room.inMemoryDatabaseBuilder(AppDriver.app, AppDatabase::class.java).build().also { memoryDbs += it }

    /**
     * Waits for exactly four cards, the seeded sets; any other count keeps the wait going, so
     * tests that add a set call this before adding.
     */
    private fun openSetTab(main: MainActivity): RecyclerView {
        main.findViewById<View>(R.id.navigation_todo_set).performClick()
        return waitFor { main.findViewById<RecyclerView>(R.id.rv_todosets)?.takeIf { it.childCount == 4 } }
    }

    /** Taps the card named [name] and then the option [word] in the dialog it opens. */
    private fun tapSetOption(grid: RecyclerView, name: String, word: String) {
        // Waits until the name shows, clicks the card holding it, checks that the options dialog
        // is titled with that name, and then clicks the parent view of the option's text.
        waitFor { AppDriver.viewWithText(grid, name) }
        (0 until grid.childCount).map { grid.getChildAt(it) }
            .first { AppDriver.viewWithText(it, name) != null }.performClick()
        val options = AppDriver.latestDialog()
        assertEquals(name, texts(options.window!!.decorView).first())
        AppDriver.viewWithText(options.window!!.decorView, word)!!.parent.let { (it as View).performClick() }
    }

    /** The add/edit set dialog once its fragment is shown. */
    private fun setDialog(): Dialog =
        waitFor { AppDriver.latestDialog().takeIf { it.isShowing && it.findViewById<View>(R.id.etName) != null } }

    /**
     * The same helper serves both the empty name, which must be refused, and a valid one.
     */
    private fun fillSetDialog(dialog: Dialog, name: String) {
        dialog.findViewById<EditText>(R.id.etName).setText(name)
        dialog.findViewById<View>(R.id.btnSave).performClick()
    }

    @Test
    fun setTabSeedsAddsEditsAndDeletesSets() {
        val main = startApp()
        val grid = openSetTab(main)
        // The four built-in sets are seeded and shown with their counts.
        assertEquals(listOf(1L, 2L, 3L, 4L), room { todoSetDao().getTodoSets().first().map { it.id }.sorted() })
        assertEquals(4, texts(grid).count { it == "0 待办" })

        // Add: an empty name is refused, then a named set is stored and shown.
        main.findViewById<View>(R.id.fab_add_todoset).performClick()
        val add = setDialog()
        fillSetDialog(add, "")
        // A refused empty name leaves the same dialog open with this error, so it is filled again
        // below.
        assertEquals("请输入分类名称", add.findViewById<TextInputLayout>(R.id.tilName).error)
        fillSetDialog(add, "旅行")
        waitFor { AppDriver.viewWithText(grid, "旅行") }

        // Edit through the set's options, with another colour and background.
        tapSetOption(grid, "旅行", "编辑")
        val edit = setDialog()
        assertEquals("旅行", edit.findViewById<EditText>(R.id.etName).text.toString())
        listOf(R.id.colorTeal, R.id.bgTravel).forEach { edit.findViewById<View>(it).performClick() }
        fillSetDialog(edit, "出行")
        waitFor { AppDriver.viewWithText(grid, "出行") }
        // single requires exactly one set beyond the built-ins; the teal button must store #009688
        // and the travel background must store bg_travel.
        val added = room { todoSetDao().getTodoSets().first() }.single { it.id > 4 }
        assertEquals(listOf("出行", "#009688", "bg_travel"), listOf(added.name, added.colorHex, added.backgroundResource))

        // A built-in set is refused.
        tapSetOption(grid, "工作项目", "删除")
        // The refused delete shows the toast and leaves all five sets in place.
        assertEquals("系统待办集不能删除", ShadowToast.getTextOfLatestToast())
        assertEquals(5, room { todoSetDao().getTodoSets().first() }.size)

        // A set with a todo asks first, then goes.
        room { todoDao().insertTodo(TodoEntity(title = "t", todoSetId = added.id, createdAt = 1, updatedAt = 1)) }
        waitFor { AppDriver.viewWithText(grid, "1 待办") }
        tapSetOption(grid, "出行", "删除")
        val confirm = AppDriver.latestDialog() as AlertDialog
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitFor { AppDriver.viewWithText(grid, "出行") == null }
        assertEquals(4, room { todoSetDao().getTodoSets().first() }.size)
    }

    @Test
    fun setEditDialogOutlivesARotation() {
        val main = startApp()
        tapSetOption(openSetTab(main), "工作项目", "编辑")
        setDialog()
        AppDriver.recreate(main)
        val edit = setDialog()
        assertEquals("编辑待办集", edit.findViewById<TextView>(R.id.tvDialogTitle).text.toString())
        fillSetDialog(edit, "工作")
        waitFor { room { todoSetDao().getTodoSetById(1) }!!.name == "工作" }
        assertEquals(4, room { todoSetDao().getTodoSets().first() }.size)
    }

    @Test
    fun setDetailShowsProgressAddsIntoTheSetAndEditsIt() {
        val main = startApp()
        val grid = openSetTab(main)
        room {
            todoDao().insertTodo(TodoEntity(title = "听力", todoSetId = 2, isCompleted = true, createdAt = 1, updatedAt = 1))
            todoDao().insertTodo(TodoEntity(title = "跑步", todoSetId = 3, createdAt = 2, updatedAt = 2))
        }
        tapSetOption(grid, "英语学习", "打开")
        val detail: TodoSetDetailActivity = follow(main)
        val list = detail.findViewById<RecyclerView>(R.id.rvTodos)
        waitFor { detail.supportActionBar?.title == "英语学习" && list.childCount == 1 }
        assertEquals(listOf("英语学习相关的待办事项集合", "1/1"), listOf(R.id.tvDescription, R.id.tvProgress).map { detail.findViewById<TextView>(it).text.toString() })

        // A todo added on this page joins this set.
        detail.findViewById<View>(R.id.fabAddTodo).performClick()
        val add = waitFor { detail.supportFragmentManager.findFragmentByTag("AddEditTodoDialog")?.view }
        add.findViewById<EditText>(R.id.etTitle).setText("背单词")
        add.findViewById<View>(R.id.btnSave).performClick()
        waitFor { detail.findViewById<TextView>(R.id.tvProgress).text == "1/2" }
        assertTrue(texts(list).containsAll(listOf("听力", "背单词")))
        assertEquals(2L, room { todoDao().getAllTodos() }.single { it.title == "背单词" }.todoSetId)

        // The menu's edit changes the set.
        AppDriver.viewWithText(detail.findViewById(R.id.toolbar), "编辑")!!.performClick()
        fillSetDialog(setDialog(), "英语")
        waitFor { detail.supportActionBar?.title == "英语" }
        assertEquals("英语", room { todoSetDao().getTodoSetById(2) }!!.name)
    }

    @Test
    fun setStatisticsCountTheSetsTodos() {
        val main = startApp()
        val grid = openSetTab(main)
        // Set 2 ends up holding a, b, c and d: e belongs to set 3 and f is deleted, so neither is
        // counted.
        room {
            listOf(
                TodoEntity(title = "a", todoSetId = 2, timerMode = 1, completedTomatoCount = 25, isCompleted = true, createdAt = 1, updatedAt = 1),
                TodoEntity(title = "b", todoSetId = 2, timerMode = 1, timerMinutes = 25, completedTomatoCount = 5, createdAt = 1, updatedAt = 1),
                TodoEntity(title = "c", todoSetId = 2, timerMode = 2, createdAt = 1, updatedAt = 1),
                TodoEntity(title = "d", todoSetId = 2, timerMode = 0, createdAt = 1, updatedAt = 1),
                TodoEntity(title = "e", todoSetId = 3, timerMode = 1, createdAt = 1, updatedAt = 1),
                TodoEntity(title = "f", todoSetId = 2, timerMode = 1, isDeleted = true, createdAt = 1, updatedAt = 1)
            ).forEach { todoDao().insertTodo(it) }
        }
        tapSetOption(grid, "英语学习", "统计")
        val stats: TodoSetStatsActivity = follow(main)
        val ids = listOf(R.id.tvTodoSetName, R.id.tvTodoSetDescription, R.id.tvTotalTodos, R.id.tvCompletedTodos,
            R.id.tvInProgressTodos, R.id.tvNotStartedTodos, R.id.tvCompletionRate,
            R.id.tvHighPriorityCount, R.id.tvMediumPriorityCount, R.id.tvLowPriorityCount)
        val shown = { ids.map { stats.findViewById<TextView>(it).text.toString() } }
        // Stats load after the screen opens, so the check waits until the name and the total are
        // filled in.
        waitFor { shown()[0].isNotEmpty() && shown()[2].isNotEmpty() }
        assertEquals(listOf("英语学习", "英语学习相关的待办事项集合", "4", "1", "1", "2", "25%", "2", "1", "1"), shown())
    }

    @Test
    fun seedsTheBuiltInSetsOnlyIntoAnEmptyTable() {
        // Against an empty table the view model seeds the four built-ins with ids 1 to 4.
        val empty = TodoSetViewModel(TodoSetRepositoryImpl(memoryDb().todoSetDao()))
        assertEquals(listOf(1L, 2L, 3L, 4L), waitFor { empty.todoSets.value?.takeIf { it.size == 4 } }.map { it.id }.sorted())

        val userDb = memoryDb()
        // A table that already holds set 7 gets no seeds: only "我的" shows and one row remains.
        runBlocking { userDb.todoSetDao().insertTodoSet(TodoSetEntity(id = 7, name = "我的", description = "", colorHex = "#F44336", backgroundResource = "bg_work", createdAt = 1, updatedAt = 1)) }
        val filled = TodoSetViewModel(TodoSetRepositoryImpl(userDb.todoSetDao()))
        assertEquals(listOf("我的"), waitFor { filled.todoSets.value }.map { it.name })
        assertEquals(1, runBlocking { userDb.todoSetDao().getTodoSets().first() }.size)
    }

    @Test
    fun builtInSetsAreRefusedByTheFragmentAndTheViewModel() {
        val dao = memoryDb().todoSetDao()
        val vm = TodoSetViewModel(TodoSetRepositoryImpl(dao))
        waitFor { vm.todoSets.value?.size == 4 }
        vm.addTodoSet(TodoSet(name = "我的"))
        val mine = waitFor { vm.todoSets.value?.find { it.name == "我的" } }
        vm.selectTodoSet(mine)
        // Deleting set 1 must be refused while the user's own set is deleted.
        vm.deleteTodoSet(1)
        vm.deleteTodoSet(mine.id)
        waitFor { vm.todoSets.value?.none { it.id == mine.id } }
        // The deleted set was selected: the selection moves to a remaining set.
        waitFor { vm.selectedTodoSet.value?.id in 1L..4L }
        // The pause gives late work a chance to run, so a delayed removal of set 1 would still
        // fail the check.
        Thread.sleep(300)
        AppDriver.idleFor(100)
        assertEquals(listOf(1L, 2L, 3L, 4L), runBlocking { dao.getTodoSets().first() }.map { it.id }.sorted())

        // The fragment's own check, which the options dialog's check normally comes before.
        val main = startApp()
        openSetTab(main)
        val fragment = main.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as TodoSetFragment
        var removed: Boolean? = null
        // The fragment's private deleteTodoSet takes the set and a (Boolean) -> Unit callback; it
        // is called by reflection to reach its check directly.
        TodoSetFragment::class.java.getDeclaredMethod("deleteTodoSet", TodoSet::class.java, Function1::class.java)
            .apply { isAccessible = true }
            .invoke(fragment, TodoSet(id = 1, name = "工作项目"), { it: Boolean -> removed = it })
        // The callback must get false, the message must show, and set 1 must not be marked
        // deleted.
        assertEquals(false, removed)
        waitFor { AppDriver.viewWithText(main.window.decorView, "系统待办集不能删除") }
        assertEquals(false, room { todoSetDao().getTodoSetById(1) }!!.isDeleted)
    }

    @Test
    fun aSetsListIsNoLongerWatchedOnceAnotherIsLoaded() {
        val db = AppDatabase.getInstance(AppDriver.app)
        val sets = TodoSetViewModel(TodoSetRepositoryImpl(db.todoSetDao()))
        waitFor { sets.todoSets.value?.size == 4 }
        val vm = TodoViewModel(TodoRepositoryImpl(db.todoDao(), db.todoSetDao(), db.tomatoRecordDao(), AppDriver.app),
            TomatoRecordRepositoryImpl(db.tomatoRecordDao()))
        // Loads set 2, then set 3 twice; only the last load may stay watched.
        vm.loadTodosBySetId(2)
        vm.loadTodosBySetId(3)
        vm.loadTodosBySetId(3)
        Thread.sleep(300)
        AppDriver.idleFor(100)
        val shown = mutableListOf<TodoTask>()
        // observeForever delivers the current value at once, which clear drops so only later
        // emissions are counted.
        vm.todos.observeForever { shown += it }
        shown.clear()
        room { todoDao().insertTodo(TodoEntity(title = "听力", todoSetId = 2, createdAt = 1, updatedAt = 1)) }
        room { todoDao().insertTodo(TodoEntity(title = "跑步", todoSetId = 3, createdAt = 2, updatedAt = 2)) }
        waitFor { shown.any { it.title == "跑步" } }
        Thread.sleep(300)
        AppDriver.idleFor(100)
        assertEquals(emptyList<TodoTask>(), shown.filter { it.todoSetId != 3L })
    }

    @Test
    fun repositoryTellsWhetherAnUpdateOrDeleteChangedARow() = runBlocking {
        val repository = TodoSetRepositoryImpl(memoryDb().todoSetDao())
        val set = TodoSet(id = repository.insertTodoSet(TodoSet(name = "我的")), name = "新名")
        // Updating or deleting id 99 changes no row, so each returns false while the real set
        // returns true.
        assertEquals(listOf(true, false), listOf(set, set.copy(id = 99)).map { repository.updateTodoSet(it) })
        assertEquals(listOf(true, false), listOf(set.id, 99L).map { repository.deleteTodoSet(it) })
        // After deletion, getTodoSetById still finds the set under its new name while getTodoSets
        // lists nothing, and the repository on its own seeds no built-ins.
        assertEquals("新名", repository.getTodoSetById(set.id)!!.name)
        assertEquals(emptyList<TodoSet>(), repository.getTodoSets().first())
    }

    @Test
    fun statisticsOfAnEmptySetShowZeros() {
        val main = startApp()
        openSetTab(main)
        val intent = Intent(main, TodoSetStatsActivity::class.java).putExtra("todoset_id", 4L)
        val stats = AppDriver.start<TodoSetStatsActivity>(intent)
        val rate = stats.findViewById<TextView>(R.id.tvCompletionRate)
        waitFor { rate.text.isNotEmpty() }
        assertEquals(listOf("0", "0%"), listOf(stats.findViewById<TextView>(R.id.tvTotalTodos).text, rate.text).map { it.toString() })
    }
}
