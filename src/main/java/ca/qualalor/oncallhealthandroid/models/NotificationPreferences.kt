/*
 * Pairs an on/off flag with push preferences and parcels them as one unit: the flag as an int,
 * then the nested push data.
 */
package ca.qualalor.oncallhealthandroid.models

import android.os.Parcel
import android.os.Parcelable

class NotificationPreferences(val enabled: Boolean, val push: PushNotificationPreferences): Parcelable {

    constructor(parcel: Parcel): this(
        parcel.readInt() != 0,
        PushNotificationPreferences.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (enabled) 1 else 0)
        // Push data follows the flag directly, so the Parcel constructor must read it through the
        // push CREATOR at that same position.
        push.writeToParcel(dest, flags)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object: Parcelable.Creator<NotificationPreferences> {
            override fun createFromParcel(parcel: Parcel) = NotificationPreferences(parcel)
            override fun newArray(size: Int): Array<NotificationPreferences?> = arrayOfNulls(size)
        }
    }
}
