package us.zoom.zapp.data

/**
 * Head info of a zapp: its id, name, beta flag, icon path and home URL.
 */
data class ZappHeadInfo(
    val appId: String,
    val appName: String,
    val isBeta: Boolean,
    val iconPath: String,
    val homeUrl: String
)
