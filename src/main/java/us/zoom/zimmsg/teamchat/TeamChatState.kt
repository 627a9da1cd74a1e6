package us.zoom.zimmsg.teamchat

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData

/** Result of one team chat data load: [data] on success, null when the load failed. */
class TeamChatResponse<T>(val data: T?)

/** Callbacks of one [observeState] call. */
class TeamChatStateCallbacks<T> {
    private var onSuccess: ((T) -> Unit)? = null
    private var onFailed: (() -> Unit)? = null

    fun success(block: (T) -> Unit) {
        onSuccess = block
    }

    fun failed(block: () -> Unit) {
        onFailed = block
    }

    internal fun dispatch(response: TeamChatResponse<T>) {
        val data = response.data
        if (data != null) onSuccess?.invoke(data) else onFailed?.invoke()
    }
}

/** Observes [source] while [owner] is active; each value goes to success with its data, or to failed. */
fun <T> observeState(
    source: LiveData<TeamChatResponse<T>>,
    owner: LifecycleOwner,
    block: TeamChatStateCallbacks<T>.() -> Unit
) {
    val callbacks = TeamChatStateCallbacks<T>().apply(block)
    source.observe(owner) { callbacks.dispatch(it) }
}
