/*
 * Holds a form's summary data and its schema, and moves both through a Parcel in a fixed order.
 * writeToParcel and CREATOR must read and write fields in the same order and with the same null
 * markers, or every later field is read wrongly.
 */
package com.qualalor.oncallformkit.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class FormPreview(
  val id: Int,
  val url: String,
  val title: String,
  val skippable: Boolean,
  @SerializedName("is_internal") private val isInternalRaw: Boolean? = null,
  val schema: FormSchema
) : Parcelable {

  /**
   * A missing is_internal value reads as false.
   */
  val isInternal: Boolean
    get() = isInternalRaw ?: false

  override fun describeContents() = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeInt(id)
    dest.writeString(url)
    dest.writeString(title)
    dest.writeInt(if (skippable) 1 else 0)
    // A null-marker int comes first so null survives the round trip: null writes just 0, and true
    // writes 1 then 1.
    dest.writeInt(if (isInternalRaw == null) 0 else 1)
    if (isInternalRaw != null) dest.writeInt(if (isInternalRaw) 1 else 0)
    // The schema is written last, straight into the same parcel, so CREATOR reads it last.
    schema.writeToParcel(dest, flags)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<FormPreview> = object : Parcelable.Creator<FormPreview> {
      override fun createFromParcel(parcel: Parcel) = FormPreview(
          parcel.readInt(),
          parcel.readString()!!,
          parcel.readString()!!,
          parcel.readInt() != 0,
          if (parcel.readInt() == 0) null else parcel.readInt() != 0,
          FormSchema.CREATOR.createFromParcel(parcel))

      override fun newArray(size: Int) = arrayOfNulls<FormPreview>(size)
    }
  }
}
