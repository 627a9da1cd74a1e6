/*
 * Provides a singleton no-argument function object whose every call returns false.
 */
package us.zoom.android.navigation

internal object ShouldShowSubscriptionFalse : () -> Boolean {
    override fun invoke(): Boolean = false
}
