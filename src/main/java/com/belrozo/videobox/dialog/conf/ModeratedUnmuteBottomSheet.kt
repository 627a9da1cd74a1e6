/*
 * Shows a bottom sheet explaining moderated unmute: it inflates its layout, then fills in the
 * description once the view exists. The static show entry creates a sheet only when shouldShow
 * approves the tag. The description picks a webinar or meeting pronoun from
 * ConfHelper2.isWebinar() and formats it into one shared detail string.
 */
package com.belrozo.videobox.dialog.conf

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.belrozo.videobox.conference.helper.ConfHelper2
import us.zoom.libtools.utils.StringUtils
import us.zoom.uicommon.fragment.ZMBaseBottomSheetFragment
import us.zoom.videomeetings.R

class ModeratedUnmuteBottomSheet : ZMBaseBottomSheetFragment() {
    
    companion object {
        private const val TAG = "ModeratedUnmuteBottomSheet"
        
        @JvmStatic
        fun show(fragmentManager: FragmentManager) {
            // The same TAG goes to both shouldShow and show, so the guard and the added fragment
            // refer to one tag.
            if (shouldShow(fragmentManager, TAG, null)) {
                ModeratedUnmuteBottomSheet().show(fragmentManager, TAG)
            }
        }
    }

    override fun onGetContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        return inflater.inflate(R.layout.bottom_sheet_moderated_unmute, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        updateDescription(view)
    }
    
    private fun updateDescription(view: View) {
        val tvDescription = view.findViewById<TextView>(R.id.moderated_unmute_text)
        // Stays null when the fragment has no activity, and then the layout's own text is left in
        // place.
        var description: String? = null
        
        if (ConfHelper2.isWebinar()) {
            // Webinar mode
            activity?.let {
                val pronoun = activity?.getString(R.string.zm_meeting_moderated_unmute_pronoun_webinar_816866)
                description = it.getString(R.string.zm_meeting_moderated_unmute_icon_detail_816866, pronoun)
            }
        } else {
            // Meeting mode
            activity?.let {
                val pronoun = activity?.getString(R.string.zm_meeting_moderated_unmute_pronoun_meeting_816866)
                description = it.getString(R.string.zm_meeting_moderated_unmute_icon_detail_816866, pronoun)
            }
        }
        
        // An empty or null result leaves the TextView unchanged rather than blanking it, and
        // tvDescription is null if the layout lacks that id.
        if (!StringUtils.isEmptyOrNull(description)) {
            tvDescription?.text = description
        }
    }
}
