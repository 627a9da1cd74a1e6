/*
 * Shared monitor objects that callback, parser and handler code synchronize on.
 */
package us.zoom.component.features.webwhiteboard.utils

object SyncLocks {
    @get:Synchronized
    val callbackLock: Any = Any()

    @get:Synchronized
    val parserLock: Any = Any()

    @get:Synchronized
    val handlerLock: Any = Any()
}
