/*
 * Sealed state wrapper for asynchronous work. The companion factories pick the state subclass:
 * success, idle, loading, error, or NullState for a cancelled mission. isError and isSuccess test
 * which subclass an instance is.
 */
package us.zoom.zmsg.util

sealed class AsyncResult<T> {
    companion object {
        fun <T> success(data: T?): AsyncResult<T> = SuccessState(data)

        fun <T> idle(): AsyncResult<T> = IdleState<T>()

        fun <T> missionCancelled(): AsyncResult<T> = NullState<T>()

        fun <T> error(error: String?, cause: Throwable): AsyncResult<T> =
            ErrorState<T>(error, cause)

        fun <T> loading(needsStartLoading: Boolean = true): AsyncResult<T> = LoadingState<T>(needsStartLoading)
    }

    val isError: Boolean get() = this is ErrorState
    val isSuccess: Boolean get() = this is SuccessState
}
