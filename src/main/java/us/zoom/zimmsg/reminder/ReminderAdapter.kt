/*
 * Shows reminders as RecyclerView rows and keeps them in step with message events. setItems
 * replaces the whole list and asks the listener to scroll to the last row. Each holder wraps a
 * message view built for one message type, and binding fills that view, the note and the two
 * buttons. The MessageEventListener callbacks find rows by session id and message id together. A
 * change swaps the row's message in place, and a removal drops every matching row. The items list
 * is the only state, and every change to it is paired with a notify call.
 */
package us.zoom.zimmsg.reminder

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.belrozo.videobox.ptapp.IMProtos
import us.zoom.videomeetings.databinding.ZmMmRemindersListItemBinding
import us.zoom.zimmsg.utils.MessengerProvider
import us.zoom.zmsg.fragment.comm.MMMessageListData
import us.zoom.zmsg.fragment.comm.business.MessageEventListener
import us.zoom.zmsg.model.ReminderItem
import us.zoom.zmsg.view.adapter.BaseMessageAdapter
import us.zoom.zmsg.view.mm.MessageItem
import us.zoom.zmsg.view.mm.RemindMeSheetFragment
import us.zoom.zmsg.view.mm.message.AbsMessageView

/**
 * The rows of the reminders list: each reminder's message in its message view, the reminder's
 * note, and the cancel and done buttons, which both end the reminder through
 * [Listener.onReminderAction]. As the list's [MessageEventListener] it keeps the listed messages
 * current, and drops the rows of removed messages, sessions and senders as the mentions list does.
 */
class ReminderAdapter(
    private val listener: Listener,
    private val actionCallback: AbsMessageView.MessageActionListener,
) : RecyclerView.Adapter<ReminderAdapter.ReminderViewHolder>(), MessageEventListener {

    interface Listener {
        /** The reminder is done with (cancelled or completed) from its row. */
        fun onReminderAction(reminderInfo: IMProtos.ReminderInfo)

        fun onRemindMeRequested(
            reminderInfo: IMProtos.ReminderInfo,
            reminderMsgIsFromGroup: Boolean,
            reminderAction: RemindMeSheetFragment.Action,
        )

        /** The list has new rows; [lastPosition] is its last row. */
        fun onScrollToPosition(lastPosition: Int)
    }

    class ReminderViewHolder(
        val binding: ZmMmRemindersListItemBinding,
        val messageView: AbsMessageView,
    ) : RecyclerView.ViewHolder(binding.root)

    /**
     * Backing list for every row; the positions given to the notify calls are indices into it, so
     * it must change only together with a matching notification.
     */
    private val items = ArrayList<ReminderItem>()

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(list: List<ReminderItem>) {
        /**
         * The list is replaced wholesale, so no per-row changes exist to report and the full
         * notifyDataSetChanged is used; the suppressed lint warning concerns that call.
         */
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
        /**
         * An empty list skips the scroll, since its lastIndex would be -1; with three reminders
         * the listener is given 2.
         */
        if (items.isNotEmpty()) {
            listener.onScrollToPosition(items.lastIndex)
        }
    }

    /** The messages of the listed reminders, in list order. */
    fun getItems(): MutableList<MessageItem> = items.mapTo(ArrayList()) { it.message }

    override fun getItemCount(): Int = items.size

    /**
     * The view type is the message type, so onCreateViewHolder receives it and builds a message
     * view for that type, and a recycled holder is reused only for rows of the same message type.
     */
    override fun getItemViewType(position: Int): Int = items[position].message.messageType

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReminderViewHolder {
        val binding = ZmMmRemindersListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // A type for which no message view can be built throws, so every listed message must be of
        // a type the message views support.
        val messageView = BaseMessageAdapter.createMessageView(
            parent.context,
            viewType,
            MessengerProvider.getMessengerInstance(),
            MessengerProvider.getNavigationComponent()
        ) ?: throw IllegalStateException("Do not support message type $viewType")
        // Message actions inside the row go straight to the host's callback; this is set once per
        // holder, not on each bind.
        messageView.setOnMessageActionListener(actionCallback)
        binding.frameLayout.addView(messageView)
        return ReminderViewHolder(binding, messageView)
    }

    override fun onBindViewHolder(holder: ReminderViewHolder, position: Int) {
        val item = items[position]
        holder.messageView.setMessageItem(item.message)
        val note = item.reminderInfo.note
        holder.binding.reminderNoteTextView.text = note
        // A null or empty note hides the text view instead of leaving an empty line in the row.
        holder.binding.reminderNoteTextView.isVisible = !note.isNullOrEmpty()
        // The click listeners are set on every bind and capture this row's item, because a holder
        // is recycled across positions; both buttons report the same reminder.
        holder.binding.cancelReminderButton.setOnClickListener { listener.onReminderAction(item.reminderInfo) }
        holder.binding.doneReminderButton.setOnClickListener { listener.onReminderAction(item.reminderInfo) }
    }

    /**
     * Both ids must match; no match gives -1, which getLocalMessage turns into null through
     * getOrNull and the change handlers treat as a message that is not listed.
     */
    private fun indexOf(sessionId: String?, messageId: String?): Int =
        items.indexOfFirst { it.message.sessionId == sessionId && it.message.messageID == messageId }

    private fun removeWhere(predicate: (ReminderItem) -> Boolean) {
        // Walks from the end so that removing a row does not shift the indices still to be
        // checked, and each notifyItemRemoved gets the row's position at that moment: removing
        // rows 1 and 3 of five notifies 3, then 1.
        for (i in items.indices.reversed()) {
            if (predicate(items[i])) {
                items.removeAt(i)
                notifyItemRemoved(i)
            }
        }
    }

    override fun getLocalMessage(sessionId: String, messageId: String): MessageItem? =
        items.getOrNull(indexOf(sessionId, messageId))?.message

    /** A message that is not listed is loaded again from its session. */
    override fun getMessage(sessionId: String, messageId: String): MessageItem? =
        MMMessageListData.fromMessage(
            MessengerProvider.getContext(),
            MessengerProvider.getMessengerInstance(),
            MessengerProvider.getNavigationComponent(),
            sessionId,
            messageId,
            true
        )

    /**
     * Only the row's message is replaced; copy keeps its reminder info. An unlisted message is
     * ignored, and onlyUpdate is not read.
     */
    override fun onMessageChanged(message: MessageItem, onlyUpdate: Boolean) {
        val index = indexOf(message.sessionId, message.messageID)
        if (index < 0) return
        items[index] = items[index].copy(message = message)
        notifyItemChanged(index)
    }

    override fun onMessageUpdated(sessionId: String, messageId: String, onlyUpdate: Boolean) {
        val index = indexOf(sessionId, messageId)
        if (index < 0) return
        // The message is loaded again from its session; if it cannot be loaded, the row keeps its
        // old message and nothing is notified.
        val message = getMessage(sessionId, messageId) ?: return
        items[index] = items[index].copy(message = message)
        notifyItemChanged(index)
    }

    override fun onMessageRemoved(sessionId: String, messageId: String) {
        removeWhere { it.message.sessionId == sessionId && it.message.messageID == messageId }
    }

    override fun onSessionsRemoved(sessionIds: List<String>) {
        removeWhere { sessionIds.contains(it.message.sessionId) }
    }

    override fun onSessionRemoved(sessionId: String) {
        removeWhere { it.message.sessionId == sessionId }
    }

    /**
     * Every row whose message comes from one of these senders is removed, not refreshed.
     */
    override fun onFromJidsUpdated(fromJids: List<String>) {
        removeWhere { fromJids.contains(it.message.fromJid) }
    }
}
