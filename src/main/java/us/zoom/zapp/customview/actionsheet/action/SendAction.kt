/*
 * Groups the sharing actions under one sealed type; each wraps a BasicActionInfo, which both
 * getters return as the same object, and ActionStyleSwitcher turns each into a text-only style.
 */
package us.zoom.zapp.customview.actionsheet.action

import us.zoom.zapp.customview.actionsheet.data.BasicActionInfo
import us.zoom.zapp.customview.titlebar.action.ActionSheetProvider

sealed class SendAction(private val info: BasicActionInfo) : ActionSheetProvider {

  class CopyLinkAction(info: BasicActionInfo) : SendAction(info)

  class InviteAction(info: BasicActionInfo) : SendAction(info)

  class MoreSendAction(info: BasicActionInfo) : SendAction(info)

  fun getBasicActionSheetData() = info

  override fun getActionSheetData() = info
}
