/*
 * Shows the Mine screen and wires three rows to actions: a dialog with a customer-service contact
 * message, ProtocolActivity opened with the value 2, and FeedbackActivity. The view binding exists
 * only between onCreateView and onDestroyView, so the click listeners are set in onViewCreated,
 * after inflation.
 */
package com.cyravex.jjzzsj.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.cyravex.jjzzsj.databinding.FragmentMineBinding
import com.cyravex.jjzzsj.ui.activity.FeedbackActivity
import com.cyravex.jjzzsj.ui.activity.ProtocolActivity
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * 我的页面：用于联系客服、隐私政策及反馈等功能。
 */
class MineFragment : Fragment() {

    private var _binding: FragmentMineBinding? = null
    /**
     * Non-null accessor over _binding. It throws a NullPointerException if read before
     * onCreateView or after onDestroyView, so use it only while the view exists.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentMineBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.llContact.setOnClickListener {
            MaterialAlertDialogBuilder(requireContext()).apply {
                setMessage("客服微信：example_service")
                create()
                show()
            }
        }

        binding.llPrivacy.setOnClickListener {
            ProtocolActivity.forward(requireContext(), 2)
        }

        binding.llFeedback.setOnClickListener {
            FeedbackActivity.forward(requireContext())
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the binding is dropped here to stop it holding on
        // to the destroyed view hierarchy.
        _binding = null
    }
}
