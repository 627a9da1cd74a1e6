/*
 * Maps each action kind to the label, icon and tint a view needs, resolving strings from a Context
 * only when getLabel is called. Each subclass keeps the action it was built from, returned
 * unchanged by getAction, and labels that name the app read it from that action's BasicActionInfo.
 */
package us.zoom.zapp.customview.actionsheet.style

import android.content.Context
import us.zoom.uicommon.model.MenuItem2
import us.zoom.videomeetings.R
import us.zoom.zapp.customview.actionsheet.action.SheetAction
import us.zoom.zapp.customview.actionsheet.data.ZRAppSheetActionInfo
import us.zoom.zapp.customview.titlebar.action.ActionSheetProvider

/**
 * Style information for generating views.
 */
sealed class BaseActionStyle(private val action: ActionSheetProvider) : ActionStyle {

  override fun getAction(): ActionSheetProvider = action

  protected fun getSourceAction() = action

  class TextActionStyle : BaseActionStyle {
    private val textResId: Int
    /**
     * Stays null with the two-argument constructor, which makes getLabel skip formatting.
     */
    private var formatArgs: Array<out Any>? = null

    constructor(action: ActionSheetProvider, textResId: Int) : super(action) {
      this.textResId = textResId
    }

    /**
     * With no extra arguments this stores an empty, non-null array, so getLabel still takes the
     * formatting branch.
     */
    constructor(action: ActionSheetProvider, textResId: Int, vararg formatArgs: Any) : this(action, textResId) {
      this.formatArgs = arrayOf(*formatArgs)
    }

    override fun getLabel(context: Context): String {
      val formatArgs = formatArgs
      // Example: built with appName "Notes", this calls getString(textResId, "Notes"); the plain
      // lookup below is used when formatArgs is null.
      val param = if (formatArgs != null) context.getString(textResId, *formatArgs) else null
      if (param != null) {
        return param
      }
      return context.getString(textResId)
    }
  }

  class StartMeetingStyle(action: SheetAction) : BaseActionStyle(action) {

    override fun getLabel(context: Context): String {
      return context.getString(R.string.zm_zapp_start_meeting_341906)
    }

    override fun getIconRes(): Int {
      return MenuItem2.ICON_MEET_WITH_VIDEO
    }
  }

  class ShareAppStyle(action: SheetAction) : BaseActionStyle(action) {

    override fun getLabel(context: Context): String {
      // The label follows the app name in the wrapped BasicActionInfo, as in the refresh and close
      // styles.
      return context.getString(R.string.zm_zapp_share_app_341906, getSourceAction().getActionSheetData().getAppName())
    }

    override fun getIconRes(): Int {
      return MenuItem2.ICON_SHARE_SCREEN
    }
  }

  class RefreshAppStyle(action: SheetAction) : BaseActionStyle(action) {

    override fun getLabel(context: Context): String {
      return context.getString(R.string.zm_zapp_refresh_app_341906, getSourceAction().getActionSheetData().getAppName())
    }

    override fun getIconRes(): Int {
      return MenuItem2.ICON_MARK_NOT_SPAM
    }
  }

  class CloseAppStyle(action: SheetAction) : BaseActionStyle(action) {

    override fun getLabel(context: Context): String {
      return context.getString(R.string.zm_zapp_cloase_app_341906, getSourceAction().getActionSheetData().getAppName())
    }

    override fun getIconRes(): Int {
      return MenuItem2.ICON_DELETE_ITEM
    }

    /**
     * The only style here that overrides the tint; the others inherit null.
     */
    override fun getTintColorRes(): Int {
      return R.color.zm_v2_txt_desctructive
    }
  }

  class OpenZrAppStyle(action: SheetAction) : BaseActionStyle(action) {

    override fun getLabel(context: Context): String {
      // Requires an OpenZrAppAction built with a ZRAppSheetActionInfo; any other BasicActionInfo
      // makes this cast throw ClassCastException.
      val zrAppActionInfo = getSourceAction().getActionSheetData() as ZRAppSheetActionInfo
      val zoomRoomName = zrAppActionInfo.zoomRoomName
      return if (zoomRoomName != null) {
        context.getString(R.string.zm_zr_open_zoom_app_on_zr_name_438588, zoomRoomName)
      } else {
        context.getString(R.string.zm_zr_open_zoom_app_on_zr_438588)
      }
    }

    override fun getIconRes(): Int {
      // 0: no icon resource
      return 0
    }
  }

  class CancelActionStyle(action: SheetAction) : BaseActionStyle(action) {

    override fun getLabel(context: Context): String {
      return context.getString(R.string.zm_btn_close)
    }
  }
}
