/*
 * Dialog fragment showing the channel meeting details layout, where the back and close buttons
 * both just dismiss it.
 */
package com.belrozo.videobox.channelmeeting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.videomeetings.databinding.ZmChannelMeetingDetailsBinding

open class IMChannelMeetingDetailsFragment : ZMDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToParent is false because the fragment framework adds the returned root view
        // itself.
        val binding = ZmChannelMeetingDetailsBinding.inflate(inflater, container, false)
        binding.btnBack.setOnClickListener { dismiss() }
        binding.btnClose.setOnClickListener { dismiss() }
        return binding.root
    }
}
