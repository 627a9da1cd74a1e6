/*
 * A Compose page with no content of its own. It hands its controller, host and parent to
 * ZmAbsComposePage, and its MainPage only calls the base implementation.
 */
package us.zoom.component.businessline.meeting.layout.common.page

import androidx.compose.runtime.Composable
import us.zoom.component.businessline.meeting.layout.common.controller.BlankPageController
import us.zoom.component.clientbase.uicore.compose.PageHost
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePage

class ZmBlankPage(
    private val controller: BlankPageController,
    private val host: PageHost,
    private val parent: ZmAbsComposePage?
) : ZmAbsComposePage(controller, host, parent) {

    companion object {
        private const val TAG = "ZmBlankPage"
    }

    @Composable
    override fun MainPage() {
        super.MainPage()
    }
}
