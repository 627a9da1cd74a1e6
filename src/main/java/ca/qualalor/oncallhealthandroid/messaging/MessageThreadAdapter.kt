/*
 * Turns a message thread into a flat list of date headers and messages for a RecyclerView, and
 * binds each row according to its position in that list. The update method walks each group of
 * messages and adds one header followed by one entry per message. The getItemViewType,
 * onCreateViewHolder and onBindViewHolder methods then read that shared list by position. Headers
 * and messages are told apart by their wrapper class. A message counts as sent or received by
 * comparing its sender's id with the logged-in user. Binding resets size and visibility in both
 * the attachment and text branches, because holders are recycled between the two kinds of message.
 */
package ca.qualalor.oncallhealthandroid.messaging

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import ca.qualalor.oncallhealthandroid.R
import ca.qualalor.oncallhealthandroid.api.UserProvider
import ca.qualalor.oncallhealthandroid.environment.WhitelabelHelper
import ca.qualalor.oncallhealthandroid.helpers.colorPrimaryLight
import ca.qualalor.oncallhealthandroid.helpers.handleUrlClicks
import ca.qualalor.oncallhealthandroid.helpers.overrideColor
import ca.qualalor.oncallhealthandroid.models.Message
import ca.qualalor.oncallhealthandroid.models.MessageThread
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class MessageThreadAdapter(
    val context: Context,
    private val userProvider: UserProvider,
    private val whitelabelHelper: WhitelabelHelper
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Receives file taps and link taps; while it is null those taps do nothing.
     */
    var delegate : MessageListAdapterDelegate? = null
    /**
     * Holds HeaderInfo and MessageInfo entries in display order and is only filled by update;
     * every adapter callback indexes into it by position.
     */
    private var messageObjects = mutableListOf<Any>()

    /**
     * Clears the list first, so calling it twice with the same thread gives the same entries, not
     * duplicates. Empty groups add no header.
     */
    fun update(messageThread: MessageThread) {
        // Starts as the current time, but after each group it is moved to that group's date, so
        // from the second group on it holds the previous group's date.
        val today = Calendar.getInstance()
        val calendarForGroup = Calendar.getInstance()

        messageObjects.clear()
        messageThread.groupedMessages.forEach { messagesGroup ->
            // Nothing to add if there are no messages in the group.
            if (messagesGroup.isEmpty()) return@forEach

            // The date will be from the first message in the group.
            val date = messagesGroup.first().createdAt

            // Update the calendar.
            calendarForGroup.time = date
            // Same day means equal day-of-year and equal year. Example: a previous group at 9:00
            // and this one at 17:00 on the same date gives true, so the header title is hidden. A
            // group on the next day, or a first group that is not from today, gives false.
            val wasPreviousGroupOnSameDay = today.get(Calendar.DAY_OF_YEAR) == calendarForGroup.get(Calendar.DAY_OF_YEAR) && today.get(Calendar.YEAR) == calendarForGroup.get(Calendar.YEAR)

            // Add the header.
            today.time = date
            messageObjects.add(HeaderInfo(wasPreviousGroupOnSameDay, date))
            // For a group of three, the first entry shows the name only, the middle shows neither,
            // and the last shows the time only. A single-message group shows both name and time.
            messagesGroup.forEach { message ->
                when {
                    // The first message, show the name (and the time if it is the only one).
                    message == messagesGroup.firstOrNull() -> messageObjects.add(MessageInfo(message, true, messagesGroup.size == 1))
                    // The last message, show the time.
                    message == messagesGroup.lastOrNull() -> messageObjects.add(MessageInfo(message, false, true))
                    // Neither the first message nor the last.
                    else -> messageObjects.add(MessageInfo(message, false, false))
                }
            }
        }
    }

    override fun getItemCount() = messageObjects.size

    /**
     * Each cast matches at most one holder class, so only one branch runs for a given holder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as? SentMessageViewHolder)?.let {
            configureMessage(it, position, true)
        }
        (holder as? ReceivedMessageViewHolder)?.let {
            configureMessage(it, position, false)
        }
        (holder as? MessageHeaderViewHolder)?.let {
            (messageObjects[position] as? HeaderInfo)?.let { info ->
                if (info.wasPreviousGroupOnSameDay) {
                    it.title.visibility = View.GONE
                } else {
                    it.title.visibility = View.VISIBLE
                    // Formatted with the device's default locale and time zone.
                    it.title.text = SimpleDateFormat("MMM dd, yyyy, h:mm a").format(info.date)
                }

            }
        }
    }

    /**
     * Any type other than header or sent, including MESSAGE_RECEIVED, inflates the received
     * layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(context)
        return when {
            viewType == ViewHolderType.HEADER.value -> {
                MessageHeaderViewHolder(
                    layoutInflater.inflate(R.layout.item_chat_message_header, parent, false))
            }
            viewType == ViewHolderType.MESSAGE_SENT.value -> {
                SentMessageViewHolder(
                    layoutInflater.inflate(R.layout.item_chat_message_sent, parent, false))
            }
            else -> {
                ReceivedMessageViewHolder(
                    layoutInflater.inflate(R.layout.item_chat_message_received, parent, false))
            }
        }
    }

    /**
     * Sent or received is decided on each call against the user logged in at that moment,
     * comparing the message's userId with that user's id.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            messageObjects[position] is HeaderInfo -> ViewHolderType.HEADER.value
            (messageObjects[position] as? MessageInfo)?.message?.userId == userProvider.getLoggedInUser()?.id -> ViewHolderType.MESSAGE_SENT.value
            else -> ViewHolderType.MESSAGE_RECEIVED.value
        }
    }

    /**
     * Works for both message holder types. The isSender flag only controls the background tinting.
     */
    private fun configureMessage(viewHolder: MessageViewHolder, position: Int, isSender: Boolean) {
        (messageObjects[position] as? MessageInfo)?.let {
            // Get the message object for this cell.
            val message = it.message
            // The username - nothing further is necessary.
            viewHolder.senderName.text = message.senderName
            // The time when the message was sent - if container is visible.
            viewHolder.sentTime.text = SimpleDateFormat("h:mm a").format(message.createdAt)
            // Should we show the name and/or time?
            viewHolder.senderName.visibility = if (it.showName) View.VISIBLE else View.GONE
            viewHolder.sentTime.visibility = if (it.showTime) View.VISIBLE else View.GONE

            // Override the background color with one based on the primary color.
            if (isSender) {
                // Only sent messages get their bubble tinted with the light primary color.
                // Received bubbles keep their layout background.
                val drawable = viewHolder.messageText.background
                val newColor = whitelabelHelper.configuration.primaryColor.colorPrimaryLight
                drawable.overrideColor(newColor)
            }

            message.attachment?.let { attachment ->
                viewHolder.attachmentName.text = attachment.displayName
                viewHolder.attachmentDetailsContainer.visibility = View.VISIBLE

                // Set the height and width of the background.
                val layoutParams = viewHolder.messageText.layoutParams
                // Attachment bubbles get a fixed 200 by 60 dp size, converted to pixels. At
                // density 2.0 that is 400 by 120 px.
                layoutParams.width = (200 * context.resources.displayMetrics.density).toInt()
                layoutParams.height = (60 * context.resources.displayMetrics.density).toInt()
                viewHolder.messageText.layoutParams = layoutParams

                // The extension label shown is uppercased, and names without a dot fall back to
                // the file string. Icon matching uses exact lowercase strings.
                val extension = attachment.displayName.getFileExtension()

                // There is no preview, just show the file extension as the text.
                viewHolder.messageText.text = extension?.uppercase() ?: context.resources.getString(R.string.file)

                // Set the image for the attachment. This pulls the image from the resources
                // folder.
                viewHolder.attachmentImage.setImageResource(
                    when(extension) {
                        "doc" -> R.drawable.ic_file_word
                        "docx" -> R.drawable.ic_file_word
                        "gif", "mp4" -> R.drawable.ic_file_video
                        "jpg", "jpeg", "png" -> R.drawable.ic_file_image
                        "mp3", "m4a" -> R.drawable.ic_file_audio
                        "pdf" -> R.drawable.ic_file_pdf
                        "xls", "xlsx" -> R.drawable.ic_file_excel
                        else -> R.drawable.ic_file
                    }
                )

                if (isSender) {
                    val drawable = viewHolder.attachmentDetailsContainer.background
                    val primaryLight = whitelabelHelper.configuration.primaryColor.colorPrimaryLight
                    // Mixes 15% black into the light primary color, so the details strip reads
                    // slightly darker than the bubble above it.
                    val newColor = ColorUtils.blendARGB(primaryLight, Color.BLACK, 0.15f)
                    drawable.overrideColor(newColor)
                }

                // Pass through taps on the background to the delegate.
                viewHolder.messageText.setOnClickListener {
                    delegate?.didTapFile(attachment.id)
                }

                // Built after all texts are set, so it reads the final time, name, extension label
                // and file name.
                viewHolder.itemView.contentDescription =
                    "At ${viewHolder.sentTime.text}, " +
                    "${viewHolder.senderName.text} attached a " +
                    "${viewHolder.messageText.text} named: " +
                    viewHolder.attachmentName.text
            } ?: run {
                // Set the message body and remove the attachment details.
                viewHolder.messageText.text = HtmlCompat.fromHtml(message.text, HtmlCompat.FROM_HTML_MODE_LEGACY)
                // Hides attachment details left over when this holder last showed an attachment.
                viewHolder.attachmentDetailsContainer.visibility = View.GONE

                // Set the height and width of the background.
                val layoutParams = viewHolder.messageText.layoutParams
                // Restores wrap-content sizing, undoing the fixed size an attachment row may have
                // left on a reused holder.
                layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                viewHolder.messageText.layoutParams = layoutParams

                // Clear the tap action.
                viewHolder.messageText.setOnClickListener { }

                // Pass any url clicks through to the delegate.
                viewHolder.messageText.handleUrlClicks { url ->
                    delegate?.onUrlClick(url)
                }

                // Read from the views after binding, so it matches exactly what is displayed,
                // including the HTML-rendered body.
                viewHolder.itemView.contentDescription =
                    "At ${viewHolder.sentTime.text}, " +
                    "${viewHolder.senderName.text} said: " +
                    viewHolder.messageText.text
            }
        }
    }

    /**
     * Returns the text after the last dot. For example, "scan.final.jpeg" gives "jpeg", "notes."
     * gives an empty string, and a name with no dot gives null.
     */
    private fun String.getFileExtension(): String? {
        val index = lastIndexOf(".")

        return if (index == -1) {
            null
        } else {
            substring(index + 1)
        }
    }

    /**
     * The numbers are the view type ids that getItemViewType returns and onCreateViewHolder reads
     * back.
     */
    private enum class ViewHolderType(val value: Int) {
        HEADER(0),
        MESSAGE_SENT(1),
        MESSAGE_RECEIVED(2)
    }
    /**
     * The wasPreviousGroupOnSameDay value decides whether the header's title is hidden. The date
     * is only formatted when the title is shown.
     */
    private class HeaderInfo(val wasPreviousGroupOnSameDay: Boolean, val date: Date)
    private class MessageHeaderViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        var title: TextView = itemView.findViewById(R.id.chat_section_header)
    }

    /**
     * The showName and showTime flags come from the message's place in its group, as set by
     * update.
     */
    private class MessageInfo(val message: Message, val showName: Boolean, val showTime: Boolean)
    /**
     * Shared by the sent and received layouts, which must each contain all six of these view ids
     * for the lookups to succeed.
     */
    private open class MessageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val senderName: TextView = itemView.findViewById(R.id.text_message_name)
        val messageText: TextView = itemView.findViewById(R.id.text_message_body)
        val sentTime: TextView = itemView.findViewById(R.id.text_message_time)
        val attachmentDetailsContainer: LinearLayout = itemView.findViewById(R.id.attachment_details_container)
        val attachmentName: TextView = itemView.findViewById(R.id.file_name)
        var attachmentImage: ImageView = itemView.findViewById(R.id.file_image)
    }
    private class ReceivedMessageViewHolder(itemView: View) : MessageViewHolder(itemView)
    private class SentMessageViewHolder(itemView: View) : MessageViewHolder(itemView)
}
