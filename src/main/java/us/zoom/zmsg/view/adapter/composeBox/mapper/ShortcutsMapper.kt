/*
 * Builds a private list of ComposeShortcutItem objects. Entries come from every
 * LocalShortcutsOptItems constant, from a single type code, or from a caller-supplied OptItem with
 * its click listener.
 */
package us.zoom.zmsg.view.adapter.composeBox.mapper

import us.zoom.zmsg.view.adapter.composeBox.vos.ComposeShortcutItem
import us.zoom.zmsg.view.adapter.composeBox.vos.LocalShortcutsOptItems
import us.zoom.zmsg.view.adapter.composeBox.vos.OptItem
import us.zoom.zmsg.view.adapter.composeBox.vos.ShortcutOptClickListener

class ShortcutsMapper {

    /**
     * Entries are appended in call order and duplicates are allowed.
     */
    private val shortcuts: MutableList<ComposeShortcutItem> by lazy {
        mutableListOf()
    }

    /**
     * Adds one entry per constant, in declaration order, with no click listener; calling it twice
     * adds everything twice.
     */
    fun addDefaultShortcuts() {
        LocalShortcutsOptItems.values().forEach { items ->
            shortcuts.add(ComposeShortcutItem(items.optItem))
        }
    }

    fun addLocalShortcut(type: Int, shortcutOptClickListener: ShortcutOptClickListener) {
        // Adds nothing when the type has no matching constant or that constant has a null optItem.
        LocalShortcutsOptItems.fromType(type)?.let { items ->
            items.optItem?.let { optItem ->
                shortcuts.add(ComposeShortcutItem(optItem, shortcutOptClickListener))
            }
        }
    }

    fun addShortcut(shortcut: OptItem, shortcutOptClickListener: ShortcutOptClickListener) {
        shortcuts.add(
            ComposeShortcutItem(shortcut, shortcutOptClickListener)
        )
    }
}
