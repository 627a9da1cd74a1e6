package us.zoom.zmsg.listener

/** Receives a two-part result of an asynchronous request together with how the request ended. */
fun interface PairResultCallback<A, B> {
    fun onResult(first: A?, second: B?, code: CallbackResult)
}
