/*
 * Carries a recipient's jid and type across Android parcels, with an empty jid and type 1 as
 * defaults.
 */
package us.zoom.zphone.zpbx.ui.voicemail.forward

import android.os.Parcel
import android.os.Parcelable

open class ShareRecipient @JvmOverloads constructor(
    private var _jid: String = "",
    private val _recipientType: Int = 1
) : Parcelable {

    open var jid: String
        get() = _jid
        set(value) {
            _jid = value
        }
    val recipientType get() = _recipientType

    override fun describeContents(): Int = 0

    /**
     * Writes the jid, then the type. createFromParcel reads them back in this same order, so both
     * must change together.
     */
    override fun writeToParcel(out: Parcel, flags: Int) = out.run {
        writeString(_jid)
        writeInt(_recipientType)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShareRecipient> = ShareRecipientCreator()
    }

    class ShareRecipientCreator : Parcelable.Creator<ShareRecipient> {
        /**
         * A null string read from the parcel throws here.
         */
        override fun createFromParcel(parcel: Parcel) = ShareRecipient(parcel.readString()!!, parcel.readInt())
        override fun newArray(size: Int): Array<ShareRecipient?> = arrayOfNulls(size)
    }

}
