/*
 * Holds two compile-time constants: an enabled flag set to true and a default mode of zero.
 */
package us.zoom.unifywebview.internal

object DefaultFlags {
    const val ENABLED = true
    const val DEFAULT_MODE = 0
}
