/*
 * Shows a brief tip saying the live transcript is on, with its text from CaptionHelper.
 * onCreateTip inflates the content and wraps it in a transparent ZMTip anchored to the activity's
 * bottom container with a bottom arrow; show in the companion creates the fragment and displays it
 * with a fixed tag and duration.
 */
package com.belrozo.videobox.view.tips

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import androidx.fragment.app.FragmentManager
import com.belrozo.videobox.conference.helper.CaptionHelper
import us.zoom.uicommon.fragment.ZMTipFragment
import us.zoom.uicommon.widget.view.ZMCommonTextView
import us.zoom.uicommon.widget.view.ZMTip
import us.zoom.videomeetings.R

class LiveTranscriptEnabledTip : ZMTipFragment() {
    override fun onCreateTip(
        context: Context, layoutInflater: LayoutInflater,
        savedInstanceState: Bundle?
    ): ZMTip {
        // With a null root, the layout's own layout_ attributes from a parent are not applied
        // here.
        val view = layoutInflater.inflate(R.layout.zm_live_transciption_enabled_tip_new, null)
        val txtMessage = view.findViewById<ZMCommonTextView>(R.id.txtMessage)
        // If the layout has no txtMessage view, the tip is still built and returned without the
        // message.
        if (txtMessage != null) {
            txtMessage.text = CaptionHelper.getLiveTranscriptEnabledMessage(context)
        }
        // Transparent tip anchored to the bottom container of the hosting activity
        val tip = ZMTip(context)
        // Fully transparent, so background, border and shadow are not drawn.
        tip.setBackgroundColor(Color.TRANSPARENT)
        tip.setBorderColor(Color.TRANSPARENT)
        tip.setShadowColor(Color.TRANSPARENT)
        // activity is null when the fragment is not attached, and then a null anchor is passed.
        tip.setAnchor(activity?.findViewById(R.id.constraintLayoutBottomContainer), ZMTip.ARROW_BOTTOM)
        tip.addView(view)
        // Runs after addView so the layout update takes the added content into account.
        tip.updateLayout()
        return tip
    }

    companion object {
        const val TAG = "LiveTranscriptEnabledTip"

        /**
         * Passed with TAG on every show call.
         */
        private const val DURATION: Long = 3000

        fun show(fm: FragmentManager) {
            LiveTranscriptEnabledTip().show(fm, TAG, DURATION)
        }
    }
}
