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
import com.cyravex.jjzzsj.data.repository.TodoRepositoryImpl
import com.cyravex.jjzzsj.data.repository.TomatoRecordRepositoryImpl
import com.cyravex.jjzzsj.data.source.local.AppDatabase
import com.cyravex.jjzzsj.domain.model.TodoTask
import com.cyravex.jjzzsj.ui.activity.MainActivity
import com.cyravex.jjzzsj.utils.SpUtil
import java.io.File
import java.time.Duration
import java.util.Date
import kotlin.concurrent.thread
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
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

    /** Empties the tables and the consent flag that outlive one test in the sandbox. */
    fun resetData() {
        SpUtil.putBooleanValue(SpUtil.HAVE_PROTOCOL_ACCEPTED, false)
        thread { AppDatabase.getInstance(app).clearAllTables() }.join()
    }

    /** Starts the manifest's launcher activity with the launcher's intent. */
    fun launch(): Activity {
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        return start(intent)
    }

    /** Builds and resumes the activity that [intent] names, as the system would. */
    @Suppress("UNCHECKED_CAST")
    fun <A : Activity> start(intent: Intent): A {
        val cls = Class.forName(intent.component!!.className) as Class<A>
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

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

/** Runs [block] on a background thread with the app's database (Room refuses the main thread). */
fun <T> onDatabase(block: suspend (AppDatabase) -> T): T {
    var result: Result<T>? = null
    thread { result = runCatching { runBlocking { block(AppDatabase.getInstance(AppDriver.app)) } } }.join()
    return result!!.getOrThrow()
}

/** Saves a todo through the app's repository and returns its id. */
fun addTodo(title: String): Long = onDatabase { db ->
    TodoRepositoryImpl(db.todoDao(), db.todoSetDao(), db.tomatoRecordDao(), AppDriver.app).addTodo(TodoTask(title = title))
}

/** Saves a finished focus of [minutes] for [todoId] ending at [completedAt], as the timer does. */
fun addTomatoRecord(todoId: Long, completedAt: Date, minutes: Int): Long = onDatabase { db ->
    TomatoRecordRepositoryImpl(db.tomatoRecordDao()).saveTomatoRecord(todoId, completedAt, minutes * 60)
}
