package com.cyravex.jjzzsj

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.cyravex.jjzzsj.data.repository.TodoRepositoryImpl
import com.cyravex.jjzzsj.data.repository.TomatoRecordRepositoryImpl
import com.cyravex.jjzzsj.data.source.local.AppDatabase
import com.cyravex.jjzzsj.domain.model.TodoTask
import com.cyravex.jjzzsj.ui.activity.MainActivity
import com.cyravex.jjzzsj.ui.activity.TomatoTimerActivity
import com.cyravex.jjzzsj.ui.viewmodel.TodoViewModel
import com.cyravex.jjzzsj.utils.SpUtil
import java.io.File
import java.time.Duration
import java.util.Date
import kotlin.concurrent.thread
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

/** Drives the app as a user would under Robolectric: the launcher start, waits, screen texts. */
object AppDriver {

    val app: JjzzsjApplication get() = RuntimeEnvironment.getApplication() as JjzzsjApplication

    /** Idles the paused main looper until [value] gives non-null/true (Room answers on other threads). */
    fun <T : Any> waitFor(timeoutMs: Long = 10_000, value: () -> T?): T {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            val v = value()
            if (v != null && v != false) return v
            check(System.currentTimeMillis() < end) { "timed out waiting" }
            Thread.sleep(10)
        }
    }

    fun idleFor(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    private val started = mutableListOf<ActivityController<*>>()

    /**
     * Destroys the activities the last test left running (so their view models stop watching the
     * shared database), then empties the tables and the consent flag that outlive one test.
     */
    fun resetData() {
        started.asReversed().forEach { runCatching { it.pause().stop().destroy() } }
        started.clear()
        SpUtil.putBooleanValue(SpUtil.HAVE_PROTOCOL_ACCEPTED, false)
        thread { AppDatabase.getInstance(app).clearAllTables() }.join()
    }

    /** Starts the manifest's launcher activity with the launcher's intent. */
    fun launch(): Activity {
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        return start(intent)
    }

    /** Builds and resumes the activity that [intent] names, as the system would. */
    fun <A : Activity> start(intent: Intent): A = controller<A>(intent).get()

    /** The resumed controller of the activity that [intent] names, to drive its lifecycle. */
    @Suppress("UNCHECKED_CAST")
    fun <A : Activity> controller(intent: Intent): ActivityController<A> {
        val cls = Class.forName(intent.component!!.className) as Class<A>
        return Robolectric.buildActivity(cls, intent).setup().also { started += it }
    }

    /** Recreates [activity] with its saved state, as a rotation does, and returns the new one. */
    @Suppress("UNCHECKED_CAST")
    fun <A : Activity> recreate(activity: A): A =
        (started.first { it.get() === activity } as ActivityController<A>).recreate().get()

    /** Starts the activity that [from] asked for last. */
    fun <A : Activity> follow(from: Activity): A = start(shadowOf(from).nextStartedActivity!!)

    /** From a first run: launcher, consent accepted, 2 s splash, MainActivity. */
    fun startApp(): MainActivity {
        val launcher = launch()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<View>(R.id.accept_btn).performClick()
        idleFor(2_000)
        val main: MainActivity = follow(launcher)
        waitFor { main.supportFragmentManager.findFragmentById(R.id.fragmentContainer)?.view }
        return main
    }

    fun latestDialog(): Dialog = ShadowDialog.getLatestDialog()

    /** The texts of the visible TextViews under [view], in layout order. */
    fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The view under [root] whose text is [text]. */
    fun viewWithText(root: View, text: String): View? = when {
        root is TextView && root.text.toString() == text -> root
        root is ViewGroup -> (0 until root.childCount).asSequence().mapNotNull { viewWithText(root.getChildAt(it), text) }.firstOrNull()
        else -> null
    }

    /** Draws the activity's window into target/screens/[name].png. */
    fun screenshot(activity: Activity, name: String): File {
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/screens/$name.png").apply { parentFile!!.mkdirs() }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }
}

/** Runs [block] on the app's Room database on a background thread (Room refuses the main thread). */
fun <T> room(block: suspend AppDatabase.() -> T): T {
    var result: Result<T>? = null
    thread { result = runCatching { runBlocking { AppDatabase.getInstance(AppDriver.app).block() } } }.join()
    return result!!.getOrThrow()
}

/** The todo tab's row whose title is [title], if it is shown. */
fun todoRow(main: MainActivity, title: String): View? {
    val list = main.findViewById<RecyclerView>(R.id.rvTodos)
    return (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { AppDriver.viewWithText(it, title) != null }
}

/** Taps [title]'s row and picks [option] (编辑, 统计, 开始 or 删除) in its options dialog. */
fun todoOption(main: MainActivity, title: String, option: String) {
    AppDriver.waitFor { todoRow(main, title) }.performClick()
    val options = (AppDriver.latestDialog() as AlertDialog).listView
    options.performItemClick(null, (0 until options.count).first { options.getItemAtPosition(it) == option }, 0)
    AppDriver.idleFor(0)
}

/** Adds [todo] through the todo tab's TodoViewModel, as its add dialog does, and waits for its row. */
fun addTodo(main: MainActivity, todo: TodoTask): View {
    ViewModelProvider(main)[TodoViewModel::class.java].addTodo(todo)
    return AppDriver.waitFor { todoRow(main, todo.title) }
}

/** Taps the row's "开始" and starts the timer screen the todo tab asked for, as the system would. */
fun openTimer(main: MainActivity, title: String): ActivityController<TomatoTimerActivity> {
    AppDriver.waitFor { todoRow(main, title) }.findViewById<View>(R.id.buttonStart).performClick()
    val intent = shadowOf(main).nextStartedActivityForResult.intent
    return AppDriver.controller(intent)
}

/** Saves a todo through the app's repository and returns its id. */
fun addTodo(title: String): Long = room {
    TodoRepositoryImpl(todoDao(), todoSetDao(), tomatoRecordDao(), AppDriver.app).addTodo(TodoTask(title = title))
}

/** Saves a finished focus of [minutes] for [todoId] ending at [completedAt], as the timer does. */
fun addTomatoRecord(todoId: Long, completedAt: Date, minutes: Int): Long = room {
    TomatoRecordRepositoryImpl(tomatoRecordDao()).saveTomatoRecord(todoId, completedAt, minutes * 60)
}
