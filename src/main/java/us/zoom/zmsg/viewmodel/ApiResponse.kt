package us.zoom.zmsg.viewmodel

/** State of one data request, as observed through [observeState]. */
sealed class ApiResponse<out T>

class MMApiLoading<T> : ApiResponse<T>()

class MMApiProgress<T>(val progress: Float) : ApiResponse<T>()

/** A success with null data counts as an empty result. */
class MMApiSuccess<T>(val data: T?) : ApiResponse<T>()

class MMApiFailure<T>(val errorCode: Int?, val errorMsg: String?, val throwable: Throwable?) : ApiResponse<T>()
