/*
 * Checks the first-start consent flow from the launcher activity. Accepting the dialog stores the
 * consent flag, and MainActivity opens two seconds later. Refusing finishes the launcher and
 * leaves the flag false. A stored flag skips the dialog, and the dialog's two links each open
 * ProtocolActivity. Each test starts from AppDriver.resetData, which clears the flag, so every
 * launch is a first run unless the test sets the flag itself.
 */
package com.cyravex.jjzzsj

import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import com.cyravex.jjzzsj.ui.activity.MainActivity
import com.cyravex.jjzzsj.ui.activity.ProtocolActivity
import com.cyravex.jjzzsj.utils.SpUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The splash, the consent dialog and its two documents. */
@RunWith(RobolectricTestRunner::class)
class ConsentTest {

    @Before
    fun firstRun() = AppDriver.resetData()

    @Test
    fun acceptingStoresConsentAndGoesHomeAfterTwoSeconds() {
        val launcher = AppDriver.launch()
        AppDriver.latestDialog().findViewById<View>(R.id.accept_btn).performClick()
        assertTrue(SpUtil.getBooleanValue("have_protocol_accepted"))
        // 1,900 ms pass with nothing started, then 100 ms more starts MainActivity. This pins the
        // delay to the last 100 ms before two seconds after accepting.
        AppDriver.idleFor(1_900)
        assertNull(shadowOf(launcher).peekNextStartedActivity())
        AppDriver.idleFor(100)
        assertEquals(MainActivity::class.java.name, shadowOf(launcher).nextStartedActivity.component!!.className)
        assertTrue(launcher.isFinishing)
    }

    @Test
    fun refusingClosesTheApp() {
        val launcher = AppDriver.launch()
        AppDriver.latestDialog().findViewById<View>(R.id.refuse_btn).performClick()
        // Refusing finishes the launcher straight away, with no idle needed and without touching
        // the flag.
        assertTrue(launcher.isFinishing)
        assertFalse(SpUtil.getBooleanValue("have_protocol_accepted"))
    }

    @Test
    fun laterStartSkipsTheDialog() {
        SpUtil.putBooleanValue("have_protocol_accepted", true)
        val launcher = AppDriver.launch()
        // With the flag set beforehand, no dialog is shown at all, yet the same 2-second wait
        // still leads to MainActivity.
        assertNull(ShadowDialog.getLatestDialog())
        AppDriver.idleFor(2_000)
        assertEquals(MainActivity::class.java.name, shadowOf(launcher).nextStartedActivity.component!!.className)
    }

    @Test
    fun theLinksOpenTheUserAgreementAndThePrivacyPolicy() {
        val launcher = AppDriver.launch()
        val content = AppDriver.latestDialog().findViewById<TextView>(R.id.content_tv)
        // Collects every ClickableSpan in the dialog text in the order getSpans returns them. The
        // expected title list below depends on that order.
        val links = (content.text as Spanned).let { it.getSpans(0, it.length, ClickableSpan::class.java) }
        val titles = links.map { link ->
            link.onClick(content)
            // Each click asks the launcher to start an activity, and follow starts the newest such
            // request, so each page is built right after its own click.
            val page: ProtocolActivity = AppDriver.follow(launcher)
            page.findViewById<TextView>(R.id.title_tv).text.toString() to
                page.findViewById<TextView>(R.id.content_tv).text.toString()
        }
        assertEquals(listOf("用户协议", "隐私政策"), titles.map { it.first })
        // Only the second page's body is checked, and only for containing the given word.
        assertTrue(titles[1].second.contains("设备"))
    }
}
