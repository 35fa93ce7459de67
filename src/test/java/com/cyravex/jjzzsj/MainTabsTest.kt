package com.cyravex.jjzzsj

import android.view.View
import com.cyravex.jjzzsj.ui.fragment.MineFragment
import com.cyravex.jjzzsj.ui.fragment.StatsFragment
import com.cyravex.jjzzsj.ui.fragment.TodoFragment
import com.cyravex.jjzzsj.ui.fragment.TodoSetFragment
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The bottom navigation switches between the four tabs. */
@RunWith(RobolectricTestRunner::class)
class MainTabsTest {

    @Before
    fun firstRun() = AppDriver.resetData()

    @Test
    fun eachTabShowsItsScreen() {
        val main = AppDriver.startApp()
        val tabs = listOf(
            R.id.navigation_todo_set to TodoSetFragment::class.java,
            R.id.navigation_stats to StatsFragment::class.java,
            R.id.navigation_mine to MineFragment::class.java,
            R.id.navigation_todo to TodoFragment::class.java
        )
        for ((item, screen) in tabs) {
            main.findViewById<View>(item).performClick()
            // takeIf on isShown keeps waitFor polling until the container's fragment has a visible
            // view, not merely until one is attached.
            val shown = AppDriver.waitFor { main.supportFragmentManager.findFragmentById(R.id.fragmentContainer)?.takeIf { it.view?.isShown == true } }
            assertEquals(screen, shown.javaClass)
        }
    }
}
