/*
 * Application class set up through Hilt; onCreate stores the instance in sInstance, which is unset
 * before that.
 */
package com.cyravex.jjzzsj

import android.app.Application
import dagger.hilt.android.HiltAndroidApp

@HiltAndroidApp(Application::class)
class JjzzsjApplication : Hilt_JjzzsjApplication() {
    companion object {
        lateinit var sInstance: JjzzsjApplication
    }

    override fun onCreate() {
        super.onCreate()
        sInstance = this
    }
}
