/*
 * Declares one callback that takes no arguments and returns nothing: onZRCFragmentFinished.
 */
package us.zoom.zspaces.interfaces

interface ZRCFragmentFinishedListener {
    fun onZRCFragmentFinished()
}
