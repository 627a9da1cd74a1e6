/*
 * Describes one clickable item with tag, callback, icon id, text and optional MenuEntry; by
 * default it is disabled, with icon id 0 and a no-op click.
 */
package us.zoom.component.businessline.meeting.feature.bar.top.data

import us.zoom.component.businessline.meeting.business.menu.MenuEntry

data class ZmTopbarItem(
    val tag: String = "",
    val onClick: () -> Unit = {},
    val vectorIconId: Int = 0,
    val enabled: Boolean = false,
    val axText: String? = null,
    val menu: MenuEntry? = null,
)
