/*
 * Describes the notification REST endpoints as a Retrofit interface. They cover patching a user
 * profile's push token, reading and posting the global notification preferences, and reading or
 * replacing one user notification preference record by id. Each method returns an unexecuted Call
 * that the caller must enqueue or execute.
 */
package ca.qualalor.oncallhealthandroid.api.pushnotifications

import ca.qualalor.oncallhealthandroid.models.NotificationPreferences
import ca.qualalor.oncallhealthandroid.models.UserNotificationPreferences
import com.google.gson.annotations.SerializedName
import java.util.Locale
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface NotificationAPI {

    /**
     * This path starts with a slash, so Retrofit resolves it from the host root, dropping any path
     * segments in the base URL. The other paths stay relative to that base URL.
     */
    @PATCH("/api/userprofile/{profileId}/")
    fun updatePushNotificationToken(
        @Path("profileId") profileId: Int,
        @Body body: TokenBody
    ): Call<Void>

    @GET("api/notificationpreferences/")
    fun getPushNotificationPreferences(): Call<NotificationPreferences>

    @POST("api/notificationpreferences/")
    fun savePushNotificationPreferences(@Body body: NotificationPreferences): Call<Unit>

    @GET("api/usernotificationpreferences/{id}/")
    fun getUserNotificationPreferences(
        @Path("id") userNotificationPreferenceId: Int
    ): Call<UserNotificationPreferences>

    @PUT("api/usernotificationpreferences/{id}/")
    fun updateUserNotificationPreferences(
        @Path("id") userNotificationPreferenceId: Int,
        @Body body: UserNotificationPreferences
    ): Call<Unit>

    /**
     * Callers normally pass only the token, and the other fields take their defaults. The language
     * is read from the device's default locale each time a body is built. The null token leaves
     * the JSON only if nulls are serialized, and NotificationServiceImpl asks for that with
     * serializeNulls = true.
     */
    class TokenBody(
        @SerializedName("notification_token") val token: String?,
        @SerializedName("notification_token_platform") val platform: String = "android",
        @SerializedName("notification_app_version") val appVersion: String = "4.06.0",
        @SerializedName("notification_language") val language: String = Locale.getDefault().language
    )
}
