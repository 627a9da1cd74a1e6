/*
 * Lays out a title from the parent's start up to the icon's start, vertically centred in the
 * parent.
 */
package ca.qualalor.oncallhealthandroid.compose.components

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

private class TitleIconConstraints(
    private val iconRef: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(constrainAs.parent.top)
        constrainAs.start.linkTo(constrainAs.parent.start)
        constrainAs.bottom.linkTo(constrainAs.parent.bottom)
        constrainAs.end.linkTo(iconRef.start)
        // fillToConstraints makes the width exactly the span between parent start and icon start,
        // so long text stays clear of the icon instead of growing past it.
        constrainAs.width = Dimension.fillToConstraints
    }
}
