/*
 * Reports the TextInput panel type to PanelDelayHandler and does nothing on show or hide.
 */
package us.zoom.zmsg.fragment.composebox

class TextInputPanel : PanelDelayHandler() {

    override fun getPanelType() = ViewPanel.TextInput
    override fun onShow() {
        // ignored
    }

    override fun onHide() {
        // ignored
    }
}
