/*
 * Adapts a SelectableAction to ActionItem: the display name and icon path come from its
 * BasicActionInfo, and the selected flag is passed through unchanged, so no resource strings are
 * involved.
 */
package us.zoom.zapp.customview.actionsheet.style

import android.content.Context
import us.zoom.zapp.customview.actionsheet.action.SelectableAction

/**
 * Style information generated from [SelectableAction].
 */
class SheetActionItem(private val action: SelectableAction) : ActionItem {

  override fun getDisplayName(context: Context): String {
    return action.getActionSheetData().getAppName()
  }

  override fun getAction(): SelectableAction {
    return action
  }

  override fun isSelected(): Boolean {
    return action.isSelected()
  }

  override fun getIconPath(): String {
    return action.getActionSheetData().getIconPath()
  }
}
