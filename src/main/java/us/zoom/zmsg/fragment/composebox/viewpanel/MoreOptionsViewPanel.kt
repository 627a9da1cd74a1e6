/*
 * Manages the compose box's more-options list. onHide makes the options list and its divider
 * visible, and onShow sets both to GONE. When the keyboard detector reports an open keyboard,
 * showing is delayed 200 ms; otherwise it happens at once. The input area is prepared immediately
 * and the chat host is notified after 50 ms, so with an open keyboard the host is notified before
 * the options appear. onReset resets the input area through the holder.
 */
package us.zoom.zmsg.fragment.composebox.viewpanel

import android.view.View
import us.zoom.uicommon.widget.view.ZMKeyboardDetector
import us.zoom.zmsg.fragment.ChatFragmentHost
import us.zoom.zmsg.fragment.composebox.ComposeBoxHost
import us.zoom.zmsg.fragment.composebox.PanelDelayHandler
import us.zoom.zmsg.fragment.composebox.PanelDispatcher
import us.zoom.zmsg.fragment.composebox.ViewPanel

class MoreOptionsViewPanel
private constructor(private val viewHolder: MoreOptionsViewHolder) :
    PanelDelayHandler() {

  // Both runnables are kept as fields, so every post of the same action uses one instance.
  private val showOptionsRunnable = Runnable { showOptions() }

  private val notifyHostRunnable = Runnable {
    val chatFragmentHost = viewHolder.chatFragmentHost
    // Nothing is notified when the holder has no chat fragment host.
    chatFragmentHost?.onInputPanelShown()
  }

  abstract class MoreOptionsViewHolder(
      val chain: ComposeBoxHost,
      val panelDispatcher: PanelDispatcher,

      val recyclerViewOpts: View,
      val moreOptionsDivederView: View
  ) {

    fun createPanel(): MoreOptionsViewPanel {
      return MoreOptionsViewPanel(this)
    }

    abstract fun resetInputArea()

    abstract fun prepareInputArea()

    abstract val keyboardDetector: ZMKeyboardDetector?

    abstract val chatFragmentHost: ChatFragmentHost?
  }

  override fun getPanelType(): ViewPanel {
    return ViewPanel.MoreOptions
  }

  override fun canHandleBack(): Boolean {
    return true
  }

  override fun onHide() {
    val keyboardDetector = viewHolder.keyboardDetector
    if (keyboardDetector != null && keyboardDetector.isKeyboardOpen()) {
      postDelayedOnMain(showOptionsRunnable, 200L)
    } else {
      showOptions()
    }

    viewHolder.prepareInputArea()
    postDelayedOnMain(notifyHostRunnable, 50L)
  }

  override fun onShow() {
    viewHolder.recyclerViewOpts.visibility = View.GONE
    viewHolder.moreOptionsDivederView.visibility = View.GONE
  }

  override fun onReset() {
    super.onReset()
    viewHolder.resetInputArea()
  }

  private fun showOptions() {
    viewHolder.recyclerViewOpts.visibility = View.VISIBLE
    viewHolder.moreOptionsDivederView.visibility = View.VISIBLE
  }
}
