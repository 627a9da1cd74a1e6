/*
 * Parcelable state entry holding an id, ISO code and name. The name is also passed to NamedBase as
 * the display name.
 */
package us.zoom.zphone.zpbx.ui.emergencycall

import android.os.Parcel
import android.os.Parcelable

data class StateBean(
    val stateId: String?,
    val isoCode: String?,
    val stateName: String?,
) : NamedBase(stateName), Parcelable {

    override fun describeContents(): Int = 0

    /**
     * The field order here must match the reads in StateBeanCreator.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(stateId)
        dest.writeString(isoCode)
        dest.writeString(stateName)
    }

    /**
     * Replaces the generated data-class toString with the label CmmSIPStateBean.
     */
    override fun toString(): String =
        "CmmSIPStateBean(stateId=$stateId, isoCode=$isoCode, stateName=$stateName)"

    class StateBeanCreator : Parcelable.Creator<StateBean> {
        override fun createFromParcel(parcel: Parcel): StateBean =
            StateBean(parcel.readString(), parcel.readString(), parcel.readString())

        override fun newArray(size: Int): Array<StateBean?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StateBean> = StateBeanCreator()
    }
}
