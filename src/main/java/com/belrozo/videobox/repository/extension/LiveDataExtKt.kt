/*
 * Extension helpers that post a new Event2-wrapped ResourceState to a MutableLiveData through
 * postValue, so they can be called from any thread. setSuccess carries the given data, while
 * setLoading and setError copy the data from the current value, so earlier results stay available
 * during loading and after errors.
 */
package com.belrozo.videobox.repository.extension

import androidx.lifecycle.MutableLiveData
import com.belrozo.videobox.repository.other.Event2
import com.belrozo.videobox.repository.other.ResourceState
import com.belrozo.videobox.repository.other.Status

/**
 * data defaults to null, so setSuccess() posts a success with no payload.
 */
fun <T> MutableLiveData<Event2<ResourceState<T>>>.setSuccess(data: T? = null) {
    postValue(
        Event2(
            ResourceState<T>(
                Status.SUCCESS,
                data,
                null
            )
        )
    )
}

fun <T> MutableLiveData<Event2<ResourceState<T>>>.setLoading() {
    postValue(
        Event2(
            ResourceState<T>(
                Status.LOADING,
                value?.content?.data,
                null
            )
        )
    )
}

/**
 * The message defaults to null, giving an error state with no text.
 */
fun <T> MutableLiveData<Event2<ResourceState<T>>>.setError(message: String? = null) {
    postValue(
        Event2(
            ResourceState<T>(
                Status.ERROR,
                value?.content?.data,
                message
            )
        )
    )
}
