/*
 * Renders the call-out page in Compose on top of the base page. MainPage first draws the inherited
 * content, then adds a "CallOut" text label on a red background.
 */
package us.zoom.component.features.joinflow.callout.page

import androidx.compose.foundation.background
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import us.zoom.component.clientbase.uicore.compose.PageHost
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePage
import us.zoom.component.features.joinflow.callout.controller.ZmCallOutPageController

class ZmCallOutPage(
    private val controller: ZmCallOutPageController,
    private val host: PageHost,
    private val parent: ZmAbsComposePage?
) : ZmAbsComposePage(controller, host, parent) {

    companion object {
        private const val TAG = "ZmCallOutPage"
    }

    @Composable
    override fun MainPage() {
        // Calling super first emits the base page's content before the label.
        super.MainPage()
        Text(
            "CallOut",
            modifier = Modifier.background(Color.Red),
        )
    }
}
