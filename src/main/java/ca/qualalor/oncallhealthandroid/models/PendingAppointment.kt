/*
 * Models an appointment request that is not yet confirmed, implements OnCallAppointment, and can
 * be written to and rebuilt from an Android Parcel. writeToParcel and Creator.createFromParcel
 * must stay in lockstep: each nullable part is preceded by a 0/1 presence flag, each list by its
 * size, and nested models write and read themselves in place. providerId and divisionId are
 * derived from the nested provider and product rather than stored.
 */
package ca.qualalor.oncallhealthandroid.models

import android.os.Parcel
import android.os.Parcelable
import ca.qualalor.oncallhealthandroid.helpers.getIdFromUrl
import com.google.gson.annotations.SerializedName
import java.util.Date

data class PendingAppointment(
    override val id: Int,
    override val participants: List<Participant>? = emptyList(),
    @SerializedName("datetime") val date: Date? = null,
    val provider: PendingAppointmentProvider,
    val requesters: List<PendingAppointmentRequester>,
    val product: PendingAppointmentProduct,
    val formAssignmentCount: Int,
    val formsRequiresUserAction: Boolean = false,
    val status: AppointmentStatus = AppointmentStatus.PENDING,
    val discountCode: DiscountCode? = null
) : Parcelable, OnCallAppointment {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        // Presence flag: 0 means a null list; otherwise 1, then the count, so an empty list (1, 0)
        // stays distinct from null.
        if (participants == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(participants.size)
            participants.forEach { it.writeToParcel(parcel, flags) }
        }
        parcel.writeSerializable(date)

        provider.writeToParcel(parcel, flags)

        // No presence flag here because requesters is non-null; the reader relies on the count
        // alone.
        parcel.writeInt(requesters.size)
        requesters.forEach { it.writeToParcel(parcel, flags) }

        product.writeToParcel(parcel, flags)

        parcel.writeInt(formAssignmentCount)
        // Stored as 1 or 0; the reader treats any nonzero value as true.
        parcel.writeInt(if (formsRequiresUserAction) 1 else 0)
        // Stored as the constant name; AppointmentStatus.valueOf on read throws if the name
        // matches no constant.
        parcel.writeString(status.name)

        // Same 0/1 presence flag as participants, but with no count, since a single object
        // follows.
        if (discountCode == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            discountCode.writeToParcel(parcel, flags)
        }
    }

    class Creator : Parcelable.Creator<PendingAppointment> {
        override fun createFromParcel(parcel: Parcel): PendingAppointment {
            val id = parcel.readInt()
            // A leading 0 marks a null participant list
            val participants = if (parcel.readInt() == 0) {
                null
            } else {
                // Preallocates the list to the count written just before the entries.
                val participantCount = parcel.readInt()
                val list = ArrayList<Participant>(participantCount)
                repeat(participantCount) { list.add(Participant.CREATOR.createFromParcel(parcel)) }
                list
            }
            val date = parcel.readSerializable() as Date?
            val provider = PendingAppointmentProvider.CREATOR.createFromParcel(parcel)
            val requesterCount = parcel.readInt()
            val requesters = ArrayList<PendingAppointmentRequester>(requesterCount)
            repeat(requesterCount) { requesters.add(PendingAppointmentRequester.CREATOR.createFromParcel(parcel)) }
            val product = PendingAppointmentProduct.CREATOR.createFromParcel(parcel)
            val formAssignmentCount = parcel.readInt()
            val formsRequiresUserAction = parcel.readInt() != 0
            val status = AppointmentStatus.valueOf(parcel.readString()!!)
            // Reads the flag first; the DiscountCode body is only read when the flag is nonzero,
            // matching the write side.
            val discountCode = if (parcel.readInt() != 0) DiscountCode.CREATOR.createFromParcel(parcel) else null
            return PendingAppointment(
                id,
                participants,
                date,
                provider,
                requesters,
                product,
                formAssignmentCount,
                formsRequiresUserAction,
                status,
                discountCode
            )
        }

        override fun newArray(size: Int): Array<PendingAppointment?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PendingAppointment> = Creator()
    }

    override val providerId: Int
        get() = provider.id

    /**
     * Parses an id out of the division value held by the product, falling back to 0 when
     * getIdFromUrl returns null.
     */
    override val divisionId: Int
        get() = product.division.getIdFromUrl() ?: 0

    /**
     * A pending appointment exposes no URL of its own.
     */
    override val url: String?
        get() = null
}
