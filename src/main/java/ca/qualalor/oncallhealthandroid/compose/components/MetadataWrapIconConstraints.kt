/*
 * Anchors a metadata element to the parent's start, vertically centred in the parent, with its end
 * tied to the icon's start.
 */
package ca.qualalor.oncallhealthandroid.compose.components

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

private class MetadataWrapIconConstraints(
    private val metadata: DataCardMetadata,
    private val icon: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        // Applied only when wrapValue is true, the reverse of MetadataIconBadgeConstraints, so
        // this element, rather than the one after the icon, gets preferredWrapContent width.
        if (metadata.wrapValue) constrainAs.width = Dimension.preferredWrapContent
        constrainAs.top.linkTo(constrainAs.parent.top)
        constrainAs.start.linkTo(constrainAs.parent.start)
        constrainAs.bottom.linkTo(constrainAs.parent.bottom)
        constrainAs.end.linkTo(icon.start)
    }
}
