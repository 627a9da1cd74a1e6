/*
 * Builds a sample Appointments Header that pairs a back chevron and four action icons with four
 * tabs: Upcoming, Pending, Incomplete and Past. TabData's second argument is passed by position,
 * and it is true only for Upcoming. Only Pending gets a third argument, 3. Every button and tab
 * handler is an empty lambda, so interacting changes nothing.
 */
package ca.qualalor.oncallhealthandroid.compose.components

import androidx.compose.runtime.Composable
import ca.qualalor.oncallhealthandroid.R

/**
 * No action here passes showBadge, so Header's default applies to each icon.
 */
internal object HeaderWithTabsSample {
    /**
     * Like HeaderWithActionsSample's header, but with an ellipsis action instead of
     * comments, plus a tab row.
     */
    @JvmField
    val content: @Composable () -> Unit = {
        Header(
            title = "Appointments",
            backButton = HeaderIconButton(icon = R.drawable.ic_chevron_left) { },
            iconButtons = listOf(
                HeaderIconButton(icon = R.drawable.ic_search) { },
                HeaderIconButton(
                    icon = R.drawable.ic_ellipsis_v,
                ) {},
                HeaderIconButton(icon = R.drawable.ic_close) {},
                HeaderIconButton(icon = R.drawable.ic_question_circle) {}
            ),
            tabData = listOf(
                TabData(
                    title = "Upcoming",
                    true
                ) {

                },
                TabData(
                    title = "Pending",
                    false,
                    3
                ) {

                },
                TabData(
                    title = "Incomplete",
                    false
                ) {

                },
                TabData(
                    title = "Past",
                    false
                ) {

                },
            )
        )
    }
}
