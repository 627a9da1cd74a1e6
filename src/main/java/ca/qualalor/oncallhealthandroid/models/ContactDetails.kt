/*
 * Bundles a contact's id, phone, nested AppointmentsFormsAttachments, assigned forms and
 * attachments so they can travel as one Parcel. writeToParcel writes id, phone, the nested object,
 * then each list as a count followed by its items, and the Parcel constructor reads them back in
 * that same order.
 */
package ca.qualalor.oncallhealthandroid.models

import android.os.Parcel
import android.os.Parcelable
import com.qualalor.oncallformkit.models.Form

class ContactDetails(
    val id: Int,
    val phone: String?,
    var appointmentsFormsAttachments: AppointmentsFormsAttachments,
    val formAssignments: List<Form>,
    val attachments: List<ContactAttachment>
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        AppointmentsFormsAttachments.CREATOR.createFromParcel(parcel),
        mutableListOf<Form>().apply {
            // A count of 0 gives the empty range 1..0, so nothing is read; forms go through
            // writeParcelable, which records their class, so readParcelable needs a class loader.
            for (i in 1..parcel.readInt()) {
                add(parcel.readParcelable(ContactDetails::class.java.classLoader)!!)
            }
        },
        mutableListOf<ContactAttachment>().apply {
            // Attachments are written without a class header, so their creator reads them
            // directly.
            for (i in 1..parcel.readInt()) {
                add(ContactAttachment.CREATOR.createFromParcel(parcel))
            }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(phone)
        appointmentsFormsAttachments.writeToParcel(parcel, flags)
        parcel.writeInt(formAssignments.size)
        formAssignments.forEach { parcel.writeParcelable(it, flags) }
        parcel.writeInt(attachments.size)
        attachments.forEach {
            it.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ContactDetails> {
        override fun createFromParcel(parcel: Parcel): ContactDetails {
            return ContactDetails(parcel)
        }

        override fun newArray(size: Int): Array<ContactDetails?> {
            return arrayOfNulls(size)
        }
    }
}
