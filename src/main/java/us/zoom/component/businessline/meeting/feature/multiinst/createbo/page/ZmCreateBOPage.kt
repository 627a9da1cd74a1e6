package us.zoom.component.businessline.meeting.feature.multiinst.createbo.page

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import us.zoom.component.businessline.meeting.feature.multiinst.createbo.controller.ZmCreateBOPageController
import us.zoom.component.clientbase.uicore.compose.PageHost
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePage
import us.zoom.videomeetings.R

class ZmCreateBOPage(
    private val controller: ZmCreateBOPageController,
    private val host: PageHost,
    private val parentPage: ZmAbsComposePage?
) : ZmAbsComposePage(controller, host, parentPage){

    companion object {
        private const val TAG = "ZmCreateBOPage"
    }

    // Text describing how many users each room gets for the current room and user counts.
    @Composable
    private fun getPerRoomStr(): String {
        // Room count text that is not a number is treated as one room.
        val totalBOCount = controller.R().toIntOrNull() ?: 1
        val totalCount = controller.Z().toInt()
        // A single user fills one room, so any further rooms stay empty.
        return if (totalCount == 1) {
            if (totalBOCount == 1) stringResource(R.string.zm_txt_create_bo_one_user_count_per_room_528638) else stringResource(R.string.zm_txt_create_bo_0_one_user_count_per_room_528638)
        } else {
            // Leftover users go one per room, e.g. 7 users over 3 rooms gives 2 each with 1 left,
            // so rooms hold 2 or 3.
            val maxBO = totalCount / totalBOCount
            val remainder = totalCount % totalBOCount
            when {
                remainder == 0 -> {
                    if (maxBO == 1) {
                        stringResource(R.string.zm_txt_create_bo_one_user_count_per_room_528638)

                    } else {
                        stringResource(
                            R.string.zm_txt_create_bo_users_count_per_room_528638,
                            maxBO)
                    }
                }

                // Fewer users than rooms, e.g. 2 over 3: some rooms stay empty and the rest get
                // one.
                maxBO == 0 -> {
                     stringResource(
                        R.string.zm_txt_create_bo_0_one_user_count_per_room_528638)
                }

                else -> {
                    stringResource(
                        R.string.zm_txt_create_bo_0_users_count_per_room_528638,
                        maxBO,
                        maxBO.plus(1)
                    )
                }
            }
        }
    }
}
