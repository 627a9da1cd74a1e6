package us.zoom.zmsg.view.adapter.composeBox.vos

/**
 * One compose-box option: its type, built-in icon and label, or for an app shortcut its title, icon
 * URL and app id. tag holds a caller value (the app action id).
 */
class OptItem @JvmOverloads constructor(
    val optionType: Int,
    val iconRes: Int = 0,
    val label: Int = 0,
    val title: String? = null,
    var iconUrl: String? = null,
    val appId: String? = null,
) {
    var tag: Any? = null
}
