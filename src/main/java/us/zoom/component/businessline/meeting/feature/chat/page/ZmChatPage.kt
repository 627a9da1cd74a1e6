/*
 * Chat page shown through the compose page framework. Its controller, host and optional parent go
 * straight to ZmAbsComposePage, and MainPage adds a full-screen cyan box with a centered "Chat
 * Page" label on top of what the base class composes.
 */
package us.zoom.component.businessline.meeting.feature.chat.page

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
import us.zoom.component.businessline.meeting.feature.chat.controller.ChatPageController
import us.zoom.component.clientbase.uicore.compose.PageHost
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePage

/**
 * parent may be null, and the base class receives it as is.
 */
class ZmChatPage(
    private val controller: ChatPageController,
    private val host: PageHost,
    private val parent: ZmAbsComposePage?,
) : ZmAbsComposePage(
        controller,
        host,
        parent,
    ) {
    companion object {
        private const val TAG = "ZmChatPage"
    }

    @Composable
    override fun MainPage() {
        // The base page's content is composed first, so the box below comes after it in the same
        // composition.
        super.MainPage()
        // Fills all the space the parent offers and paints it cyan behind the label.
        Box(
            Modifier
                .fillMaxSize()
                .background(Color.Cyan),
            contentAlignment = Alignment.TopStart,
        ) {
            // Modifier.align(Center) overrides the box's TopStart alignment for this child only.
            Text(
                text = "Chat Page",
                modifier = Modifier.align(Alignment.Center),
                color = Color.Black,
                fontSize = 30.sp,
                fontWeight = FontWeight.W400,
                textAlign = TextAlign.Center,
                lineHeight = 20.sp,
            )
        }
    }
}
