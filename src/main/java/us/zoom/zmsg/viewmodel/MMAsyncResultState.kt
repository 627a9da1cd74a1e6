package us.zoom.zmsg.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import us.zoom.zmsg.util.AsyncResult
import us.zoom.zmsg.util.ErrorState
import us.zoom.zmsg.util.IdleState
import us.zoom.zmsg.util.LoadingState
import us.zoom.zmsg.util.NullState
import us.zoom.zmsg.util.SuccessState

/** Callbacks of one [observeState] call on an [AsyncResult] source: each onX(block) registers one. */
class MMAsyncResultRequest<T> {
    private var loading: (() -> Unit)? = null
    private var error: ((Int?, String?, Throwable?) -> Unit)? = null
    private var success: ((T?, Int) -> Unit)? = null
    private var finish: (() -> Unit)? = null
    private var empty: (() -> Unit)? = null
    private var complete: (() -> Unit)? = null

    fun onLoading(block: () -> Unit) { loading = block }
    fun onError(block: (Int?, String?, Throwable?) -> Unit) { error = block }
    /** Gets the data and the version of the success result as its reason. */
    fun onSuccess(block: (T?, Int) -> Unit) { success = block }
    fun onFinish(block: () -> Unit) { finish = block }
    fun onEmpty(block: () -> Unit) { empty = block }
    /** An idle or cancelled result: the request ended without data or error. */
    fun onComplete(block: () -> Unit) { complete = block }

    internal fun dispatch(result: AsyncResult<T>) {
        when (result) {
            is LoadingState -> loading?.invoke()
            is SuccessState -> {
                // As with ApiResponse: finish comes first, and a success without data is empty.
                finish?.invoke()
                if (result.value != null) {
                    success?.invoke(result.value, result.version)
                } else {
                    empty?.invoke()
                }
            }
            is ErrorState -> {
                finish?.invoke()
                error?.invoke(null, result.errorMsg, result.errorThrowable)
            }
            is NullState, is IdleState -> complete?.invoke()
        }
    }
}

/** Observes the results with [owner], or forever without one; callbacks are registered before the first value. */
fun <T> LiveData<AsyncResult<T>>.observeState(
    owner: LifecycleOwner? = null,
    listener: MMAsyncResultRequest<T>.() -> Unit
) {
    val request = MMAsyncResultRequest<T>().apply(listener)
    if (owner == null) {
        observeForever { it?.let(request::dispatch) }
    } else {
        observe(owner) { it?.let(request::dispatch) }
    }
}
