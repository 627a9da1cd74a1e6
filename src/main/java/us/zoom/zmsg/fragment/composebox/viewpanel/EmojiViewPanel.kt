/*
 * Controls the emoji and sticker area of the compose box. It lazily builds one
 * StickerInputViewFragment through the EmojiViewHolder and shows or hides it inside the holder's
 * view group with fragment transactions. When the panel dispatcher calls onHide, the soft keyboard
 * is hidden and the sticker fragment is shown 50 ms later. onShow hides the fragment again and
 * collapses the container. Whether stickers are allowed is cached in stickerAllowed, computed at
 * construction and again on each onReset, and read by the checker handed to the fragment.
 */
package us.zoom.zmsg.fragment.composebox.viewpanel

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.fragment.app.FragmentTransaction
import us.zoom.libtools.fragmentmanager.FragmentOperator
import us.zoom.libtools.fragmentmanager.SafeTransaction
import us.zoom.libtools.utils.KeyboardUtils
import us.zoom.libtools.utils.StringUtils
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.uicommon.widget.view.ZMKeyboardDetector
import us.zoom.videomeetings.R
import us.zoom.zmsg.chat.ChatInputConfig
import us.zoom.zmsg.chat.ChatMessageCallback
import us.zoom.zmsg.fragment.composebox.Action
import us.zoom.zmsg.fragment.composebox.ComposeActionListener
import us.zoom.zmsg.fragment.composebox.ComposeBoxHost
import us.zoom.zmsg.fragment.composebox.ComposePayload
import us.zoom.zmsg.fragment.composebox.SessionBean
import us.zoom.zmsg.fragment.composebox.MenuStatus
import us.zoom.zmsg.fragment.composebox.PanelDelayHandler
import us.zoom.zmsg.fragment.composebox.PanelDispatcher
import us.zoom.zmsg.fragment.composebox.UpdatePanel
import us.zoom.zmsg.fragment.composebox.ViewPanel
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy
import us.zoom.zmsg.ptapp.jnibean.ZoomGroup
import us.zoom.zmsg.sticker.Sticker
import us.zoom.zmsg.view.mm.sticker.StickerInputView
import us.zoom.zmsg.view.mm.sticker.stickerV2.StickerInputViewFragment

class EmojiViewPanel
/**
 * Only EmojiViewHolder.createPanel can construct it, so each panel is bound to one holder's views,
 * host and dispatcher.
 */
private constructor(private val viewHolder: EmojiViewHolder) :
    PanelDelayHandler(),
    ComposeActionListener {

  // Cached result of computeStickerAllowed. The sticker checker reads this field on every call, so
  // the recompute in onReset takes effect without rebuilding the fragment.
  private var stickerAllowed: Boolean = computeStickerAllowed()

  // 表情panel的Fragment
  private var stickerFragment: StickerInputViewFragment? = null

  // Supplies the views and host the panel works on; subclasses provide the fragment instance, the
  // keyboard detector, the chat callback and sticker updates.
  abstract class EmojiViewHolder(
      val chain: ComposeBoxHost,
      val dispatcher: PanelDispatcher,
      val rootFragment: ZMDialogFragment,
      val viewGroup: ViewGroup,
      val editText: EditText,
      val menuStatus: MenuStatus
  ) {

    fun createPanel(): EmojiViewPanel {
      return EmojiViewPanel(this)
    }

    abstract fun createStickerFragment(): StickerInputViewFragment

    abstract val keyboardDetector: ZMKeyboardDetector?

    abstract val chatCallback: ChatMessageCallback?

    abstract fun updateSticker(sticker: Sticker)
  }

  override fun getPanelType(): ViewPanel {
    return ViewPanel.Emoji
  }

  override fun canHandleBack(): Boolean {
    return true
  }

  override fun onAction(action: Action, payload: ComposePayload) {
    when (action) {
      Action.EmojiPanelUpdate -> {
        if (payload is UpdatePanel) {
          // Does nothing until showStickerPanel has built the fragment; other payload types and
          // all other actions are ignored.
          stickerFragment?.updateDisallowControlActivityTouch(payload.disallowControlActivityTouch)
        }
      }
      else -> {}
    }
  }

  // Returns false for end-to-end chats or when stickers are disabled. When the file transfer
  // restriction is 0, it returns true without looking at any contact. Otherwise a group is refused
  // if my own entry in its member list is an external contact, and a one-to-one chat is refused if
  // its contact is an external user. Example: restriction 1 in a non-group chat whose metaInfo is
  // external gives false.
  private fun computeStickerAllowed(): Boolean {
    val sessionBean: SessionBean = viewHolder.chain.panelController
    val messengerInst = viewHolder.chain.navigator.getMessengerInst()
    return if (!sessionBean.isE2EChat && !messengerInst.isStickerDisabled()) {
      if (messengerInst.getFileTransferRestriction() != 0) {
        if (sessionBean.isGroup) {
          // If the messenger, my own buddy or the group cannot be found, stickers stay allowed
          // rather than refused.
          val zoomMessenger =
              messengerInst.getZoomMessenger()
                  ?: return true
          val myBuddy: ZoomBuddy =
              zoomMessenger.getMyself()
                  ?: return true
          val group: ZoomGroup =
              zoomMessenger.getGroupById(sessionBean.sessionKey)
                  ?: return true

          // Scans members by index for the entry whose jid matches mine; null entries are skipped.
          val buddyCount = group.getBuddyCount()
          for (i in 0 until buddyCount) {
            val buddyAt: ZoomBuddy? = group.getBuddyAt(i)
            if (buddyAt != null &&
                TextUtils.equals(buddyAt.getJid(), myBuddy.getJid()) &&
                buddyAt.isExternalContact()) {
              return false
            }
          }
        } else {
          // A missing contact also falls back to allowing stickers.
          val contact =
              sessionBean.metaInfo
                  ?: return true
          if (contact.isExternalUser()) {
            return false
          }
        }
      }
      true
    } else {
      false
    }
  }

  // Refreshes the fragment's content before every show. A fragment already added is only shown;
  // otherwise it is placed into the R.id.emojiPanel container, replacing what is there.
  private fun showTransaction(emojiFragment: StickerInputViewFragment, it: SafeTransaction) {
    it.setAllowOptimization(true)
    emojiFragment.refreshPanel()
    it.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
    if (emojiFragment.isAdded) {
      it.show(emojiFragment)
    } else {
      it.replaceInContainer(R.id.emojiPanel, emojiFragment)
    }
  }

  // Uses the close transition and passes the fragment to addFragment; hideStickerPanel calls this
  // only for a fragment that is already added.
  private fun hideTransaction(emojiFragment: StickerInputViewFragment, it: SafeTransaction) {
    it.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE)
    it.setAllowOptimization(true)
    it.addFragment(emojiFragment)
  }

  private fun buildStickerFragment(): StickerInputViewFragment {
    val emojiFragment = viewHolder.createStickerFragment()
    val chain = viewHolder.chain
    emojiFragment.setPanelContainer(viewHolder.viewGroup)
    // Without a keyboard detector the fragment gets a keyboard height of 0 and no detector.
    val keyboardHeight = viewHolder.keyboardDetector?.getKeyboardHeight() ?: 0
    emojiFragment.setKeyboardHeight(keyboardHeight)
    val keyboardDetector = viewHolder.keyboardDetector
    if (keyboardDetector != null) {
      emojiFragment.setKeyboardDetector(keyboardDetector)
    }
    val sessionBean = chain.panelController
    // The chat input config is set only here, when the fragment is first built, from the session's
    // PMC, E2E and robot flags.
    val configBuilder =
        ChatInputConfig(StringUtils.safeString(sessionBean.sessionKey))
            .setIsPMC(sessionBean.isPMC)
            .setIsE2EChat(sessionBean.isE2EChat)
            .setIsRobot(sessionBean.isRobot)
            .setMessageCallback(viewHolder.chatCallback)

    emojiFragment.setChatInputConfig(configBuilder)
    emojiFragment.setStickerEnableChecker(
        object : StickerInputView.StickerEnableChecker {
          // Evaluated on each call: stickers are enabled only when allowed for this session, the
          // host reports input as not enabled, and the menu is not showing.
          override fun isStickerEnabled(): Boolean {
            return stickerAllowed &&
            !chain.isInputEnabled() &&
            !viewHolder.menuStatus.isShowing()
          }
        })
    return emojiFragment
  }

  private fun showStickerPanel() {
    // The fragment is built once and reused for all later shows.
    val emojiFragment = stickerFragment ?: buildStickerFragment().apply {
      stickerFragment = this
    }
    // If the root fragment has no manager of type 2, nothing is shown and the container's
    // visibility is left as it was.
    var currentFragmentManager =
        viewHolder.rootFragment.getFragmentManagerByType(2)
    if (currentFragmentManager == null) {
      return
    }
    FragmentOperator(currentFragmentManager).execute { showTransaction(emojiFragment, it) }

    viewHolder.viewGroup.visibility = View.VISIBLE
  }

  /**
   * hide sticker panel
   */
  private fun hideStickerPanel(openKeyBoard: Boolean) {
    // Focus returns to the edit text even when no fragment has been built yet.
    viewHolder.editText.requestFocus()

    val stickerFragment = stickerFragment ?: return

    val currentFragmentManager = viewHolder.rootFragment.getFragmentManagerByType(2)

    if (currentFragmentManager == null) {
      return
    }

    // A fragment that was built but never added skips the transaction, but the container is still
    // set to GONE below.
    if (stickerFragment.isAdded) {
      FragmentOperator(currentFragmentManager).execute { hideTransaction(stickerFragment, it) }
    }

    viewHolder.viewGroup.visibility = View.GONE
  }

  override fun onHide() {
    // The keyboard is hidden first, and the sticker panel is shown 50 ms later on the main thread
    // rather than in the same call.
    KeyboardUtils.hideSoftInput(viewHolder.editText.context, viewHolder.editText)
    postDelayedOnMain({ showStickerPanel() }, 50L)
    // Layout is requested only while the edit text is shown on screen.
    if (viewHolder.editText.isShown) {
      viewHolder.editText.requestLayout()
    }
  }

  override fun onReset() {
    super.onReset()
    // Re-evaluates the session rules before refreshing the fragment, so the refreshed panel sees
    // the new value through its checker.
    stickerAllowed = computeStickerAllowed()
    stickerFragment?.refreshPanel()
  }

  override fun onShow() {
    // Reverses onHide: focuses the edit text, hides the fragment if it is added and collapses the
    // container.
    hideStickerPanel(true)
  }
}
