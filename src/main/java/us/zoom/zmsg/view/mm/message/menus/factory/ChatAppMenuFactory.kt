/*
 * Turns the messenger's chat-app message shortcuts into menu entries and appends them to the
 * caller's list. addChatAppShortcuts walks each shortcut group and each shortcut in it, and drops
 * shortcuts that are disabled for the conversation flags in args. For each shortcut that remains,
 * it copies the shortcut and message fields into a ChatAppInfo, resolves an icon path and wraps
 * both in a MessageMenuItem with action id 81.
 */
package us.zoom.zmsg.view.mm.message.menus.factory

import us.zoom.libtools.utils.StringUtils
import us.zoom.videomeetings.R
import us.zoom.zmsg.chatapp.model.ChatAppInfo
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger
import us.zoom.zmsg.view.mm.MessageItem
import us.zoom.zmsg.view.mm.message.MessageMenuItem
import us.zoom.zmsg.view.mm.message.menus.entity.MenuItemArguments
import us.zoom.zmsg.view.reactions.ReactionUtils

object ChatAppMenuFactory {

    /**
     * add chat app menu items
     * @param items menu items to add to
     * @param args all menu params of this message item
     * @param message mm message item
     * @param messenger mm zoom messenger
     */
    fun addChatAppShortcuts(
        items: MutableList<MessageMenuItem>,
        messenger: ZoomMessenger,
        message: MessageItem,
        args: MenuItemArguments,
        sessionId: String?
    ) {
        // When no shortcuts are returned, the method adds nothing and items is left as it was.
        val shortcuts = messenger.getChatAppMessageShortcuts()
        // Hidden and recalled messages never get shortcut entries, even when shortcuts exist.
        if (shortcuts != null && !message.isHidden && !message.isRecalled) {

            // The outer loop is per group, which carries robotJid and the robot icons, and the
            // inner loop is per shortcut. A shortcut is skipped when the chat is PMC and it is
            // disabled in CMC, or when the chat is E2E and it is disabled in ACE; for example,
            // isPMC=true with isDisableInCMC=true skips it.
            shortcuts.messageShortcutsList.forEach { ms ->
                ms.shortcutsList.forEach { s ->
                    if ((args.isPMC && s.isDisableInCMC) ||
                        (args.isE2E && s.isDisableInACE)
                    ) {
                        // The label binds to the innermost forEach, so this skips only the current
                        // shortcut and acts like continue; it does not leave the method.
                        return@forEach
                    }
                    // Each field receives shortcut data under a name of its own, so any change to
                    // a pairing changes what readers of this ChatAppInfo get.
                    val chatAppInfo = ChatAppInfo().apply {
                        title = ms.robotJid
                        url = s.zoomappId
                        description = s.link
                        isEnabled = args.isGroup
                        token = sessionId
                        author = message.senderJid
                        icon = message.iconUrl
                        version = 1
                        origin = s.actionId
                        headline = s.title
                        subtitle = s.dialogTitleAlias
                        body = s.iconLabel
                        footer = s.dialogIconLocalPath
                        header = s.dialogDarkIconLocalPath
                        note = s.label
                        hint = s.action
                        isVisible = s.isHideApp
                        isSelected = s.isHideTitle
                        location = args.displayText
                        sessionKey = s.allowedDomains
                        // The boolean is stored as the literal string "true" or "false", not as a
                        // flag.
                        guid = if (s.isInternalAppWithZapLaunch) "true" else "false"
                        rowCount = s.webViewPositionType
                        pageSize = s.webViewTitleIconType
                        isLoaded = s.isNotCloseOnClickModal
                        priority = s.appFeatures.toInt()
                    }
                    // The shortcut's own light and dark icons are passed along with the group's
                    // robot icons; the result may be null or empty, and both cases are handled
                    // below.
                    val shortcutIconPath = ReactionUtils.pickIconPath(
                        message.messengerInst,
                        s.iconLocalPath, s.darkIconLocalPath,
                        ms.robotIconLocalPath, ms.robotDarkIconLocalPath,
                        ms.robotJid
                    )
                    // The same resolved path is kept on the info as well as used as the item's
                    // icon string.
                    chatAppInfo.receiver = shortcutIconPath
                    // 81 is the menu action id of chat app shortcuts
                    val menuItem =
                        MessageMenuItem(s.label, 81, StringUtils.safeString(shortcutIconPath), chatAppInfo).apply {
                            // With no icon path, a bundled default drawable is set, so the entry
                            // still shows an icon.
                            if (StringUtils.isEmptyOrNull(shortcutIconPath)) {
                                setPosition(R.drawable.zm_zoom_apps_default_icon)
                            }
                            // Every shortcut item is marked pending.
                            isPending = true
                        }
                    // Items are appended after any existing entries, in group order and then
                    // shortcut order.
                    items.add(menuItem)
                }
            }
        }
    }
}
