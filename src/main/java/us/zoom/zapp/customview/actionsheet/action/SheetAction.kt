/*
 * Defines the closed set of app-menu actions, each carrying the BasicActionInfo it acts on.
 * Because the class is sealed, ActionStyleSwitcher.toStyle matches it exhaustively, so a new
 * subclass needs a style there before the code compiles.
 */
package us.zoom.zapp.customview.actionsheet.action

import us.zoom.zapp.customview.actionsheet.data.BasicActionInfo
import us.zoom.zapp.customview.titlebar.action.ActionSheetProvider

sealed class SheetAction(private val info: BasicActionInfo) : ActionSheetProvider {

  class StartMeetingAction(info: BasicActionInfo) : SheetAction(info)

  class ShareAppAction(info: BasicActionInfo) : SheetAction(info)

  class RefreshAppAction(info: BasicActionInfo) : SheetAction(info)

  class CloseAppAction(info: BasicActionInfo) : SheetAction(info)

  class OpenZrAppAction(info: BasicActionInfo) : SheetAction(info)

  class CancelAction(info: BasicActionInfo) : SheetAction(info)

  fun getBasicActionSheetData() = info

  override fun getActionSheetData() = info
}
