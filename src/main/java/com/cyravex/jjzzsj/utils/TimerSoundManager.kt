/*
 * Plays a short clock-tick effect through a one-stream SoundPool, loaded when the manager is
 * constructed. Each tick first stops the stream started last, then plays at 1.5 times speed. Its
 * gain is the system music-volume fraction times a configurable volume. A failed load leaves the
 * sound id at -1, which silences ticks, and ticks are also skipped while disabled. After release
 * the pool is null, so later ticks play nothing.
 */
package com.cyravex.jjzzsj.utils

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.SoundPool
import com.cyravex.jjzzsj.R

class TimerSoundManager(private val context: Context) {

    private var soundPool: SoundPool? = null
    private var tickSoundId: Int = -1
    // The stream of the tick playing last; stop takes this, not the sound id.
    private var tickStreamId: Int = 0
    private var soundEnabled = true
    private var volume: Float = 0.5f

    init {
        initSoundPool()
    }

    private fun initSoundPool() {
        val audioAttributes = AudioAttributes.Builder()
            .setUsage(AudioAttributes.USAGE_MEDIA)
            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
            .build()

        // Only one stream can sound at a time.
        soundPool = SoundPool.Builder()
            .setMaxStreams(1)
            .setAudioAttributes(audioAttributes)
            .build()

        // 加载嘀嗒声音效
        try {
            // SoundPool loads asynchronously, so a tick requested right after construction may not
            // sound yet.
            tickSoundId = soundPool?.load(context, R.raw.clock_tick, 1) ?: -1
        } catch (e: Exception) {
            e.printStackTrace()
            tickSoundId = -1
        }
    }

    fun playTickSound() {
        // An id of -1 means the load threw.
        if (!soundEnabled || tickSoundId == -1) return

        // 如果当前有嘀嗒声在播放，先停止它
        soundPool?.stop(tickStreamId)

        // 获取系统音量
        val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        val maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        val currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC).toFloat()
        // The gain follows the system music volume, scaled by the set volume: at 7 of 15 and the
        // default 0.5 it is about 0.23.
        val normalizedVolume = currentVolume / maxVolume * volume

        // 以1.5倍速率播放音效
        tickStreamId = soundPool?.play(tickSoundId, normalizedVolume, normalizedVolume, 1, 0, 1.5f) ?: 0
    }

    fun setSoundEnabled(enabled: Boolean) {
        this.soundEnabled = enabled
    }

    fun setVolume(volume: Float) {
        // Clamping keeps the scaling factor between 0 and 1, so the computed gain never exceeds
        // the system volume fraction.
        this.volume = volume.coerceIn(0f, 1f)
    }

    fun release() {
        // The pool is nulled so later play and stop calls become no-ops through the safe calls.
        soundPool?.release()
        soundPool = null
    }
}
