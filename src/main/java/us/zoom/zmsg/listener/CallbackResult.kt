package us.zoom.zmsg.listener

/** How an asynchronous request ended. */
enum class CallbackResult {
    SUCCESS
}
