/*
 * Lets the user pick a white noise track and volume, previewing each change live and then
 * committing or rolling back on close. Every seek bar change goes straight out through
 * onVolumeChanged, and tapping a row stores selectedNoise and previews it, so the caller's
 * playback already reflects each edit. Apply commits selectedNoise with selectedVolume, or stops
 * playback if nothing is selected. Cancel, Back and an outside tap restore the starting volume and
 * noise, which are held in currentVolume and previouslySelectedNoiseId.
 */
package com.cyravex.jjzzsj.ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.WindowManager
import android.widget.Button
import android.widget.SeekBar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cyravex.jjzzsj.R
import com.cyravex.jjzzsj.data.model.WhiteNoise
import com.cyravex.jjzzsj.ui.adapter.WhiteNoiseAdapter

class WhiteNoiseDialog(
    context: Context,
    private val noiseList: List<WhiteNoise>,
    private val currentSelectedNoiseId: Int = -1, // 当前已选的白噪音ID
    private val currentVolume: Int = 70, // 传递当前的音量值
    private val onNoiseSelected: (WhiteNoise, Int) -> Unit, // 选中回调，包含音量值
    private val onPreviewNoise: (WhiteNoise) -> Unit,
    private val onStopNoise: () -> Unit,
    private val onVolumeChanged: (Int) -> Unit // 音量变化回调
) : Dialog(context) {

    private lateinit var adapter: WhiteNoiseAdapter
    /**
     * Null means no noise is in hand, either because nothing has been chosen yet or because Stop
     * cleared it.
     */
    private var selectedNoise: WhiteNoise? = null
    private var previouslySelectedNoiseId: Int = currentSelectedNoiseId
    private lateinit var volumeSeekBar: SeekBar
    private var selectedVolume: Int = currentVolume

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_white_noise_selection)
        // 设置对话框宽度为屏幕宽度的90%
        val width = (context.resources.displayMetrics.widthPixels * 0.9).toInt()
        // For example, a 1080-pixel-wide screen gives a 972-pixel dialog, and the height follows
        // the content.
        window?.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT)

        // 初始化音量条
        volumeSeekBar = findViewById(R.id.volumeSeekBar)
        // The progress is set before the listener is attached, so opening the dialog does not fire
        // onVolumeChanged.
        volumeSeekBar.progress = currentVolume
        
        volumeSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // fromUser is ignored, so programmatic and user changes are reported the same way.
                selectedVolume = progress
                onVolumeChanged(progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })

        // 初始化列表
        val rvWhiteNoises = findViewById<RecyclerView>(R.id.rvWhiteNoises)
        rvWhiteNoises.layoutManager = LinearLayoutManager(context)
        
        // 在适配器创建前找到初始选中项的索引
        var initialSelectedIndex = -1
        // The index stays -1 when the id is -1 or is not found in noiseList, so the adapter starts
        // with no row marked.
        if (currentSelectedNoiseId != -1) {
            for (i in noiseList.indices) {
                if (noiseList[i].id == currentSelectedNoiseId) {
                    initialSelectedIndex = i
                    break
                }
            }
        }
        
        adapter = WhiteNoiseAdapter(noiseList, initialSelectedIndex) { noise ->
            selectedNoise = noise
            // 单击立即播放选中的白噪音
            onPreviewNoise(noise)
        }
        rvWhiteNoises.adapter = adapter

        // 取消按钮 - 不改变当前设置，恢复到最初状态
        val btnCancel = findViewById<Button>(R.id.btnCancel)
        btnCancel.setOnClickListener {
            // 恢复打开时的音量（拖动音量条时已实时应用）
            onVolumeChanged(currentVolume)
            // 检查是否需要恢复到之前的白噪音
            if (previouslySelectedNoiseId != -1 && (selectedNoise == null || previouslySelectedNoiseId != selectedNoise!!.id)) {
                // 查找之前选中的白噪音
                val previousNoise = noiseList.find { it.id == previouslySelectedNoiseId }
                if (previousNoise != null) {
                    // 通知外部恢复到之前的白噪音状态
                    onNoiseSelected(previousNoise, currentVolume)
                }
            } else if (previouslySelectedNoiseId == -1 && selectedNoise != null) {
                // 如果之前没有选中白噪音，现在预览了某个白噪音，需要停止
                onStopNoise()
            }
            dismiss()
        }
        // 返回键或点击外部关闭时，与取消按钮一样恢复
        setOnCancelListener { btnCancel.performClick() }
        
        // 停止按钮 - 停止当前播放的白噪音
        findViewById<Button>(R.id.btnStop).setOnClickListener {
            onStopNoise()
            // Passing -1 clears the adapter's highlight, the same no-selection index used at
            // creation.
            adapter.selectItem(-1) // 取消所有选择
            selectedNoise = null
        }

        findViewById<Button>(R.id.btnApply).setOnClickListener {
            // 应用选择，并保存音量值
            val noise = selectedNoise
            if (noise != null) {
                // selectedVolume still equals currentVolume if the bar was never moved.
                onNoiseSelected(noise, selectedVolume)
            } else {
                // 如果没有选择白噪音，通知外部停止白噪音
                onStopNoise()
            }
            dismiss()
        }
        
        // 设置初始选中状态
        if (initialSelectedIndex != -1) {
            // This is set last so that Apply with no tap re-applies the opening noise and Cancel
            // finds nothing to undo.
            selectedNoise = noiseList[initialSelectedIndex]
        }
    }
}
