/*
 * Lets back handlers of one chosen type subscribe to, and unsubscribe from, back events.
 */
package us.zoom.zmsg.list

interface BackEventOwner<Listener : BackHandler> {

    fun addBackEventListener(listener: Listener)

    fun removeBackEventListener(listener: Listener)

}
