/*
 * A text value with optional English, French and Spanish variants. Gson maps the variants from the
 * "en", "fr" and "es" keys, and they are parceled as three strings in that fixed order.
 * localizedString picks the variant that matches the default locale's language.
 */
package ca.qualalor.oncallhealthandroid.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.Locale

private const val ENGLISH = "en"
private const val FRENCH = "fr"
private const val SPANISH = "es"

data class LocalizedObject(
    @SerializedName(ENGLISH)
    val english: String?,
    @SerializedName(FRENCH)
    val french: String?,
    @SerializedName(SPANISH)
    val spanish: String?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(english)
        out.writeString(french)
        out.writeString(spanish)
    }

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<LocalizedObject> {
            override fun createFromParcel(parcel: Parcel): LocalizedObject {
                return LocalizedObject(parcel.readString(), parcel.readString(), parcel.readString())
            }

            override fun newArray(size: Int): Array<LocalizedObject?> {
                return arrayOfNulls(size)
            }
        }
    }
}

/**
 * Any other language returns null instead of falling back to English; for example, a German locale
 * gives null, as does a matching language whose variant is missing.
 */
val LocalizedObject.localizedString: String?
    get() = when (Locale.getDefault().language) {
        ENGLISH -> english
        FRENCH -> french
        SPANISH -> spanish
        else -> null
    }
