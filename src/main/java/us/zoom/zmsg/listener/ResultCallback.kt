package us.zoom.zmsg.listener

/** Receives the result of an asynchronous request together with how the request ended. */
fun interface ResultCallback<T> {
    fun onResult(result: T?, code: CallbackResult)
}
