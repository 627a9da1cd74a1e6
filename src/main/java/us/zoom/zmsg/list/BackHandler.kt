/*
 * A single-method interface for back-press callbacks that return a Boolean, so a lambda can
 * implement it.
 */
package us.zoom.zmsg.list

fun interface BackHandler {
    fun onBack(): Boolean
}
