/*
 * Fills one preview participant entry in place. Given a search key, it looks up that entry's
 * observable state in the shared map and swaps in a copy marked ready, carrying placeholder
 * display data.
 */
package us.zoom.component.features.plist.ui

import androidx.compose.runtime.MutableState
import us.zoom.component.clientbase.uicore.image.ImageData
import us.zoom.component.features.plist.data.PListItemData
import us.zoom.component.features.plist.data.PListItemDisplayData
import us.zoom.videomeetings.R

private class PreviewPListPanelSearchFill(
    private val searchMap: Map<String, MutableState<PListItemData>>
) : (String) -> Unit {
    override fun invoke(searchKey: String) {
        // Keys absent from the map are ignored. Keys shorter than three characters make substring
        // throw, so callers must pass at least three characters; for example, "abc123" yields the
        // suffix "abc".
        searchMap[searchKey]?.apply {
            // Assigning a new copy, rather than mutating fields, is what makes the MutableState
            // notify Compose readers of the change.
            value = value.copy(
                isDataReady = true,
                displayData = PListItemDisplayData(
                    userName = "Jordan Blake ${searchKey.substring(0, 3)}",
                    feedbackData = ImageData(),
                    audioIconID = R.drawable.icon_plist_item_mic_off,
                    videoIconID = R.drawable.icon_plist_item_video_on,
                    statusIcons = emptyList()
                )
            )
        }
    }
}
