/*
 * Shows a feedback form with a back icon and a submit button. Submitting checks the text field,
 * shows a toast, and closes the screen only when the field holds text.
 */
package com.cyravex.jjzzsj.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.cyravex.jjzzsj.databinding.ActivityFeedbackBinding

class FeedbackActivity : AppCompatActivity() {

    private lateinit var binding: ActivityFeedbackBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFeedbackBinding.inflate(layoutInflater)
        setContentView(binding.root)

        //黑字状态栏
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR

        binding.backIv.setOnClickListener {
            finish()
        }

        binding.commitBtn.setOnClickListener {
            val content = binding.contentEt.text
            // A missing or empty field shows a short toast and keeps the screen open so the user
            // can type.
            if (content == null || content.isEmpty()) {
                Toast.makeText(this, "内容为空", Toast.LENGTH_SHORT).show()
            } else {
                Toast.makeText(this, "提交成功，感谢您的反馈", Toast.LENGTH_LONG).show()
                // A long toast is used because finish follows at once, and the toast stays on
                // screen after the activity closes.
                finish()
            }
        }

    }

    companion object {
        /**
         * Lets other screens open this form with only a Context.
         */
        fun forward(context: Context) {
            context.startActivity(Intent(context, FeedbackActivity::class.java))
        }
    }


}
