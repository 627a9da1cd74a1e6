/*
 * Describes a selectable entry by name, icon path, wrapped action and selected state.
 */
package us.zoom.zapp.customview.actionsheet.style

import android.content.Context
import us.zoom.zapp.customview.titlebar.action.ActionSheetProvider

interface ActionItem {

  fun getDisplayName(context: Context): String?

  fun getIconPath(): String?

  fun getAction(): ActionSheetProvider

  fun isSelected(): Boolean
}
