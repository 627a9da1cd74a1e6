/*
 * Renders BalanceSectionSingleNoBalanceSample inside a Material Surface, so the sample takes the
 * theme's surface and content colours.
 */
package ca.qualalor.oncallhealthandroid.home

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable

@Suppress("ktlint:standard:function-naming")
internal object BalanceSectionSingleNoBalanceSurfaceSample {
    @Composable
    operator fun invoke() {
        Surface { BalanceSectionSingleNoBalanceSample() }
    }
}
