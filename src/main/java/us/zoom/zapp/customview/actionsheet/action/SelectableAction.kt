package us.zoom.zapp.customview.actionsheet.action

import us.zoom.zapp.customview.actionsheet.data.BasicActionInfo
import us.zoom.zapp.customview.titlebar.action.ActionSheetProvider

/**
 * A wrapped action item that can be shown as selected.
 */
class SelectableAction(private val info: BasicActionInfo, private val isOpinning: Boolean) :
    ActionSheetProvider {

  override fun getActionSheetData() = info

  /**
   * The selection state is fixed when the action is built; showing a different state needs a new
   * instance.
   */
  fun isSelected() = isOpinning
}
