/*
 * Positions a metadata element vertically centred in the parent, between an icon and a badge,
 * starting 8.dp after the icon.
 */
package ca.qualalor.oncallhealthandroid.compose.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

private class MetadataIconBadgeConstraints(
    private val metadata: DataCardMetadata,
    private val icon: ConstrainedLayoutReference,
    private val badge: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        // Only when wrapValue is false does the width become preferredWrapContent, so the element
        // sizes to its content but may shrink to fit between icon and badge;
        // MetadataWrapIconConstraints applies the opposite condition.
        if (!metadata.wrapValue) constrainAs.width = Dimension.preferredWrapContent
        constrainAs.top.linkTo(constrainAs.parent.top)
        constrainAs.bottom.linkTo(constrainAs.parent.bottom)
        constrainAs.start.linkTo(icon.end, margin = 8.dp)
        // The end links straight to the badge's start with no margin.
        constrainAs.end.linkTo(badge.start)
    }
}
