/*
 * Holds one clickable menu row. ItemViewHolder reads its title, subtitle, icons and config, but
 * not its description, tag or index.
 */
package us.zoom.prism.menu

import us.zoom.prism.common.IconItem

/**
 * A single actionable menu item.
 */
open class MenuItem2(var title: CharSequence) : MenuRow {
    var subtitle: CharSequence? = null
    var description: CharSequence? = null
    var leadingIcon: IconItem? = null
    var trailingIcon: IconItem? = null
    var tag: Any? = null
    var index: Int = -1
    var config: MenuOptions = MenuOptions()
}
