package ca.qualalor.oncallhealthandroid.api

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

/**
 * A response model representing a data restriction request.
 */
data class DataRestrictionRequest(
    /** The ID of the restriction request. */
    val id: String,

    /** The date / time that the request was processed at, if it has been processed. */
    val processedAt: Date? = null,

    /** The original body of the request. */
    val body: String? = null,

    /**
     * The ID of the client record the restriction request was made to.
     */
    val clientRecordId: String,

    /** The date / time the original restriction request was created on the server. */
    val createdAt: Date? = null,

    /** The date / time the restriction request was last updated on the server. */
    val updatedAt: Date? = null
) : Parcelable {

    /**
     * Fields must be written in exactly the order createFromParcel reads them. Dates go through
     * writeSerializable so that a null date survives the round trip.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeSerializable(processedAt)
        dest.writeString(body)
        dest.writeString(clientRecordId)
        dest.writeSerializable(createdAt)
        dest.writeSerializable(updatedAt)
    }

    /**
     * 0 means the parcel carries no file descriptors.
     */
    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<DataRestrictionRequest> {
        override fun createFromParcel(parcel: Parcel): DataRestrictionRequest {
            // Arguments are positional and read in the same order writeToParcel wrote them.
            // Reordering either side or the constructor parameters silently swaps fields.
            return DataRestrictionRequest(
                parcel.readString()!!,
                parcel.readSerializable() as Date?,
                parcel.readString(),
                parcel.readString()!!,
                parcel.readSerializable() as Date?,
                parcel.readSerializable() as Date?
            )
        }

        override fun newArray(size: Int): Array<DataRestrictionRequest?> {
            return arrayOfNulls(size)
        }

    }

}
