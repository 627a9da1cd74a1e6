package ca.qualalor.oncallhealthandroid.api

import ca.qualalor.oncallhealthandroid.monitoring.Metadata
import ca.qualalor.oncallhealthandroid.monitoring.Monitor
import com.google.gson.Gson
import com.google.gson.JsonObject
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Succeeds only on a 2xx with a non-null body; a 2xx with no body becomes an ApiError. Non-2xx
 * responses are reported with endpoint and status code.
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
            // Cancellation is not reported, and CancelledApiCall lets callers tell it apart from
            // real failures.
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
 * Reified, so the error body can be read as T; a parsed error body is returned as success and not
 * reported.
 */
internal inline fun <reified T : Any> Call<T>.makeCallTreatErrorAsSuccess(monitor: Monitor, crossinline completion: (Result<T>) -> Unit) {
    this.enqueue(object: Callback<T> {
        override fun onResponse(call: Call<T>, response: Response<T>) {
            if (response.isSuccessful && response.body() != null) {
                completion(Result.success(response.body()!!))
            } else {
                val errorAsValue = parseError<T>(monitor, response.errorBody())

                if (errorAsValue == null) {
                    completion(Result.failure(ApiError(parseErrorAsString(monitor, response.errorBody()))))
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
 * Any 2xx counts as success here, including an empty body.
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
 * Expects {"error": "message"}. A missing key or non-JSON body falls into the catch, where ["Bad
 * token"] becomes Bad token; a null body gives "An error occurred".
 */
fun parseErrorAsString(monitor: Monitor, errorBody: ResponseBody?): String {
    val s = errorBody?.string()

    return try {
        val error = Gson().fromJson(s, JsonObject::class.java)
        error.get("error").asString ?: ""
    } catch (e: Exception) {
        monitor.notify(e)

        val removedObsoletePatterns = s?.replace("[\"", "")

        if (removedObsoletePatterns != null) {
            removedObsoletePatterns.replace("\"]", "")
        } else {
            "An error occurred"
        }
    }
}


/**
 * Returns null if the body cannot be parsed as T.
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
 * Transport failures have no response, so only the endpoint is attached.
 */
private fun <T> reportApiError(monitor: Monitor, call: Call<T>, response: Response<T>?, exception: Throwable) {
    monitor.notify(
        Exception(exception),
        listOfNotNull(
            Metadata("API", "endpoint", call.request().url().toString()),
            response?.let { Metadata("API", "response_code", it.code()) }
        )
    )
}
