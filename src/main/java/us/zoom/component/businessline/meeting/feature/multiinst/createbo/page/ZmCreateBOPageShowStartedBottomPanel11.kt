package us.zoom.component.businessline.meeting.feature.multiinst.createbo.page

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.platform.SoftwareKeyboardController

/**
 * Used as the keyboard's done action: it hides the keyboard first, or skips that step when no
 * controller is given, and then sends the broadcast.
 */
private fun KeyboardActionScope.onDone(
    page: ZmCreateBOPage,
    localController: SoftwareKeyboardController?,
) {
    localController?.hide()
    page.getController().onClickSendBroadcast()
}
