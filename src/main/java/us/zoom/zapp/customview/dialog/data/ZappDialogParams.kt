/*
 * Holds the settings for a Zapp dialog and carries them through a Bundle as a Parcelable.
 * writeToParcel writes every field in declaration order, the Parcel constructor reads them back in
 * that same order, and CREATOR hands that constructor to the framework. Each text can be given as
 * a literal string or as a string resource ID, and both are optional.
 */
package us.zoom.zapp.customview.dialog.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringRes

internal data class ZappDialogParams(
    var autoDismissOnNegativeButtonClick: Boolean = true,
    var autoDismissOnPositiveButtonClick: Boolean = true,
    var canceledOnTouchOutside: Boolean? = null,
    var firstLevelContentText: String? = null,
    @StringRes var firstLevelContentTextResId: Int? = null,
    var secondLevelContentText: String? = null,
    @StringRes var secondLevelContentTextResId: Int? = null,
    var negativeButtonText: String? = null,
    @StringRes var negativeButtonTextResId: Int? = null,
    var positiveButtonText: String? = null,
    @StringRes var positiveButtonTextResId: Int? = null,
) : Parcelable {

    /**
     * Reads fields in exactly the order writeToParcel writes them, so swapping any two lines would
     * shift every later value. The two auto-dismiss flags use a hard cast because they are never
     * null when written. The nullable values use as? so that a written null comes back as null.
     */
    constructor(parcel: Parcel) : this(
        autoDismissOnNegativeButtonClick = parcel.readValue(Boolean::class.java.classLoader) as Boolean,
        autoDismissOnPositiveButtonClick = parcel.readValue(Boolean::class.java.classLoader) as Boolean,
        canceledOnTouchOutside = parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
        firstLevelContentText = parcel.readString(),
        firstLevelContentTextResId = parcel.readValue(Int::class.java.classLoader) as? Int,
        secondLevelContentText = parcel.readString(),
        secondLevelContentTextResId = parcel.readValue(Int::class.java.classLoader) as? Int,
        negativeButtonText = parcel.readString(),
        negativeButtonTextResId = parcel.readValue(Int::class.java.classLoader) as? Int,
        positiveButtonText = parcel.readString(),
        positiveButtonTextResId = parcel.readValue(Int::class.java.classLoader) as? Int,
    )

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Boxed values go through writeValue so that null survives the round trip. For example, a null
     * canceledOnTouchOutside is written as a null marker and read back as null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeValue(autoDismissOnNegativeButtonClick)
        writeValue(autoDismissOnPositiveButtonClick)

        writeValue(canceledOnTouchOutside)

        writeString(firstLevelContentText)
        writeValue(firstLevelContentTextResId)

        writeString(secondLevelContentText)
        writeValue(secondLevelContentTextResId)

        writeString(negativeButtonText)
        writeValue(negativeButtonTextResId)

        writeString(positiveButtonText)
        writeValue(positiveButtonTextResId)
    }

    companion object CREATOR : Parcelable.Creator<ZappDialogParams> {
        override fun createFromParcel(source: Parcel): ZappDialogParams = ZappDialogParams(source)

        override fun newArray(size: Int): Array<ZappDialogParams?>  = arrayOfNulls(size)
    }
}
