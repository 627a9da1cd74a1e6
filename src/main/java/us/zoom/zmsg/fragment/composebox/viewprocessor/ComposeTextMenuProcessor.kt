/*
 * Connects a TextMenusGroupView's menu buttons to a compose box. The abstract ComposeViewHolder
 * attaches the group's action, toolbar and menu-state listeners while it is being constructed.
 * Some actions go straight to the PanelDispatcher, and the rest go to abstract hooks that
 * subclasses implement. createProcessor() builds a ComposeTextMenuProcessor, which registers a
 * messenger UI listener when it is created. release() must later remove that listener and clear
 * pending delayed callbacks. The group's viewType is state shared by the processor, the action
 * listener and the 200 ms delayed callbacks, which check it again before refreshing.
 */
package us.zoom.zmsg.fragment.composebox.viewprocessor

import android.os.Handler
import android.os.Looper
import android.view.View
import us.zoom.videomeetings.richtext.spans.UrlClickableSpan
import us.zoom.videomeetings.richtext.toolbar.ZMRichTextToolbar
import us.zoom.zmsg.deeplink.DeepLinkViewHelper
import us.zoom.zmsg.fragment.composebox.Action
import us.zoom.zmsg.fragment.composebox.ComposeActionListener
import us.zoom.zmsg.fragment.composebox.ComposeBoxHost
import us.zoom.zmsg.fragment.composebox.ComposePayload
import us.zoom.zmsg.fragment.composebox.Keyboard
import us.zoom.zmsg.fragment.composebox.MenuStatus
import us.zoom.zmsg.fragment.composebox.PanelDispatcher
import us.zoom.zmsg.fragment.composebox.ViewPanel
import us.zoom.zmsg.fragment.textmenu.ActionListener
import us.zoom.zmsg.fragment.textmenu.TextMenuAction
import us.zoom.zmsg.fragment.textmenu.TextMenuType
import us.zoom.zmsg.fragment.textmenu.TextMenusGroupView
import us.zoom.zmsg.fragment.textmenu.TextMenusView
import us.zoom.zmsg.ptapp.SimpleZoomMessengerUIListener
import us.zoom.zmsg.util.ImHelper
import us.zoom.zmsg.view.CommandEditText

class ComposeTextMenuProcessor private constructor(
    private val viewHolder: ComposeViewHolder
) : ComposeActionListener {

    /**
     * Subclasses supply the nine abstract hooks. Constructing the holder alone wires the group, so
     * menu clicks reach these hooks even before createProcessor() is called.
     */
    abstract class ComposeViewHolder(
        val composeChain: ComposeBoxHost,
        val panelDispatcher: PanelDispatcher,
        val menuStatus: MenuStatus,
        val viewGroup: TextMenusGroupView,
        val moreOptionsView: View,
        val emojiIconView: View,
        val commandEditText: CommandEditText
    ) {

        /**
         * Main-looper handler used for every delayed menu callback; clearHandlerCallbacks() drops
         * them all.
         */
        private val handler = Handler(Looper.getMainLooper())

        init {
            viewGroup.setMenuStatus(menuStatus)
            viewGroup.setOnActionListener(object : ActionListener {
                override fun onAction(action: TextMenuAction) {
                    // Each branch clears the selection of the other icon views before acting, so a
                    // stale selected state does not stay on them.
                    when (action) {
                        TextMenuAction.MoreMenus -> {
                            emojiIconView.isSelected = false
                            showMoreMenus()
                        }

                        TextMenuAction.Emoji -> {
                            moreOptionsView.isSelected = false
                            showEmojiPanel()
                        }

                        // Switches to text input and opens the keyboard synchronously, then posts
                        // the mention popup action to run 200 ms later, after those steps.
                        TextMenuAction.Mention -> {
                            emojiIconView.isSelected = false
                            moreOptionsView.isSelected = false
                            panelDispatcher.showPanel(ViewPanel.TextInput)
                            panelDispatcher.dispatchActionNow(Action.OpenKeyboard, Keyboard(true))
                            handler.postDelayed({
                                panelDispatcher.dispatchAction(Action.OpenMentionPopWinodw)
                            }, 200)
                        }

                        // viewType becomes RichText before the keyboard opens. The delayed refresh
                        // checks the type again, so if another action changes it within 200 ms, no
                        // refresh happens.
                        TextMenuAction.Format -> {
                            emojiIconView.isSelected = false
                            moreOptionsView.isSelected = false
                            viewGroup.viewType = TextMenuType.RichText
                            panelDispatcher.showPanel(ViewPanel.TextInput)
                            panelDispatcher.dispatchActionNow(Action.OpenKeyboard, Keyboard(true))
                            handler.postDelayed({
                                if (viewGroup.viewType == TextMenuType.RichText) {
                                    viewGroup.refreshMenu()
                                }
                            }, 200)
                        }

                        // Falls back to whichever edit type menuStatus still reports, for example
                        // EditMessage while a message is being edited, and otherwise to TextMenus.
                        // Only the TextMenus result gets the delayed refresh.
                        TextMenuAction.CancelFormat -> {
                            viewGroup.viewType =
                                if (menuStatus.isEditMessage()) TextMenuType.EditMessage else if (menuStatus.isEditScheduleMessage()) TextMenuType.EditScheduleMessage else TextMenuType.TextMenus
                            handler.postDelayed({
                                if (viewGroup.viewType == TextMenuType.TextMenus) {
                                    viewGroup.refreshMenu()
                                }
                            }, 200)
                        }

                        TextMenuAction.ShowVoice -> {
                            emojiIconView.isSelected = false
                            moreOptionsView.isSelected = false
                            showVoiceInput()
                        }

                        TextMenuAction.SendMessage -> {
                            sendMessage()
                        }

                        TextMenuAction.OnLongClickSend -> {
                            onLongClickSend()
                        }

                        // The cancelEdit hook runs first, then the menus reset, and the type is
                        // forced to TextMenus whatever the edit or schedule state.
                        TextMenuAction.CancelEdit -> {
                            cancelEdit()
                            viewGroup.resetMenus()
                            viewGroup.viewType = TextMenuType.TextMenus
                        }

                        TextMenuAction.ConfirmEdit -> {
                            confirmEdit()
                        }

                        TextMenuAction.CancelScheduleMessage -> {
                            cancelScheduleMessage()
                        }

                        TextMenuAction.ConfirmScheduleMessage -> {
                            confirmScheduleMessage()
                        }

                        else -> {}
                    }
                }
            })
            viewGroup.setToolbarLayoutListener(object : TextMenusGroupView.ToolbarLayoutListener {
                override fun onToolbarCreated(toolbar: ZMRichTextToolbar) {
                    commandEditText.setToolbar(toolbar)
                }

                override fun onFormatItemSelected() {
                    commandEditText.refreshToolbar()
                    commandEditText.requestLayout()
                }

                // Rich text is offered only when hyperlinks are enabled for the messenger
                // instance, the same check the settings listener uses.
                override fun isRichTextEnabled(): Boolean = ImHelper.areHyperlinksEnabled(composeChain.navigator.messengerInst)
            })
            viewGroup.setOnSelectedListener(object : TextMenusView.MenuState {
                override fun isMentionAvailable(): Boolean = menuStatus.isMentionEnabled()

                override fun isEmojiAvailable(): Boolean = menuStatus.isEmojiEnabled()

                override fun isEmojiSelected(): Boolean = emojiIconView.isSelected

                // More menus are withheld while a message or a scheduled message is being edited,
                // even when the menu status enables them.
                override fun isMoreMenuAvailable(): Boolean {
                    return menuStatus.isMoreMenuEnabled() && !menuStatus.isEditScheduleMessage() && !menuStatus.isEditMessage()
                }

                override fun isMoreMenuSelected(): Boolean = moreOptionsView.isSelected

                override fun isRichTextAvailable(): Boolean = menuStatus.isFormatEnabled()
            })
        }

        /**
         * Passing null removes every pending callback and message on this handler.
         */
        fun clearHandlerCallbacks() = handler.removeCallbacksAndMessages(null)

        abstract fun showMoreMenus()

        abstract fun sendMessage()

        abstract fun onLongClickSend()

        abstract fun showVoiceInput()

        abstract fun showEmojiPanel()

        abstract fun confirmEdit()

        abstract fun cancelEdit()

        abstract fun cancelScheduleMessage()

        abstract fun confirmScheduleMessage()

        /**
         * Each call creates a new processor that registers its own messenger listener, so each one
         * needs its own release().
         */
        fun createProcessor(): ComposeTextMenuProcessor {
            return ComposeTextMenuProcessor(this)
        }
    }

    private val messengerListener = object : SimpleZoomMessengerUIListener(){

        override fun NotifyIMWebSettingUpdated(settingType: Int) {
            super.NotifyIMWebSettingUpdated(settingType)
            // Only setting type 6 is acted on; any other type goes only to the superclass.
            if (settingType == 6) {
                val messengerInst = viewHolder.composeChain.navigator.messengerInst
                val enableRichText = ImHelper.areHyperlinksEnabled(messengerInst)
                val disableHyperLink = !enableRichText
                // When hyperlinks are off, each UrlClickableSpan in the editable text is removed
                // unless DeepLinkViewHelper reports its href as a deep link; deep-link spans are
                // kept.
                if (!enableRichText) {
                    val text = viewHolder.commandEditText.editableText
                    if (text != null) {
                        val spans = text.getSpans(0, text.length, UrlClickableSpan::class.java)
                        for (urlSpan in spans){
                            if (!DeepLinkViewHelper.isDeepLink(urlSpan.href, messengerInst)) {
                              text.removeSpan(urlSpan)
                            }
                        }
                    }
                }
                // Runs for both the enabled and disabled state: the rich-text menu is updated and
                // the edit text is told the current hyperlink state.
                viewHolder.viewGroup.updateMenu(TextMenuType.RichText)
                viewHolder.commandEditText.setIsDisableHyperLink(disableHyperLink)
            }
        }
    }

    /**
     * Registers at construction; the listener stays registered until release() is called.
     */
    init {
        val messengerInst = viewHolder.composeChain.navigator.messengerInst
        messengerInst.messengerUIListenerMgr.addListener(messengerListener)
    }

    fun hideMenus() {
        viewHolder.viewGroup.visibility = View.GONE
    }

    /**
     * Undoes the init registration and cancels pending delayed refreshes or mention dispatches, so
     * none runs after release.
     */
    fun release() {
        viewHolder.composeChain.navigator.messengerInst.messengerUIListenerMgr.removeListener(messengerListener)
        viewHolder.clearHandlerCallbacks()
    }

    /**
     * Resets the menus before setting the type, the same order the CancelEdit branch uses.
     */
    fun showTextMenus() {
        viewHolder.viewGroup.resetMenus()
        viewHolder.viewGroup.viewType = TextMenuType.TextMenus
    }

    /**
     * Chooses the type in priority order: EditMessage, then EditScheduleMessage, then a current
     * RichText type, otherwise TextMenus. For example, editing a message while in RichText yields
     * EditMessage.
     */
    fun updateMenuVisibility() {
        viewHolder.viewGroup.updateMenu(
            if (viewHolder.menuStatus.isEditMessage()) TextMenuType.EditMessage else if (viewHolder.menuStatus.isEditScheduleMessage()) TextMenuType.EditScheduleMessage else if (viewHolder.viewGroup.viewType == TextMenuType.RichText) TextMenuType.RichText else TextMenuType.TextMenus
        )
        viewHolder.viewGroup.visibility = View.VISIBLE
    }

    /**
     * Handles five actions and ignores the rest. HideFormatTextMenu reverts to TextMenus only from
     * RichText, leaving edit types intact, and UpdateMenus re-applies the current type without
     * changing it.
     */
    override fun onAction(action: Action, data: ComposePayload) {
        if (action == Action.ShowFormatTextMenu) {
            viewHolder.viewGroup.viewType = TextMenuType.RichText
        } else if (action == Action.HideFormatTextMenu) {
            if (viewHolder.viewGroup.viewType == TextMenuType.RichText) {
                viewHolder.viewGroup.viewType = TextMenuType.TextMenus
            }
        } else if (action == Action.EditMessage) {
            viewHolder.viewGroup.viewType = TextMenuType.EditMessage
        } else if (action == Action.UpdateMenus) {
            viewHolder.viewGroup.updateMenu(viewHolder.viewGroup.viewType)
        } else if (action == Action.ScheduleMessage) {
            viewHolder.viewGroup.viewType = TextMenuType.EditScheduleMessage
        }
    }
}
