package us.zoom.zimmsg.teamchat.reminders

import androidx.fragment.app.Fragment
import us.zoom.zmsg.repository.ReminderRepository

/**
 * The reminders screen's listeners: while attached to its fragment, a reminder that fires runs
 * [onReminderFired] on the fragment's main thread (the list moves it from upcoming to past).
 */
class ReminderListenerHub(private val onReminderFired: () -> Unit) {

    private var owner: Fragment? = null

    private val reminderListener = ReminderRepository.ReminderListener { _, _ ->
        owner?.activity?.runOnUiThread {
            if (owner != null) onReminderFired()
        }
    }

    /** Attaches the listeners for [owner] (on resume). */
    fun b(owner: Fragment) {
        this.owner = owner
        ReminderRepository.addListener(reminderListener)
    }

    /** Detaches them (on pause). */
    fun o() {
        owner = null
        ReminderRepository.removeListener(reminderListener)
    }
}
