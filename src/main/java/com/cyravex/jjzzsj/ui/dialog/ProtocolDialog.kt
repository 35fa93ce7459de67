/*
 * Shows a consent dialog that the user cannot dismiss, over LauncherActivity. Refusing finishes
 * that activity. Accepting saves a flag through SpUtil, calls the activity's init and closes the
 * dialog. The body text carries two clickable titles that open ProtocolActivity with 1 or 2. The
 * context must be a LauncherActivity, or either button throws ClassCastException.
 */
package com.cyravex.jjzzsj.ui.dialog

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialog
import com.cyravex.jjzzsj.databinding.DialogProtocolBinding
import com.cyravex.jjzzsj.ui.activity.LauncherActivity
import com.cyravex.jjzzsj.ui.activity.ProtocolActivity
import com.cyravex.jjzzsj.utils.SpUtil

class ProtocolDialog(context: Context) : AppCompatDialog(context) {
    init {
        val binding = DialogProtocolBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Back presses and outside taps are ignored, so only the two buttons can end the dialog.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        // This makes the dialog span the full screen width while staying only as tall as its
        // content.
        window?.attributes = window?.attributes?.apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
        }

        binding.refuseBtn.setOnClickListener {
            (context as LauncherActivity).finish()
        }

        binding.acceptBtn.setOnClickListener {
            // The accepted flag is written before init runs.
            SpUtil.putBooleanValue(SpUtil.HAVE_PROTOCOL_ACCEPTED, true)
            (context as LauncherActivity).init()
            dismiss()
        }

        // 设置可点击的协议文本
        val sbHtml = SpannableStringBuilder()

        sbHtml.append("感谢您选择极简专注时间软件。 为使用我们的产品和服务，您应当阅读并遵守")

        // The start is taken before the append and the end after it, so the span covers exactly
        // "《用户协议》", brackets included. With SPAN_EXCLUSIVE_EXCLUSIVE, the following "和" does not
        // join the link.
        val userAgreementStart = sbHtml.length
        sbHtml.append("《用户协议》")
        sbHtml.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                // Argument 1 goes with the user-agreement title; the privacy-policy title below
                // passes 2.
                ProtocolActivity.forward(context, 1)
            }
        }, userAgreementStart, sbHtml.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        sbHtml.append("和")

        val privacyPolicyStart = sbHtml.length
        sbHtml.append("《隐私政策》")
        sbHtml.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                ProtocolActivity.forward(context, 2)
            }
        }, privacyPolicyStart, sbHtml.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        sbHtml.append("\n如您已阅读并同意前述文件的约束，请点击【同意】,开始我们的产品和服务")

        binding.contentTv.text = sbHtml
        // Without LinkMovementMethod, the TextView does not deliver taps to the ClickableSpans.
        binding.contentTv.movementMethod = LinkMovementMethod.getInstance()
    }
}
