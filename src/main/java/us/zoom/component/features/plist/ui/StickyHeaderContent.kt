/*
 * Builds sticky-header content that renders a PListLabel for one group, taking the name, collapse
 * support and collapsed flag from labelData and the count from the group's list.
 */
package us.zoom.component.features.plist.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import us.zoom.component.features.plist.data.PListItemDataGroup
import us.zoom.component.features.plist.data.PListLabelData

internal fun StickyHeaderContent(
    labelData: PListLabelData,
    group: PListItemDataGroup,
): @Composable LazyItemScope.() -> Unit = {
    // The label shows the item count in parentheses when enabled and non-empty
    val label = buildString {
        // Example: name "A", showCountOnLabel true and three items gives "A (3)"; with an empty
        // list the label stays "A".
        append(labelData.name)
        if (group.showCountOnLabel) {
            if (group.itemDataList.value.isNotEmpty()) {
                val size = group.itemDataList.value.size
                append(" (")
                append(size)
                append(")")
            }
        }
    }
    PListLabel(
        label = label,
        supportCollapse = labelData.supportCollapse,
        collapsed = labelData.collapsed
    ) {
        // A null onToggle makes this callback do nothing; otherwise it gets the current
        // labelData.collapsed value.
        group.onToggle?.invoke(labelData.collapsed)
    }
}
