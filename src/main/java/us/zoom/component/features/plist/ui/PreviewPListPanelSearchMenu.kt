/*
 * Attaches a fixed participant action menu to one preview entry, found by key in the shared state
 * map. Like the fill and reset classes, it edits the entry only by writing a copied value back.
 */
package us.zoom.component.features.plist.ui

import androidx.compose.runtime.MutableState
import us.zoom.component.features.plist.data.PListItemData
import us.zoom.component.features.plist.data.PListMenuDataGroup
import us.zoom.component.features.plist.data.PListMenuItemData
import us.zoom.videomeetings.R

private class PreviewPListPanelSearchMenu(
    private val searchMap: Map<String, MutableState<PListItemData>>
) : (String) -> Unit {
    override fun invoke(searchKey: String) {
        // An unknown key leaves every entry untouched.
        searchMap[searchKey]?.apply {
            // Only menuData changes. The four groups hold two, one, three and two items, and only
            // the group2 item passes a second resource, a drawable, alongside its string.
            value = value.copy(
                menuData = PListMenuDataGroup(
                    group1 = listOf(
                        PListMenuItemData(R.string.zm_mi_chat),
                        PListMenuItemData(R.string.zm_btn_stop_video)
                    ),
                    group2 = listOf(
                        PListMenuItemData(
                            R.string.zm_video_action_item_pin_user_video_347908,
                            R.drawable.icon_ve_blur_for_videobox
                        )
                    ),
                    group3 = listOf(
                        PListMenuItemData(R.string.zm_mi_make_host),
                        PListMenuItemData(R.string.zm_mi_assign_cohost),
                        PListMenuItemData(R.string.zm_btn_rename)
                    ),
                    group4 = listOf(
                        PListMenuItemData(R.string.zm_mi_put_on_waiting),
                        PListMenuItemData(R.string.zm_btn_remove)
                    )
                )
            )
        }
    }
}
