/*
 * Renders an avatar: non-null data is loaded as an image cropped to the modifier's bounds,
 * otherwise a box filled with a color derived from the name shows up to two white uppercase
 * initials. Initials and color are remembered per resolved name, so they are recomputed only when
 * it changes.
 */
package us.zoom.uinova.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import kotlin.random.Random

@Composable
fun ZmBaseAvatar(
    modifier: Modifier = Modifier,
    fontSize: TextUnit = 16.sp,
    data: Any? = null,
    name: String? = null,
) {
    if (data != null) {
        AsyncImage(
            model = data,
            contentDescription = null,
            modifier = modifier,
            contentScale = ContentScale.Crop
        )
    } else {
        // A null or empty name falls back to "?", which then also seeds the color.
        val finalName = if (!name.isNullOrEmpty()) name else "?"
        val initials = remember(finalName) {
            // For "  mary-ann o'neil " the split gives "", "mary-ann", "o'neil", ""; stripping
            // non-alphanumerics and dropping empties leaves "maryann" and "oneil", so the initials
            // are "MO".
            val words = finalName.split("\\s+".toRegex()).map { word ->
                word.filter { it.isLetterOrDigit() }
            }.filter {
                it.isNotEmpty()
            }
            when {
                // A name of only punctuation, such as "--", leaves no words and shows "?".
                words.isEmpty() -> "?"
                words.size == 1 -> words[0].first().toString().uppercase()
                else -> "${words[0].first()}${words[1].first()}".uppercase()
            }
        }
        // Color is seeded by the name's hash so the same name always gets the same color
        val backgroundColor = remember(finalName) {
            val random = Random(finalName.hashCode())
            // The three draws, in order, give hue 0–360, saturation 0.5–1.0 and lightness 0.3–0.5.
            Color.hsl(
                hue = random.nextFloat() * 360,
                saturation = random.nextFloat() * 0.5f + 0.5f,
                lightness = random.nextFloat() * 0.2f + 0.3f,
            )
        }
        // The background is chained after the caller's modifier, so a clip or size set there also
        // shapes the fill.
        Box(
            modifier = modifier.then(
                Modifier.background(
                    color = backgroundColor,
                )
            )
        ) {
            Text(
                text = initials,
                modifier = Modifier.align(Alignment.Center),
                color = Color.White,
                fontSize = fontSize,
                fontWeight = FontWeight.W600,
                textAlign = TextAlign.Start,
                lineHeight = fontSize * 1.2,
                overflow = TextOverflow.Ellipsis,
            )
        }
    }
}
