/*
 * Keeps item groups in a snapshot state list, so Compose observes added or removed groups.
 */
package us.zoom.component.features.plist.data

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList

data class PListPageBodyUIState(
    val groupList: SnapshotStateList<PListItemDataGroup> = mutableStateListOf(),
)
