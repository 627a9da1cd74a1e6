package ca.qualalor.oncallhealthandroid.compose.components

import androidx.compose.material.Badge
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import ca.qualalor.oncallhealthandroid.R

/** Composable lambdas shared by Badge.kt. */
internal object BadgePreviews {
    val lambda1 =
        @Composable {
            Badge { Text("12") }
        }

    val lambda2 =
        @Composable {
            Badge { Text("1") }
        }

    val lambda3 =
        @Composable {
            // White text is set explicitly here rather than left to the badge's default.
            Badge(backgroundColor = colorResource(R.color.accent)) {
                Text("0", color = colorResource(R.color.white))
            }
        }

    val lambda4 =
        @Composable {
            Badge(backgroundColor = colorResource(R.color.accent)) {
                Text("1", color = colorResource(R.color.white))
            }
        }

    val lambda5 =
        @Composable {
            Badge()
        }

    val lambda6 =
        @Composable {
            // Wrapped in a Surface so it renders on the theme's surface background and content
            // color.
            Surface {
                Badge()
            }
        }
}
