/*
 * Declares one callback that takes no arguments and returns nothing: onZRCEvent.
 */
package us.zoom.zspaces.interfaces

interface ZRCFragmentListener {
    fun onZRCEvent()
}
