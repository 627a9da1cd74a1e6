/*
 * Parcelable wrapper for a single integer id; writeToParcel and createFromParcel each use exactly
 * one int slot.
 */
package com.qualalor.oncallformkit.models

import android.os.Parcel
import android.os.Parcelable

class FormAttachmentResponseModel(val id: Int) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
    }

    companion object CREATOR : Parcelable.Creator<FormAttachmentResponseModel> {
        override fun createFromParcel(parcel: Parcel) = FormAttachmentResponseModel(id = parcel.readInt())
        override fun newArray(size: Int): Array<FormAttachmentResponseModel?> = arrayOfNulls(size)
    }
}
