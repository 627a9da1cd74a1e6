/*
 * Places a child at the parent's top, bounded horizontally from 10.dp after the title's end to the
 * parent's end.
 */
package ca.qualalor.oncallhealthandroid.compose.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class TitleSpacingConstraints(
    private val titleRef: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(constrainAs.parent.top)
        constrainAs.end.linkTo(constrainAs.parent.end)
        // The 10.dp margin keeps a fixed gap after the title; with no bottom link, the child stays
        // top-aligned.
        constrainAs.start.linkTo(titleRef.end, margin = 10.dp)
    }
}
