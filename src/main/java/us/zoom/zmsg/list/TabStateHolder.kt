/*
 * A back handler that also exposes its tab's current lifecycle State.
 */
package us.zoom.zmsg.list

interface TabStateHolder : BackHandler {

    val currentState: TabLifecycle.State

}
