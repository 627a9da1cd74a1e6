/*
 * A semantics lambda that sets no properties, kept as a single shared object instance.
 */
package us.zoom.component.businessline.meeting.feature.multiinst.createbo.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

internal object RoomUserRowClearSemantics1 : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
    }
}
