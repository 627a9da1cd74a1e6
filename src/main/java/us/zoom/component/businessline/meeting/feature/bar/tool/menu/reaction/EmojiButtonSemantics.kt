/*
 * Builds a semantics block for an emoji button that always sets the accessibility label. When the
 * button is disabled, it also announces the given disabled-state text; otherwise it writes an
 * empty string as the state.
 */
package us.zoom.component.businessline.meeting.feature.bar.tool.menu.reaction

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.stateDescription

@Suppress("FunctionName")
private fun EmojiButtonSemantics(enabled: Boolean, stateDisabled: String, axText: String): SemanticsPropertyReceiver.() -> Unit =
    {
        stateDescription =
            if (!enabled) {
                stateDisabled
            } else {
                ""
            }
        contentDescription = axText
    }
