/*
 * Callback interface with a single onDestroy notification.
 */
package us.zoom.zmsg.util.customemoji

interface DestroyListener {
    fun onDestroy()
}
