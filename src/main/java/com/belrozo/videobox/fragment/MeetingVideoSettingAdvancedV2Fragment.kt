/*
 * Shows an advanced video settings screen with one toggle for hardware acceleration on receive.
 * show launches it through SimpleActivity with empty arguments and does nothing for a null
 * fragment. onCreateView inflates the view binding, which onViewCreated needs, so the order
 * matters. onViewCreated then wires the row click, hands the checkbox to MdmControlHelper and sets
 * up back handling. Tapping the row flips the checkbox and saves the new value through
 * PTSettingHelper.
 */
package com.belrozo.videobox.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.belrozo.videobox.SimpleActivity
import com.belrozo.videobox.common.user.PTSettingHelper
import kotlin.jvm.JvmStatic
import us.zoom.prism.topbar.ZMPrismDefaultTopBar
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.videomeetings.databinding.FragmentMeetingVideoSettingAdvancedV2Binding
import us.belrozo.mdm.MdmControlHelper

class MeetingVideoSettingAdvancedV2Fragment  : ZMDialogFragment() {

    /**
     * Assigned in onCreateView, and any access before that throws.
     */
    private lateinit var binding: FragmentMeetingVideoSettingAdvancedV2Binding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    companion object {

        @JvmStatic
        fun show(fragment: Fragment?) {
            fragment ?: return
            val args = Bundle()
            SimpleActivity.show(
                fragment,
                MeetingVideoSettingAdvancedV2Fragment::class.java.name,
                args,
                0,
                3,
                false,
                1
            )
        }

    }

    // ==================== Lifecycle ====================

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentMeetingVideoSettingAdvancedV2Binding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bindClickListeners()
        applyMdmPolicy()

        binding.panelTitleBar.setActionListener(object : ZMPrismDefaultTopBar.ActionListener {
            override fun onBack() {
                super.onBack()
                // Shown as a dialog, back dismisses it, and otherwise the hosting activity is
                // finished.
                if (showsDialog) {
                    dismiss()
                } else {
                    activity?.finish()
                }
            }
        })
    }


    // ==================== UI Setup ====================


    private fun bindClickListeners() {
        // The click is bound to the surrounding row, and the row toggles the checkbox itself.
        binding.optionUseHardwareAccReceive.setOnClickListener { toggleHardwareAcc() }
    }


    private fun applyMdmPolicy() {
        // Gives MdmControlHelper the checkbox after the click listener is set.
        MdmControlHelper.bindHardwareAccCheckBox(binding.chkUseHardwareAccReceive)
    }


    // ==================== Actions ====================

    private fun toggleHardwareAcc() {
        // Inverts the checkbox's current state, then writes it to the UI and the stored setting so
        // both agree. For example, an unchecked box becomes checked and true is saved.
        val newValue = !binding.chkUseHardwareAccReceive.isChecked
        binding.chkUseHardwareAccReceive.isChecked = newValue
        PTSettingHelper.setUseHardwareAccReceive(newValue)
    }

}
