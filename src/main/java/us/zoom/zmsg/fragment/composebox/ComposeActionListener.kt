/*
 * Receives a compose box Action together with its payload.
 */
package us.zoom.zmsg.fragment.composebox

interface ComposeActionListener {
    fun onAction(action: Action, data: ComposePayload)
}
