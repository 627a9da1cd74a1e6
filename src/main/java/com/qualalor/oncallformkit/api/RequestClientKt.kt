package com.qualalor.oncallformkit.api

import com.google.gson.Gson
import com.google.gson.JsonObject
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal fun <T> makeCall(call: Call<T>, completion: (Result<T>) -> Unit) {
    call.enqueue(object : Callback<T> {
        override fun onResponse(call: Call<T>, response: Response<T>) {
            // A success needs a non-null body. Anything else is handled as an error.
            if (response.isSuccessful && response.body() != null) {
                completion(Result.success(response.body()!!))
            } else {
                // With no error body, the message becomes "An error occurred".
                val errorMessage = parseError(response.errorBody())
                completion(Result.failure(ApiError(errorMessage)))
            }
        }

        override fun onFailure(call: Call<T>, t: Throwable) {
            // Lets callers tell a cancellation apart from a network failure.
            if (call.isCanceled) {
                return completion(Result.failure(CancelledApiCall()))
            }
            completion(Result.failure(t))
        }
    })
}

private fun parseError(errorBody: ResponseBody?): String {
    // The body can be read only once.
    val errorString = errorBody?.string()
    return try {
        val gson = Gson()
        val errorObject = gson.fromJson(errorString, JsonObject::class.java)
        errorObject.get("error").asString
    } catch (e: Exception) {
        // Handles a bare JSON array such as ["Invalid token"] by stripping it to Invalid token.
        errorString?.replace("[\"", "")?.replace("\"]", "") ?: "An error occurred"
    }
}
