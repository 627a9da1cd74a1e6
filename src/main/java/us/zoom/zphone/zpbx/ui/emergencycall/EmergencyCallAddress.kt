/*
 * Holds one emergency-call address as eleven nullable strings and lets Android pass it between
 * components through a Parcel. writeToParcel writes the fields in declaration order, and
 * AddressCreator reads them back by position in that same order. The two lists must stay aligned,
 * because reordering or adding a field in only one place would shift every later value into the
 * wrong property.
 */
package us.zoom.zphone.zpbx.ui.emergencycall

import android.os.Parcel
import android.os.Parcelable

data class EmergencyCallAddress(
    val countryCode: String?,
    val stateCode: String?,
    val cityName: String?,
    val zipCode: String?,
    val addressLine1: String?,
    val addressLine2: String?,
    val houseNumber: String?,
    val streetSuffix: String?,
    val plusFour: String?,
    val streetName: String?,
    val vatNumber: String?,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EmergencyCallAddress> = AddressCreator()
    }

    override fun describeContents(): Int = 0

    // String form carries the bean name CmmSIPAddressDetailBean.
    override fun toString(): String =
        "CmmSIPAddressDetailBean(countryCode=$countryCode, stateCode=$stateCode, cityName=$cityName, " +
            "zipCode=$zipCode, addressLine1=$addressLine1, addressLine2=$addressLine2, " +
            "houseNumber=$houseNumber, streetSuffix=$streetSuffix, plusFour=$plusFour, " +
            "streetName=$streetName, vatNumber=$vatNumber)"

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Parcel.writeString accepts null, so an absent field round-trips as null rather than as
        // an empty string.
        out.writeString(countryCode)
        out.writeString(stateCode)
        out.writeString(cityName)
        out.writeString(zipCode)
        out.writeString(addressLine1)
        out.writeString(addressLine2)
        out.writeString(houseNumber)
        out.writeString(streetSuffix)
        out.writeString(plusFour)
        out.writeString(streetName)
        out.writeString(vatNumber)
    }

    class AddressCreator : Parcelable.Creator<EmergencyCallAddress> {
        override fun createFromParcel(parcel: Parcel): EmergencyCallAddress {
            // The arguments are positional: the eleventh readString fills vatNumber only because
            // vatNumber was written last.
            return EmergencyCallAddress(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<EmergencyCallAddress?> = arrayOfNulls(size)
    }
}
