package com.cyravex.jjzzsj

import com.cyravex.jjzzsj.ui.fragment.TodoFragment
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * The app's start (README): the launcher, the consent dialog, the splash, then MainActivity on
 * the todo tab; prints the screen's texts and writes target/screens/start.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartAppTest {

    @Before
    fun firstRun() = AppDriver.resetData()

    @Test
    fun startsOnTheTodoTab() {
        val main = AppDriver.startApp()
        assertTrue(main.supportFragmentManager.findFragmentById(R.id.fragmentContainer) is TodoFragment)
        val texts = AppDriver.texts(main.window.decorView)
        println("Screen texts: $texts")
        println("Screenshot: " + AppDriver.screenshot(main, "start").absolutePath)
        assertTrue(texts.containsAll(listOf("待办", "待办集", "统计", "我的")))
    }
}
