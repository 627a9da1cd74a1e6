/*
 * Constrains a child to sit vertically centred in the parent, in the gap between a value element's
 * end and an action label's start.
 */
package ca.qualalor.oncallhealthandroid.compose.components

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class MetadataValueActionGapConstraints(
    private val value: ConstrainedLayoutReference,
    private val actionLabel: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(constrainAs.parent.top)
        constrainAs.bottom.linkTo(constrainAs.parent.bottom)
        // Both horizontal links are margin-free; MetadataValueToActionConstraints is the variant
        // with an 8.dp offset from the value.
        constrainAs.start.linkTo(value.end)
        constrainAs.end.linkTo(actionLabel.start)
    }
}
