/*
 * Builds a Retrofit service for any API interface and shares one authentication token among all
 * instances. The companion holds the token, which is loaded from encrypted preferences at
 * construction. The request interceptor reads it again for each request, so saving a new token
 * takes effect without rebuilding the service. A 403 received while a user is logged in triggers
 * logout, which clears the user and the token and relaunches the app. The makeCall helpers turn
 * Retrofit callbacks into Result values and report failures to the monitor with the endpoint URL
 * and response code. Cancelled calls are not reported.
 */
package ca.qualalor.oncallhealthandroid.api

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import ca.qualalor.oncallhealthandroid.environment.WhitelabelHelper
import ca.qualalor.oncallhealthandroid.helpers.SharedPreferencesHelper
import ca.qualalor.oncallhealthandroid.monitoring.Metadata
import ca.qualalor.oncallhealthandroid.monitoring.Monitor
import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import java.util.concurrent.TimeUnit
import okhttp3.Dispatcher
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

open class OnCallRequest<T>(
    private val context: Context,
    private val userProvider: UserProvider,
    private val serializeNulls: Boolean = false,
    private val maxRequests: Int? = null,
    private val whitelabelHelper: WhitelabelHelper,
    private val apiClass: Class<T>,
) {
    /**
     * The getter is renamed on the JVM because its default name would clash with the explicit
     * getApiService() below.
     */
    @get:JvmName("currentApiService")
    var apiService: T
        private set

    fun getApiService(): T = apiService

    /**
     * Each new instance reloads the token from storage, overwriting the shared in-memory value.
     */
    init {
        loadToken(context)
        this.apiService = createApi(apiClass)
    }

    /**
     * Builds a fresh client and reads whitelabelHelper.configuration.domain again, so a changed
     * domain takes effect from here on.
     */
    fun recreateApiService() {
        this.apiService = createApi(apiClass)
    }

    private fun createApi(apiClass: Class<T>): T {
        val gsonBuilder = GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
        // With the default of false, null fields are left out of request bodies instead of being
        // sent as JSON null.
        if (serializeNulls) {
            gsonBuilder.serializeNulls()
        }
        val retrofit =
            Retrofit.Builder()
                .client(getOnCallClient(maxRequests))
                .baseUrl(whitelabelHelper.configuration.domain)
                .addConverterFactory(GsonConverterFactory.create(gsonBuilder.create()))
                .build()
        return retrofit.create(apiClass)
    }

    /**
     * With null the OkHttp default dispatcher is kept. With 4, as MessageServiceImpl passes, a
     * fifth request waits until one of the first four finishes.
     */
    private fun getOnCallClient(maxRequests: Int? = null): OkHttpClient {
        val builder =
            OkHttpClient().newBuilder()
        if (maxRequests != null) {
            val dispatcher = Dispatcher()
            dispatcher.maxRequests = maxRequests
            builder.dispatcher(dispatcher)
        }
        return builder
            .readTimeout(60, TimeUnit.SECONDS)
            .connectTimeout(60, TimeUnit.SECONDS)
            .addInterceptor { chain ->
                val request = chain.request()
                val newRequest = request.newBuilder()
                // Theme URLs never get auth headers. Every other request gets the same token in
                // both headers, but only when a token is present.
                if (token != null && !request.url.toString().contains("api/theme/")) {
                    newRequest.addHeader("Authorization", "Token $token")
                    newRequest.addHeader("X-Authorization", "Token $token")
                }
                newRequest.addHeader("Content-Type", "application/json")
                chain.proceed(newRequest.build())
            }
            .addInterceptor { chain ->
                val response = chain.proceed(chain.request())
                // This runs on the OkHttp thread. The 403 response is still returned, so the
                // caller's callback sees a failure after logout has already started.
                if (response.code == 403 && userProvider.getLoggedInUser() != null) {
                    logout(context, userProvider)
                }
                response
            }.build()
    }

    companion object {
        /**
         * Shared by every OnCallRequest instance and read by every interceptor.
         */
        var token: String? = null
            private set

        private const val tokenFile = "token"

        /**
         * Reads storage again rather than trusting the in-memory value.
         */
        fun hasToken(context: Context): Boolean {
            loadToken(context)
            return token != null
        }

        fun saveTokenToKeychain(
            context: Context,
            userToken: String?,
        ) {
            // For SharedPreferences, putString with null removes the key. apply() writes
            // asynchronously, but the in-memory token changes immediately.
            SharedPreferencesHelper.getEncryptedSharedPreferences(context).edit()
                .putString(tokenFile, userToken)
                .apply()
            token = userToken
        }

        /**
         * The completion runs only when restartApp is false. When it is true, the app's launch
         * intent is started with CLEAR_TOP and CLEAR_TASK to reset the back stack.
         */
        fun logout(
            context: Context,
            userProvider: UserProvider,
            restartApp: Boolean = true,
            completion: (() -> Unit)? = null,
        ) {
            userProvider.setLoggedInUser(null)
            token = null
            saveTokenToKeychain(context, null)
            if (restartApp) {
                val packageManager: PackageManager? = context.packageManager
                if (packageManager != null) {
                    val intent: Intent? = packageManager.getLaunchIntentForPackage(context.packageName)

                    if (intent != null) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    }

                    context.startActivity(intent)
                }
            } else {
                completion?.invoke()
            }
        }

        private fun loadToken(context: Context) {
            token =
                SharedPreferencesHelper.getEncryptedSharedPreferences(context)
                    .getString(tokenFile, null)
        }
    }
}

/**
 * Success requires a 2xx status and a non-null body. A 2xx response with an empty body therefore
 * lands in the error branch as ApiError; makeCallIgnoringResponseBody accepts any 2xx instead.
 */
internal fun <T> Call<T>.makeCall(monitor: Monitor, completion: (Result<T>) -> Unit) {
    this.enqueue(object: Callback<T> {
        override fun onResponse(call: Call<T>, response: Response<T>) {
            if (response.isSuccessful && response.body() != null) {
                completion(Result.success(response.body()!!))
            } else {
                val error: Throwable = ApiError(parseErrorAsString(monitor, response.errorBody()))
                reportApiError(monitor, call, response, error)
                completion(Result.failure(error))
            }
        }

        override fun onFailure(call: Call<T>, t: Throwable) {
            // Cancellation is passed to the caller as CancelledApiCall and is not reported to the
            // monitor.
            if (call.isCanceled) {
                completion(Result.failure(CancelledApiCall()))
            } else {
                reportApiError(monitor, call, null, t)
                completion(Result.failure(t))
            }
        }
    })
}

/**
 * Must be inline with a reified type because parseError needs T::class.java. The completion is
 * crossinline because it is called from inside the callback object.
 */
internal inline fun <reified T : Any> Call<T>.makeCallTreatErrorAsSuccess(monitor: Monitor, crossinline completion: (Result<T>) -> Unit) {
    this.enqueue(object: Callback<T> {
        override fun onResponse(call: Call<T>, response: Response<T>) {
            if (response.isSuccessful && response.body() != null) {
                completion(Result.success(response.body()!!))
            } else {
                // A ResponseBody can be read only once, so it is read into a string here and
                // wrapped again for each parse attempt.
                val errorString = response.errorBody()?.string()
                val errorAsValue = parseError<T>(monitor, errorString?.toResponseBody())

                // If a non-2xx body parses as T, for example a 400 whose JSON matches T's fields,
                // it is delivered as a success. No branch of onResponse calls reportApiError.
                if (errorAsValue == null) {
                    completion(Result.failure(ApiError(parseErrorAsString(monitor, errorString?.toResponseBody()))))
                } else {
                    completion(Result.success(errorAsValue))
                }
            }
        }

        override fun onFailure(call: Call<T>, t: Throwable) {
            if (call.isCanceled) {
                completion(Result.failure(CancelledApiCall()))
            } else {
                reportApiError(monitor, call, null, t)
                completion(Result.failure(t))
            }
        }
    })

}

/**
 * Any 2xx counts as success, whatever the body, which suits endpoints that return nothing.
 */
internal fun Call<Unit>.makeCallIgnoringResponseBody(monitor: Monitor, completion: (Result<Unit>) -> Unit) {
    this.enqueue(object: Callback<Unit> {
        override fun onResponse(call: Call<Unit>, response: Response<Unit>) {
            if (response.isSuccessful) {
                completion(Result.success(Unit))
            } else {
                val error: Throwable = ApiError(parseErrorAsString(monitor, response.errorBody()))
                reportApiError(monitor, call, response, error)
                completion(Result.failure(error))
            }
        }

        override fun onFailure(call: Call<Unit>, t: Throwable) {
            if (call.isCanceled) {
                completion(Result.failure(CancelledApiCall()))
            } else {
                reportApiError(monitor, call, null, t)
                completion(Result.failure(t))
            }
        }
    })
}

/**
 * Expects {"error": "..."} and returns that string. A missing key makes get return null, which
 * throws and falls into the catch. A null body behaves the same way: fromJson returns null and the
 * chain throws, so the result is "An error occurred".
 */
fun parseErrorAsString(monitor: Monitor, errorBody: ResponseBody?): String {
    val s = errorBody?.string()

    return try {
        val error = Gson().fromJson(s, JsonObject::class.java)
        error.get("error").asString ?: ""
    } catch (e: Exception) {
        monitor.notify(e)

        // Handles non-object bodies such as ["Bad input"]: removing [" and "] turns it into Bad
        // input. A body that is not JSON at all is returned unchanged.
        val removedObsoletePatterns = s?.replace("[\"", "")

        if (removedObsoletePatterns != null) {
            removedObsoletePatterns.replace("\"]", "")
        } else {
            "An error occurred"
        }
    }
}


/**
 * Returns null when the body is absent, because Gson yields null for a null string. It also
 * returns null when parsing fails, after notifying the monitor.
 */
private inline fun <reified T : Any> parseError(monitor: Monitor, errorBody: ResponseBody?): T? {
    val s = errorBody?.string()
    var result: T? = null

    try {
        val gson = Gson()
        result = gson.fromJson(s, T::class.java)
    } catch (e: Exception) {
        monitor.notify(e)
    }

    return result
}

/**
 * The exception is wrapped in a new Exception so the monitor records the stack at this point. The
 * response code is attached only when an HTTP response exists, not for network failures.
 */
internal fun <T> reportApiError(monitor: Monitor, call: Call<T>, response: Response<T>?, exception: Throwable) {
    monitor.notify(
        Exception(exception),
        listOfNotNull(
            Metadata("API", "endpoint", call.request().url.toString()),
            response?.let { Metadata("API", "response_code", it.code()) }
        )
    )
}

/**
 * The same calls in the form most services use: makeCall(call, monitor, completion).
 */
@JvmName("makeCallOf")
internal fun <T> makeCall(call: Call<T>, monitor: Monitor, completion: (Result<T>) -> Unit) = call.makeCall(monitor, completion)

/**
 * The extension function and this two-argument form would have the same JVM signature, so this one
 * gets its own JVM name.
 */
@JvmName("makeCallIgnoringResponseBodyOf")
internal fun makeCallIgnoringResponseBody(call: Call<Unit>, monitor: Monitor, completion: (Result<Unit>) -> Unit) =
    call.makeCallIgnoringResponseBody(monitor, completion)
