/*
 * Loading state of an async result, carrying the single isNeedStartLoading flag.
 */
package us.zoom.zmsg.util

class LoadingState<T>(val isNeedStartLoading: Boolean) : AsyncResult<T>()
