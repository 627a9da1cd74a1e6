/*
 * Vertically centres a child in the parent and bounds it horizontally from the action label's end
 * to the parent's end.
 */
package ca.qualalor.oncallhealthandroid.compose.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class MetadataActionLabelEndConstraints(
    private val actionLabel: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(constrainAs.parent.top)
        constrainAs.bottom.linkTo(constrainAs.parent.bottom)
        // The 8.dp margin leaves a fixed gap between the label and this child, which is the only
        // difference from MetadataActionLabelConstraints.
        constrainAs.start.linkTo(actionLabel.end, margin = 8.dp)
        constrainAs.end.linkTo(constrainAs.parent.end)
    }
}
