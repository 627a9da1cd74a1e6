/*
 * Carries a login token and an optional second-factor model through a Parcel, nesting the second
 * factor's own parcel format inside this one.
 */
package ca.qualalor.oncallhealthandroid.models.login

import android.os.Parcel
import android.os.Parcelable

class LoginModel(val token: String, val secondFactor: TwoFactorAuthLoginModel?): Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(token)
        // A 0 or 1 flag tells the reader whether the nested model's data follows.
        if(secondFactor == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            secondFactor.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR: Parcelable.Creator<LoginModel> {
        /**
         * The token is read with !!, so a null token throws; the flag decides whether the nested
         * model is read.
         */
        override fun createFromParcel(parcel: Parcel): LoginModel {
            return LoginModel(
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else TwoFactorAuthLoginModel.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<LoginModel?> {
            return arrayOfNulls(size)
        }
    }
}
