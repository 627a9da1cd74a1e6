/*
 * Holds a statement record and lets Android pass it between components as a Parcel. The secondary
 * constructor reads fields in exactly the order writeToParcel writes them, so any field change
 * must update both together. CREATOR sends every parcel read through that constructor. Nullable
 * dates go through Java serialization, the currency is written as its enum name, and the optional
 * last payment sits behind a 0/1 marker int.
 */
package ca.qualalor.oncallhealthandroid.models

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

data class GmpStatement(
    val id: String,
    val qualifactsAccountId: String,
    val customerIdentifier: String,
    val amount: Float = 0F,
    val clientName: String? = null,
    val currency: Currency,
    val createdAt: Date? = null,
    val calculatedAt: Date? = null,
    val cancelledAt: Date? = null,
    val modifiedAt: Date? = null,
    val dueBy: Date? = null,
    val documentUrl: String? = null,
    val clientRecord: String,
    val lastPayment: Payment? = null,
    val qualifactsStatementId: String? = null,
    val paymentAttempt: String? = null
) : Parcelable {
    /**
     * Non-null String fields are asserted with !!, so a null in those slots throws
     * NullPointerException, and Currency.valueOf throws IllegalArgumentException for an unknown
     * name.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readFloat(),
        parcel.readString(),
        Currency.valueOf(parcel.readString()!!),
        parcel.readSerializable() as Date?,
        parcel.readSerializable() as Date?,
        parcel.readSerializable() as Date?,
        parcel.readSerializable() as Date?,
        parcel.readSerializable() as Date?,
        parcel.readString(),
        parcel.readString()!!,
        if (parcel.readInt() == 0) {
            null
        } else {
            // Payment reads its own fields inline from this parcel, so it consumes them before the
            // last two strings are read.
            Payment.CREATOR.createFromParcel(parcel)
        },
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(qualifactsAccountId)
        parcel.writeString(customerIdentifier)
        parcel.writeFloat(amount)
        parcel.writeString(clientName)
        // Written as the enum name so the reading constructor can rebuild it with
        // Currency.valueOf.
        parcel.writeString(currency.name)
        parcel.writeSerializable(createdAt)
        parcel.writeSerializable(calculatedAt)
        parcel.writeSerializable(cancelledAt)
        parcel.writeSerializable(modifiedAt)
        parcel.writeSerializable(dueBy)
        parcel.writeString(documentUrl)
        parcel.writeString(clientRecord)
        // Writes 0 for no payment, or 1 followed by the payment's fields, which matches the marker
        // check in the reading constructor.
        if (lastPayment == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            lastPayment.writeToParcel(parcel, flags)
        }
        parcel.writeString(qualifactsStatementId)
        parcel.writeString(paymentAttempt)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GmpStatement> {
        override fun createFromParcel(parcel: Parcel): GmpStatement {
            return GmpStatement(parcel)
        }

        override fun newArray(size: Int): Array<GmpStatement?> {
            return arrayOfNulls(size)
        }
    }
}
