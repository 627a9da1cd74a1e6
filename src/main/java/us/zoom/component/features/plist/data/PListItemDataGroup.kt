package us.zoom.component.features.plist.data

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import java.util.UUID

/**
 * @property id reserved field for identifying the objects
 * @property showCountOnLabel show item count if true, hide item count if false, e.g. "Attendees" vs "Attendees (100)"
 * @property labelData text for display on the group's label
 * @property itemDataList child items' data
 * @property onToggle callback receiving the group's new toggle state
 */
data class PListItemDataGroup(
    val id: String = UUID.randomUUID().toString(),
    val showCountOnLabel: Boolean = false,
    val labelData: MutableState<PListLabelData> =
        mutableStateOf(PListLabelData()),
    val itemDataList: MutableState<List<MutableState<PListItemData>>> =
        mutableStateOf(listOf()),
    val onToggle: (Boolean) -> Unit = { _ -> },
)
