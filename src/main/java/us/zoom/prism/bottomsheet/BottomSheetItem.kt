/*
 * Describes one bottom sheet action: its text plus mutable id, icon, destructive flag, enabled
 * flag and a free-form tag. The nested Builder collects the same values through chainable setters,
 * and build copies them onto a new item. Builder defaults match the item's own: id -1, no icon,
 * not destructive, enabled, no tag.
 */
package us.zoom.prism.bottomsheet

import us.zoom.prism.common.IconItem

class BottomSheetItem(
    var actionText: CharSequence,
) {

    var id: Int = -1

    var icon: IconItem? = null

    var destructive: Boolean = false

    var enabled: Boolean = true

    var tag: Any? = null

    class Builder(val actionText: CharSequence) {

        private var id: Int = -1
        private var icon: IconItem? = null
        private var destructive: Boolean = false
        private var enabled: Boolean = true
        private var tag: Any? = null

        /**
         * Each setter returns this Builder through apply, so calls chain, and a later call to the
         * same setter overwrites the earlier value.
         */
        fun setId(id: Int) = apply {
            this.id = id
        }

        fun setIcon(icon: IconItem?) = apply {
            this.icon = icon
        }

        fun setEnabled(enabled: Boolean) = apply {
            this.enabled = enabled
        }

        fun setDestructive(destructive: Boolean) = apply {
            this.destructive = destructive
        }

        fun setTag(tag: Any?) = apply {
            this.tag = tag
        }

        fun build(): BottomSheetItem {
            return BottomSheetItem(actionText).apply {
                id = this@Builder.id
                icon = this@Builder.icon
                destructive = this@Builder.destructive
                enabled = this@Builder.enabled
                tag = this@Builder.tag
            }
        }
    }
}
