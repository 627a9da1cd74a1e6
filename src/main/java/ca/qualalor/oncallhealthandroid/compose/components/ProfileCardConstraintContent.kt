/*
 * Lays out a profile card inside a ConstraintLayout scope that the caller supplies. The card has a
 * row, made of a 72dp photo or a placeholder box and the name and subtitle text, and an optional
 * trailing chevron. The row is constrained to stretch from the card's start up to the chevron's
 * start, 8dp before it, and the chevron is pinned to the end. On each composition the scope is
 * reset and its references are recreated. The helpers hash captured before the reset is then
 * compared with its value after all content is constrained, and the callback fires when they
 * differ.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package ca.qualalor.oncallhealthandroid.compose.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import ca.qualalor.oncallhealthandroid.R
import coil.compose.AsyncImagePainter

@Composable
internal fun ProfileCardConstraintContent(
    scope: ConstraintLayoutScope,
    onHelpersChanged: () -> Unit,
    overrideClick: Boolean,
    painter: AsyncImagePainter,
    name: String,
    subtitle: String,
) {
    // Read before the reset, so that the check at the end reflects only what this composition
    // declared.
    val helpersHashCode = scope.helpersHashCode
    scope.reset()
    // Both references are created even when the chevron is not drawn, so the row's end constraint
    // always has a reference to point at.
    val (rowRef, chevronRef) = scope.createRefs()
    // The row's constraints depend on the chevron's reference
    val startConstraints = remember(chevronRef) { ProfileCardStartConstraints(chevronRef) }
    Row(
        modifier = with(scope) {
            Modifier.constrainAs(
                rowRef,
                startConstraints
            )
        },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Only a loaded image is drawn. Empty, loading and failed states all show the same rounded
        // placeholder, which keeps the row the same width whatever the load state.
        when (painter.state) {
            is AsyncImagePainter.State.Success -> {
                // The photo is clipped to 8dp rounded corners at 72dp square. FillWidth scales the
                // image to that width, and the clip trims any overflow.
                Image(
                    painter = painter,
                    contentDescription = null,
                    modifier = Modifier
                        .clip(RoundedCornerShape(8.dp))
                        .size(72.dp),
                    contentScale = ContentScale.FillWidth,
                )
            }
            is AsyncImagePainter.State.Empty,
            is AsyncImagePainter.State.Loading,
            is AsyncImagePainter.State.Error -> {
                // An empty surface in the stroke colour, matching the photo's size and shape.
                Surface(
                    modifier = Modifier.size(72.dp),
                    shape = RoundedCornerShape(8.dp),
                    color = colorResource(id = R.color.stroke),
                    content = {},
                )
            }
        }
        // The 16dp start padding separates the text from the photo or the placeholder.
        Column(
            modifier = Modifier.padding(start = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = name,
                color = colorResource(id = R.color.text),
                fontSize = 17.sp,
                fontWeight = FontWeight.SemiBold,
            )
            // With an empty subtitle, the name is shown on its own rather than above a blank line.
            if (subtitle.isNotEmpty()) {
                Text(
                    text = subtitle,
                    color = colorResource(id = R.color.minimum),
                    fontSize = 13.sp,
                )
            }
        }
    }

    // The chevron is drawn and constrained only when overrideClick is true.
    if (overrideClick) {
        Icon(
            painter = painterResource(id = R.drawable.ic_chevron_right),
            contentDescription = null,
            modifier = with(scope) {
                Modifier.size(20.dp).constrainAs(
                    chevronRef,
                    ProfileCardChevronConstraints
                )
            },
            tint = MaterialTheme.colors.primary,
        )
    }
    // The callback runs only when this pass changed the helpers hash, not on every recomposition.
    if (scope.helpersHashCode != helpersHashCode) {
        onHelpersChanged()
    }
}

/** The photo and text row spans from the card's start to the chevron, vertically centred. */
private fun ProfileCardStartConstraints(chevronRef: ConstrainedLayoutReference): ConstrainScope.() -> Unit = {
    start.linkTo(parent.start)
    end.linkTo(chevronRef.start, margin = 8.dp)
    top.linkTo(parent.top)
    bottom.linkTo(parent.bottom)
    width = Dimension.fillToConstraints
}

/** The chevron sits at the card's end, vertically centred. */
private val ProfileCardChevronConstraints: ConstrainScope.() -> Unit = {
    end.linkTo(parent.end)
    top.linkTo(parent.top)
    bottom.linkTo(parent.bottom)
}
