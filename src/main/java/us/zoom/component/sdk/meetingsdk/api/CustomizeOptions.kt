package us.zoom.component.sdk.meetingsdk.api

import java.util.concurrent.ConcurrentHashMap

/** What the host app customizes in the meeting screens. */
class CustomizeOptions {
    val toastOptions: ToastOptions = ToastOptions()
}

/**
 * One-shot requests to skip a toast, by toast id (1 the summary toast, 2 the query toast): the
 * screen that would show it reads the request and clears it.
 */
class ToastOptions {
    private val skipped = ConcurrentHashMap.newKeySet<Int>()

    fun shouldSkipToast(toastId: Int): Boolean = skipped.contains(toastId)

    fun setSkipToast(toastId: Int, skip: Boolean) {
        if (skip) skipped.add(toastId) else skipped.remove(toastId)
    }
}
