/*
 * Splits a mixed list of action-sheet providers into two view models: selectable entries become
 * SheetActionItem, while menu and send actions become BaseActionStyle subclasses. The class holds
 * no state, and each public method reads the whole list on its own, keeping only its own kinds and
 * dropping the rest.
 */
package us.zoom.zapp.customview.actionsheet.style

import us.zoom.core.helper.Logger2
import us.zoom.videomeetings.R
import us.zoom.zapp.customview.actionsheet.action.SelectableAction
import us.zoom.zapp.customview.actionsheet.action.SendAction
import us.zoom.zapp.customview.actionsheet.action.SheetAction
import us.zoom.zapp.customview.titlebar.action.ActionSheetProvider

class ActionStyleSwitcher {
  companion object {
    private const val TAG = "ActionStyleSwitcher"
  }

  /**
   * There are two kinds of App item:
   * 1. Selectable item
   * 2. Clickable action, like "Start Meeting", "Share App"
   * We need to split them to different styles
   */
  fun toItems(appList: List<ActionSheetProvider>): List<SheetActionItem> {
    // For [CloseAppAction, SelectableAction, InviteAction] this yields a single item, the one
    // wrapping the SelectableAction.
    return appList
        .filterIsInstance<SelectableAction>()
        .map { toItem(it) }
  }

  /**
   * Change all actions to UI styles
   */
  fun toStyles(actionList: List<ActionSheetProvider>): List<BaseActionStyle> {
    // Any provider that is neither a SheetAction nor a SendAction maps to null and is dropped, so
    // the same three-element list yields two styles.
    val actionStyles = actionList.mapNotNull { action ->
      when (action) {
        is SheetAction -> toStyle(action)
        is SendAction -> toTextStyle(action)
        else -> null
      }
    }
    Logger2.e(TAG, "Coverted ${actionList.size} actions to ${actionStyles.size} BottomMultiOperationItemStyle.")
    return actionStyles
  }

  private fun toItem(action: SelectableAction): SheetActionItem {
    return SheetActionItem(action)
  }

  private fun toStyle(action: SheetAction): BaseActionStyle {
    // The when covers the sealed SheetAction exhaustively, so a new subclass fails to compile
    // until it gets a style here.
    return when (action) {
      is SheetAction.ShareAppAction -> BaseActionStyle.ShareAppStyle(action)
      is SheetAction.StartMeetingAction -> BaseActionStyle.StartMeetingStyle(action)
      is SheetAction.RefreshAppAction -> BaseActionStyle.RefreshAppStyle(action)
      is SheetAction.CloseAppAction -> BaseActionStyle.CloseAppStyle(action)
      is SheetAction.OpenZrAppAction -> BaseActionStyle.OpenZrAppStyle(action)
      is SheetAction.CancelAction -> BaseActionStyle.CancelActionStyle(action)
    }
  }

  /**
   * Style of plain text action, may have complex text with param
   */
  private fun toTextStyle(action: SendAction): BaseActionStyle {
    // The app name is the format argument for the invite and copy-link strings; MoreSendAction
    // uses the constructor without arguments, so its string is read unformatted.
    val appName = action.getActionSheetData().getAppName()
    return when (action) {
      is SendAction.InviteAction -> BaseActionStyle.TextActionStyle(
          action,
          R.string.zm_zapp_send_invite_341906,
          appName
      )

      is SendAction.CopyLinkAction -> BaseActionStyle.TextActionStyle(
          action,
          R.string.zm_zapp_copy_send_link_341906,
          appName
      )

      is SendAction.MoreSendAction -> BaseActionStyle.TextActionStyle(
          action,
          R.string.zm_zapp_more_send_option_341906
      )
    }
  }
}
