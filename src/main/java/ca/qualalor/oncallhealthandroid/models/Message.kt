package ca.qualalor.oncallhealthandroid.models

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

/**
 * Holds the details for an individual message send from a individual account users.
 */
class Message (
    /**
     * Moment when the message was created.
     */
    val createdAt: Date,

    /**
     * Id representing the message.
     */
    val id: Int,

    /**
     * Text of the message.
     */
    val text: String,

    /**
     * Id representing the account who sent the message.
     */
    val userId: Int,

    /**
     * Attachment that accompanies the message. Will be set to null when no attachment exists.
     */
    val attachment: MessagingAttachment?
): Parcelable {

    /**
     * senderName is not written to the parcel, so a copy read back starts with an empty name until
     * groupMessages fills it in again.
     */
    var senderName: String = ""

    /**
     * Reads in the same order writeToParcel writes. The text is cast to a non-null String because
     * it is always written from a non-null property.
     */
    constructor(parcel: Parcel) : this(
        parcel.readSerializable() as Date,
        parcel.readInt(),
        parcel.readString() as String,
        parcel.readInt(),
        if (parcel.readInt() == 0) null else {
            MessagingAttachment.createFromParcel(parcel)
        }
    ) {

    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(createdAt)
        parcel.writeInt(id)
        parcel.writeString(text)
        parcel.writeInt(userId)
        // A leading int tells the reader whether attachment data follows. 0 means none, and 1
        // means the attachment's own fields come next, inline in this parcel.
        if (attachment == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            attachment.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Message> {
        override fun createFromParcel(parcel: Parcel): Message {
            return Message(parcel)
        }

        override fun newArray(size: Int): Array<Message?> {
            return arrayOfNulls(size)
        }
    }
}
