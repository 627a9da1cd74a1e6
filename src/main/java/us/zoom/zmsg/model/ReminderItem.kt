package us.zoom.zmsg.model

import com.belrozo.videobox.ptapp.IMProtos
import us.zoom.zmsg.view.mm.MessageItem

/** One row of the reminders list: the message a reminder is set on, with its reminder info. */
data class ReminderItem(
    val message: MessageItem,
    val reminderInfo: IMProtos.ReminderInfo,
)
