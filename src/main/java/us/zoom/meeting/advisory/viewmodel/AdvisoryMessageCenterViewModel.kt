package us.zoom.meeting.advisory.viewmodel

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import us.zoom.core.helper.Logger2
import us.zoom.meeting.advisory.data.message.AdvisoryMessage
import us.zoom.meeting.advisory.intent.AdvisoryIntent
import us.zoom.meeting.advisory.intent.AdvisoryMessageIntent

/**
 * One per meeting activity. It keeps the messages it has taken, each once. The display side that
 * would take the intents below is not in this tree; they are only logged.
 */
class AdvisoryMessageCenterViewModel : ViewModel() {

    companion object {
        private const val TAG = "AdvisoryMessageCenterViewModel"

        fun getInstance(activity: FragmentActivity): AdvisoryMessageCenterViewModel =
            ViewModelProvider(activity)[AdvisoryMessageCenterViewModel::class.java]
    }

    private val messages = ArrayList<AdvisoryMessage>()

    /**
     * Takes a message the center does not hold yet and asks for the message list to refresh; a
     * message it already holds is refused.
     */
    fun handleMessage(msg: AdvisoryMessage): Boolean {
        if (messages.contains(msg)) {
            return false
        }
        messages.add(msg)
        sendIntent(AdvisoryMessageIntent.RefreshMessage)
        return true
    }

    fun handleIntent(intent: AdvisoryIntent) {
        Logger2.log(TAG, "[handleIntent] intent:$intent")
    }

    fun sendIntent(intent: AdvisoryMessageIntent) {
        Logger2.log(TAG, "[sendIntent] intent:$intent")
    }
}
