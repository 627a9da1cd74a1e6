/*
 * Switches the compose box between its text controls and a voice-talk view. It also reacts to a
 * messenger setting update by cancelling any recording and showing a mute-record dialog. onHide
 * hides the send panel and text menu and shows the talk view, with a 200 ms delay while the
 * keyboard is open, then notifies the chat host after 50 ms. onShow restores the text controls and
 * hides the talk view. The messenger listener is added when the panel is constructed and removed
 * only in onCancel, so onCancel must run for the panel to stop receiving updates.
 */
package us.zoom.zmsg.fragment.composebox.viewpanel

import android.view.View
import androidx.fragment.app.Fragment
import us.zoom.uicommon.widget.view.ZMKeyboardDetector
import us.zoom.zmsg.dialog.MuteRecordMessageDialog
import us.zoom.zmsg.fragment.ChatFragmentHost
import us.zoom.zmsg.fragment.composebox.ComposeBoxHost
import us.zoom.zmsg.fragment.composebox.PanelDelayHandler
import us.zoom.zmsg.fragment.composebox.ViewPanel
import us.zoom.zmsg.ptapp.SimpleZoomMessengerUIListener
import us.zoom.zmsg.view.mm.VoiceTalkView

class VoiceViewPanel
private constructor(private val viewHolder: VoiceViewHolder) :
    PanelDelayHandler() {

  abstract class VoiceViewHolder(
      val chain: ComposeBoxHost,
      val voiceTalkView: VoiceTalkView,
      val sendPanel: View,
      val textMenuView: View
  ) {

    fun createPanel(): VoiceViewPanel {
      return VoiceViewPanel(this)
    }

    abstract fun isVoiceDialogShown(): Boolean

    abstract val keyboardDetector: ZMKeyboardDetector?
    abstract val chatFragmentHost: ChatFragmentHost?
    abstract val hostFragment: Fragment
  }

  private val messengerListener = object : SimpleZoomMessengerUIListener() {
    override fun NotifyIMWebSettingUpdated(settingType: Int) {
      super.NotifyIMWebSettingUpdated(settingType)
      // Only setting type 4 opens the dialog; other updates are passed to the base listener and
      // otherwise ignored.
      if (settingType == 4) {
        showVoiceDialog()
      }
    }
  }

  init {
    viewHolder.chain.navigator.getMessengerInst().let {
      it.getMessengerUIListenerMgr().addListener(messengerListener)
    }
  }

  private val showVoicePanelRunnable = Runnable { showVoicePanel() }

  private val notifyHostRunnable = Runnable {
    val messageAdapter = viewHolder.chatFragmentHost
    messageAdapter?.onInputPanelShown()
  }

  override fun onCancel() {
    super.onCancel()
    viewHolder.chain.navigator.getMessengerInst().let {
      it.getMessengerUIListenerMgr().removeListener(messengerListener)
    }
  }

  override fun getPanelType(): ViewPanel {
    return ViewPanel.Voice
  }

  override fun canHandleBack(): Boolean {
    return true
  }

  private fun showVoiceDialog() {
    // Returns early when the holder reports the dialog as already shown, so repeated updates
    // neither stack dialogs nor cancel a recording again.
    if (viewHolder.isVoiceDialogShown()) {
      return
    }

    viewHolder.voiceTalkView.cancelRecording()

    MuteRecordMessageDialog.show(viewHolder.hostFragment, 147)
  }

  override fun onHide() {
    val keyboardDetector = viewHolder.keyboardDetector
    if (keyboardDetector != null && keyboardDetector.isKeyboardOpen()) {
      postDelayedOnMain(showVoicePanelRunnable, 200L)
    } else {
      showVoicePanel()
    }

    postDelayedOnMain(notifyHostRunnable, 50L)
  }

  // Reverses showVoicePanel, and hides the talk view through its own method rather than by setting
  // visibility.
  override fun onShow() {
    viewHolder.sendPanel.visibility = View.VISIBLE
    viewHolder.textMenuView.visibility = View.VISIBLE
    viewHolder.voiceTalkView.hideTalkView()
  }

  private fun showVoicePanel() {
    viewHolder.sendPanel.visibility = View.GONE
    viewHolder.textMenuView.visibility = View.GONE
    viewHolder.voiceTalkView.visibility = View.VISIBLE
  }
}
