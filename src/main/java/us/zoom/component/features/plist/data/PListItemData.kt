package us.zoom.component.features.plist.data

import androidx.compose.runtime.MutableState
import us.zoom.component.features.plist.api.PListUser
import java.util.UUID

/**
 * Each instance built without an id gets a fresh random UUID; copy() keeps the existing id.
 */
data class PListItemData(
    val id: String = UUID.randomUUID().toString(),
    val groupKey: String = "",
    val searchKey: String = "",
    /**
     * The item's key in the participant list, which the list hands back on a tap, a menu's dismissal and a data
     * load: by default the user's search key, under which the page controller keeps each user's state.
     */
    val groupKeyValue: String = searchKey,
    val user: PListUser? = null,
    val isDataReady: Boolean = false,
    val displayData: PListItemDisplayData = PListItemDisplayData(),
    val menuData: PListMenuDataGroup? = null,
    val collapsed: Boolean = false,
    val subData: List<MutableState<PListItemData>> = listOf(),
)
