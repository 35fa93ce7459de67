/*
 * Splash screen that waits until a stored flag shows the protocol was accepted, then after two
 * seconds opens MainActivity with no animation and finishes. Until the flag is set it shows
 * ProtocolDialog instead. The delayed switch runs through a single Handler. onStop drops the
 * switch and sets forceGoHome, so onResume schedules it again when the user returns.
 */
package com.cyravex.jjzzsj.ui.activity

import android.app.ActivityOptions
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.transition.Fade
import android.view.Window
import androidx.appcompat.app.AppCompatActivity
import com.cyravex.jjzzsj.databinding.ActivityLauncherBinding
import com.cyravex.jjzzsj.ui.dialog.ProtocolDialog
import com.cyravex.jjzzsj.utils.SpUtil

class LauncherActivity : AppCompatActivity() {

    private val binding: ActivityLauncherBinding by lazy { ActivityLauncherBinding.inflate(layoutInflater) }

    private val handler = Handler()

    override fun onCreate(savedInstanceState: Bundle?) {

        //启用页面转场动画
        window.requestFeature(Window.FEATURE_ACTIVITY_TRANSITIONS)

        window.exitTransition = Fade()

        // super.onCreate and setContentView come after requestFeature, because a window feature
        // must be requested before content is added.
        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        if (!SpUtil.getBooleanValue(SpUtil.HAVE_PROTOCOL_ACCEPTED)) {
            ProtocolDialog(this).show()
        } else {
            init()
        }

    }


    /**
     * This is set in onStop, which also drops a pending switch, so coming back to the screen goes
     * home again once the protocol is accepted.
     */
    private var forceGoHome = false

    override fun onResume() {
        // On the first resume forceGoHome is still false, so this does not post a second switch
        // beside the one init scheduled.
        if (forceGoHome && SpUtil.getBooleanValue(SpUtil.HAVE_PROTOCOL_ACCEPTED)) {
            forwardHome()
        }
        super.onResume()
    }

    override fun onStop() {
        super.onStop()
        handler.removeCallbacksAndMessages(null)
        forceGoHome = true
    }

    fun init() {
        forwardHome()
    }

    private fun forwardHome() {
        handler.postDelayed({
            binding.root.removeAllViews()
            startActivity(
                Intent(this@LauncherActivity, MainActivity::class.java),
                ActivityOptions.makeCustomAnimation(
                    this@LauncherActivity,
                    0,
                    0
                ).toBundle()
            )
            // Finishing the splash keeps Back on the main screen from returning here.
            finish()
        }, 2000L)

    }


}
