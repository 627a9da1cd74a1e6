package us.zoom.zmsg.view.adapter.composeBox.vos

import android.content.Context
import android.view.View

/** A shortcut shown in the compose box's option row. */
class ComposeShortcutItem @JvmOverloads constructor(
    val optItem: OptItem,
    var shortcutOptClickListener: ShortcutOptClickListener? = null,
) {
    var visibility: Int = View.VISIBLE
    var isEnabled: Boolean = true
    var isFirstItem: Boolean = false
    var itemType: Int = 0
    var isHidden: Boolean = false
    var isPinned: Boolean = false

    /** App shortcuts carry the id of their app; built-in options have none. */
    val isApp: Boolean
        get() = !optItem.appId.isNullOrEmpty()

    /** The app shortcut's own title, else the built-in option's label. */
    fun getTitle(context: Context): String =
        optItem.title ?: if (optItem.label != 0) context.getString(optItem.label) else ""
}
