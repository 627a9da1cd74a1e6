/*
 * Wraps the page's message list, scroll state and coroutine scope into a composable content slot
 * that takes padding and sends content clicks back to the page.
 */
package us.zoom.meeting.inperson.page

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import kotlinx.coroutines.CoroutineScope
import us.zoom.meeting.inperson.data.Speaker
import us.zoom.meeting.inperson.ui.ContentList

class CustomerScaffoldContentLambda(
    private val messages: List<Speaker>,
    private val listState: LazyListState,
    private val coroutineScope: CoroutineScope,
    private val page: ZmPersonalMeetingPage
) {
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        // The incoming padding becomes the list's modifier, so the list is inset by whatever space
        // the caller reserves.
        ContentList(
            modifier = Modifier.padding(paddingValues),
            messages = messages,
            listState = listState,
            coroutineScope = coroutineScope
        ) {
            page.onContentClicked()
        }
    }
}
