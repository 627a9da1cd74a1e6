/*
 * Returns the handler for each ViewPanel, dismisses panels and exposes the optional view
 * controller.
 */
package us.zoom.zmsg.fragment.composebox

interface PanelManager {

    fun getPanel(viewPanel: ViewPanel): PanelDelayHandler

    fun dismiss()

    fun getController(): ComposeViewController?
}
