package ca.qualalor.oncallhealthandroid.models

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

/**
 * Holds the details of a prescription.
 */
data class Medication (
    /**
     * Id representing the medication.
     */
    val id: String?,

    /**
     * Instructions on how to take the medication.
     */
    val dosageInstructions: String?,

    /**
     * Quantity including unit of measure. Not numerical.
     */
    val quantity: String?,

    /**
     * When the medication was approved.
     */
    val approvedOn: Date?,

    /**
     * URL for more info on the medication.
     */
    val medicationInfoUrl: String?,

    /**
     * Name of the medication.
     */
    val medicationName: String?): Parcelable {
    /**
     * Fields are written in the same order createFromParcel reads them. Reordering either side
     * shifts every later value into the wrong property.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(dosageInstructions)
        parcel.writeString(quantity)
        // writeSerializable accepts null, so a missing approval date comes back as null through
        // the Date? cast.
        parcel.writeSerializable(approvedOn)
        parcel.writeString(medicationInfoUrl)
        parcel.writeString(medicationName)
    }

    companion object CREATOR : Parcelable.Creator<Medication> {
        override fun createFromParcel(parcel: Parcel): Medication {
            return Medication(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readSerializable() as Date?,
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Medication?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }
}
