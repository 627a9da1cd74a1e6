/*
 * Gson fills this user record from snake_case JSON keys; in Kotlin code, fullName is the only
 * constructor argument without a default.
 */
package ca.qualalor.oncallhealthandroid.models

import com.google.gson.annotations.SerializedName

data class AppointmentCancellationUser(
    @SerializedName("id")
    val id: Int = 0,

    @SerializedName("url")
    val url: String = "",

    @SerializedName("first_name")
    val firstName: String = "",

    @SerializedName("last_name")
    val lastName: String = "",

    @SerializedName("full_name")
    val fullName: String,
)
