/*
 * Carries a push-notification on/off flag, the notification types that may be chosen and a mutable
 * blocklist of types, and passes them between Android components as a Parcelable. writeToParcel
 * writes the flag as an int, then each set as a count followed by enum names. CREATOR reads them
 * back in the same order, so both sides must change together.
 */
package ca.qualalor.oncallhealthandroid.models

import android.os.Parcel
import android.os.Parcelable

class PushNotificationPreferences(
    val enabled: Boolean,
    val validOptions: Set<NotificationPreferenceType>,
    val blocklist: MutableSet<NotificationPreferenceType>,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Layout example: enabled with one valid option and an empty blocklist writes 1, 1, the
     * option's name, 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (this.enabled) 1 else 0)

        dest.writeInt(this.validOptions.size)
        for (pref in this.validOptions) {
            dest.writeString(pref.name)
        }

        dest.writeInt(this.blocklist.size)
        for (pref in this.blocklist) {
            dest.writeString(pref.name)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PushNotificationPreferences> {
            override fun createFromParcel(p: Parcel): PushNotificationPreferences {
                val enabled = p.readInt() != 0

                val validOptionsCount = p.readInt()
                val validOptions = mutableSetOf<NotificationPreferenceType>()
                for (i in 0 until validOptionsCount) {
                    // valueOf throws if a written name no longer matches a constant, and the
                    // non-null assertion throws if the string read is null.
                    validOptions.add(NotificationPreferenceType.valueOf(p.readString()!!))
                }

                val blocklistCount = p.readInt()
                val blocklist = mutableSetOf<NotificationPreferenceType>()
                for (i in 0 until blocklistCount) {
                    blocklist.add(NotificationPreferenceType.valueOf(p.readString()!!))
                }

                return PushNotificationPreferences(enabled, validOptions, blocklist)
            }

            override fun newArray(size: Int): Array<PushNotificationPreferences?> {
                return arrayOfNulls(size)
            }
        }
    }
}
