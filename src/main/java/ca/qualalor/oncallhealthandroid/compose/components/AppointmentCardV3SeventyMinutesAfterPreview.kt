/*
 * Stores the seventy-minutes-after sample as a composable lambda value, wrapped in a Material
 * Surface for its background.
 */
package ca.qualalor.oncallhealthandroid.compose.components

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable

@Suppress("ktlint:standard:function-naming")
internal val AppointmentCardV3SeventyMinutesAfterPreview =
    @Composable {
        Surface {
            AppointmentCardV3SeventyMinutesAfterContent()
        }
    }
