/*
 * Compose page for call-in that renders the base page and then a text label with the page name on
 * a red background.
 */
package us.zoom.component.features.joinflow.callin.page

import androidx.compose.foundation.background
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import us.zoom.component.clientbase.uicore.compose.PageHost
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePage
import us.zoom.component.features.joinflow.callin.controller.ZmCallInPageController

internal class ZmCallInPage(
    private val controller: ZmCallInPageController,
    private val host: PageHost,
    private val parentPage: ZmAbsComposePage?,
) : ZmAbsComposePage(
    controller,
    host,
    parentPage
) {

    companion object {
        private const val TAG = "ZmCallInPage"
    }

    @Composable
    override fun MainPage() {
        // Base content is emitted first, so the label comes after it in this composable.
        super.MainPage()
        // The red background covers only the label's own bounds.
        val modifier = Modifier.background(Color.Red)
        Text(text = "ZmCallInPage", modifier = modifier)
    }
}
