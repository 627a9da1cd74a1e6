/*
 * Renders a tappable profile card with a circular photo, a name, an optional subtitle and, when
 * the caller supplies its own click action, a trailing arrow. A single Coil painter built from
 * photoUrl feeds both the card thumbnail and a full-screen dialog, so the enlarged view reuses the
 * same image request. A remembered flag decides whether the dialog is shown. Tapping the card sets
 * that flag unless overrideClick routes the tap to onClick instead, and dismissing the dialog or
 * tapping the enlarged image clears it. The previews render the card in the light theme with
 * short, resource-based and overlong text.
 */
package ca.qualalor.oncallhealthandroid.compose.components

import android.content.res.Configuration
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import ca.qualalor.oncallhealthandroid.R
import ca.qualalor.oncallhealthandroid.compose.ui.theme.PreviewTheme
import coil.Coil
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import coil.size.Scale
import coil.size.Size

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ProfileCard(
    name: String,
    modifier: Modifier = Modifier,
    subtitle: String = "",
    photoUrl: String = "",
    overrideClick: Boolean = false,
    onClick: () -> Unit = {}
) {

    // Size.ORIGINAL decodes the image at full resolution, which matters because the same painter
    // also fills the full-screen dialog rather than only the 72dp circle.
    val request = ImageRequest.Builder(LocalContext.current).data(photoUrl)
        .size(Size.ORIGINAL) // Set the target size to load the image at.
        .scale(Scale.FIT)
        .crossfade(true)
        .build()
    val painter = rememberAsyncImagePainter(request, Coil.imageLoader(LocalContext.current))

    // remember keeps the flag across recompositions but not across configuration changes, so a
    // rotation closes the enlarged view.
    var showEnlargedImage by remember { mutableStateOf(false) }

    if (showEnlargedImage) {
        // usePlatformDefaultWidth = false lets the dialog span the whole screen instead of the
        // platform's narrower default dialog width.
        Dialog(
            onDismissRequest = { showEnlargedImage = false },
            properties = DialogProperties(
                usePlatformDefaultWidth = false
            )
        ) {

            Surface(
                modifier = Modifier.fillMaxSize(),
                color = colorResource(id = R.color.text)
            ) {
                // With no contentScale set, Image uses its default Fit, so the whole photo shows
                // inside the screen on the R.color.text background, uncropped.
                Image(
                    painter = painter,
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxSize()
                        .clickable { showEnlargedImage = false }
                )
            }
        }
    }


    Surface(
        onClick = remember(overrideClick, onClick) {
            {
                // When overrideClick is false, onClick is never invoked, even if the caller passed
                // one, and a tap opens the enlarged photo instead.
                if (overrideClick) {
                    onClick()
                } else {
                    showEnlargedImage = true
                }
            }
        },
        modifier = modifier,
        shape = RoundedCornerShape(12.dp),
        color = colorResource(id = R.color.cardsInput),
        border = BorderStroke(1.dp, color = colorResource(id = R.color.stroke)),
        elevation = 8.dp,

        ) {
        ConstraintLayout(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp)
        ) {
            // Create references for the composables to constrain
            val (image, column, disclosure) = createRefs()

            // Crop together with the circle clip fills the full 72dp circle, trimming the edges of
            // non-square photos rather than leaving blank space around them.
            Image(
                painter = painter,
                contentDescription = null,
                contentScale = ContentScale.Crop,
                modifier = Modifier
                    .size(IMAGE_SIZE.dp)
                    .clip(CircleShape)
                    .constrainAs(image) {
                        start.linkTo(parent.start)
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                    }
            )

            Column(
                modifier = Modifier.constrainAs(column) {
                    start.linkTo(image.end, margin = 16.dp)
                    end.linkTo(disclosure.start, margin = 8.dp)
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    // fillToConstraints sizes the column to the space between the image and the
                    // arrow, so a long name wraps onto more lines instead of running under the
                    // arrow.
                    width = Dimension.fillToConstraints
                }
            ) {
                Text(text = name)
                // The default empty subtitle skips the second Text entirely, so no blank line is
                // reserved below the name.
                if (subtitle.isNotEmpty()) {
                    Text(text = subtitle)
                }
            }

            // Only cards with their own click action show a disclosure arrow
            if (overrideClick) {
                Icon(
                    imageVector = Icons.Filled.KeyboardArrowRight,
                    contentDescription = null,
                    modifier = Modifier.constrainAs(disclosure) {
                        end.linkTo(parent.end)
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                    }
                )
            }
        }
    }
}

/**
 * Diameter in dp of the circular thumbnail on the card.
 */
private const val IMAGE_SIZE = 72

@Suppress("DEPRECATION")
@Preview(uiMode = Configuration.UI_MODE_NIGHT_NO)
@Composable
fun PreviewProfileCard() {
    PreviewTheme {
        ProfileCard(
            name = "Title",
            modifier = Modifier.padding(16.dp),
            subtitle = "Subtitle",
        )
    }
}

@Suppress("DEPRECATION")
@Preview(uiMode = Configuration.UI_MODE_NIGHT_NO)
@Composable
fun PreviewProfileCardProvider() {
    PreviewTheme {
        // String resources supply realistic provider text in place of placeholder labels.
        ProfileCard(
            name = stringResource(R.string.doctor_name),
            modifier = Modifier.padding(16.dp),
            subtitle = stringResource(R.string.provider),
        )
    }
}

@Suppress("DEPRECATION")
@Preview(uiMode = Configuration.UI_MODE_NIGHT_NO)
@Composable
fun PreviewProfileCardLong() {
    PreviewTheme {
        // The overlong name checks that the text column wraps within its constraints; a photoUrl
        // is also set here, unlike in the other previews.
        ProfileCard(
            name = "Title That Is Super Duper Long To Where It May Go Over One Or Two Lines",
            modifier = Modifier.padding(16.dp),
            subtitle = "Subtitle is quite long as well.",
            photoUrl = "Url",
        )
    }
}
