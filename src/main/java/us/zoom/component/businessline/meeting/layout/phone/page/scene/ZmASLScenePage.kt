package us.zoom.component.businessline.meeting.layout.phone.page.scene

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import us.zoom.component.businessline.meeting.layout.phone.controller.scene.AslScenePageController
import us.zoom.component.clientbase.uicore.compose.PageHost
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePage

/**
 * Full-screen gray scene page with a centered "ASL Page" label. The controller and host are passed
 * to the base page unchanged.
 */
class ZmASLScenePage(
    private val controller: AslScenePageController,
    private val pageHost: PageHost,
    private val parentPage: ZmAbsComposePage?
) : ZmAbsComposePage(controller, pageHost, parentPage) {

    companion object {
        private const val TAG = "ZmASLScenePage"
    }

    //Add main pages
    @Composable
    override fun MainPage() {
        // Base page content is composed first, before this scene's own Box.
        super.MainPage()
        Box(
            modifier = Modifier
                .fillMaxSize() // Make the Box fill the entire screen
                .background(Color.Gray), // Background color of the Box
            contentAlignment = Alignment.TopStart // Align the content to the top-left corner
        ) {
            // The explicit align(Center) overrides the Box's TopStart contentAlignment, so the
            // label stays centered whatever that setting is.
            Text(
                text = "ASL Page",
                modifier = Modifier.align(Alignment.Center), // Center the text in the Box
                color = Color.Black, // Text color
                fontSize = 30.sp, // Text size in scaled pixels (sp)
                fontWeight = FontWeight.Normal, // Text weight (Normal or Bold)
                textAlign = TextAlign.Center, // Center the text alignment
                lineHeight = 20.sp // Adjust line spacing if needed
            )
        }
    }
}
