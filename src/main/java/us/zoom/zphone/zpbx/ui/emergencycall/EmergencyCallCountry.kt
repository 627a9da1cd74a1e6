/*
 * Describes one selectable country for emergency-call addresses: its ISO code, its name, four
 * per-field option codes and a version-support flag. The name is passed to NamedBase. The object
 * is parcelled as three strings, then four ints, then the flag as an int, and CountryCreator must
 * read the values back in exactly that order.
 */
package us.zoom.zphone.zpbx.ui.emergencycall

import android.os.Parcel
import android.os.Parcelable

data class EmergencyCallCountry(
    val supportVersion: String?,
    val isoCode: String?,
    val countryName: String?,
    val stateOption: Int,
    val cityOption: Int,
    val zipOption: Int,
    val vatNameOption: Int,
    val isCurrentVersionSupported: Boolean,
) : NamedBase(countryName), Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EmergencyCallCountry> = CountryCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    // String form carries the bean name CmmSIPCountryBean.
    override fun toString(): String =
        "CmmSIPCountryBean(supportVersion=$supportVersion, isoCode=$isoCode, countryName=$countryName, " +
            "stateOption=$stateOption, cityOption=$cityOption, zipOption=$zipOption, " +
            "vatNameOption=$vatNameOption, isCurrentVersionSupported=$isCurrentVersionSupported)"

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(supportVersion)
        out.writeString(isoCode)
        out.writeString(countryName)
        // The four option fields are written as raw ints, with no range check or conversion here.
        out.writeInt(stateOption)
        out.writeInt(cityOption)
        out.writeInt(zipOption)
        out.writeInt(vatNameOption)
        // The flag is stored as 1 for true and 0 for false. On the way back, createFromParcel
        // treats any nonzero int as true.
        out.writeInt(if (isCurrentVersionSupported) 1 else 0)
    }

    class CountryCreator : Parcelable.Creator<EmergencyCallCountry> {
        override fun createFromParcel(parcel: Parcel): EmergencyCallCountry {
            // Named arguments only label the mapping. The reads still run top to bottom, so their
            // order, not the names, must match writeToParcel.
            val country = EmergencyCallCountry(
                supportVersion = parcel.readString(),
                isoCode = parcel.readString(),
                countryName = parcel.readString(),
                stateOption = parcel.readInt(),
                cityOption = parcel.readInt(),
                zipOption = parcel.readInt(),
                vatNameOption = parcel.readInt(),
                isCurrentVersionSupported = (parcel.readInt() != 0)
            )
            return country
        }

        override fun newArray(size: Int): Array<EmergencyCallCountry?> = arrayOfNulls(size)
    }
}
