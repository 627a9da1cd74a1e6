package ca.qualalor.oncallhealthandroid.models

import android.os.Parcel
import android.os.Parcelable
import java.util.Calendar
import java.util.Date

class MessageThread(
    /**
     * Appointment object associated to the thread.
     */
    val appointment: MessagingAppointment,

    /**
     * Text from the system that describes the last actions within the thread.
     */
    var announcementText: String? = null,

    /**
     * Indicates if the thread is completed and closed for interaction.
     */
    val completed: Boolean = false,

    /**
     * Timestamp of when the thread was created.
     */
    val createdAt: Date,

    /**
     * Unique id for the thread.
     */
    val id: Int,

    /**
     * Messages in the thread ordered in time.
     */
    var latestMessages: MutableList<Message> = ArrayList(),

    /**
     * List of all the users in the thread.
     */
    val threadUsers: List<MessagingUser> = emptyList(),

    /**
     * Number of unread messages in thread.
     */
    var unreadCount: Int
): Parcelable {
    /** List of messages arranged into lists to display them in groups. */
    var groupedMessages: List<List<Message>> = emptyList()
        private set

    /**
     * Takes the current list of messages and organizes them into lists that group messages by
     * day and sender ID. Assign the completed list of lists to [groupedMessages].
     */
    fun groupMessages() {
        // A new group starts whenever the calendar day or the sender changes. For example, user 3
        // at 9:00 and 9:05, user 4 at 9:10, then user 3 the next day gives [[3,3],[4],[3]].
        val resultGroup = mutableListOf<List<Message>>()
        val currentGroup = mutableListOf<Message>()
        var lastUserId = -1
        // This starts at the current date. A first message from today therefore falls into the
        // sender branch, which starts a group because lastUserId is -1.
        var lastDateComparison = Calendar.getInstance()
        latestMessages.forEach {
            // If no thread user has the message's userId, senderName keeps its previous value.
            userForMessage(it)?.let { user ->
                it.senderName = user.fullName
            }
            val messageDate = Calendar.getInstance()
            messageDate.time = it.createdAt
            // If the dates don't match, add group to result, empty group, set added message as user Id and update comparison.
            if (messageDate.get(Calendar.DAY_OF_YEAR) != lastDateComparison.get(Calendar.DAY_OF_YEAR) || messageDate.get(
                    Calendar.YEAR) != lastDateComparison.get(Calendar.YEAR)) {
                if (currentGroup.isNotEmpty()) {
                    // toList copies the group, so clearing currentGroup afterwards does not empty
                    // the list just stored.
                    resultGroup.add(currentGroup.toList())
                    currentGroup.clear()
                }
                currentGroup.add(it)
                lastUserId = it.userId
                lastDateComparison.time = it.createdAt
            } else {
                // If dates match, and IDs match, add message to group and update IDs.
                if (it.userId == lastUserId) {
                    currentGroup.add(it)
                } else {
                    // If IDs don't match, add old group to result if not empty, then empty it.
                    if (currentGroup.isNotEmpty()) {
                        resultGroup.add(currentGroup.toList())
                        currentGroup.clear()
                    }
                    // Add message to current group and update IDs.
                    currentGroup.add(it)
                    lastUserId = it.userId
                }
            }
        }
        // After iterating through, assign the final lists to groupedMessages.
        resultGroup.add(currentGroup.toList())
        groupedMessages = resultGroup
    }

    /**
     * Date that goes through the latest messages to retrieve the timestamp associated with the
     * most recently sent message. If no messages exist inside the thread, will substitute with
     * [createdAt].
     */
    fun getLatestTime(): Date {
        // This assumes latestMessages is in time order, so the last entry is the newest message.
        return if (latestMessages.isNullOrEmpty()) {
            createdAt
        } else {
            latestMessages[latestMessages.size - 1].createdAt
        }
    }

    /**
     * Retrieves the message ID from the most recent message in the latest messages list.
     * If no last message exists, substitutes 'null'.
     */
    fun getLatestMessageId(): Int? {
        return if (latestMessages.isNullOrEmpty()) {
            null
        } else {
            latestMessages[latestMessages.size - 1].id
        }
    }

    private fun userForMessage(message: Message): MessagingUser?{
        return threadUsers.find { it.id == message.userId }
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Each list is preceded by its
     * element count.
     */
    constructor(parcel: Parcel) : this(
        MessagingAppointment.createFromParcel(parcel),
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readSerializable() as Date,
        parcel.readInt(),
        parcel.readInt().let {
            val latestMessages =
                ArrayList<Message>(it)
            for (i in 0 until it) {
                latestMessages.add(Message.createFromParcel(parcel))
            }
            latestMessages
        },
        parcel.readInt().let {
            val threadUsers =
                ArrayList<MessagingUser>(
                    it
                )
            for (i in 0 until it) {
                threadUsers.add(MessagingUser.CREATOR.createFromParcel(parcel))
            }
            threadUsers
        },
        parcel.readInt()
    ) {

    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        appointment.writeToParcel(parcel, flags)
        parcel.writeString(announcementText)
        parcel.writeInt(if (completed) 1 else 0)
        parcel.writeSerializable(createdAt)
        parcel.writeInt(id)
        // The count is written before the elements so the parcel constructor knows how many
        // messages to read back.
        parcel.writeInt(latestMessages.size)
        latestMessages.forEach {
            it.writeToParcel(parcel, flags)
        }
        parcel.writeInt(threadUsers.size)
        threadUsers.forEach {
            it.writeToParcel(parcel, flags)
        }
        parcel.writeInt(unreadCount)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MessageThread> {
        override fun createFromParcel(parcel: Parcel): MessageThread {
            return MessageThread(parcel)
        }

        override fun newArray(size: Int): Array<MessageThread?> {
            return arrayOfNulls(size)
        }

        /**
         * Builds a placeholder thread with only the id set. createdAt is the current time and the
         * appointment uses its default values.
         */
        fun createStub(
            threadId: Int
        ): MessageThread {
            return MessageThread(
                appointment = MessagingAppointment(),
                announcementText = null,
                completed = false,
                createdAt = Date(),
                id = threadId,
                latestMessages = ArrayList(),
                threadUsers = ArrayList(),
                unreadCount = 0
            )
        }
    }
}
