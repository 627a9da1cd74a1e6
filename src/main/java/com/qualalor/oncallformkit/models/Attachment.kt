/*
 * Describes an attachment with an id, display name, optional creation date, edit flag, an int list
 * in accessibleTo, optional appointment fields and uploader name, and flattens it into a Parcel.
 * writeToParcel and CREATOR.createFromParcel must use exactly the same field order and encoding,
 * or every later field is shifted and misread. The companion also holds a fixed list of file
 * extensions.
 */
package com.qualalor.oncallformkit.models

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

class Attachment(
        val id: Int,
        val displayName: String,
        val createdAt: Date? = null,
        val isEditable: Boolean = false,
        val accessibleTo: List<Int> = emptyList(),
        val appointment: String? = null,
        var appointmentTitle: String? = null,
        var uploaderName: String? = null
        ) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(displayName)
        // Written as a Serializable so that a null date survives the round trip; it is read back
        // with readSerializable and a nullable cast.
        parcel.writeSerializable(createdAt)
        // Stored as 1 or 0; the reader treats any nonzero value as true.
        parcel.writeInt(if (isEditable) 1 else 0)
        // The list is length-prefixed: for accessibleTo = [4, 9] the parcel gets 2, 4, 9, and the
        // reader uses the 2 to know how many ints follow.
        parcel.writeInt(accessibleTo.size)
        for (number in accessibleTo) {
            parcel.writeInt(number)
        }
        parcel.writeString(appointment)
        parcel.writeString(appointmentTitle)
        parcel.writeString(uploaderName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        /**
         * Entries are lowercase and have no leading dot.
         */
        val ALLOWED_EXTENSIONS = arrayOf("dss", "ds2", "jpg", "jpeg", "tif", "png", "gif", "pdf", "doc", "docx", "mp3", "m4a", "pages", "txt", "ppt", "xls", "xlsx", "rtf")

        @JvmField
        val CREATOR = object : Parcelable.Creator<Attachment> {
            override fun createFromParcel(parcel: Parcel): Attachment = Attachment(
                id = parcel.readInt(),
                displayName = parcel.readString()!!,
                createdAt = parcel.readSerializable() as Date?,
                isEditable = parcel.readInt() != 0,
                accessibleTo = parcel.readInt().let { size ->
                    ArrayList<Int>(size).apply {
                        for (i in 0 until size) {
                            add(parcel.readInt())
                        }
                    }
                },
                appointment = parcel.readString(),
                appointmentTitle = parcel.readString(),
                uploaderName = parcel.readString()
            )

            override fun newArray(size: Int): Array<Attachment?> = arrayOfNulls(size)
        }
    }

}
