/*
 * Shows a single-choice list of white noises with radio buttons. The adapter owns the selected
 * index, where -1 means none. A row tap goes through selectItem, which rebinds the old and new
 * rows and reports the new noise. A position passed to the constructor shows as checked but never
 * calls onItemSelected.
 */
package com.cyravex.jjzzsj.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cyravex.jjzzsj.R
import com.cyravex.jjzzsj.data.model.WhiteNoise

class WhiteNoiseAdapter(
    private val noises: List<WhiteNoise>,
    private var selectedPosition: Int = -1,
    private val onItemSelected: (WhiteNoise) -> Unit
) : RecyclerView.Adapter<WhiteNoiseAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_white_noise, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val noise = noises[position]
        holder.tvNoiseName.text = noise.name
        // This is set on every bind because a recycled holder keeps the checked state of the row
        // it showed before.
        holder.radioButton.isChecked = position == selectedPosition
    }

    override fun getItemCount(): Int = noises.size

    /**
     * position must be an index into noises. For example, with row 2 selected, selectItem(5)
     * rebinds rows 2 and 5 and passes noises[5] to the callback. Tapping the already selected row
     * does nothing.
     */
    fun selectItem(position: Int) {
        val previousPosition = selectedPosition
        if (position != previousPosition) {
            selectedPosition = position
            if (previousPosition != -1) {
                notifyItemChanged(previousPosition)
            }
            notifyItemChanged(selectedPosition)
            if (selectedPosition != -1) {
                onItemSelected(noises[selectedPosition])
            }
        }
    }

    fun getSelectedNoise(): WhiteNoise? {
        return if (selectedPosition != -1) {
            noises[selectedPosition]
        } else {
            null
        }
    }

    /**
     * The holder is inner so its click handler can reach selectItem. Taps that arrive while
     * adapterPosition is NO_POSITION are ignored.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val radioButton: RadioButton = itemView.findViewById(R.id.radioButton)
        val tvNoiseName: TextView = itemView.findViewById(R.id.tvNoiseName)

        init {
            itemView.setOnClickListener {
                val position = adapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    selectItem(position)
                }
            }
        }
    }
}
