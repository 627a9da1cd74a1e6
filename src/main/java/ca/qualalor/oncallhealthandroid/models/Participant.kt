/*
 * Models one appointment participant, with billing, contact, roster and cancellation details, and
 * moves it between Android components as a Parcel. writeToParcel and the private Parcel
 * constructor form a matched pair. Each nullable primitive or enum is preceded by an int flag, 0
 * for null and 1 for present, and enums travel by their name. Reading must consume values in
 * exactly the write order, so adding, removing or reordering a field means changing both sides
 * together. name combines the two name parts for display.
 */
package ca.qualalor.oncallhealthandroid.models

import android.os.Parcel
import android.os.Parcelable
import java.net.URL

/**
 * Only firstName, lastName and email lack defaults, and email is the one required non-null String.
 */
class Participant(val id: Int? = null, val url: URL? = null, val charge: Charge? = null, val chargeId: Int? = null, val invoiceButtonText: String? = null, val patientInvoiceUrl: URL? = null, val requiresPaymentInfo: Boolean = false, val firstName: String?, val lastName: String?, val email: String, val phone: String? = null, val fee: Float? = null, val addToRoster: Boolean = false, val userId: Int?  = null, val cancelled: Boolean? = null, val cancellationReason: String? = null, val confirmationStatus: ConfirmationStatus? = null, val gmpStatus: GmpStatus? = null, val cancelledBy: Canceller? = null): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A presence flag comes before the int because Parcel has no null int; id 42 writes 1 then
        // 42, and null writes just 0.
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(id)
        }
        // URL is Serializable, so it is written as a serialized object, which carries null without
        // a separate flag.
        parcel.writeSerializable(url)
        if (charge == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            charge.writeToParcel(parcel, flags)
        }
        if (chargeId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(chargeId)
        }
        parcel.writeString(invoiceButtonText)
        parcel.writeSerializable(patientInvoiceUrl)
        parcel.writeInt(if (requiresPaymentInfo) 1 else 0)
        parcel.writeString(firstName)
        parcel.writeString(lastName)
        parcel.writeString(email)
        parcel.writeString(phone)
        if (fee == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeFloat(fee)
        }
        parcel.writeInt(if (addToRoster) 1 else 0)
        if (userId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(userId)
        }
        if (cancelled == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // A nullable Boolean takes two ints: 0 for null, or 1 followed by 1 or 0 for the
            // value.
            parcel.writeInt(if (cancelled) 1 else 0)
        }
        parcel.writeString(cancellationReason)
        if (confirmationStatus == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The enum is stored by name and restored with valueOf, so both sides must agree on
            // the constant names.
            parcel.writeString(confirmationStatus.name)
        }
        if (gmpStatus == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(gmpStatus.name)
        }
        if (cancelledBy == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(cancelledBy.name)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Arguments are evaluated in order, so each flag read decides whether the next value is read.
     * email is asserted non-null.
     */
    private constructor(parcel: Parcel): this(
        if (parcel.readInt() == 0) null else parcel.readInt(), // id
        parcel.readSerializable() as URL?, // url
        if (parcel.readInt() == 0) null else Charge.CREATOR.createFromParcel(parcel), // charge
        if (parcel.readInt() == 0) null else parcel.readInt(), // charge id
        parcel.readString(), // invoiceButtonText
        parcel.readSerializable() as URL?, // patientInvoiceUrl
        parcel.readInt() != 0, // requiresPaymentInfo
        parcel.readString(), // firstName
        parcel.readString(), // lastName
        parcel.readString()!!, // email
        parcel.readString(), // phone
        if (parcel.readInt() == 0) null else parcel.readFloat(), // fee
        parcel.readInt() != 0, // addToRoster
        if (parcel.readInt() == 0) null else parcel.readInt(), // userId
        if (parcel.readInt() == 0) null else parcel.readInt() != 0, // cancelled
        parcel.readString(), // cancellationReason
        if (parcel.readInt() == 0) null else ConfirmationStatus.valueOf(parcel.readString()!!), // confirmationStatus
        if (parcel.readInt() == 0) null else GmpStatus.valueOf(parcel.readString()!!), // gmpStatus
        if (parcel.readInt() == 0) null else Canceller.valueOf(parcel.readString()!!) // cancelledBy
    )

    val name: String
        get() {
            val first = firstName
            val last = lastName
            // Joins both names with a space, else falls back to whichever one exists, else an
            // empty string; for example, only lastName "Lee" gives "Lee".
            return if (first != null && last != null) "$first $last" else first ?: (last ?: "")
        }

    companion object {
        @JvmField
        val CREATOR = object: Parcelable.Creator<Participant> {
            override fun createFromParcel(parcel: Parcel) = Participant(parcel)
            override fun newArray(size: Int): Array<Participant?> = arrayOfNulls(size)
        }
    }
}
