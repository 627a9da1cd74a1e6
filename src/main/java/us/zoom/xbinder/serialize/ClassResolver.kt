/*
 * Turns a class name back into a Class. It looks in four ClassSerializer caches in turn:
 * preloaded, resolved, registered, then fallback. Only when all miss does it use Class.forName,
 * and the result is cached as resolved, so the reflective cost is paid once per name.
 */
package us.zoom.xbinder.serialize

import us.zoom.xbinder.XBinderException
import us.zoom.xbinder.errorHandler
import us.zoom.xbinder.misc.Stopwatch

fun String?.loadClass(): Class<*>? {
    if (this == null) {
        return null
    }
    var clazz: Class<*>? = ClassSerializer.preloadedClasses()[this]
    if (clazz == null) {
        clazz = ClassSerializer.resolvedClasses()[this]
    }
    if (clazz == null) {
        clazz = ClassSerializer.registeredClasses()[this]
    }
    if (clazz == null) {
        clazz = ClassSerializer.fallbackClasses()[this]
    }
    if (clazz == null) {
        try {
            Stopwatch.restart()
            clazz = Class.forName(this)
            // A name that is not found is reported to errorHandler and rethrown as
            // XBinderException code 1. The finally block logs the reflection time on both success
            // and failure.
            ClassSerializer.resolvedClasses()[this] = clazz!!
        } catch (e: ClassNotFoundException) {
            errorHandler().handleError(e)
            throw XBinderException(1, e.message, e)
        } finally {
            Stopwatch.logElapsed("deserialize $this by reflection! ")
        }
    }
    return clazz
}
