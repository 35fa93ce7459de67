/*
 * Plays one white-noise track at a time from a fixed list of three raw resources through a single
 * MediaPlayer. playNoise tears down any existing player and builds, prepares and starts a new one.
 * If the same noise is already playing, it only adjusts volume and looping instead. currentNoise
 * and currentVolume record the last successful start. stopNoise clears the player and the noise
 * but keeps the volume. Volume is an integer percentage, divided by 100 to give the player's 0 to
 * 1 gain on both channels.
 */
package com.cyravex.jjzzsj.utils

import android.content.Context
import android.media.AudioAttributes
import android.media.MediaPlayer
import com.cyravex.jjzzsj.R
import com.cyravex.jjzzsj.data.model.WhiteNoise

class AudioPlayerManager(private val context: Context) {

    private var mediaPlayer: MediaPlayer? = null
    private var currentNoise: WhiteNoise? = null
    private var currentVolume: Int = 70

    private val whiteNoises = listOf(
        WhiteNoise(1, "雨声", R.raw.rain),
        WhiteNoise(2, "森林", R.raw.forest),
        WhiteNoise(3, "溪流", R.raw.stream),
    )

    // 获取当前预览的白噪音
    fun getCurrentNoise(): WhiteNoise? = currentNoise

    // 获取当前音量
    fun getCurrentVolume(): Int = currentVolume

    // 获取所有白噪音列表
    fun getWhiteNoises(): List<WhiteNoise> = whiteNoises

    // 播放指定白噪音
    fun playNoise(noise: WhiteNoise, volume: Int = currentVolume, loop: Boolean = true) {
        // 如果已经在播放相同的噪音，只需更新音量和循环设置
        if (currentNoise?.id == noise.id && mediaPlayer?.isPlaying == true) {
            updateVolume(volume)
            mediaPlayer?.isLooping = loop
            return
        }

        // A player holding the same noise but not playing falls through to here and is rebuilt
        // from the start.
        stopNoise()

        try {
            mediaPlayer = MediaPlayer().apply {
                setAudioAttributes(
                    AudioAttributes.Builder()
                        .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                        .setUsage(AudioAttributes.USAGE_MEDIA)
                        .build()
                )

                // 播放资源
                val afd = context.resources.openRawResourceFd(noise.resourceId)
                setDataSource(afd)
                afd.close()

                // 设置循环属性
                isLooping = loop

                // 设置初始音量并准备播放
                setVolume(volume / 100f, volume / 100f)
                // prepare is synchronous, so start can follow directly; a volume of 70 gives a
                // gain of 0.7.
                prepare()
                start()
            }

            // If any step above throws, the new player is never assigned, so mediaPlayer and
            // currentNoise stay null and the old volume is kept.
            currentNoise = noise
            currentVolume = volume

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun isPlaying(): Boolean {
        return mediaPlayer?.isPlaying == true
    }

    // 停止播放
    fun stopNoise() {
        mediaPlayer?.apply {
            if (isPlaying) {
                stop()
            }
            // After release the old player cannot be reused, which is why the field is set to null
            // next.
            reset()
            release()
        }
        mediaPlayer = null
        currentNoise = null
    }

    // 调整音量
    fun updateVolume(volume: Int) {
        currentVolume = volume
        mediaPlayer?.setVolume(volume / 100f, volume / 100f)

        // 如果当前没有播放任何内容，更新音量后启动播放
        if (mediaPlayer == null && currentNoise != null) {
            // The restart uses the new volume and the default loop of true.
            playNoise(currentNoise!!, volume)
        }
    }

    // 预览白噪音
    fun previewNoise(noise: WhiteNoise) {
        // Looping is always on here, whatever the previous call used.
        playNoise(noise, currentVolume, true)
    }

    // 释放资源
    fun release() {
        stopNoise()
    }
}
