/*
 * Holds one person a call summary was shared with, built from a share-recipient proto or from a
 * Parcel and turned back into a proto by toProto; the Parcel layout written here and the one read
 * by Creator must agree field for field.
 */
package us.zoom.zphone.zpbx

import android.os.Parcel
import android.os.Parcelable
import com.belrozo.videobox.ptapp.PhoneProtos
import us.zoom.zphone.zpbx.ui.voicemail.forward.ShareRecipient

class CallSummaryRecipient(
    var email: String? = null,
    var name: String? = null,
    var sharedTime: Long = 0L,
    override var jid: String = ""
) : ShareRecipient(_recipientType = 4), Parcelable {

    /**
     * Fields absent from the proto fall back to null for email and name, an empty jid and a zero
     * shared time.
     */
    constructor(proto: PhoneProtos.CallSummaryShareRecipientProto) : this() {
        email = if (proto.hasEmail()) proto.email else null
        name = if (proto.hasName()) proto.name else null
        jid = if (proto.hasJid()) proto.jid else ""
        sharedTime = if (proto.hasSharedTime()) proto.sharedTime else 0L
    }

    fun toProto() : PhoneProtos.CallSummaryShareRecipientProto? {
        val builder =  PhoneProtos.CallSummaryShareRecipientProto.newBuilder()
        // A missing email makes the whole conversion return null, while a missing name is sent as
        // an empty string.
        builder.setEmail(email ?: return  null)
        builder.setName(name ?: "")
        builder.setJid(jid)
        builder.setSharedTime(sharedTime)

        return builder.build()
    }

    /**
     * The write order email, name, sharedTime, jid is the read order in createFromParcel; changing
     * one without the other shifts every later field.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeString(email)
            writeString(name)
            writeLong(sharedTime)
            writeString(jid)
        }
    }

    class Creator : Parcelable.Creator<CallSummaryRecipient> {
        override fun createFromParcel(parcel: Parcel): CallSummaryRecipient {
            // The fourth value read is jid and is asserted non-null, which holds because
            // writeToParcel writes it from a non-null property.
            return CallSummaryRecipient(
                parcel.readString(),
                parcel.readString(),
                parcel.readLong(),
                parcel.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<CallSummaryRecipient?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CallSummaryRecipient> = Creator()
    }

}
