/*
 * Bundles three lists (appointments, attachments and forms) into one Parcelable so they can be
 * passed together. writeToParcel stores each list as a count followed by its elements, and
 * createFromParcel reads them back in the same order: appointments, then attachments, then forms.
 * A Parcel has no field names and is read by position, so the write and read sequences must always
 * change together.
 */
package ca.qualalor.oncallhealthandroid.models

import android.os.Parcel
import android.os.Parcelable
import com.qualalor.oncallformkit.models.Attachment
import com.qualalor.oncallformkit.models.Form

class AppointmentsFormsAttachments(
    var contactAppointments: MutableList<Appointment>,
    var contactAppointmentAttachments: MutableList<Attachment>,
    var contactAppointmentForms: MutableList<Form>
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(contactAppointments.size)
        // Only each Appointment's own fields are written, with no class name, so the reader must
        // rebuild them directly through Appointment.CREATOR rather than readParcelable.
        contactAppointments.forEach { it.writeToParcel(dest, flags) }
        dest.writeInt(contactAppointmentAttachments.size)
        // writeParcelable records the class name before the contents, which lets readParcelable
        // find the matching creator on the way back.
        contactAppointmentAttachments.forEach { dest.writeParcelable(it, flags) }
        dest.writeInt(contactAppointmentForms.size)
        contactAppointmentForms.forEach { dest.writeParcelable(it, flags) }
    }

    companion object CREATOR : Parcelable.Creator<AppointmentsFormsAttachments> {
        override fun createFromParcel(parcel: Parcel): AppointmentsFormsAttachments {
            val appointmentsSize = parcel.readInt()
            val contactAppointments = mutableListOf<Appointment>()
            repeat(appointmentsSize) {
                contactAppointments.add(
                    Appointment.CREATOR.createFromParcel(parcel)
                )
            }
            val attachmentsSize = parcel.readInt()
            val contactAppointmentAttachments = mutableListOf<Attachment>()
            repeat(attachmentsSize) {
                // The class loader of this class is used to resolve the parcelled class, and the
                // !! throws if the stored element was null.
                contactAppointmentAttachments.add(
                    parcel.readParcelable(AppointmentsFormsAttachments::class.java.classLoader)!!
                )
            }
            val formsSize = parcel.readInt()
            val contactAppointmentForms = mutableListOf<Form>()
            repeat(formsSize) {
                contactAppointmentForms.add(
                    parcel.readParcelable(AppointmentsFormsAttachments::class.java.classLoader)!!
                )
            }

            return AppointmentsFormsAttachments(
                contactAppointments,
                contactAppointmentAttachments,
                contactAppointmentForms
            )
        }

        override fun newArray(size: Int): Array<AppointmentsFormsAttachments?> {
            return arrayOfNulls(size)
        }
    }
}
