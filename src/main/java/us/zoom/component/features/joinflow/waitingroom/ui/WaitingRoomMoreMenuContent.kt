/*
 * Renders the waiting-room more-menu items: a report entry every time, and a chat entry only when
 * showChatInMore is set. Each item's click runs its callback first and then writes false to the
 * shared expanded state, so the menu closes after the action.
 */
package us.zoom.component.features.joinflow.waitingroom.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import us.zoom.prism.compose.widgets.menu.ZMMenuItem
import us.zoom.videomeetings.R

class WaitingRoomMoreMenuContent(
    private val onClickReport: () -> Unit,
    private val showChatInMore: Boolean,
    private val unReadChatCount: Long,
    private val onClickChat: () -> Unit,
    private val expandedDelegate: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke(
        columnScope: ColumnScope
    ) {
        ZMMenuItem(
            text = stringResource(R.string.zm_report_issue_in_waiting_room_311387),
            onClick = {
                onClickReport()
                expandedDelegate.value = false
            },
            leadingIcon = ZmWaitingRoomElementComposableSingletons.reportIcon
        )
        if (showChatInMore) {
            // With unReadChatCount 3, the label is the unread-message string formatted with 3; a
            // count of zero or less falls back to the plain chat label.
            val chatMenuText =
                if (unReadChatCount > 0) stringResource(R.string.zm_lbl_unread_message_147675, unReadChatCount) else stringResource(
                    R.string.zm_btn_chat_109011
                )
            ZMMenuItem(text = chatMenuText, onClick = {
                onClickChat()
                expandedDelegate.value = false
            }, leadingIcon = ZmWaitingRoomElementComposableSingletons.moreChatIcon
            )
        }
    }
}
