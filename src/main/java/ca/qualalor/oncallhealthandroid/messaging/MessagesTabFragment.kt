/*
 * Shows the logged-in user's message threads in a recycler view, loaded from the message service
 * twenty per page, with an active/archived switch, an empty state and a retryable error state.
 * onCreateView builds the header, adapter, receiver and scroll listener and starts the first load,
 * and every reload goes through fetchAllThreads. fetchAllThreads cancels any pending request, asks
 * for the page after the threads already in threadList, appends the results and updates the
 * adapter. threadList, totalThreads, mRadioGroupIdentifier and messageNetworkRequest are shared by
 * the tab controls, the scroll listener, the broadcast receiver and the activity-result handler. A
 * tapped thread either opens a separate thread screen for a result (phone) or goes to the delegate
 * for a side pane (tablet).
 */
package ca.qualalor.oncallhealthandroid.messaging

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ca.qualalor.oncallhealthandroid.R
import ca.qualalor.oncallhealthandroid.api.CancelledApiCall
import ca.qualalor.oncallhealthandroid.api.MessageService
import ca.qualalor.oncallhealthandroid.api.MessagesAPI
import ca.qualalor.oncallhealthandroid.api.UserProvider
import ca.qualalor.oncallhealthandroid.appointments.CreateOrEditAppointmentActivity
import ca.qualalor.oncallhealthandroid.components.ActivityCodes
import ca.qualalor.oncallhealthandroid.components.ActivityResultCodes
import ca.qualalor.oncallhealthandroid.components.ListErrorViewDelegate
import ca.qualalor.oncallhealthandroid.compose.components.Header
import ca.qualalor.oncallhealthandroid.compose.components.HeaderIconButton
import ca.qualalor.oncallhealthandroid.compose.components.TabData
import ca.qualalor.oncallhealthandroid.compose.ui.theme.WhitelabelTheme
import ca.qualalor.oncallhealthandroid.databinding.TabMessagingBinding
import ca.qualalor.oncallhealthandroid.environment.WhitelabelHelper
import ca.qualalor.oncallhealthandroid.fragments.OCFragment
import ca.qualalor.oncallhealthandroid.help.OnCallAdaActivity
import ca.qualalor.oncallhealthandroid.helpers.RadioGroupIdentifier
import ca.qualalor.oncallhealthandroid.helpers.SnackbarType
import ca.qualalor.oncallhealthandroid.helpers.displaySnackbar
import ca.qualalor.oncallhealthandroid.helpers.isTablet
import ca.qualalor.oncallhealthandroid.helpers.mixpanel.MixpanelEvent
import ca.qualalor.oncallhealthandroid.helpers.mixpanel.MixpanelSource
import ca.qualalor.oncallhealthandroid.helpers.mixpanel.MixpanelTracking
import ca.qualalor.oncallhealthandroid.models.AppointmentType
import ca.qualalor.oncallhealthandroid.models.MessageThread
import ca.qualalor.oncallhealthandroid.models.SocketMessage
import com.qualalor.oncallformkit.models.User
import org.koin.android.ext.android.inject
import retrofit2.Call

/**
 * Callbacks from the error view, the adapter and the thread screen arrive through
 * didTapActionButton, didTapThread and refreshAllThreads below. Each of them ends in a reload or a
 * selection change.
 */
class MessagesTabFragment : OCFragment(), ListErrorViewDelegate, MessageThreadsAdapterDelegate,
    MessageThreadFragmentDelegate {
    private val messageService: MessageService by inject()
    private val userProvider: UserProvider by inject()
    private val whitelabelHelper: WhitelabelHelper by inject()

    enum class MessagingRadioGroupIdentifier {
        ACTIVE,
        ARCHIVED
    }

    init {
        // Runs once per instance, at construction, so the injected service is resolved here before
        // onCreateView triggers any fetch.
        messageService.recreateApiService()
    }

    /**
     * Evaluated on every access, so it follows the current logged-in user. It is false when no
     * user is logged in.
     */
    internal val isProvider: Boolean
        get() {
            val user = userProvider.loggedInUser
            return user != null && user.isProvider
        }

    private var binding: TabMessagingBinding? = null
    /**
     * Decides the archive flag sent by fetchAllThreads. It changes only through the header tabs or
     * updateSelectedRadioButton, and both of those reload from page one.
     */
    internal var mRadioGroupIdentifier = MessagingRadioGroupIdentifier.ACTIVE
    /**
     * Holds every page loaded so far, in server order. didTapThread assumes its indices match the
     * adapter positions.
     */
    private val threadList = mutableListOf<MessageThread>()
    private lateinit var mMessageThreadsAdapter: MessageThreadsAdapter
    /**
     * Kept so the next fetch can cancel it. That keeps late results of an older query from being
     * appended.
     */
    private var messageNetworkRequest: Call<MessagesAPI.MessageThreadResults>? = null
    /**
     * The server's total for the current tab. While threadList is shorter than this, the scroll
     * listener may load another page.
     */
    private var totalThreads = 0
    /**
     * Set only on tablets when a thread is tapped. It marks the thread open in the side pane.
     */
    private var currentThread: MessageThread? = null
    var delegate: MessagesTabFragmentDelegate? = null

    var activityDelegate : ActivityMessageDelegate? = null

    private val messageReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.getStringExtra("type") == "MESSAGE_POSTED") {
                // A missing threadId extra reads as 0. The mark-read path runs only on tablets,
                // for the thread that is open beside the list, so its unread state is cleared
                // before the list reloads. Every other posted message just reloads quietly from
                // page one.
                if (isTablet && currentThread != null && intent.getIntExtra(
                        "threadId",
                        0
                    ) == currentThread!!.id
                ) {
                    currentThread?.let {
                        messageService.markThreadAsRead(it.id) {
                            fetchAllThreads(false)
                        }
                    } ?: fetchAllThreads(false)
                } else {
                    fetchAllThreads(false)
                }
            } else if (intent.getStringExtra("type") == SocketMessage.APPOINTMENT_CHANGED) {
                // An appointment completed or changed elsewhere moves or updates its conversation.
                fetchAllThreads(false)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = TabMessagingBinding.inflate(inflater, container, false)

        // Configure the no messages message.
        binding?.noMessagesView?.setTabImage(R.drawable.ic_comments_clear)
        binding?.noMessagesView?.setNoteText(R.string.no_conversation)
        binding?.noMessagesView?.setVisibility(View.GONE)

        // Set up the loading error view.
        binding?.loadingErrorView?.delegate = this
        binding?.loadingErrorView?.configure(getString(R.string.fetch_messages_error))

        binding?.header?.setContent {
            WhitelabelTheme(whitelabelHelper) {
                // remember keeps the selection across recompositions. It starts from
                // mRadioGroupIdentifier, so a recreated view shows the tab the fragment already
                // had.
                val selectedTab = remember { mutableStateOf(mRadioGroupIdentifier) }

                Header(
                    title = getString(R.string.t_messages),
                    backButton = if (!isProvider) HeaderIconButton(
                        icon = R.drawable.ic_chevron_left,
                        onClick = { activityDelegate?.goBackFromMessages() }
                    ) else null,
                    iconButtons = listOfNotNull(
                        if (isProvider) {
                            HeaderIconButton(
                                icon = R.drawable.ic_plus,
                                onClick = { startCreateAppointmentActivity() }
                            )
                        } else {
                            null
                        },
                        HeaderIconButton(
                            icon = R.drawable.ic_question_circle,
                            onClick = { startActivity(Intent(context, OnCallAdaActivity::class.java)) }
                        )
                    ),
                    tabData = if (isTablet) emptyList() else {
                        listOf(
                            TabData(
                                title = getString(R.string.active),
                                selected = selectedTab.value == MessagingRadioGroupIdentifier.ACTIVE,
                                onClick = {
                                    mRadioGroupIdentifier = MessagingRadioGroupIdentifier.ACTIVE
                                    selectedTab.value = mRadioGroupIdentifier
                                    fetchAllThreads(true)
                                }
                            ),
                            TabData(
                                title = getString(R.string.archived),
                                selected = selectedTab.value == MessagingRadioGroupIdentifier.ARCHIVED,
                                onClick = {
                                    mRadioGroupIdentifier = MessagingRadioGroupIdentifier.ARCHIVED
                                    selectedTab.value = mRadioGroupIdentifier
                                    fetchAllThreads(true)
                                }
                            )
                        )
                    }
                )
            }
        }

        if (isProvider) {
            // Only providers get an action in the empty state, and it opens the same create screen
            // as the header plus button.
            binding?.noMessagesView?.setActionText(R.string.invite_participants)
            binding?.noMessagesView?.setActionOnClickListener { startCreateAppointmentActivity() }
        }

        // Set up the recycler view & adapter.
        context?.let {
            // When no user is logged in, a blank User is passed.
            mMessageThreadsAdapter = MessageThreadsAdapter(
                context = it,
                mCurrentUser = userProvider.loggedInUser ?: User(),
                delegate = this
            )
        } ?: run {
            activity?.finish()
        }

        binding?.rvMessages?.adapter = mMessageThreadsAdapter
        binding?.rvMessages?.layoutManager = LinearLayoutManager(context)

        // Start listening for new messages.
        context?.let {
            // Only local broadcasts with the action didReceiveMessage reach messageReceiver.
            LocalBroadcastManager.getInstance(it).registerReceiver(
                messageReceiver,
                IntentFilter("didReceiveMessage")
            )
        }

        // Full reload with the spinner showing. onResume runs after this and fetches again,
        // cancelling this request.
        fetchAllThreads(true)
        if (isTablet) {
            binding?.header?.visibility = View.GONE
        }

        binding?.rvMessages?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Make sure that we haven't exhausted all the threads.
                if (threadList.size < totalThreads) {
                    val linearLayoutManager = binding?.rvMessages?.layoutManager as? LinearLayoutManager
                    linearLayoutManager?.let {
                        // Fires when the last adapter row is completely visible. Passing false for
                        // clearAppointments keeps the loaded threads, so the page number grows: 20
                        // loaded out of 45 requests page 2.
                        if (mMessageThreadsAdapter.itemCount - 1 == it.findLastCompletelyVisibleItemPosition()) {
                            // The user has just reached the essentially last item. Load additional threads.
                            fetchAllThreads(false, false)
                        }
                    }
                }
            }
        })

        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // With binding null, network callbacks that arrive after this point reach no views,
        // because every view access goes through a safe call.
        binding = null
        context?.let {
            // Registered again when the view is recreated in onCreateView.
            LocalBroadcastManager.getInstance(it).unregisterReceiver(messageReceiver)
        }
    }

    override fun refreshAllThreads() {
        fetchAllThreads(false)
    }

    /**
     * resetAdapter is true for fresh loads. Detaching and reattaching the adapter discards the
     * recycled rows of the previous list before the new one is shown.
     */
    private fun notifyDataSetChanged(resetAdapter: Boolean) {
        if (resetAdapter) {
            binding?.rvMessages?.adapter = null
            binding?.rvMessages?.adapter = mMessageThreadsAdapter
        }

        // A single page gets a full refresh. Larger lists only notify from the start of the last
        // page loaded.
        if (threadList.size <= 20) {
            mMessageThreadsAdapter.notifyDataSetChanged()
        } else {
            // Start of the last page: with 40 of 60 loaded it is 40 - 20 = 20. With all 45 of 45
            // loaded it is 45 - (45 % 20 = 5) = 40, and with all 40 of 40 it is 40 - 20 = 20.
            val index =
                if (threadList.size != totalThreads) threadList.size - 20 else threadList.size - (if (totalThreads % 20 == 0) 20 else totalThreads % 20)
            mMessageThreadsAdapter.notifyItemRangeRemoved(
                index, 1
            )
            mMessageThreadsAdapter.notifyItemRangeInserted(
                index,
                mMessageThreadsAdapter.itemCount - index
            )
        }
    }

    /**
     * LEFT maps to ACTIVE and RIGHT to ARCHIVED. A reload happens only when the side actually
     * changes, so choosing the current side again does nothing.
     */
    fun updateSelectedRadioButton(identifier: RadioGroupIdentifier) {
        if (identifier == RadioGroupIdentifier.LEFT && mRadioGroupIdentifier == MessagingRadioGroupIdentifier.ARCHIVED) {
            mRadioGroupIdentifier = MessagingRadioGroupIdentifier.ACTIVE
            fetchAllThreads(true)
        } else if (identifier == RadioGroupIdentifier.RIGHT && mRadioGroupIdentifier == MessagingRadioGroupIdentifier.ACTIVE) {
            mRadioGroupIdentifier = MessagingRadioGroupIdentifier.ARCHIVED
            fetchAllThreads(true)
        }
    }

    fun startCreateAppointmentActivity() {
        // The analytics event is recorded before the create screen opens and does not depend on
        // its outcome.
        MixpanelTracking.track(
            MixpanelEvent.createNewAppointment(
                MixpanelSource.NewAppointmentSource.MESSAGING
            )
        )

        val intent = Intent(context, CreateOrEditAppointmentActivity::class.java)
        // The MESSAGE appointment type is passed to the create screen.
        intent.putExtra("AppointmentType", AppointmentType.MESSAGE)
        // This request code is handled in onActivityResult with a success snackbar and a reload.
        startActivityForResult(intent, ActivityCodes.CREATE_APPOINTMENT_ACTIVITY)
    }

    /**
     * With showLoadingIndicator set, the list and error view are hidden behind the spinner until
     * the result arrives. With clearAppointments set, paging restarts from page one. When it is
     * false, the call appends the next page.
     */
    private fun fetchAllThreads(
        showLoadingIndicator: Boolean,
        clearAppointments: Boolean = true
    ) {
        if (showLoadingIndicator) {
            binding?.loadingSpinner?.visibility = View.VISIBLE
            binding?.rvMessages?.visibility = View.GONE
            binding?.loadingErrorView?.visibility = View.GONE
        }

        if (clearAppointments) {
            // Clearing before the request makes the page below compute as 0 / 20 + 1 = 1.
            threadList.clear()
            totalThreads = 0
        }

        messageNetworkRequest?.cancel()
        val archive = mRadioGroupIdentifier === MessagingRadioGroupIdentifier.ARCHIVED
        // Integer division gives the next page number: 20 loaded gives page 2 and 40 loaded gives
        // page 3. This assumes every full page holds twenty threads.
        messageNetworkRequest = messageService.fetchAllThreads(archive, (threadList.size / 20) + 1) { result ->
            result.getOrNull()?.let { messageThreadResults ->
                totalThreads = messageThreadResults.count
                threadList.addAll(messageThreadResults.results)

                // The whole accumulated list and the server count are passed on each result, not
                // just the new page.
                mMessageThreadsAdapter.setThreads(threadList, messageThreadResults.count)
                binding?.loadingErrorView?.visibility = View.GONE
                binding?.loadingSpinner?.visibility = View.GONE

                // The empty state depends on the page just received, not on the total loaded.
                if (messageThreadResults.results.isEmpty()) {
                    binding?.noMessagesView?.visibility = View.VISIBLE
                    binding?.rvMessages?.visibility = View.GONE
                } else {
                    binding?.noMessagesView?.visibility = View.GONE
                    binding?.rvMessages?.visibility = View.VISIBLE
                }

                // Applies only to the active tab, and only the zero-unread case is reported to the
                // activity delegate.
                if (!archive && messageThreadResults.totalUnreadMessageCount == 0) {
                    activityDelegate?.setHasNoUnreadMessages()
                }

                // Fresh loads reset the adapter, while appended pages notify only the last page's
                // range.
                notifyDataSetChanged(clearAppointments)
            }

            result.exceptionOrNull()?.let {
                // A request cancelled by a newer fetch is ignored, so it does not replace the
                // newer load's views with the error view.
                if (it is CancelledApiCall) {
                } else {
                    binding?.loadingSpinner?.visibility = View.GONE
                    binding?.rvMessages?.visibility = View.GONE
                    binding?.loadingErrorView?.visibility = View.VISIBLE
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Every resume reloads from page one with the spinner, so any pages loaded by scrolling
        // are dropped.
        fetchAllThreads(true)
    }

    override fun onDestroy() {
        super.onDestroy()
        context?.let {
            LocalBroadcastManager.getInstance(it).unregisterReceiver(messageReceiver)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when {
            // Both success results show a snackbar and reload from page one with the spinner. Any
            // other pairing of request and result code goes to the superclass.
            requestCode == ActivityCodes.CREATE_APPOINTMENT_ACTIVITY && resultCode == Activity.RESULT_OK -> {
                displaySnackbar(getString(R.string.appointment_created), SnackbarType.SUCCESS)
                fetchAllThreads(true)
            }
            // MESSAGE_THREAD is the thread screen opened from didTapThread.
            requestCode == ActivityCodes.MESSAGE_THREAD && resultCode == Activity.RESULT_OK -> {
                displaySnackbar(getString(R.string.appointment_completed), SnackbarType.SUCCESS)
                fetchAllThreads(true)
            }
            // PAYMENT_FAILED from the thread screen shows the failed_processing snackbar.
            requestCode == ActivityCodes.MESSAGE_THREAD && resultCode == ActivityResultCodes.PAYMENT_FAILED -> {
                displaySnackbar(getString(R.string.failed_processing))
                fetchAllThreads(true)
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun didTapActionButton() {
        // Retry from the loading error view: a full reload with the spinner.
        fetchAllThreads(true)
    }

    override fun didTapThread(thread: MessageThread, index: Int) {
        // On tablets the thread is zeroed locally and written back at its index, so its unread
        // badge clears before the server responds. Completed threads are not marked as read on the
        // server. The thread is then recorded as current for the receiver and handed to the
        // delegate for display.
        if (isTablet) {
            thread.unreadCount = 0
            threadList[index] = thread
            mMessageThreadsAdapter.notifyDataSetChanged()

            if (!thread.completed) {
                messageService.markThreadAsRead(thread.id)
            }

            currentThread = thread
            delegate?.didSelectThread(thread)

        } else {
            // On phones the thread is passed as an extra to a separate screen, and that screen's
            // result comes back through onActivityResult with MESSAGE_THREAD.
            val intent = Intent(activity, MessageThreadFragmentWrapper::class.java)
            intent.putExtra("MessageThread", thread)
            startActivityForResult(intent, ActivityCodes.MESSAGE_THREAD)
        }
    }
}
