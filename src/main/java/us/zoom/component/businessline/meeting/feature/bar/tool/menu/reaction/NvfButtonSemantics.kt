/*
 * Builds a semantics block that sets the accessibility label and copies the state text out of a
 * mutable reference.
 */
package us.zoom.component.businessline.meeting.feature.bar.tool.menu.reaction

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.stateDescription
import kotlin.jvm.internal.Ref

@Suppress("FunctionName")
private fun NvfButtonSemantics(stateDescription: Ref.ObjectRef<String>, axText: String): SemanticsPropertyReceiver.() -> Unit =
    {
        this.stateDescription = stateDescription.element
        contentDescription = axText
    }
