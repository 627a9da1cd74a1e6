/*
 * Keeps one optional block per request state. An overload taking a block registers it and replaces
 * any earlier one. The matching overload taking the state's values fires that block, and does
 * nothing when none was registered.
 */
package us.zoom.zmsg.viewmodel

/** Callbacks of one [observeState] call: each onX(block) registers, each onX(args) fires the registered block. */
class MMApiRequest<T> {
    private var loading: (() -> Unit)? = null
    private var progress: ((Float) -> Unit)? = null
    private var finished: (() -> Unit)? = null
    private var success: ((T) -> Unit)? = null
    private var empty: (() -> Unit)? = null
    /**
     * The error block gets the code, message and throwable as they were passed, and any of them
     * may be null.
     */
    private var error: ((Int?, String?, Throwable?) -> Unit)? = null

    fun onLoading(block: () -> Unit) { loading = block }
    fun onProgress(block: (Float) -> Unit) { progress = block }
    fun onFinished(block: () -> Unit) { finished = block }
    fun onSuccess(block: (T) -> Unit) { success = block }
    fun onEmpty(block: () -> Unit) { empty = block }
    fun onError(block: (Int?, String?, Throwable?) -> Unit) { error = block }

    fun onLoading() { loading?.invoke() }
    fun onProgress(value: Float) { progress?.invoke(value) }
    fun onFinished() { finished?.invoke() }
    fun onSuccess(data: T) { success?.invoke(data) }
    fun onEmpty() { empty?.invoke() }
    fun onError(errorCode: Int?, errorMsg: String?, throwable: Throwable?) { error?.invoke(errorCode, errorMsg, throwable) }
}
