/*
 * Wraps a form's list of components and parcels them as a count followed by each component in
 * order.
 */
package com.qualalor.oncallformkit.models

import android.os.Parcel
import android.os.Parcelable

class FormSchema(val fields: List<FormComponent> = listOf()) : Parcelable {

  override fun describeContents() = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    // The count lets the reader know how many components to read back, and an empty list writes
    // only 0.
    dest.writeInt(fields.size)
    for (field in fields) field.writeToParcel(dest, flags)
  }

  companion object {
    @Suppress("unused")
    @JvmField
    val CREATOR = object : Parcelable.Creator<FormSchema> {
      override fun createFromParcel(parcel: Parcel): FormSchema {
        val numFields = parcel.readInt()
        // Rebuilds exactly numFields components, one after another, from the current parcel
        // position.
        val fields = (0 until numFields).map { FormComponent.CREATOR.createFromParcel(parcel) }
        return FormSchema(fields)
      }

      override fun newArray(size: Int) = arrayOfNulls<FormSchema>(size)
    }
  }
}
