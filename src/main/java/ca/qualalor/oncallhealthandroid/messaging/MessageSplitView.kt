/*
 * Hosts the messaging screen as a two-pane split view, with a MessagesTabFragment list as master
 * and either an empty placeholder or a selected thread as detail. configure must run first: it
 * sets the pane ids, installs both fragments and stores the activity. Toggle clicks set the list's
 * radio selection, action clicks start appointment creation, and a thread picked in the list
 * replaces the detail pane.
 */
package ca.qualalor.oncallhealthandroid.messaging

import android.content.Context
import android.util.AttributeSet

import ca.qualalor.oncallhealthandroid.MainActivity
import ca.qualalor.oncallhealthandroid.R
import ca.qualalor.oncallhealthandroid.api.UserProvider
import ca.qualalor.oncallhealthandroid.components.SplitView
import ca.qualalor.oncallhealthandroid.components.SplitViewDelegate
import ca.qualalor.oncallhealthandroid.components.SplitViewEmptyViewFragment
import ca.qualalor.oncallhealthandroid.components.SplitViewEmptyViewFragmentDelegate
import ca.qualalor.oncallhealthandroid.helpers.RadioGroupIdentifier
import ca.qualalor.oncallhealthandroid.models.MessageThread

import com.qualalor.oncallformkit.models.User

class MessageSplitView(context: Context, attrs: AttributeSet? = null) : SplitView(context, attrs), SplitViewDelegate, SplitViewEmptyViewFragmentDelegate, MessagesTabFragmentDelegate {
    private var activity : MainActivity? = null
    private val masterFragment = MessagesTabFragment()

    fun configure(activity : MainActivity, userProvider: UserProvider) {
        // The header action button gets the invite label only for a logged-in provider; otherwise
        // null is passed.
        configure(R.string.t_messages, R.string.active, R.string.archived, if (userProvider.loggedInUser != null && (userProvider.loggedInUser as User).isProvider()) R.string.invite else null)

        // The pane containers get fixed ids before the transaction below, because replace finds
        // its target containers by these ids.
        binding.masterFragment.id = R.id.message_master_fragment
        binding.detailFragment.id = R.id.message_detail_fragment
        delegate = this
        this.activity = activity

        // Patients get 0 instead of the create-appointment label for the empty view.
        val emptyFragment = SplitViewEmptyViewFragment.newInstance(R.string.message_thread_empty_window, if (userProvider.loggedInUser != null && (userProvider.loggedInUser as User).isPatient()) 0 else R.string.l_create_appointment, R.drawable.ic_comments_clear)
        emptyFragment.delegate = this
        activity.supportFragmentManager.beginTransaction().replace(R.id.message_master_fragment, masterFragment).replace(R.id.message_detail_fragment, emptyFragment).commitAllowingStateLoss()

        masterFragment.delegate = this
        masterFragment.activityDelegate = activity
    }

    override fun didClickLeftToggle() {
        masterFragment.updateSelectedRadioButton(RadioGroupIdentifier.LEFT)
    }

    override fun didClickRightToggle() {
        masterFragment.updateSelectedRadioButton(RadioGroupIdentifier.RIGHT)
    }
    override fun didClickActionButton() {
        masterFragment.startCreateAppointmentActivity()
    }

    override fun didSelectThread(thread: MessageThread) {
        val threadFragment = MessageThreadFragment.newInstance(thread, true)
        // The thread fragment reports back to the list fragment, not to this view.
        threadFragment.delegate = masterFragment
        // Before configure runs, activity is null and the safe calls skip the transaction.
        this.activity?.supportFragmentManager?.beginTransaction()?.replace(R.id.message_detail_fragment, threadFragment)?.commitAllowingStateLoss()
    }
}
