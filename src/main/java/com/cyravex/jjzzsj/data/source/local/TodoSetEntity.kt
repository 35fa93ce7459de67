package com.cyravex.jjzzsj.data.source.local

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.cyravex.jjzzsj.domain.model.TodoSet
import java.util.Date

/**
 * 待办列表数据库实体
 * 对应领域模型中的TodoSet类
 */
@Entity(tableName = "todo_sets")
data class TodoSetEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,

    @ColumnInfo(name = "name")
    val name: String,

    @ColumnInfo(name = "description")
    val description: String,

    @ColumnInfo(name = "color_hex")
    val colorHex: String,

    @ColumnInfo(name = "background_resource")
    val backgroundResource: String,

    @ColumnInfo(name = "is_deleted")
    val isDeleted: Boolean = false,
    
    @ColumnInfo(name = "created_at")
    val createdAt: Long,

    @ColumnInfo(name = "updated_at")
    val updatedAt: Long
) {
    /**
     * 转换为领域模型
     */
    fun toDomainModel(): TodoSet {
        // Date(createdAt) reads the stored value as milliseconds since the epoch, which matches
        // what fromDomainModel writes.
        return TodoSet(
            id = id,
            name = name,
            description = description,
            colorHex = colorHex,
            backgroundResource = backgroundResource,
            isDeleted = isDeleted,
            createdAt = Date(createdAt),
            updatedAt = Date(updatedAt)
        )
    }
    
    companion object {
        /**
         * 从领域模型转换为数据库实体
         */
        fun fromDomainModel(todoSet: TodoSet): TodoSetEntity {
            // The domain id is kept, so an id of 0 leaves key assignment to Room on insert, while
            // a nonzero id targets an existing row.
            return TodoSetEntity(
                id = todoSet.id,
                name = todoSet.name,
                description = todoSet.description,
                colorHex = todoSet.colorHex,
                backgroundResource = todoSet.backgroundResource,
                isDeleted = todoSet.isDeleted,
                createdAt = todoSet.createdAt.time,
                updatedAt = todoSet.updatedAt.time
            )
        }
    }
}
