package us.zoom.zmsg.viewmodel.helper

/**
 * State of data a view-model loads for its view: still loading, or loaded with [Success.data].
 */
sealed class ViewModelResult<out T> {
    object Loading : ViewModelResult<Nothing>()

    data class Success<T>(val data: T) : ViewModelResult<T>()
}
