/*
 * Builds a Retrofit service for any API interface when constructed. It pairs a Gson converter that
 * uses snake_case field names with an OkHttp client whose interceptor adds auth and content
 * headers to each request. makeCall runs a Call asynchronously and folds the outcome into a
 * Result, and parseError pulls a readable message from failure bodies. Shared companion state sets
 * the order of use: domain must be set before a client is built, while token may change at any
 * time.
 */
package com.qualalor.oncallformkit.api

import android.content.Context
import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * A class used to generate an API client for a specific Retrofit API interface.
 */
internal open class RequestClient<T> (
    /** The context that is invoking the API calls. */
    val context: Context,
    private val seralizeNulls: Boolean = false,
    apiClass: Class<T>
) {
    companion object {
        /**
         * Read only inside createApi during construction, so changing it later does not affect
         * clients already built.
         */
        var domain = "https://staging.service.example"
        /**
         * Read by the interceptor on every request, so setting it takes effect for existing
         * clients. While it is null, no auth headers are sent.
         */
        var token: String? = null
            get() { return field }
    }

    /**
     * Initialized after the seralizeNulls constructor property, so createApi sees its value.
     */
    val apiService: T = createApi(apiClass)

    private fun createApi(apiClass: Class<T>): T {
        // For example, a field named formAssignment is written as form_assignment, unless
        // @SerializedName overrides it.
        val gsonBuilder = GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
        if (seralizeNulls) {
            gsonBuilder.serializeNulls()
        }

        val retrofit = Retrofit.Builder().client(getOnCallClient())
            .baseUrl(domain).addConverterFactory(GsonConverterFactory.create(gsonBuilder.create())).build()
        return retrofit.create(apiClass)
    }

    private fun getOnCallClient(): OkHttpClient {
        val okHttpClientBuilder = OkHttpClient().newBuilder().readTimeout(60, TimeUnit.SECONDS)
            .connectTimeout(60, TimeUnit.SECONDS).addInterceptor {
                val request = it.request().newBuilder()
                token?.let { token ->
                    request.addHeader("Authorization", "Token $token")
                    request.addHeader("X-Authorization", "Token $token")
                }
                // Added to every request, including GETs that have no body.
                request.addHeader("Content-Type", "application/json")
                return@addInterceptor it.proceed(request.build())
            }
        return okHttpClientBuilder.build()
    }
}

internal fun <T> makeCall(call: Call<T>, completion: (Result<T>) -> Unit) {
    call.enqueue(object : Callback<T> {
        override fun onResponse(call: Call<T>, response: Response<T>) {
            // A successful response with no body, such as a 204, falls through to the failure
            // branch. Its errorBody is null, so fromJson(null) returns null and .get throws. The
            // catch then yields "An error occurred".
            if (response.isSuccessful && response.body() != null) {
                completion(Result.success(response.body()!!))
            } else {
                val errorMessage = parseError(response.errorBody())
                completion(Result.failure(ApiError(errorMessage)))
            }
        }

        override fun onFailure(call: Call<T>, t: Throwable) {
            // Cancellation is reported as CancelledApiCall so that callers can tell it apart from
            // network errors.
            if (call.isCanceled) {
                return completion(Result.failure(CancelledApiCall()))
            }
            completion(Result.failure(t))
        }
    })
}

private fun parseError(errorBody: ResponseBody?): String {
    // string() consumes the body, so it is read only once here and reused in both branches.
    val errorString = errorBody?.string()
    return try {
        val gson = Gson()
        val errorObject = gson.fromJson(errorString, JsonObject::class.java)
        // Expects a body like {"error":"..."}. Anything else, including a JSON array, ends up in
        // the catch.
        errorObject.get("error").asString
    } catch (e: Exception) {
        // Strips array brackets and quotes, so ["Invalid token"] becomes Invalid token.
        errorString?.replace("[\"", "")?.replace("\"]", "") ?: "An error occurred"
    }
}
