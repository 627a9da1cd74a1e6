/*
 * Holds Material Badge variants as stored composable lambdas. They cover numeric counts with
 * default colours, counts on the accent colour with white text, and an empty badge shown bare or
 * inside a Surface.
 */
package ca.qualalor.oncallhealthandroid.compose.components

import androidx.compose.material.Badge
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import ca.qualalor.oncallhealthandroid.R

/** Composable lambdas shared by Badge.kt. */
internal object BadgePreviews {
    val twoDigitCount =
        @Composable {
            Badge { Text("12") }
        }

    val oneDigitCount =
        @Composable {
            Badge { Text("1") }
        }

    val accentZeroCount =
        @Composable {
            // The background and text colours are both read from resources during composition, so
            // white text stays paired with the accent background.
            Badge(backgroundColor = colorResource(R.color.accent)) {
                Text("0", color = colorResource(R.color.white))
            }
        }

    val accentOneCount =
        @Composable {
            Badge(backgroundColor = colorResource(R.color.accent)) {
                Text("1", color = colorResource(R.color.white))
            }
        }

    val empty =
        @Composable {
            Badge()
        }

    val emptySurface =
        @Composable {
            // Surface gives the empty badge a background and content colour, which the bare empty
            // variant lacks.
            Surface {
                Badge()
            }
        }
}
