/*
 * Describes one clickable entry with its order, visibility and optional icon resource.
 */
package us.zoom.component.features.plist.api

interface PListItem {
    val position: Int
    val isVisible: Boolean
    val clickAction: (() -> Unit)
    val iconResId: Int?
}
