package com.cyravex.jjzzsj.domain.model

import java.io.Serializable
import java.util.Date

/**
 * Both timestamps default to construction time; copy() keeps the old values unless they are
 * passed.
 */
data class TodoSet(
    val id: Long = 0,
    val name: String,
    val description: String = "",
    val colorHex: String = "#FF6347",
    val backgroundResource: String = "",
    val isSystem: Boolean = false,
    val isDeleted: Boolean = false,
    val createdAt: Date = Date(),
    val updatedAt: Date = Date()
) : Serializable
