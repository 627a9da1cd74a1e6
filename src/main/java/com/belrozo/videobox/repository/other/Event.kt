package com.belrozo.videobox.repository.other

/**
 * A value posted through LiveData that is to be handled once: getContentIfNotHandled hands it out
 * the first time only, peekContent always.
 */
open class Event<out T>(val content: T) {
    var hasBeenHandled = false
        private set

    fun getContentIfNotHandled(): T? {
        if (hasBeenHandled) return null
        hasBeenHandled = true
        return content
    }

    fun peekContent(): T = content
}
