/*
 * Plain value holding id, name and resourceId; unlike TomatoRecord it carries no Room annotations.
 */
package com.cyravex.jjzzsj.data.model

data class WhiteNoise(
    val id: Int,
    val name: String,
    val resourceId: Int // 音频资源ID
)
