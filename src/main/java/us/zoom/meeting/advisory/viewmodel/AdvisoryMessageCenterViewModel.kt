package us.zoom.meeting.advisory.viewmodel

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import us.zoom.core.helper.Logger2
import us.zoom.meeting.advisory.intent.AdvisoryIntent
import us.zoom.meeting.advisory.intent.AdvisoryMessageIntent

/**
 * One per meeting activity. handleMessage (whether the center takes a message) is not written here:
 * nothing in this tree shows its acceptance rule, so AdvisoryMessageCenterHelper still misses it. The
 * display side that would take the intents below is not in this tree either; they are only logged.
 */
class AdvisoryMessageCenterViewModel : ViewModel() {

    companion object {
        private const val TAG = "AdvisoryMessageCenterViewModel"

        fun getInstance(activity: FragmentActivity): AdvisoryMessageCenterViewModel =
            ViewModelProvider(activity)[AdvisoryMessageCenterViewModel::class.java]
    }

    fun handleIntent(intent: AdvisoryIntent) {
        Logger2.log(TAG, "[handleIntent] intent:$intent")
    }

    fun sendIntent(intent: AdvisoryMessageIntent) {
        Logger2.log(TAG, "[sendIntent] intent:$intent")
    }
}
