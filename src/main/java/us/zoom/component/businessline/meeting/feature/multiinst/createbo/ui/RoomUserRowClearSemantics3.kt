/*
 * Semantics lambda with an empty body, so it adds no properties to any receiver it is given.
 */
package us.zoom.component.businessline.meeting.feature.multiinst.createbo.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

internal object RoomUserRowClearSemantics3 : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
    }
}
