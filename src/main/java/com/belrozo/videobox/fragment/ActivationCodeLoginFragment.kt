/*
 * Offers activation-code login as a page shown through SimpleActivity.show, which receives this
 * class by name and an empty Bundle. The top bar's back and cancel actions call dismiss, which is
 * overridden to end in finishFragment. Tapping the enter-code option opens the input dialog when
 * the host is a ZMActivity.
 */
package com.belrozo.videobox.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.belrozo.videobox.SimpleActivity
import com.belrozo.videobox.login.ActivationCodeLoginInputDialog
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.prism.topbar.ZMPrismDefaultTopBar
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.videomeetings.databinding.ZmFragmentLoginActivationCodeBinding

open class ActivationCodeLoginFragment : ZMDialogFragment() {

    companion object {
        @JvmStatic
        fun show(fragment: Fragment) {
            SimpleActivity.show(fragment, ActivationCodeLoginFragment::class.java.name, Bundle(), 0, 3, 0)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = ZmFragmentLoginActivationCodeBinding.inflate(inflater, container, false)
        binding.topBar.setActionListener(object : ZMPrismDefaultTopBar.ActionListener {
            override fun onBack() = dismiss()
            override fun onCancel() = dismiss()
        })
        // The as? cast makes the tap do nothing when the host activity is gone or is not a
        // ZMActivity.
        binding.optionEnterCode.setOnClickListener {
            (activity as? ZMActivity)?.let { ActivationCodeLoginInputDialog.show(it) }
        }
        return binding.root
    }

    override fun dismiss() {
        finishFragment(true)
    }
}
