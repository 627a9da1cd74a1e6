/*
 * Pins a child to the parent's top-end corner; it sets no start or bottom constraint.
 */
package ca.qualalor.oncallhealthandroid.compose.components

import androidx.constraintlayout.compose.ConstrainScope

private object TitleEndConstraints : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(constrainAs.parent.top)
        constrainAs.end.linkTo(constrainAs.parent.end)
    }
}
