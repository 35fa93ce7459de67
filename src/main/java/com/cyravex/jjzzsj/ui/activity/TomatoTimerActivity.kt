package com.cyravex.jjzzsj.ui.activity

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.TextView
import android.widget.Toast

import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

import com.cyravex.jjzzsj.R
import com.cyravex.jjzzsj.databinding.ActivityTomatoTimerBinding
import com.cyravex.jjzzsj.ui.dialog.WhiteNoiseDialog
import com.cyravex.jjzzsj.ui.viewmodel.TodoViewModel
import com.cyravex.jjzzsj.ui.viewmodel.TomatoTimerViewModel
import com.cyravex.jjzzsj.utils.AudioPlayerManager
import com.cyravex.jjzzsj.utils.TimerSoundManager

import dagger.hilt.android.AndroidEntryPoint

import java.util.Date
import java.util.concurrent.TimeUnit

@AndroidEntryPoint(AppCompatActivity::class)
class TomatoTimerActivity : Hilt_TomatoTimerActivity() {

    private lateinit var binding: ActivityTomatoTimerBinding
    private val viewModel: TomatoTimerViewModel by viewModels()
    private lateinit var audioPlayerManager: AudioPlayerManager
    private lateinit var timerSoundManager: TimerSoundManager
    /**
     * Holds at most one running timer; every path that starts or stops timing cancels this first,
     * so two timers never write to the tickers at once.
     */
    private var countDownTimer: CountDownTimer? = null
    
    // 待办事项ID
    private var todoId: Long = 0
    
    // 计时器相关变量
    private var timerTotalSeconds = 0
    private var timerRemainingSeconds = 0
    private var isTimerRunning = false
    private var isTimerFinished = false
    
    // 计时状态变量
    private var initialTime: Long = 0
    private var chronoBaseTime: Long = 0
    /**
     * Becomes true only in the 200 ms delayed block of onCreate; until then the currentTodo
     * observer sets the view model's timer but leaves the ticker digits alone.
     */
    private var tickersInitialized = false

    // 获取待办事项视图模型
    private val todoViewModel: TodoViewModel by viewModels()

    // 定义lastSecond变量
    private var lastSecond = -1

    /**
     * The to-do id is checked before the managers are created, which is why onDestroy tests
     * isInitialized before releasing them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTomatoTimerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // 获取传递的待办事项ID
        todoId = intent.getLongExtra("todo_id", 0)
        // A missing extra yields 0 and ends the screen here, before any observer or delayed
        // callback is registered.
        if (todoId == 0L) {
            Toast.makeText(this, "无效的待办事项ID", Toast.LENGTH_SHORT).show()
            finish()
            return
        }

        // 初始化组件
        audioPlayerManager = AudioPlayerManager(this)
        timerSoundManager = TimerSoundManager(this)

        // 设置NumberTicker视图
        setupTickerViews()
        
        // 设置进度条属性
        binding.timerProgressBar.max = 100
        
        // 初始时立即设置进度条为满环
        binding.timerProgressBar.progress = 100
        println("onCreate: 进度条设置为满环(100%)")
        
        // 添加模式指示文本
        addTimerModeTextView()

        // 加载待办事项详情
        loadTodoDetails()

        // 设置按钮监听器
        setupButtonListeners()
        
        // 观察ViewModel数据
        setupObservers()
        
        // 延迟启动进度条检查
        Handler(Looper.getMainLooper()).postDelayed({
            // Starts the self-reposting loop that keeps the ring full in count-up modes, half a
            // second after creation.
            startProgressBarChecker()
        }, 500)
        
        // 延迟设置Ticker视图的初始值
        Handler(Looper.getMainLooper()).postDelayed({
            // Shows 25:00 without animation as a placeholder, then the next statement replaces it
            // with the view model's real timeLeft when one is already set.
            binding.tvMinutesTens.setText("2", false)
            binding.tvMinutesOnes.setText("5", false)
            binding.tvSecondsTens.setText("0", false)
            binding.tvSecondsOnes.setText("0", false)
            
            // 标记为已初始化
            tickersInitialized = true
            
            // 强制更新一次
            viewModel.timeLeft.value?.let { updateTimerDisplay(it, false) }
        }, 200)
    }

    /**
     * Each ticker cycles only through the digits 0 to 9, so every value passed to it below must be
     * one digit character.
     */
    private fun setupTickerViews() {
        listOf(
            binding.tvMinutesTens, 
            binding.tvMinutesOnes, 
            binding.tvSecondsTens, 
            binding.tvSecondsOnes
        ).forEach { ticker ->
            ticker.setCharacterLists("0123456789")
            ticker.animationDuration = 300
            ticker.animationInterpolator = AccelerateDecelerateInterpolator()
            ticker.gravity = Gravity.CENTER
        }
    }

    private fun loadTodoDetails() {
        // 加载待办事项详情
        viewModel.loadTodo(todoId)
    }

    /**
     * Wires the four buttons; timing starts and stops through the view model, and the local timer
     * is kept in step by hand.
     */
    private fun setupButtonListeners() {
        // 开始/暂停按钮
        binding.btnStartPause.setOnClickListener {
            // Pausing also cancels the local timer here, although the isRunning observer cancels
            // it again once the view model reports false.
            if (viewModel.isRunning.value == true) {
                viewModel.pauseTimer()
                countDownTimer?.cancel()
            } else {
                // The view model is started first because startFlipClockUpdater reads the current
                // to-do and the stored time from it.
                viewModel.startTimer()
                startFlipClockUpdater()
            }
        }
        
        // 重置按钮
        binding.btnReset.setOnClickListener {
            // The local timer is cancelled before resetting so no late tick overwrites the reset
            // display.
            countDownTimer?.cancel()
            viewModel.resetTimer()
            
            // 确保重置后UI立即更新
            binding.btnStartPause.text = "开始"
            binding.btnStartPause.backgroundTintList = android.content.res.ColorStateList.valueOf(
                ContextCompat.getColor(this, R.color.success)
            )
            
            // 立即更新显示
            val timeLeft = viewModel.timeLeft.value ?: 25 * 60 * 1000L
            // The click already runs on the main thread, so runOnUiThread executes this block at
            // once. The 25-minute fallback is 25 × 60 × 1000 = 1,500,000 ms, which displays as
            // 25:00.
            runOnUiThread {
                updateTimerDisplay(timeLeft, false)
                // 无论是什么计时模式，重置时进度条都应该设置为100%（满环）
                binding.timerProgressBar.progress = 100
                binding.tvTimerStatus.text = "准备开始"
            }
            
            // 启用所有按钮
            binding.btnStartPause.isEnabled = true
            binding.btnComplete.isEnabled = true
            binding.btnWhiteNoise.isEnabled = true
            
            println("重置计时器完成: ${Date()}")
        }
        
        // 白噪音按钮
        binding.btnWhiteNoise.setOnClickListener {
            showWhiteNoiseDialog()
        }
        
        // 完成按钮
        binding.btnComplete.setOnClickListener {
            // Only sets the result here; closing the screen is left to the taskCompletedEvent
            // observer below.
            countDownTimer?.cancel()
            viewModel.completeTask()
            
            // 设置返回结果
            val resultIntent = Intent()
            resultIntent.putExtra("todo_id", todoId)
            resultIntent.putExtra("task_completed", true)
            setResult(RESULT_OK, resultIntent)
        }
    }

    private fun setupObservers() {
        // 观察当前待办事项
        viewModel.currentTodo.observe(this) { todo ->
            todo?.let {
                // 更新UI显示
                binding.tvTodoTitle.text = it.title
                binding.tvTodoDescription.text = it.description
                
                // 根据待办事项的计时模式设置计时器
                val timerModeTextView = findViewById<TextView>(R.id.tv_timer_mode)
                // Mode 1 counts down from estimatedTomatoCount minutes; for example, a count of 25
                // gives 25 × 60 × 1000 = 1,500,000 ms. Mode 2 and every other value start from
                // zero in count-up mode.
                when (it.timerMode) {
                    1 -> {
                        // 倒计时模式
                        initialTime = (it.estimatedTomatoCount * 60 * 1000).toLong()
                        viewModel.initializeTimer(initialTime)
                        if (tickersInitialized) {
                            updateTimerDisplay(initialTime, false)
                            // 无论是什么计时模式，初始时进度条都应该是满环
                            binding.timerProgressBar.progress = 100
                        }
                        
                        timerModeTextView?.text = "倒计时模式"
                    }
                    2 -> {
                        // 正向计时模式
                        initialTime = 0
                        viewModel.initializeTimer(initialTime)
                        viewModel.setCountUpMode(true)
                        if (tickersInitialized) {
                            updateTimerDisplay(0, false)
                            // 无论是什么计时模式，初始时进度条都应该是满环
                            binding.timerProgressBar.progress = 100
                        }
                        
                        timerModeTextView?.text = "正向计时模式"
                    }
                    else -> {
                        // 不计时模式（按正向计时处理）
                        initialTime = 0
                        viewModel.initializeTimer(initialTime)
                        viewModel.setCountUpMode(true)
                        if (tickersInitialized) {
                            updateTimerDisplay(0, false)
                            // 无论是什么计时模式，初始时进度条都应该是满环
                            binding.timerProgressBar.progress = 100
                        }
                        
                        timerModeTextView?.text = "不计时模式"
                    }
                }
                
                // 确保进度条可见
                binding.timerProgressBar.visibility = View.VISIBLE
            }
        }
        
        // 观察运行状态
        viewModel.isRunning.observe(this) { isRunning ->
            updatePlayPauseButton(isRunning)
            
            // Cancels the local timer whenever the view model reports a stop, including stops it
            // triggers itself.
            if (!isRunning) {
                // 暂停时取消计时器
                countDownTimer?.cancel()
            }
        }
        
        // 观察任务完成事件
        viewModel.taskCompletedEvent.observe(this) { completedTodoId ->
            if (completedTodoId > 0) {
                // Only positive ids act; the to-do view model reloads today's completion records
                // before the result is set and the screen finishes.
                val currentTime = Date()
                println("TomatoTimerActivity: 收到任务完成事件，ID: $completedTodoId, 时间: $currentTime")
                
                // 通知待办事项视图模型刷新完成记录
                todoViewModel.loadTodayCompletionRecordsFromDatabase()
                
                // 设置返回结果，通知TodoFragment刷新
                val resultIntent = Intent()
                resultIntent.putExtra("todo_id", completedTodoId)
                resultIntent.putExtra("task_completed", true)
                setResult(RESULT_OK, resultIntent)
                finish()
            }
        }
    }

    /**
     * Replaces any running timer; with no to-do loaded yet it does nothing, and a timerMode other
     * than 0, 1 or 2 starts no timer.
     */
    private fun startFlipClockUpdater() {
        countDownTimer?.cancel()
        
        val todo = viewModel.currentTodo.value ?: return
        
        when (todo.timerMode) {
            0, 2 -> {
                // 正向计时模式（0和2都使用正向计时）
                startCountUpTimer()
            }
            1 -> {
                // 倒计时模式
                startCountdownTimer()
            }
        }
    }

    /**
     * Counts down from whatever timeLeft the view model holds now, and does nothing if it is null.
     */
    private fun startCountdownTimer() {
        // 使用viewModel中已设置好的时间
        val timeLeft = viewModel.timeLeft.value ?: return
        
        // 初始化进度条为满环
        binding.timerProgressBar.progress = 100
        
        // 重置lastSecond变量
        lastSecond = -1
        
        // 标记是否已更新过进度，避免重复更新
        var lastProgressUpdate = 100
        
        // 创建并启动计时器
        countDownTimer = object : CountDownTimer(timeLeft, 50) {
            // Fires about every 50 ms, but digits and the tick sound change only when the
            // whole-second value changes; for example, 1,499,950 ms and 1,499,000 ms both give
            // second 1499.
            override fun onTick(millisUntilFinished: Long) {
                // 主更新逻辑放在主线程中执行，确保同步
                runOnUiThread {
                    // 计算当前秒数
                    val currentSecond = (millisUntilFinished / 1000).toInt()
                    
                    // 播放滴答声并更新显示
                    if (currentSecond != lastSecond) {
                        timerSoundManager.playTickSound()
                        lastSecond = currentSecond
                        
                        // 更新时间显示
                        updateTimerDisplay(millisUntilFinished, true)
                    }
                    
                    // 更新进度条
                    val newProgress = (millisUntilFinished.toFloat() / timeLeft * 100).toInt()
                    // The last value is captured by the timer object, so the bar is written only
                    // when the whole percentage changes.
                    if (newProgress != lastProgressUpdate) {
                        lastProgressUpdate = newProgress
                        binding.timerProgressBar.progress = newProgress
                    }
                }
            }
            
            // The view model's loop completes the task when time runs out; its completion event
            // then closes the screen.
            override fun onFinish() {
                // 确保在主线程中更新UI
                runOnUiThread {
                    // 更新时间显示
                    updateTimerDisplay(0, false)
                    // 只有在计时结束时才将进度条设为不满环
                    binding.timerProgressBar.progress = 0
                }
            }
        }.start()
    }

    /**
     * Backdates the start by the time already counted, so resuming continues the count; for
     * example, 90,000 ms elapsed makes the next tick show 01:30.
     */
    private fun startCountUpTimer() {
        // 记录计时开始时间（暂停后继续时，往前推已计的时间）
        val startTime = SystemClock.elapsedRealtime() - (viewModel.elapsedTime.value ?: 0L)

        // 初始化进度条为满环
        binding.timerProgressBar.progress = 100  // 初始状态始终为满环

        // 重置lastSecond变量
        lastSecond = -1

        // 创建一个极长的倒计时来模拟正向计时
        countDownTimer = object : CountDownTimer(Long.MAX_VALUE, 50) {
            // Keeps the latest value on the timer object so the posted UI block reads the reading
            // from its own tick.
            private var elapsedTimeMillis = 0L

            // Elapsed time comes from elapsedRealtime, not from millisUntilFinished, so it stays
            // right even if ticks are delayed or skipped; the view model is updated on every tick.
            override fun onTick(millisUntilFinished: Long) {
                // 计算已经过去的时间
                val elapsedTime = SystemClock.elapsedRealtime() - startTime
                elapsedTimeMillis = elapsedTime // 保存当前计时值

                // 更新viewModel中的计时时间
                viewModel.updateElapsedTime(elapsedTime)

                // 计算当前秒数
                val currentSecond = (elapsedTime / 1000).toInt()

                // 在主线程中执行UI更新
                runOnUiThread {
                    // 播放滴答声（如果秒数发生变化）
                    if (currentSecond != lastSecond) {
                        timerSoundManager.playTickSound()
                        lastSecond = currentSecond

                        // 只有在计时运行中才更新时间显示
                        if (viewModel.isRunning.value == true) {
                            // While paused the sound still follows second changes, but the digits
                            // stay frozen until isRunning is true again.
                            updateCountUpDisplay(elapsedTimeMillis, true)
                        }
                    }

                    // 正向计时模式下，无论何时暂停，进度条应该始终保持满环
                    binding.timerProgressBar.progress = 100
                }
            }

            override fun onFinish() {
                // 极长的时间不会结束，这里不需要处理
            }
        }.start()
    }

    /**
     * Splits the time into minute and second digits; for example, 754,000 ms gives 12 minutes and
     * 754 % 60 = 34 seconds, shown as 1, 2, 3, 4.
     */
    private fun updateTimerDisplay(timeLeftMillis: Long, animate: Boolean) {
        // 计算分钟和秒
        val minutes = TimeUnit.MILLISECONDS.toMinutes(timeLeftMillis)
        val seconds = TimeUnit.MILLISECONDS.toSeconds(timeLeftMillis) % 60
        
        // 计算每个数字位
        val minutesTens = (minutes / 10).toInt()
        val minutesOnes = (minutes % 10).toInt()
        val secondsTens = (seconds / 10).toInt()
        val secondsOnes = (seconds % 10).toInt()
        
        // 更新NumberTicker
        binding.tvMinutesTens.setText(minutesTens.toString(), animate)
        binding.tvMinutesOnes.setText(minutesOnes.toString(), animate)
        binding.tvSecondsTens.setText(secondsTens.toString(), animate)
        binding.tvSecondsOnes.setText(secondsOnes.toString(), animate)
        
        // 进度条更新由startCountdownTimer中处理，这里不需要重复
    }

    /**
     * Uses the same digit split as updateTimerDisplay, applied to elapsed rather than remaining
     * time.
     */
    private fun updateCountUpDisplay(elapsedTimeMillis: Long, animate: Boolean) {
        // 计算分钟和秒
        val minutes = TimeUnit.MILLISECONDS.toMinutes(elapsedTimeMillis)
        val seconds = TimeUnit.MILLISECONDS.toSeconds(elapsedTimeMillis) % 60
        
        // 计算每个数字位
        val minutesTens = (minutes / 10).toInt()
        val minutesOnes = (minutes % 10).toInt()
        val secondsTens = (seconds / 10).toInt()
        val secondsOnes = (seconds % 10).toInt()
        
        // 更新NumberTicker
        binding.tvMinutesTens.setText(minutesTens.toString(), animate)
        binding.tvMinutesOnes.setText(minutesOnes.toString(), animate)
        binding.tvSecondsTens.setText(secondsTens.toString(), animate)
        binding.tvSecondsOnes.setText(secondsOnes.toString(), animate)
        
        // 进度条更新由startCountUpTimer中处理，这里不需要重复
    }

    /**
     * The status text depends on the view model's timer mode; any stopped state shows "准备开始", as
     * does a running state with a mode outside 0 to 2.
     */
    private fun updatePlayPauseButton(isPlaying: Boolean) {
        binding.btnStartPause.text = if (isPlaying) "暂停" else "开始"
        
        val timerMode = viewModel.getTimerMode()
        
        binding.tvTimerStatus.text = when {
            isPlaying && timerMode == 1 -> "倒计时中..."
            isPlaying && timerMode == 2 -> "正在计时..."
            isPlaying && timerMode == 0 -> "进行中..."
            !isPlaying -> "准备开始"
            else -> "准备开始"
        }
        
        // 进度条更新由当前活跃的计时器处理（倒计时或正向计时）
        // 在这里不需要修改进度条
    }

    /**
     * Passes -1 as the selected id when no noise is playing. Every callback goes straight to
     * audioPlayerManager, and selecting or previewing a noise marks the button as playing.
     */
    private fun showWhiteNoiseDialog() {
        // 直接显示白噪音对话框
        val whiteNoiseDialog = WhiteNoiseDialog(
            this,
            audioPlayerManager.getWhiteNoises(),
            audioPlayerManager.getCurrentNoise()?.id ?: -1,
            audioPlayerManager.getCurrentVolume(),
            onNoiseSelected = { noise, volume ->
                audioPlayerManager.playNoise(noise, volume)
                updateWhiteNoiseButtonState(true)
            },
            onPreviewNoise = { noise ->
                audioPlayerManager.playNoise(noise, audioPlayerManager.getCurrentVolume())
                updateWhiteNoiseButtonState(true)
            },
            onStopNoise = {
                audioPlayerManager.stopNoise()
                updateWhiteNoiseButtonState(false)
            },
            onVolumeChanged = { volume ->
                audioPlayerManager.updateVolume(volume)
            }
        )
        whiteNoiseDialog.show()
    }

    /**
     * The tint marks the white-noise button: primary while a noise plays, text_secondary after it
     * is stopped.
     */
    private fun updateWhiteNoiseButtonState(isPlaying: Boolean) {
        // 更新按钮状态
        binding.btnWhiteNoise.backgroundTintList =
            android.content.res.ColorStateList.valueOf(
                if (isPlaying) getColor(R.color.primary) else getColor(R.color.text_secondary)
            )
    }
    
    /**
     * Adds the mode label in code only once; the id check stops a second copy being added if this
     * runs again.
     */
    private fun addTimerModeTextView() {
        // 检查是否已存在
        if (findViewById<View>(R.id.tv_timer_mode) != null) return
        
        // 创建新的TextView
        val textView = TextView(this).apply {
            id = R.id.tv_timer_mode
            text = "计时模式"
            textSize = 14f
            setTextColor(ContextCompat.getColor(this@TomatoTimerActivity, R.color.primary))
            
            // 设置布局参数
            val params = androidx.constraintlayout.widget.ConstraintLayout.LayoutParams(
                androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.WRAP_CONTENT,
                androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.WRAP_CONTENT
            )
            
            // 设置约束关系
            params.topToBottom = binding.tvTodoDescription.id
            // Places the label between the description and the progress bar, centred on the bar;
            // the 20 margins are in pixels, since layout params take raw pixel values.
            params.bottomToTop = binding.timerProgressBar.id
            params.startToStart = binding.timerProgressBar.id
            params.endToEnd = binding.timerProgressBar.id
            params.topMargin = 20
            params.bottomMargin = 20
            
            layoutParams = params
        }
        
        // 把TextView添加到根布局中
        if (binding.root is androidx.constraintlayout.widget.ConstraintLayout) {
            (binding.root as androidx.constraintlayout.widget.ConstraintLayout).addView(textView)
        }
    }
    
    // 确保进度条在正向计时模式下保持满环状态
    private fun startProgressBarChecker() {
        // Reposts itself every 500 ms until the activity is destroyed. In modes 0 and 2, and
        // before any to-do has loaded (mode defaults to 0), it forces the ring back to full.
        val checker = object : Runnable {
            override fun run() {
                // 页面销毁后不再检查，也不再重新投递
                if (isDestroyed) return
                // 正向计时模式（timerMode 0或2）下保持满环
                val todo = viewModel.currentTodo.value
                val timerMode = todo?.timerMode ?: 0
                
                if (timerMode == 0 || timerMode == 2) {  // 正向计时模式
                    // 对正向计时，确保进度条始终是满环
                    binding.timerProgressBar.progress = 100
                }
                
                // 每500毫秒检查一次
                Handler(Looper.getMainLooper()).postDelayed(this, 500)
            }
        }
        
        // 启动检查循环
        Handler(Looper.getMainLooper()).postDelayed(checker, 500)
    }

    /**
     * The toolbar's home arrow behaves like the system back button.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops ticks from reaching views after destruction; a count-up timer would otherwise
        // never end.
        countDownTimer?.cancel()
        
        // 非主动结束时也要通知TodoFragment
        if (!isFinishing) {
            // Runs only when the activity is destroyed without finishing, and the result still
            // reports the task as completed.
            val resultIntent = Intent()
            resultIntent.putExtra("todo_id", todoId)
            resultIntent.putExtra("task_completed", true)
            setResult(RESULT_OK, resultIntent)
            println("TomatoTimerActivity: onDestroy 设置结果通知 TodoFragment 更新，时间: ${Date()}")
        }
        
        // 无效ID时提前结束，管理器可能尚未创建
        if (::audioPlayerManager.isInitialized) audioPlayerManager.release()
        if (::timerSoundManager.isInitialized) timerSoundManager.release()
    }
}
