/*
 * Places a ConstraintLayout child vertically centred in the parent, with horizontal bounds running
 * from the action label's end to the parent's end.
 */
package ca.qualalor.oncallhealthandroid.compose.components

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class MetadataActionLabelConstraints(
    private val actionLabel: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(constrainAs.parent.top)
        constrainAs.bottom.linkTo(constrainAs.parent.bottom)
        // No margin here, so the child starts flush against the label.
        constrainAs.start.linkTo(actionLabel.end)
        constrainAs.end.linkTo(constrainAs.parent.end)
    }
}
