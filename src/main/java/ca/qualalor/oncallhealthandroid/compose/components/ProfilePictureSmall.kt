/*
 * Renders a small tappable avatar. It asks Coil to load a photo from a URL, then picks what to
 * draw from the painter's current state: the loaded image clipped to rounded corners, or the
 * initials on a colored rounded surface. Both branches apply the caller's modifier and call
 * onClick on tap, so the avatar stays tappable while loading or after a failure. A preview shows
 * it inside the preview theme.
 */
package ca.qualalor.oncallhealthandroid.compose.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import ca.qualalor.oncallhealthandroid.R
import ca.qualalor.oncallhealthandroid.compose.ui.theme.PreviewTheme

import coil.Coil
import coil.compose.AsyncImagePainter
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import coil.size.Scale
import coil.size.Size

/**
 * Small user profile picture. Shows the loaded picture once it succeeds, otherwise the
 * initials on a rounded surface.
 *
 * @param photoUrl web url to load image.
 */
@Composable
fun ProfilePictureSmall(photoUrl: String, initials: String, modifier: Modifier = Modifier, onClick: () -> Unit) {
    // Size.ORIGINAL decodes at full resolution, leaving the Image below to scale it down to
    // IMAGE_SIZE.
    val request: ImageRequest = ImageRequest.Builder(LocalContext.current)
        .data(photoUrl)
        .size(Size.ORIGINAL)
        .scale(Scale.FIT)
        .crossfade(true)
        .build()
    // Reading painter.state makes this function recompose when loading moves from Loading to
    // Success or Error.
    val painter = rememberAsyncImagePainter(request, Coil.imageLoader(LocalContext.current))
    // Empty, Loading and Error all show the initials, so a blank or failing URL falls back to
    // them. Any other state draws nothing.
    when (painter.state) {
        is AsyncImagePainter.State.Empty, is AsyncImagePainter.State.Error, is AsyncImagePainter.State.Loading -> {
            // Only a minimum width is set, so long initials can widen the surface past the image's
            // 32 dp.
            Surface(
                modifier = modifier
                    .sizeIn(minWidth = IMAGE_SIZE.dp)
                    .clickable { onClick.invoke() },
                shape = RoundedCornerShape(8.dp),
                color = colorResource(id = R.color.minimum),
                contentColor = colorResource(id = R.color.background)
            ) {
                Text(
                    text = initials,
                    color = colorResource(id = R.color.background),
                    fontWeight = FontWeight.Bold,
                    modifier = Modifier.padding(6.dp)
                )
            }
        }
        is AsyncImagePainter.State.Success -> {
            // FillWidth scales the picture to the 32 dp width, and the rounded clip trims any
            // height beyond the square.
            Image(
                painter = painter,
                contentDescription = null,
                modifier = modifier
                    .clip(RoundedCornerShape(8.dp))
                    .size(IMAGE_SIZE.dp)
                    .clickable { onClick.invoke() },
                contentScale = ContentScale.FillWidth
            )
        }
        else -> {}
    }
}

@Composable
@Preview
fun PreviewProfilePictureSmall() {
    PreviewTheme {
        ProfilePictureSmall(
            photoUrl = "https://images.example/profile.jpg",
            initials = "JD",
            modifier = Modifier,
            onClick = { }
        )
    }
}

/**
 * Side length in dp, used both as the image's fixed size and as the initials surface's minimum
 * width.
 */
private const val IMAGE_SIZE = 32
