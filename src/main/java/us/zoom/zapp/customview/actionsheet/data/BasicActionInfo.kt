/*
 * Holds the five app fields the action sheet reads, copied one to one from a ZappHeadInfo by the
 * factory and exposed read-only.
 */
package us.zoom.zapp.customview.actionsheet.data

import us.zoom.core.helper.Logger2
import us.zoom.zapp.data.ZappHeadInfo

/**
 * Wrapped base ZApp info and remove redundant infos
 */
open class BasicActionInfo(
  private val appId: String,
  private val appName: String,
  private val isBeta: Boolean,
  private val iconPath: String,
  private val homeUrl: String
) {

  companion object Factory {
    private const val TAG = "BasicActionSheetActionInfo"

    /**
     * A null head info gives a null result and an error log instead of an exception, so callers
     * must handle null.
     */
    fun create(zappHeadInfo: ZappHeadInfo?): BasicActionInfo? {
      if (zappHeadInfo == null) {
        Logger2.e(TAG, "Failed to generate. ZappHeadInfo is null.")
        return null
      }
      return BasicActionInfo(
          zappHeadInfo.appId,
          zappHeadInfo.appName,
          zappHeadInfo.isBeta,
          zappHeadInfo.iconPath,
          zappHeadInfo.homeUrl
      )
    }
  }

  fun getAppId() = appId

  fun getAppName() = appName

  fun isBeta() = isBeta

  fun getIconPath(): String = iconPath

  fun getHomeUrl() = homeUrl
}
