/*
 * Parcels an optional second-factor type and the SMS digits, so that LoginModel can embed it.
 */
package ca.qualalor.oncallhealthandroid.models.login

import android.os.Parcel
import android.os.Parcelable

class TwoFactorAuthLoginModel(val type: TwoFactorAuthType?, val smsLastDigits: String?): Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The type is written as its enum name after a 0 or 1 presence flag, and the digits string
        // is written in both cases.
        if(type == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(type.name)
        }
        parcel.writeString(smsLastDigits)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR: Parcelable.Creator<TwoFactorAuthLoginModel> {
        override fun createFromParcel(parcel: Parcel): TwoFactorAuthLoginModel {
            // valueOf throws IllegalArgumentException if the written name matches no
            // TwoFactorAuthType constant.
            return TwoFactorAuthLoginModel(
                if (parcel.readInt() == 0) null else TwoFactorAuthType.valueOf(parcel.readString()!!),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<TwoFactorAuthLoginModel?> {
            return arrayOfNulls(size)
        }
    }
}
