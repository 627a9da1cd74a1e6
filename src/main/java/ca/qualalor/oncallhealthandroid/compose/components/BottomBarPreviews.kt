package ca.qualalor.oncallhealthandroid.compose.components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import ca.qualalor.oncallhealthandroid.R

/** Composable lambdas shared by BottomBar.kt. */
internal object BottomBarPreviews {
    /** Empty column content. */
    val lambda1: @Composable ColumnScope.() -> Unit = {}

    val lambda2 =
        @Composable {
            // Disabled state; lambda4 shows the same bar enabled.
            BottomBar(stringResource(id = R.string.cancel_appointment), isEnabled = false)
        }

    val lambda3 =
        @Composable {
            // Each bare preview has a Surface-wrapped copy, which supplies the theme's background
            // and content color.
            Surface {
                BottomBar(stringResource(id = R.string.cancel_appointment), isEnabled = false)
            }
        }

    val lambda4 =
        @Composable {
            BottomBar(stringResource(id = R.string.cancel_appointment), isEnabled = true)
        }

    val lambda5 =
        @Composable {
            Surface {
                BottomBar(stringResource(id = R.string.cancel_appointment), isEnabled = true)
            }
        }

    val lambda6 =
        @Composable {
            // Passed positionally: a color resource follows the label, then the enabled flag.
            BottomBar(stringResource(id = R.string.cancel_appointment), colorResource(R.color.alert), true)
        }

    val lambda7 =
        @Composable {
            Surface {
                BottomBar(stringResource(id = R.string.cancel_appointment), colorResource(R.color.alert), true)
            }
        }

    /**
     * Typed with a ColumnScope receiver to fit the content slot of BottomBar; shared by lambda9
     * and lambda10.
     */
    val lambda8: @Composable ColumnScope.() -> Unit = {
        Text("Note: Additional content")
    }

    val lambda9 =
        @Composable {
            BottomBar(
                stringResource(id = R.string.cancel_appointment),
                isEnabled = true,
                additionalContent = lambda8,
            )
        }

    val lambda10 =
        @Composable {
            Surface {
                BottomBar(
                    stringResource(id = R.string.cancel_appointment),
                    isEnabled = true,
                    additionalContent = lambda8,
                )
            }
        }
}
