/*
 * Shows a single message thread as a scrolling list with a chatbox, and keeps it current by
 * reloading it from the services. onCreateView reads the thread from the arguments, wires the
 * controls, draws the header from that thread and calls fetchMessageThread. That call replaces the
 * thread, loads its appointment when none is held, marks the thread read outside split view and
 * requests the first page; scrolling to the top pages in older messages. Broadcasts, results from
 * started activities and sent messages lead back into fetchMessageThread or fetchAppointment. The
 * view binding is shared by all these paths and is null after onDestroyView, so view updates go
 * through binding? or return early.
 */
package ca.qualalor.oncallhealthandroid.messaging

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.annotation.StringRes
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ca.qualalor.oncallhealthandroid.R
import ca.qualalor.oncallhealthandroid.api.AppointmentService
import ca.qualalor.oncallhealthandroid.api.AttachmentService
import ca.qualalor.oncallhealthandroid.api.MessageService
import ca.qualalor.oncallhealthandroid.api.MessagesAPI
import ca.qualalor.oncallhealthandroid.api.RosterService
import ca.qualalor.oncallhealthandroid.api.UserProvider
import ca.qualalor.oncallhealthandroid.api.pushnotifications.OCFirebaseMessagingService
import ca.qualalor.oncallhealthandroid.attachments.AttachmentsPagerFragmentWrapper
import ca.qualalor.oncallhealthandroid.components.ActivityResultCodes
import ca.qualalor.oncallhealthandroid.databinding.ActivityMessageListBinding
import ca.qualalor.oncallhealthandroid.environment.WhitelabelHelper
import ca.qualalor.oncallhealthandroid.fragments.OCFragment
import ca.qualalor.oncallhealthandroid.helpers.AttachmentUploadHelper
import ca.qualalor.oncallhealthandroid.helpers.displaySnackbar
import ca.qualalor.oncallhealthandroid.helpers.mixpanel.MixpanelSource
import ca.qualalor.oncallhealthandroid.helpers.sheet.BottomSheetFragment
import ca.qualalor.oncallhealthandroid.helpers.sheet.MessagingParticipantListSheetAdapter
import ca.qualalor.oncallhealthandroid.models.Appointment
import ca.qualalor.oncallhealthandroid.models.MessageThread
import ca.qualalor.oncallhealthandroid.models.SocketMessage
import ca.qualalor.oncallhealthandroid.monitoring.Monitor
import org.koin.android.ext.android.inject
import retrofit2.Call
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Acts as the adapter's MessageListAdapterDelegate: onCreateView gives the adapter this fragment,
 * and file taps and link taps come back through didTapFile and onUrlClick.
 */
class MessageThreadFragment : OCFragment(), MessageListAdapterDelegate {
    private val messageService: MessageService by inject()
    private val appointmentService: AppointmentService by inject()
    private val attachmentService: AttachmentService by inject()
    private val rosterService: RosterService by inject()
    private val userProvider: UserProvider by inject()
    private val whitelabelHelper: WhitelabelHelper by inject()
    private val monitor: Monitor by inject()

    /**
     * Set in onCreateView and cleared in onDestroyView. Network callbacks can finish after that,
     * so they reach the views through binding? or through a local copy that returns when it is
     * null.
     */
    internal var binding: ActivityMessageListBinding? = null
    /**
     * Assigned from the arguments in onCreateView before the receiver is registered, then replaced
     * whenever fetchMessageThread or updateThread receives a thread.
     */
    internal lateinit var messageThread: MessageThread
    internal lateinit var mMessageAdapter: MessageThreadAdapter
    /**
     * Upper bound for paging. While it is 0, fetchNextPage returns at once, because any list size
     * is at least 0.
     */
    internal var totalMessages = 0
    internal var mLastVisibleItemPosition = 0
    /**
     * Stays null until fetchAppointment succeeds. fetchMessageThread loads it only while it is
     * null, and uploadAttachment refuses to upload without it.
     */
    internal var appointment: Appointment? = null
    var delegate: MessageThreadFragmentDelegate? = null

    /**
     * The page request in flight. While it is non-null, fetchNextPage starts no other request; its
     * callback clears it, and onDestroyView cancels it.
     */
    private var nextPageRequest: Call<MessagesAPI.MessagesInThreadResults>? = null
    /**
     * Read once on first use. Without arguments or without the key, the fragment behaves as the
     * standalone screen.
     */
    private val isSplitView: Boolean by lazy { arguments?.getBoolean(IS_SPLIT_VIEW) ?: false }
    /**
     * False when nobody is logged in, because a null user makes the comparison with true fail.
     */
    private val isProvider: Boolean
        get() = userProvider.loggedInUser?.isProvider == true

    // Live updates: a message posted to this thread reloads it; a change to its appointment (completed,
    // files added or removed) reloads the thread and the appointment's file count.
    private val messageReceiver = object : BroadcastReceiver() {
        // Missing extras read as 0, so a broadcast without an id matches only a thread or
        // appointment whose id is 0.
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.getStringExtra(SocketMessage.TYPE)) {
                SocketMessage.MESSAGE_POSTED -> if (intent.getIntExtra("threadId", 0) == messageThread.id) fetchMessageThread()
                SocketMessage.APPOINTMENT_CHANGED -> if (intent.getIntExtra("appointmentId", 0) == messageThread.appointment.id) {
                    fetchAppointment(messageThread.appointment.id)
                    fetchMessageThread()
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = ActivityMessageListBinding.inflate(inflater, container, false)
        this.binding = binding
        // requireArguments throws when there are no arguments, and !! throws when the thread is
        // absent, so the fragment has to be created through newInstance.
        messageThread = requireArguments().getParcelable(MESSAGE_THREAD)!!

        mMessageAdapter = MessageThreadAdapter(requireContext(), userProvider, whitelabelHelper)
        mMessageAdapter.delegate = this
        // stackFromEnd lays rows out from the bottom edge, so the list opens at its last row and a
        // short thread sits at the bottom.
        val layoutManager = LinearLayoutManager(context).apply { stackFromEnd = true }
        binding.recyclerViewMessageList.layoutManager = layoutManager
        binding.recyclerViewMessageList.adapter = mMessageAdapter
        binding.recyclerViewMessageList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Example: with 30 rows and row 25 the last visible, 25 < 29 shows the scroll-down
                // button; once row 29 is visible, the button is hidden.
                mLastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
                binding.scrollDown.visibility =
                    if (mLastVisibleItemPosition < mMessageAdapter.itemCount - 1) View.VISIBLE else View.GONE
                // Reaching the top loads the next page of older messages.
                if (layoutManager.findFirstVisibleItemPosition() == 0 && dy < 0) {
                    fetchNextPage()
                }
            }
        })
        binding.scrollDown.setOnClickListener {
            // Scrolls to the last adapter row, which is at the bottom because the list stacks from
            // the end.
            binding.recyclerViewMessageList.smoothScrollToPosition(mMessageAdapter.itemCount - 1)
        }

        // The close button only leaves the wrapper activity; the split view has no close.
        binding.close.visibility = if (isSplitView) View.GONE else View.VISIBLE
        binding.close.setOnClickListener { activity?.onBackPressed() }

        binding.buttonChatboxMessage.setOnClickListener { sendMessage() }
        binding.buttonChatboxAttachment.setOnClickListener {
            val intent = Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
                addCategory(Intent.CATEGORY_OPENABLE)
                type = "*/*"
            }
            startActivityForResult(intent, ATTACH_FILE_REQUEST)
        }

        binding.viewAnnouncement.setOnClickListener { openAnnouncement() }
        binding.editAnnouncement.setOnClickListener { openAnnouncement() }
        binding.viewAllParticipants.setOnClickListener {
            // The sheet lists threadUsers from the thread held at that moment, so it shows the
            // participants from the last fetch.
            BottomSheetFragment.newInstance(MessagingParticipantListSheetAdapter(requireContext(), messageThread.threadUsers))
                .show(parentFragmentManager, "participantList")
        }
        binding.viewAttachments.setOnClickListener {
            val intent = Intent(context, AttachmentsPagerFragmentWrapper::class.java).apply {
                // Uses the fully loaded appointment, or the one embedded in the thread if
                // fetchAppointment has not succeeded yet. A RESULT_OK return reloads both.
                putExtra("OnCallAppointment", appointment ?: messageThread.appointment)
                putExtra(AttachmentsPagerFragmentWrapper.START_IN_FILES_TAB, true)
            }
            startActivityForResult(intent, ATTACHMENTS_REQUEST)
        }
        // Only providers open the appointment summary from the thread.
        binding.actionMenu.visibility = if (isProvider) View.VISIBLE else View.GONE
        binding.actionMenu.setOnClickListener {
            binding.loadingToast.show()
            appointmentService.getAppointment(messageThread.appointment.id, OnCreateViewAppointmentCallback(this, requireContext()))
        }

        // The header is drawn first from the thread passed in, and the spinner stays up until
        // updateThread hides it.
        updateThreadDetails()
        binding.loadingSpinner.visibility = View.VISIBLE
        fetchMessageThread()

        // Registered here and unregistered in onDestroyView, so the receiver lives only as long as
        // the view.
        LocalBroadcastManager.getInstance(requireContext())
            .registerReceiver(messageReceiver, IntentFilter(OCFirebaseMessagingService.didReceiveMessageIdentifier))

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Without a context the receiver is not unregistered. Cancelling nextPageRequest drops the
        // pending page load, and nulling binding makes late callbacks skip the views.
        context?.let { LocalBroadcastManager.getInstance(it).unregisterReceiver(messageReceiver) }
        nextPageRequest?.cancel()
        binding = null
    }

    /**
     * On success this replaces the thread, redraws the header, loads the appointment if none is
     * held, marks the thread read and requests page 1 through FetchPageCallback. A failure only
     * shows the generic alert.
     */
    internal fun fetchMessageThread() {
        // The thread passed in may be a stub holding only its id (deep links).
        messageService.fetchMessageThread(messageThread.id) { result ->
            result.getOrNull()?.let { thread ->
                messageThread = thread
                updateThreadDetails()
                if (appointment == null) {
                    fetchAppointment(thread.appointment.id)
                }
                // In the split view the thread list marks the open thread as read.
                if (!isSplitView && !thread.completed) {
                    messageService.markThreadAsRead(thread.id)
                }
                messageService.fetchMessagesInThread(thread.id, 1, completion = FetchPageCallback(1, this))
            }
            result.exceptionOrNull()?.let { displayAlert() }
        }
    }

    /**
     * Only success is handled, so a failed fetch leaves appointment and the badge unchanged. The
     * badge shows the attachment count and is hidden at 0.
     */
    internal fun fetchAppointment(appointmentId: Int) {
        appointmentService.getAppointment(appointmentId) { result ->
            result.getOrNull()?.let {
                appointment = it
                binding?.attachmentBadgeNumber?.text = it.attachmentCount.toString()
                binding?.attachmentBadgeNumber?.visibility = if (it.attachmentCount > 0) View.VISIBLE else View.GONE
            }
        }
    }

    private fun fetchNextPage() {
        // Nothing happens while a page is loading or once every message is held. Example: 40
        // loaded messages give page 40 / 20 + 1 = 3; 45 also give 3, because the division is
        // integer division.
        if (nextPageRequest != null || messageThread.latestMessages.size >= totalMessages) return
        val page = messageThread.latestMessages.size / PAGE_SIZE + 1
        nextPageRequest = messageService.fetchMessagesInThread(messageThread.id, page, PAGE_SIZE) { result ->
            nextPageRequest = null
            // The callback clears nextPageRequest first so paging can resume, then posts the
            // result to the list's queue. With no view, nothing is posted.
            binding?.recyclerViewMessageList?.post(GetNextPageCallback(result, this))
        }
    }

    /**
     * Shows a thread: the messages are regrouped, the whole adapter is rebound and the spinner is
     * hidden. It does nothing once the view is gone.
     */
    internal fun updateThread(
        thread: MessageThread,
        shouldScrollToBottom: Boolean,
        lastPosition: Int,
        shouldShowKeyboard: Boolean = true
    ) {
        val binding = binding ?: return
        messageThread = thread
        // groupMessages runs before the adapter update, so the adapter receives the grouped
        // thread.
        thread.groupMessages()
        mMessageAdapter.update(thread)
        mMessageAdapter.notifyDataSetChanged()
        binding.loadingSpinner.visibility = View.GONE

        val layoutManager = binding.recyclerViewMessageList.layoutManager as LinearLayoutManager
        if (shouldScrollToBottom) {
            // Example for the other branch: with 60 rows after loading and lastPosition 40, row 20
            // is placed at the top edge.
            layoutManager.scrollToPosition(mMessageAdapter.itemCount - 1)
        } else {
            // Keeps the rows that were on top in place after older messages are inserted above them.
            layoutManager.scrollToPositionWithOffset(mMessageAdapter.itemCount - lastPosition, 0)
        }

        // The keyboard is raised only where the chatbox is shown, so completed threads and threads
        // with a future appointment never focus the input.
        if (shouldShowKeyboard && binding.layoutChatbox.visibility == View.VISIBLE) {
            binding.edittextChatbox.requestFocus()
            (context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
                ?.showSoftInput(binding.edittextChatbox, InputMethodManager.SHOW_IMPLICIT)
        }
    }

    private fun updateThreadDetails() {
        val binding = binding ?: return
        val loggedInUserId = userProvider.loggedInUser?.id
        // The title is the other users' names joined with the default ", " separator, leaving out
        // the logged-in user.
        binding.pageTitle.text = messageThread.threadUsers
            .filter { it.id != loggedInUserId }
            .joinToString(transform = UpdateThreadHeaderNameSelector)

        val announcementText = messageThread.announcementText
        binding.announcementText.text = announcementText
        // The announcement bar is hidden only when there is no text and no edit button. A provider
        // on an open thread with no text still sees it.
        binding.viewAnnouncement.visibility = if (announcementText.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.editAnnouncement.visibility = if (isProvider && !messageThread.completed) View.VISIBLE else View.GONE
        binding.announcement.visibility =
            if (announcementText.isNullOrEmpty() && binding.editAnnouncement.visibility == View.GONE) View.GONE else View.VISIBLE

        // A completed thread takes no new messages; one whose appointment is ahead opens on its date.
        val appointmentDate = messageThread.appointment.datetime
        // The three states exclude each other. A completed thread hides both the chatbox and the
        // notice. A future date shows the notice, with the future_message text followed by a date
        // such as "January 10" in an English default locale. Otherwise the chatbox shows. The date
        // is compared with now only when this runs.
        if (messageThread.completed) {
            binding.layoutChatbox.visibility = View.GONE
            binding.futureAppointment.visibility = View.GONE
        } else if (appointmentDate != null && appointmentDate.after(Date())) {
            binding.layoutChatbox.visibility = View.GONE
            binding.futureAppointment.visibility = View.VISIBLE
            binding.futureChatbox.text = "${getString(R.string.future_message)} ${SimpleDateFormat("MMMM dd").format(appointmentDate)}"
        } else {
            binding.layoutChatbox.visibility = View.VISIBLE
            binding.futureAppointment.visibility = View.GONE
        }
    }

    private fun sendMessage() {
        val binding = binding ?: return
        // Surrounding whitespace is trimmed, so blank input sends nothing and changes nothing.
        val text = binding.edittextChatbox.text.toString().trim()
        if (text.isEmpty()) return

        // SendMessageCallback brings these controls back whatever the outcome.
        binding.messageSendingSpinner.visibility = View.VISIBLE
        binding.buttonChatboxAttachment.visibility = View.GONE
        binding.edittextChatbox.isEnabled = false
        // The box is cleared and disabled before the request, so a second tap on send finds it
        // empty and returns, and the text is not sent twice while the request is pending.
        binding.edittextChatbox.text = null

        messageService.sendMessage(text, messageThread.id) { result ->
            SendMessageCallback(this).invoke(result)
            // SendMessageCallback runs first on every result. Only a success also asks the
            // delegate to refresh the thread list.
            if (result.isSuccess) {
                delegate?.refreshAllThreads()
            }
        }
    }

    private fun openAnnouncement() {
        val intent = Intent(context, MessageAnnouncementActivity::class.java).apply {
            putExtra(MessageAnnouncementActivity.THREAD_ID, messageThread.id)
            putExtra(MessageAnnouncementActivity.ANNOUNCEMENT_TEXT, messageThread.announcementText)
        }
        // Passes the thread id and the current text. The editor's result comes back under
        // ANNOUNCEMENT_REQUEST.
        startActivityForResult(intent, ANNOUNCEMENT_REQUEST)
    }

    internal fun dismissLoadingToast(action: () -> Unit) {
        // The action is handed to hide, so when the view is gone, the action is dropped along with
        // the toast.
        binding?.loadingToast?.hide(action)
    }

    internal fun displayAlert(@StringRes messageId: Int = R.string.unexpected_error) {
        // Does nothing once the fragment is detached, because getString and the snackbar need an
        // attached fragment.
        if (isAdded) displaySnackbar(getString(messageId))
    }

    override fun didTapFile(id: Int) {
        binding?.loadingToast?.show()
        // The toast stays up during the link request. DidTapFileOpenAction receives the result and
        // runs after the toast hides.
        attachmentService.getDownloadAttachmentLink(id) { result ->
            dismissLoadingToast(DidTapFileOpenAction(result, this))
        }
    }

    override fun onUrlClick(url: String) {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    private fun uploadAttachment(data: Intent, displayName: String) {
        val context = context ?: return
        val appointment = appointment
        val appointmentUrl = appointment?.url
        // Uploads are attached to the appointment URL, so without a loaded appointment and its url
        // the user gets the generic alert instead.
        if (appointment == null || appointmentUrl == null) {
            displayAlert()
            return
        }
        binding?.loadingToast?.show()
        // Participants without an id are skipped: ids 3, null and 7 give [3, 7]. The toast stays
        // up until AttachmentUploadCallback runs after it hides.
        AttachmentUploadHelper.uploadFile(
            context,
            attachmentService,
            rosterService,
            data,
            AttachmentService.UploadMode.APPOINTMENT(appointmentUrl, appointment.participants.mapNotNull { it.id }),
            displayName,
            MixpanelSource.AttachmentAssignedSource.MESSAGES,
            monitor
        ) { result ->
            dismissLoadingToast(AttachmentUploadCallback(result, this, context))
        }
    }

    /**
     * Picks a branch by request code; codes it does not know go to the superclass.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            VIEW_APPOINTMENT_REQUEST -> {
                // The summary's outcome (RESULT_OK once completed, PAYMENT_FAILED when processing failed) is
                // handed on to whoever opened the thread.
                if (resultCode == Activity.RESULT_OK || resultCode == ActivityResultCodes.PAYMENT_FAILED) {
                    // In split view the fragment stays open and reloads both itself and the list.
                    // On its own, it returns the same code to its activity and closes it.
                    if (isSplitView) {
                        delegate?.refreshAllThreads()
                        fetchMessageThread()
                    } else {
                        activity?.setResult(resultCode)
                        activity?.finish()
                    }
                }
            }
            ATTACH_FILE_REQUEST -> {
                val activity = activity ?: return
                val view = view ?: return
                // A cancelled pick or missing data ends here. Otherwise the user names the file
                // before the upload starts.
                if (resultCode != Activity.RESULT_OK || data == null) return
                AttachmentUploadHelper.promptForFileName(activity, view, data) { displayName ->
                    uploadAttachment(data, displayName)
                }
            }
            ANNOUNCEMENT_REQUEST -> {
                when (resultCode) {
                    Activity.RESULT_OK -> {
                        // The text is taken from the result without a refetch. A missing extra
                        // sets it to null, and updateThreadDetails then hides the view button.
                        messageThread.announcementText =
                            data?.getStringExtra(MessageAnnouncementActivity.ANNOUNCEMENT_TEXT)
                        updateThreadDetails()
                    }
                    // MessageAnnouncementActivity finishes with ANNOUNCEMENT_FAILED when the update failed.
                    ActivityResultCodes.ANNOUNCEMENT_FAILED -> displayAlert()
                }
            }
            ATTACHMENTS_REQUEST -> {
                if (resultCode == Activity.RESULT_OK) {
                    // The appointment is refetched only if one was loaded; the thread is always
                    // reloaded.
                    appointment?.let { fetchAppointment(it.id) }
                    fetchMessageThread()
                }
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * The request codes must differ from one another, because onActivityResult picks its branch by
     * them. PAGE_SIZE drives the page-number math in fetchNextPage.
     */
    companion object {
        private const val MESSAGE_THREAD = "MessageThread"
        private const val IS_SPLIT_VIEW = "isSplitView"
        private const val PAGE_SIZE = 20
        private const val VIEW_APPOINTMENT_REQUEST = 5
        private const val ATTACH_FILE_REQUEST = 7
        private const val ANNOUNCEMENT_REQUEST = 8
        private const val ATTACHMENTS_REQUEST = 9

        /**
         * Stores the thread and the flag under the keys that onCreateView and isSplitView read.
         * isSplitView defaults to false, the standalone screen.
         */
        fun newInstance(thread: MessageThread, isSplitView: Boolean = false): MessageThreadFragment {
            return MessageThreadFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(MESSAGE_THREAD, thread)
                    putBoolean(IS_SPLIT_VIEW, isSplitView)
                }
            }
        }
    }
}
