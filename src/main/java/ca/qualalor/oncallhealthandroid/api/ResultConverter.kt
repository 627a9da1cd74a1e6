/*
 * Adapts a Kotlin Result into a Pair of value and error message.
 */
package ca.qualalor.oncallhealthandroid.api

import com.android.volley.Response
import kotlin.Pair

/**
 * Converts functional callbacks into volley Response.Listener callbacks
 */

class ResultConverter<T> {
    fun convertResult(result: Result<T>, responseListener: Response.Listener<Pair<T?, String?>>) {
        // A failure whose exception has a null message yields Pair(null, null).
        result.onSuccess { responseListener.onResponse(Pair(it, null)) }.onFailure { responseListener.onResponse(Pair(null, it.message)) }
    }
}
