/*
 * Wraps a list of ClientRecord for parceling. The list is written as a count followed by each
 * record's four strings, with no class tag between them. createFromParcel reads the count,
 * presizes an ArrayList, then rebuilds each record in order through ClientRecord.CREATOR.
 */
package ca.qualalor.oncallhealthandroid.models

import android.os.Parcel
import android.os.Parcelable

data class ClientRecords(
    val results: List<ClientRecord> = emptyList()
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(results.size)
        results.forEach { it.writeToParcel(dest, flags) }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ClientRecords> {
        override fun createFromParcel(parcel: Parcel): ClientRecords {
            val size = parcel.readInt()
            // An empty list is written as just a zero count and reads back as an empty list.
            val results = ArrayList<ClientRecord>(size)
            repeat(size) {
                results.add(ClientRecord.CREATOR.createFromParcel(parcel))
            }
            return ClientRecords(results)
        }

        override fun newArray(size: Int): Array<ClientRecords?> {
            return arrayOfNulls(size)
        }
    }

}
