/*
 * Drives the visibility of an optional draggable chat-input view when the compose box switches
 * panels, and leaves request handling and teardown empty for subclasses. Subclasses supply the
 * keyboard detector that decides the text-input case. When the view is null, every branch does
 * nothing.
 */
package us.zoom.zmsg.fragment.composebox.viewprocessor

import android.view.View
import com.belrozo.videobox.view.ZmChatInputDraggableView
import us.zoom.uicommon.widget.view.ZMKeyboardDetector
import us.zoom.zmsg.fragment.composebox.ComposeViewController
import us.zoom.zmsg.fragment.composebox.ViewPanel
import us.zoom.zmsg.fragment.composebox.ViewPanelRequest

public abstract class DraggableInputProcessor(
    private val draggableView: ZmChatInputDraggableView?
) : ComposeViewController {

    public companion object {
        public const val HIDDEN_VISIBILITY: Int = 8
    }

    public abstract fun getKeyboardDetector(): ZMKeyboardDetector?

    override fun handleRequest(request: ViewPanelRequest) {
        // Default implementation - subclasses can override
    }

    override fun showPanel(viewPanel: ViewPanel) {
        when (viewPanel) {
            ViewPanel.Voice -> {
                draggableView?.resetToCompact()
            }
            ViewPanel.TextInput -> {
                // The view is shown only when the detector reports the keyboard open. A null
                // detector or a null answer fails the != true test, so the view is hidden, just as
                // it is when the keyboard is closed.
                draggableView?.visibility = if (getKeyboardDetector()?.isKeyboardOpen() != true) {
                    HIDDEN_VISIBILITY
                } else {
                    View.VISIBLE
                }
            }
            ViewPanel.Emoji -> {
                draggableView?.visibility = View.VISIBLE
            }
            else -> {
                // No action needed for other panels
            }
        }
    }

    override fun onDestroy() {
        // Default implementation - subclasses can override
    }
}
