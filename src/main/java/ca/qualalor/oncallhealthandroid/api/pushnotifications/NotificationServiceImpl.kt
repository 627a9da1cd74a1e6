/*
 * Implements NotificationService over NotificationAPI, taking apiService and request setup from
 * OnCallRequest with null serialization turned on. The token update enqueues its own Retrofit
 * callback. The other methods go through makeCall or makeCallIgnoringResponseBody, which also
 * receive the monitor. Every method is asynchronous and answers only through its completion.
 */
package ca.qualalor.oncallhealthandroid.api.pushnotifications

import android.content.Context
import ca.qualalor.oncallhealthandroid.api.ApiError
import ca.qualalor.oncallhealthandroid.api.OnCallRequest
import ca.qualalor.oncallhealthandroid.api.UserProvider
import ca.qualalor.oncallhealthandroid.api.makeCall
import ca.qualalor.oncallhealthandroid.api.makeCallIgnoringResponseBody
import ca.qualalor.oncallhealthandroid.environment.WhitelabelHelper
import ca.qualalor.oncallhealthandroid.models.NotificationPreferences
import ca.qualalor.oncallhealthandroid.models.UserNotificationPreferences
import ca.qualalor.oncallhealthandroid.monitoring.Monitor
import kotlin.Result
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class NotificationServiceImpl(
    context: Context,
    userProvider: UserProvider,
    private val monitor: Monitor,
    whitelabelHelper: WhitelabelHelper
) : OnCallRequest<NotificationAPI>(
    context, userProvider, serializeNulls = true, whitelabelHelper = whitelabelHelper,
    apiClass = NotificationAPI::class.java
), NotificationService {

    override fun updatePushNotificationToken(
        profileId: Int, fcmToken: String?,
        completion: (Result<Unit>) -> Unit
    ) {
        // The request body carries fcmToken as given, so a null token is sent as an explicit null.
        apiService.updatePushNotificationToken(
            profileId,
            NotificationAPI.TokenBody(fcmToken)
        ).enqueue(object : Callback<Void> {
            override fun onResponse(call: Call<Void>, response: Response<Void>) {
                completion(
                    if (response.isSuccessful) {
                        Result.success(Unit)
                    } else {
                        // Any unsuccessful status becomes a failure whose message depends on the
                        // token. For example, profile 12 with a null token gives "Unable to remove
                        // push notification token for profile 12".
                        Result.failure(ApiError("Unable to ${if (fcmToken != null) "update" else "remove"} push notification token for profile $profileId"))
                    }
                )
            }

            override fun onFailure(call: Call<Void>, t: Throwable) {
                // The Throwable is not passed on, so the caller gets only this generic ApiError.
                completion(Result.failure(ApiError("An error occurred")))
            }
        })
    }

    override fun getNotificationPreferences(completion: (Result<NotificationPreferences>) -> Unit) {
        // A success is repacked and passed on, and the next line forwards a failure's exception. A
        // Result is either one or the other, so each result triggers the completion exactly once.
        makeCall(apiService.getPushNotificationPreferences(), monitor) { result ->
            result.let { if (it.isSuccess) completion(Result.success(it.getOrThrow())) }
            result.exceptionOrNull()?.let { completion(Result.failure(it)) }
        }
    }

    override fun saveNotificationPreferences(
        preferences: NotificationPreferences,
        completion: (Result<Unit>) -> Unit
    ) {
        // The response has no body to read; callers learn only whether the save succeeded.
        makeCallIgnoringResponseBody(apiService.savePushNotificationPreferences(preferences), monitor, completion)
    }

    override fun getUserNotificationPreferences(
        notificationPreferenceId: Int,
        completion: (Result<UserNotificationPreferences>) -> Unit
    ) {
        // This uses the same success-or-failure forwarding as getNotificationPreferences, so the
        // completion runs once per result.
        makeCall(apiService.getUserNotificationPreferences(notificationPreferenceId), monitor) { result ->
            result.let { if (it.isSuccess) completion(Result.success(it.getOrThrow())) }
            result.exceptionOrNull()?.let { completion(Result.failure(it)) }
        }
    }

    override fun updateUserNotificationPreferences(
        notificationPreferenceId: Int,
        preferences: UserNotificationPreferences,
        completion: (Result<Unit>) -> Unit
    ) {
        // Unlike saveNotificationPreferences, this path goes through makeCall. Any decoded
        // response is dropped, and success is reported as Unit.
        makeCall(apiService.updateUserNotificationPreferences(notificationPreferenceId, preferences), monitor) { result ->
            result.let { if (it.isSuccess) completion(Result.success(Unit)) }
            result.exceptionOrNull()?.let { completion(Result.failure(it)) }
        }
    }
}
