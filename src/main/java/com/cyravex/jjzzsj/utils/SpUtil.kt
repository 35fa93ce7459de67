/*
 * Reads and writes single boolean, string, long and int values in one private shared-preferences
 * file. The file is opened from the application instance when the object is first used. Each put
 * goes through the core-ktx edit block, which applies asynchronously by default. A missing key
 * reads back as the given default for booleans (false unless given), an empty string for strings,
 * and zero for longs and ints.
 */
package com.cyravex.jjzzsj.utils

import android.content.Context
import androidx.core.content.edit
import com.cyravex.jjzzsj.JjzzsjApplication

object SpUtil {
    /**
     * The application instance must already be set before any member of this object is touched, or
     * initialization fails.
     */
    private val sharedPreferences = JjzzsjApplication.sInstance.getSharedPreferences("jjzzsj_db", Context.MODE_PRIVATE)
    const val HAVE_PROTOCOL_ACCEPTED = "have_protocol_accepted"

    fun putBooleanValue(key: String, value: Boolean) {
        sharedPreferences.edit {
            putBoolean(key, value)
        }
    }

    fun getBooleanValue(key: String, defValue: Boolean = false): Boolean {
        return sharedPreferences.getBoolean(key, defValue)
    }

    fun putStringValue(key: String, value: String?) {
        sharedPreferences.edit {
            putString(key, value)
        }
    }

    fun getStringValue(key: String): String? {
        return sharedPreferences.getString(key, "")
    }

    fun putLongValue(key: String, value: Long) {
        sharedPreferences.edit {
            putLong(key, value)
        }
    }

    fun getLongValue(key: String): Long {
        return sharedPreferences.getLong(key, 0)
    }

    fun putIntValue(key: String, value: Int) {
        sharedPreferences.edit {
            putInt(key, value)
        }
    }

    fun getIntValue(key: String): Int {
        return sharedPreferences.getInt(key, 0)
    }
}
