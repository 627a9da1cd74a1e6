package us.zoom.zapp.customview.titlebar.action

import us.zoom.zapp.customview.actionsheet.data.BasicActionInfo

/**
 * An interface to load data.
 */
interface ActionSheetProvider {

    /**
     * Loads data for the action sheet.
     *
     * @return the action sheet data.
     */
    fun getActionSheetData(): BasicActionInfo
}
