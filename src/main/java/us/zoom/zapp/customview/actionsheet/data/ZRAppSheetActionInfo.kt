/*
 * Adds an optional room name; OpenZrAppStyle shows a generic label without it.
 */
package us.zoom.zapp.customview.actionsheet.data

class ZRAppSheetActionInfo(
  appId: String,
  appName: String,
  isBeta: Boolean,
  iconPath: String,
  homeUrl: String,
  val zoomRoomName: String?
) : BasicActionInfo(appId, appName, isBeta, iconPath, homeUrl)
