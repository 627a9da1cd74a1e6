/*
 * Keeps a more-menus view shown and a send view hidden whenever the subclass's shouldShow()
 * returns true. It applies this on showPanel and on SessionUpdated or UpdateMenus actions, and
 * only the action path then calls onMenuUpdated().
 */
package us.zoom.zmsg.fragment.composebox.viewprocessor

import android.view.View
import us.zoom.zmsg.fragment.composebox.Action
import us.zoom.zmsg.fragment.composebox.ComposeActionListener
import us.zoom.zmsg.fragment.composebox.ComposePayload
import us.zoom.zmsg.fragment.composebox.ComposeViewController
import us.zoom.zmsg.fragment.composebox.ViewPanel
import us.zoom.zmsg.fragment.composebox.ViewPanelRequest

abstract class BaseViewProcessor(
    private val moreMenusView: View?,
    private val panelSendView: View?
) : ComposeViewController, ComposeActionListener {

    /**
     * Sets the panel to MoreOptions only when shouldShow() is true; otherwise the request's
     * viewPanel is left as it was.
     */
    override fun handleRequest(request: ViewPanelRequest) {
        if (shouldShow()) {
            request.viewPanel = ViewPanel.MoreOptions
        }
    }

    /**
     * The requested viewPanel is ignored, so the result depends only on shouldShow().
     */
    override fun showPanel(viewPanel: ViewPanel) {
        if (shouldShow()) {
            moreMenusView?.visibility = View.VISIBLE
            panelSendView?.visibility = View.GONE
        }
    }

    abstract fun shouldShow(): Boolean

    /**
     * Visibility is set before onMenuUpdated(), so subclasses run with the menus view already
     * visible.
     */
    override fun onAction(action: Action, data: ComposePayload) {
        if (action == Action.SessionUpdated || action == Action.UpdateMenus) {
            if (shouldShow()) {
                moreMenusView?.visibility = View.VISIBLE
                panelSendView?.visibility = View.GONE
                onMenuUpdated()
            }
        }
    }

    abstract fun onMenuUpdated()

    override fun onDestroy() {

    }
}
