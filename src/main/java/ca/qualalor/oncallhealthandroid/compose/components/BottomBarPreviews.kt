/*
 * Stores BottomBar configurations as composable lambdas, each labelled with the cancel-appointment
 * string. The configurations are disabled, enabled, enabled with the alert colour, and enabled
 * with extra column content. Each comes in a bare form and a Surface-wrapped form, so the bar can
 * be shown with and without a themed background and content colour.
 */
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
    val emptyColumnContent: @Composable ColumnScope.() -> Unit = {}

    val disabled =
        @Composable {
            // Disabled state; primary shows the same bar enabled.
            BottomBar(stringResource(id = R.string.cancel_appointment), isEnabled = false)
        }

    val disabledSurface =
        @Composable {
            Surface {
                // This is the same call as disabled, and only the Surface wrapper differs, so keep
                // the two in step when changing either.
                BottomBar(stringResource(id = R.string.cancel_appointment), isEnabled = false)
            }
        }

    val primary =
        @Composable {
            BottomBar(stringResource(id = R.string.cancel_appointment), isEnabled = true)
        }

    val primarySurface =
        @Composable {
            Surface {
                BottomBar(stringResource(id = R.string.cancel_appointment), isEnabled = true)
            }
        }

    val destructive =
        @Composable {
            // All arguments here are positional (the label, the alert colour from resources, then
            // true), so this call depends on BottomBar's parameter order.
            BottomBar(stringResource(id = R.string.cancel_appointment), colorResource(R.color.alert), true)
        }

    val destructiveSurface =
        @Composable {
            Surface {
                BottomBar(stringResource(id = R.string.cancel_appointment), colorResource(R.color.alert), true)
            }
        }

    /**
     * Typed with a ColumnScope receiver to fit the content slot of BottomBar; shared by
     * additionalContent and additionalContentSurface.
     */
    val additionalContentNote: @Composable ColumnScope.() -> Unit = {
        Text("Note: Additional content")
    }

    /**
     * Passes the shared additionalContentNote lambda, so editing that note changes both this
     * variant and additionalContentSurface.
     */
    val additionalContent =
        @Composable {
            BottomBar(
                stringResource(id = R.string.cancel_appointment),
                isEnabled = true,
                additionalContent = additionalContentNote,
            )
        }

    val additionalContentSurface =
        @Composable {
            Surface {
                BottomBar(
                    stringResource(id = R.string.cancel_appointment),
                    isEnabled = true,
                    additionalContent = additionalContentNote,
                )
            }
        }
}
