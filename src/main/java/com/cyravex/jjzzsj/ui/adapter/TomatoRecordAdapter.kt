/*
 * Binds completed focus records to list rows. Each submitted list is diffed through DIFF_CALLBACK,
 * and bind fills in the title, duration and completion time.
 */
package com.cyravex.jjzzsj.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.cyravex.jjzzsj.databinding.ItemTomatoRecordBinding
import com.cyravex.jjzzsj.domain.model.TomatoRecord
import java.text.SimpleDateFormat
import java.util.Locale

class TomatoRecordAdapter : ListAdapter<TomatoRecord, TomatoRecordAdapter.ViewHolder>(DIFF_CALLBACK) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemTomatoRecordBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val record = getItem(position)
        holder.bind(record)
    }

    class ViewHolder(
        private val binding: ItemTomatoRecordBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * The pattern gives a 24-hour timestamp with seconds in the device locale. Each holder
         * keeps its own formatter and uses it only in bind.
         */
        private val timeFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())

        fun bind(record: TomatoRecord) {
            // A null or blank title, such as "  ", shows the fixed default label instead.
            binding.tvTaskTitle.text = record.taskTitle?.takeIf { it.isNotBlank() } ?: "专注任务"
            binding.tvDuration.text = "${record.durationMinutes}分钟"
            binding.tvCompletedTime.text = timeFormat.format(record.completedAt)
        }
    }

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<TomatoRecord>() {
            // Records with the same id count as the same row, so an edited record updates in
            // place. areContentsTheSame then uses TomatoRecord's equals to decide whether the row
            // is rebound.
            override fun areItemsTheSame(oldItem: TomatoRecord, newItem: TomatoRecord): Boolean {
                return oldItem.id == newItem.id
            }
            override fun areContentsTheSame(oldItem: TomatoRecord, newItem: TomatoRecord): Boolean {
                return oldItem == newItem
            }
        }
    }
}
