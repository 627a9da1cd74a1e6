package ca.qualalor.oncallhealthandroid.messaging

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import ca.qualalor.oncallhealthandroid.R
import ca.qualalor.oncallhealthandroid.components.LoadingComponent
import ca.qualalor.oncallhealthandroid.helpers.formatForDisplay
import ca.qualalor.oncallhealthandroid.models.MessageThread
import com.qualalor.oncallformkit.models.User
import java.text.SimpleDateFormat

class MessageThreadsAdapter(
    private val context: Context,
    private val mCurrentUser: User,
    private val delegate: MessageThreadsAdapterDelegate?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var messageThreads: List<MessageThread> = listOf()
    private var totalMessageThreads: Int = 0

    /**
     * Replaces the rows and the server-side total; no change notification is sent here.
     */
    fun setThreads(threads: List<MessageThread>, totalMessageThreads: Int) {
        messageThreads = threads
        this.totalMessageThreads = totalMessageThreads
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(context)
        val appointmentView: View =
            inflater.inflate(R.layout.item_message_contact_row, parent, false)
        val loadingComponent: LoadingComponent =
            inflater.inflate(
                R.layout.loading_component,
                parent,
                false
            ) as LoadingComponent

        // The view type equals the position (see getItemViewType), so types below
        // messageThreads.size get thread rows and the single extra position gets the loading row.
        val instance = if (viewType < messageThreads.size) {
            AppointmentViewHolder(appointmentView)
        } else {
            LoadingComponentViewHolder(loadingComponent)
        }

        return instance
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        if (viewHolder is AppointmentViewHolder) {
            // Only positions below messageThreads.size reach this holder, so the index is in
            // range.
            val messageThread: MessageThread = messageThreads[position]
            // Lists everyone in the thread except the current user, separated by commas.
            viewHolder.mName.text =
                messageThread.threadUsers.filter {
                    it.id != mCurrentUser.id
                }.joinToString {
                    "${it.fullName}"
                }
            // Completed threads never show the unread marker, even with a nonzero unreadCount.
            viewHolder.mUnread.visibility =
                if (messageThread.unreadCount == 0 || messageThread.completed) View.GONE else View.VISIBLE
            var itemContentDescription =
                "${viewHolder.mName.text}. "

            if (messageThread.latestMessages.isNotEmpty()) {
                // The last entry of latestMessages is treated as the newest message.
                val message =
                    messageThread.latestMessages[messageThread.latestMessages.size - 1]
                val sentBy = messageThread.threadUsers.find {
                    it.id == message.userId
                }?.fullName ?: context.resources.getString(R.string.message)
                viewHolder.mTime.text = message.createdAt.formatForDisplay()

                // An attachment message shows its file name instead of its text.
                message.attachment?.let {
                    viewHolder.mLastMessage.text = it.displayName
                    itemContentDescription += "The most recent message is " +
                            "an attachment sent by $sentBy on ${viewHolder.mTime.text}."
                } ?: run {
                    viewHolder.mLastMessage.text =
                        "$sentBy: ${HtmlCompat.fromHtml(message.text, HtmlCompat.FROM_HTML_MODE_LEGACY)}"
                    itemContentDescription += "The last message was sent by " +
                            "$sentBy on ${viewHolder.mTime.text}. " +
                            "They said ${viewHolder.mLastMessage.text}"
                }
            } else if (messageThread.appointment.datetime == null &&
                messageThread.latestMessages.isEmpty()
            ) {
                viewHolder.mLastMessage.setText(R.string.no_messages)
                itemContentDescription += context.resources.getString(R.string.no_messages)
            } else {
                val sdf = SimpleDateFormat("MMMM dd")
                viewHolder.mLastMessage.text =
                    "${context.resources.getString(R.string.future_message)} ${
                        sdf.format(messageThread.appointment.datetime)
                    }"
            }

            // The read/unread sentence is added only when the thread has messages.
            if (messageThread.latestMessages.isEmpty()) {
                viewHolder.itemView.contentDescription = itemContentDescription
            } else {
                val hasReadMessagesString =
                    "\nAll messages in this thread have been read."
                val hasUnreadMessagesString =
                    "\nThis thread contains unread messages."
                itemContentDescription +=
                    (if (messageThread.unreadCount == 0 || messageThread.completed) hasReadMessagesString
                    else hasUnreadMessagesString)

                viewHolder.itemView.contentDescription = itemContentDescription
            }
            viewHolder.mData.setOnClickListener {
                delegate?.didTapThread(
                    messageThread,
                    position
                )
            }
        }
    }

    /**
     * Defines the size of the list, which will also add a loading component if there are more
     * appointments to load
     *
     * @return number of appointments
     */
    override fun getItemCount(): Int {
        // Only add the loading component if there are more appointments to load
        return when {
            // An empty list shows nothing, not even the loader, whatever the total.
            messageThreads.isEmpty() -> 0
            // E.g. 20 loaded of 35 gives 21 items, the last being the loader; 35 of 35 gives 35.
            messageThreads.size == totalMessageThreads -> messageThreads.size
            else -> messageThreads.size + 1
        }
    }

    /**
     * Defines the appointment & loading view types based on position
     *
     * @param position of the current cell
     * @return an integer representing an appointment or the loading view type
     */
    override fun getItemViewType(position: Int): Int {
        // Each position is its own view type; onCreateViewHolder relies on this to choose the row
        // kind.
        return position
    }

    private class AppointmentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val mName: TextView = itemView.findViewById(R.id.name)
        val mTime: TextView = itemView.findViewById(R.id.time)
        val mLastMessage: TextView = itemView.findViewById(R.id.last_message)
        val mUnread: View = itemView.findViewById(R.id.unread)
        val mData: View = itemView
    }

    private class LoadingComponentViewHolder(itemView: LoadingComponent) :
        RecyclerView.ViewHolder(
            itemView
        ) {
        private val loadingComponent: LoadingComponent = itemView
    }
}
