/*
 * Adds observeState to a LiveData of ApiResponse. The builder block first fills an MMApiRequest
 * with handlers. Each emitted response is then routed by its subtype to the matching handler.
 * Success and failure both call onFinished before their own handler.
 */
package us.zoom.zmsg.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import kotlin.contracts.ExperimentalContracts
import kotlin.contracts.InvocationKind
import kotlin.contracts.contract
import kotlin.experimental.ExperimentalTypeInference

/**
 * 回调: [MMApiRequest.onLoading], [MMApiRequest.onProgress], [MMApiRequest.onFinished],
 * [MMApiRequest.onSuccess], [MMApiRequest.onError], [MMApiRequest.onEmpty]
 */
@OptIn(ExperimentalContracts::class, ExperimentalTypeInference::class)
inline fun <T> LiveData<ApiResponse<T>>.observeState(
    owner: LifecycleOwner? = null,
    @BuilderInference listener: MMApiRequest<T>.() -> Unit
) {
    // The contract tells the compiler that listener runs exactly once here, so the caller's block
    // may assign captured vals.
    contract {
        callsInPlace(listener, InvocationKind.EXACTLY_ONCE)
    }

    val helper = MMApiRequest<T>()
    helper.listener()

    val observeBlock: (ApiResponse<T>) -> Unit = {
        when (it) {
            is MMApiLoading -> helper.onLoading()
            is MMApiProgress -> helper.onProgress(it.progress)
            is MMApiSuccess -> {
                helper.onFinished()
                // A success with null data goes to onEmpty rather than onSuccess. For example, an
                // MMApiSuccess carrying null calls onFinished and then onEmpty.
                if (it.data != null) {
                    helper.onSuccess(it.data!!)
                } else {
                    helper.onEmpty()
                }
            }
            is MMApiFailure -> {
                helper.onFinished()
                helper.onError(it.errorCode, it.errorMsg, it.throwable)
            }
        }
    }
    // Without an owner, the observer is not tied to any lifecycle, so observeForever keeps it
    // until it is removed.
    if (owner == null) {
        observeForever { observeBlock(it!!) }
    } else {
        observe(owner) { observeBlock(it!!) }
    }
}
