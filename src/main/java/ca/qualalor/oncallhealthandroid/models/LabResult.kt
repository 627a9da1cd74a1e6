/*
 * Carries one lab result across Android component boundaries as a Parcelable. writeToParcel writes
 * five nullable strings and then two dates as Serializable values, and CREATOR reads them back in
 * that same order, so the two methods must change together.
 */
package ca.qualalor.oncallhealthandroid.models

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

data class LabResult(
    val id: String?,
    val test: String?,
    val orderedBy: String?,
    val result: String?,
    val abnormality: String?,
    val dateOrdered: Date?,
    val dateReceived: Date?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order is the format: createFromParcel reads by position with no tags, so
     * reordering or inserting a write without mirroring it shifts every later field.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(test)
        out.writeString(orderedBy)
        out.writeString(result)
        out.writeString(abnormality)
        // Dates go through Java serialization, and a null date comes back as null, which is why
        // the read casts to a nullable Date.
        out.writeSerializable(dateOrdered)
        out.writeSerializable(dateReceived)
    }

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<LabResult> {
            override fun createFromParcel(parcel: Parcel): LabResult {
                return LabResult(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readSerializable() as Date?,
                    parcel.readSerializable() as Date?
                )
            }

            override fun newArray(size: Int): Array<LabResult?> {
                return arrayOfNulls(size)
            }
        }
    }
}
