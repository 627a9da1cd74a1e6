package us.zoom.android.navigation

/**
 * All three methods log under the tag "NavigationBar" unless a tag is given.
 */
interface NavigationLogger {

    fun i(message: String, tag: String = "NavigationBar")
    fun logError(message: String, tag: String = "NavigationBar", e: Throwable? = null)
    fun logVerbose(message: String, tag: String = "NavigationBar")
}
