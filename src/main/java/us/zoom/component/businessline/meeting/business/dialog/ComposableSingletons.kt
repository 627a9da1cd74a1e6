/*
 * Renders a padded column whose disclaimer text is built by joining several string resources, some
 * formatted with an argument, and shown through RichText in one composable lambda.
 */
package us.zoom.component.businessline.meeting.business.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import us.zoom.uinova.compose.RichText
import us.zoom.videomeetings.R

object ComposableSingletons {

    val lambda: @Composable () -> Unit = {
        Column(
            modifier = Modifier
                .background(Color.Red)
                .padding(20.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // stringResource is composable, so the string is assembled during composition; the
            // pieces are joined in order with no separator after the first, a blank line before
            // the archiving message and one newline before the last literal.
            val disclaimerDescription = buildString {
                append(stringResource(R.string.zm_archive_archive_disclaimer_msg))
                append(stringResource(R.string.zm_archive_account_owner_msg_262229, "http://www.baidu.com"))
                append("\n\n")
                append(stringResource(R.string.zm_msg_meeting_being_archiving_dlg_262229, "aaa"))
                append("\n")
                append("disclaimerDescription")
            }
            // fillMaxWidth lets the joined text wrap across the whole padded column.
            RichText(
                modifier = Modifier.fillMaxWidth(),
                text = disclaimerDescription,
            )
        }
    }
}
