/*
 * Undoes the menu step for one preview entry by writing back a copy with menuData cleared.
 */
package us.zoom.component.features.plist.ui

import androidx.compose.runtime.MutableState
import us.zoom.component.features.plist.data.PListItemData

private class PreviewPListPanelSearchReset(
    private val searchMap: Map<String, MutableState<PListItemData>>
) : (String) -> Unit {
    override fun invoke(searchKey: String) {
        searchMap[searchKey]?.apply {
            // isDataReady and displayData survive, so a filled entry stays filled.
            value = value.copy(
                menuData = null
            )
        }
    }
}
