/*
 * Bottom sheet that explains survivability mode and offers a learn-more link. onCreateView
 * inflates the sheet layout. When the fragment is attached to an activity, onViewCreated styles
 * the dialog and fills the learn-more text view with the spannable from
 * SurvivabilityMgr.buildTipView.
 */
package com.belrozo.videobox.survivability

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.belrozo.videobox.conference.helper.ConfHelper
import us.zoom.prism.bottomsheet.ZMPrismBottomSheetDialogFragment
import us.zoom.core.helper.ResourceHelper
import us.zoom.videomeetings.R

class SurvivabilityBottomSheetTip : ZMPrismBottomSheetDialogFragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.zm_survivability_bottom_sheet, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without an activity the text stays as inflated, because buildTipView needs one for
        // strings, colors and opening the link.
        val activity = activity ?: return
        val behavior = dialog
        if (behavior != null) {
            behavior.setPeekHeightPending(true)
            behavior.setBackgroundColor(
                ResourceHelper.getContext()!!.getColor(
                    R.color
                        .black
                )
            )
        }
        val learnMoreView = view
            .findViewById<TextView>(R.id.survivability_learn_more)
        learnMoreView?.let {
            // LinkMovementMethod is what makes the ClickableSpan in the built text respond to
            // taps.
            it.movementMethod = LinkMovementMethod.getInstance()
            val url = ConfHelper.getSurvivabilityModeLearnMoreLink()
            it.text = SurvivabilityMgr.buildTipView(activity, url)
        }
    }
}
