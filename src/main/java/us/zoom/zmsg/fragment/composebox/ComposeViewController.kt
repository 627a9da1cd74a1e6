/*
 * Shows a chosen ViewPanel, handles panel requests and releases its resources in onDestroy.
 */
package us.zoom.zmsg.fragment.composebox

interface ComposeViewController {

    fun showPanel(viewPanel: ViewPanel)

    fun handleRequest(request: ViewPanelRequest)

    fun onDestroy()
}
