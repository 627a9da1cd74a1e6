/*
 * Builds a sample Header titled Appointments with a back chevron and four action icons. Only the
 * comments icon sets showBadge to true. Every click handler is empty, so the sample only renders.
 */
package ca.qualalor.oncallhealthandroid.compose.components

import androidx.compose.runtime.Composable
import ca.qualalor.oncallhealthandroid.R

internal object HeaderWithActionsSample {
    /**
     * JvmField exposes content as a plain static field on the object instead of through a getter.
     */
    @JvmField
    val content: @Composable () -> Unit = {
        Header(
            title = "Appointments",
            backButton = HeaderIconButton(icon = R.drawable.ic_chevron_left) {},
            iconButtons = listOf(
                HeaderIconButton(icon = R.drawable.ic_search) {},
                HeaderIconButton(
                    icon = R.drawable.ic_comments,
                    showBadge = true
                ) {},
                HeaderIconButton(icon = R.drawable.ic_close) {},
                HeaderIconButton(icon = R.drawable.ic_question_circle) {}
            )
        )
    }
}
