/*
 * Vertically centres a child in the parent and bounds it horizontally between the value's end and
 * the action label's start, offset 8.dp from the value.
 */
package ca.qualalor.oncallhealthandroid.compose.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class MetadataValueToActionConstraints(
    private val value: ConstrainedLayoutReference,
    private val actionLabel: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(constrainAs.parent.top)
        constrainAs.bottom.linkTo(constrainAs.parent.bottom)
        // Only the start side carries a margin, so the spacing is 8.dp on the value side and none
        // before the action label.
        constrainAs.start.linkTo(value.end, margin = 8.dp)
        constrainAs.end.linkTo(actionLabel.start)
    }
}
