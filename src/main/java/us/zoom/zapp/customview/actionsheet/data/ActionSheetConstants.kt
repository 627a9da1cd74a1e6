/*
 * Subclasses MenuItem2 without adding or overriding any members.
 */
package us.zoom.zapp.customview.actionsheet.data

import us.zoom.uicommon.model.MenuItem2

class ActionSheetConstants : MenuItem2()
