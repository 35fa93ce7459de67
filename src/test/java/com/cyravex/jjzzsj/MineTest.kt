/*
 * Opens MainActivity on the mine tab before each test by setting the bottom navigation's selected
 * item, then waits until the feedback entry exists. The contact entry is checked through the
 * message of the latest dialog, the privacy entry through the title of the ProtocolActivity that
 * follow returns, and feedback through its toasts and whether FeedbackActivity is finishing.
 */
package com.cyravex.jjzzsj

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.cyravex.jjzzsj.ui.activity.FeedbackActivity
import com.cyravex.jjzzsj.ui.activity.MainActivity
import com.cyravex.jjzzsj.ui.activity.ProtocolActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** The mine tab's contact, privacy policy and feedback entries. */
@RunWith(RobolectricTestRunner::class)
class MineTest {

    /**
     * Set afresh in openMineTab before every test.
     */
    private lateinit var main: MainActivity

    @Before
    fun openMineTab() {
        AppDriver.resetData()
        main = AppDriver.startApp()
        // Setting selectedItemId runs the same item selection as a tap on the tab.
        main.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.navigation_mine
        AppDriver.waitFor { main.findViewById<View>(R.id.ll_feedback) }
    }

    @Test
    fun contactShowsTheServiceAccount() {
        main.findViewById<View>(R.id.ll_contact).performClick()
        // Running pending main-thread work first lets the dialog be shown before its message is
        // read.
        AppDriver.idleFor(0)
        val message = AppDriver.latestDialog().findViewById<TextView>(android.R.id.message)
        assertEquals("客服微信：example_service", message.text.toString())
    }

    @Test
    fun privacyOpensThePrivacyPolicy() {
        main.findViewById<View>(R.id.ll_privacy).performClick()
        val page: ProtocolActivity = AppDriver.follow(main)
        assertEquals("隐私政策", page.findViewById<TextView>(R.id.title_tv).text.toString())
    }

    @Test
    fun feedbackNeedsContentThenThanksAndCloses() {
        main.findViewById<View>(R.id.ll_feedback).performClick()
        val feedback: FeedbackActivity = AppDriver.follow(main)
        val commit = feedback.findViewById<View>(R.id.commit_btn)
        commit.performClick()
        assertEquals("内容为空", ShadowToast.getTextOfLatestToast())
        // An empty submit keeps the page open; only the second submit, with content, shows the
        // thanks and finishes it.
        assertFalse(feedback.isFinishing)
        feedback.findViewById<EditText>(R.id.content_et).setText("希望增加提醒")
        commit.performClick()
        assertEquals("提交成功，感谢您的反馈", ShadowToast.getTextOfLatestToast())
        assertTrue(feedback.isFinishing)
    }
}
