/*
 * Vertically centres a child in the parent and bounds it horizontally from the icon's end to the
 * badge's start, with no margins on either side.
 */
package ca.qualalor.oncallhealthandroid.compose.components

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class MetadataIconBadgeEdgeConstraints(
    private val icon: ConstrainedLayoutReference,
    private val badge: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(constrainAs.parent.top)
        constrainAs.bottom.linkTo(constrainAs.parent.bottom)
        // No width is set here, so the child keeps its default sizing within these bounds.
        constrainAs.start.linkTo(icon.end)
        constrainAs.end.linkTo(badge.start)
    }
}
