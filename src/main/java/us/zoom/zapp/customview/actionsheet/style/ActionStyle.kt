/*
 * Describes a clickable entry's label and action; icon and tint default to null unless a style
 * overrides them.
 */
package us.zoom.zapp.customview.actionsheet.style

import android.content.Context
import us.zoom.zapp.customview.titlebar.action.ActionSheetProvider

interface ActionStyle {

  fun getLabel(context: Context): String

  fun getIconRes(): Int? = null

  fun getTintColorRes(): Int? = null

  fun getAction(): ActionSheetProvider
}
