/*
 * Wraps an optional call summary proto as plain Kotlin values, copying each field only when the
 * proto reports it set, so a null proto yields null texts, a zero modify time, false for edited
 * and an empty recipient list.
 */
package us.zoom.zphone.zpbx

import com.belrozo.videobox.ptapp.PhoneProtos

class CallSummary(proto: PhoneProtos.CallSummaryDetailProto?) {
    val id = if (proto?.hasId() == true) proto.id else null

    val summaryText = if (proto?.hasSummaryText() == true) proto.summaryText else null

    val nextStepText = if (proto?.hasNextStepText() == true) proto.nextStepText else null

    val thumbUp = if (proto?.hasThumbUp() == true) proto.thumbUp else null

    val lastModifyTime = if (proto?.hasLastModifyTime() == true) proto.lastModifyTime else 0L

    val isEdited = if (proto?.hasEdited() == true) proto.edited else false

    val recipients: MutableList<CallSummaryRecipient> = mutableListOf()

    val quickRecap = if (proto?.hasQuickRecap() == true) proto.quickRecap else null

    /**
     * This block must stay below the recipients declaration, because property initializers and
     * init blocks run in source order and the list would not exist yet if this ran first.
     */
    init {
        if (proto?.hasSharedRecipientList() == true) {
            val list = proto.sharedRecipientList
            for (item in list.recipientsList) {
                recipients.add(CallSummaryRecipient(item))
            }
        }
    }
}
