package com.cyravex.jjzzsj

import android.app.Dialog
import android.media.MediaPlayer
import android.media.SoundPool
import android.view.View
import android.widget.Button
import android.widget.SeekBar
import com.cyravex.jjzzsj.AppDriver.idleFor
import com.cyravex.jjzzsj.AppDriver.texts
import com.cyravex.jjzzsj.AppDriver.viewWithText
import com.cyravex.jjzzsj.AppDriver.waitFor
import com.cyravex.jjzzsj.domain.model.TodoTask
import com.cyravex.jjzzsj.ui.activity.TomatoTimerActivity
import com.cyravex.jjzzsj.ui.dialog.WhiteNoiseDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo
import org.robolectric.shadows.ShadowMediaPlayer.State
import org.robolectric.shadows.util.DataSource
import org.robolectric.util.ReflectionHelpers

/** The timer's white noise (WhiteNoiseDialog, AudioPlayerManager) and its tick sound. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WhiteNoiseTest {

    private val players = mutableListOf<MediaPlayer>()
    private val sounds = mapOf(R.raw.rain to "rain", R.raw.forest to "forest", R.raw.stream to "stream")
    /**
     * Keyed by DataSource so that playing() can name a player's source; getValue throws for a
     * source not registered here.
     */
    private val sources = mutableMapOf<DataSource, String>()

    /** Robolectric's MediaPlayer plays only sources it is told of: the three raw files, as packaged. */
    @Before
    fun setUp() {
        AppDriver.resetData()
        for ((res, name) in sounds) {
            // Left open: only the descriptor's file, offset and length name the source.
            val source = DataSource.toDataSource(AppDriver.app.resources.openRawResourceFd(res))
            sources[source] = name
            // Each sound is 500 ms long and ready with no preparation delay.
            ShadowMediaPlayer.addMediaInfo(source, MediaInfo(500, 0))
        }
        // Set before the app starts, so the players it creates are collected in players.
        ShadowMediaPlayer.setCreateListener { player, _ -> players += player }
    }

    /** The sound now playing, its volume and whether it loops; null when none plays. */
    private fun playing(): Triple<String, Float, Boolean>? = players
        .firstOrNull { shadowOf(it).state == State.STARTED }
        ?.let { Triple(sources.getValue(shadowOf(it).dataSource), shadowOf(it).leftVolume, it.isLooping) }

    private fun openDialog(timer: TomatoTimerActivity): Dialog {
        timer.findViewById<View>(R.id.btnWhiteNoise).performClick()
        val dialog = AppDriver.latestDialog()
        assertTrue(dialog is WhiteNoiseDialog)
        // 溪流 appearing shows that the sound list has been filled.
        waitFor { viewWithText(dialog.window!!.decorView, "溪流") }
        return dialog
    }

    /**
     * The sound names are texts inside clickable rows, so a text that is not a Button passes the
     * click to its parent.
     */
    private fun tap(dialog: Dialog, text: String) {
        val view = viewWithText(dialog.window!!.decorView, text)!!
        (if (view is Button) view else view.parent as View).performClick()
    }

    private fun openTimerOnANewTodo(): TomatoTimerActivity {
        val main = AppDriver.startApp()
        // timerMode 2 opens the timer in 正向计时模式, the count-up mode.
        addTodo(main, TodoTask(title = "写作", timerMode = 2))
        val timer = openTimer(main, "写作").get()
        waitFor { "正向计时模式" in texts(timer.window.decorView) }
        return timer
    }

    @Test
    fun whiteNoisePlaysLoopedAndTheTimerTicks() {
        val timer = openTimerOnANewTodo()
        var dialog = openDialog(timer)
        assertTrue(texts(dialog.window!!.decorView).containsAll(listOf("雨声", "森林", "溪流")))
        tap(dialog, "森林")
        // Seek bar progress 40 becomes volume 0.4, so the volume is progress / 100.
        dialog.findViewById<SeekBar>(R.id.volumeSeekBar).progress = 40
        tap(dialog, "应用")
        assertEquals(Triple("forest", 0.4f, true), playing())

        dialog = openDialog(timer)
        tap(dialog, "停止")
        tap(dialog, "应用")
        assertEquals(null, playing())

        timer.findViewById<View>(R.id.btnStartPause).performClick()
        idleFor(3_100)
        // Read by reflection, so renaming timerSoundManager or soundPool breaks this test. 3.1 s
        // of running must give exactly four clock_tick plays.
        val tickManager = ReflectionHelpers.getField<Any>(timer, "timerSoundManager")
        val pool = ReflectionHelpers.getField<SoundPool>(tickManager, "soundPool")
        assertEquals(4, shadowOf(pool).getResourcePlaybacks(R.raw.clock_tick).size)
    }

    @Test
    fun cancelGoesBackToTheEarlierNoise() {
        val timer = openTimerOnANewTodo()
        var dialog = openDialog(timer)
        tap(dialog, "雨声")
        tap(dialog, "应用")

        dialog = openDialog(timer)
        tap(dialog, "溪流")
        // Moving the seek bar already previews the sound before apply.
        dialog.findViewById<SeekBar>(R.id.volumeSeekBar).progress = 20
        assertEquals(Triple("stream", 0.2f, true), playing())
        tap(dialog, "取消")
        // Cancel restores the applied sound. Rain was applied with the seek bar untouched, so 0.7
        // is its starting volume.
        assertEquals(Triple("rain", 0.7f, true), playing())

        // The back key cancels the same way.
        dialog = openDialog(timer)
        tap(dialog, "森林")
        dialog.onBackPressed()
        idleFor(0)
        assertEquals(Triple("rain", 0.7f, true), playing())

        // With no noise before, a previewed one stops on cancel.
        dialog = openDialog(timer)
        tap(dialog, "停止")
        tap(dialog, "应用")
        dialog = openDialog(timer)
        tap(dialog, "森林")
        assertEquals("forest", playing()?.first)
        tap(dialog, "取消")
        assertEquals(null, playing())
    }
}
