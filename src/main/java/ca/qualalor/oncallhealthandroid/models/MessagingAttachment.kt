package ca.qualalor.oncallhealthandroid.models

import android.os.Parcel
import android.os.Parcelable

/**
 * Holds the details att attachment sends in messages.
 */
class MessagingAttachment (
    /**
     * Id representing the attachment.
     */
    val id: Int,

    /**
     * Name that will be presented in the message.
     */
    val displayName: String,
): Parcelable {
    /**
     * Order must match createFromParcel, id first and then displayName. Message embeds these
     * fields directly after its presence flag.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(displayName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MessagingAttachment> {
        override fun createFromParcel(parcel: Parcel): MessagingAttachment {
            return MessagingAttachment(
                parcel.readInt(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<MessagingAttachment?> {
            return arrayOfNulls(size)
        }
    }
}
