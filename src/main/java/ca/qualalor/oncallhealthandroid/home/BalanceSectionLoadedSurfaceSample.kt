package ca.qualalor.oncallhealthandroid.home

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable

@Suppress("ktlint:standard:function-naming")
internal object BalanceSectionLoadedSurfaceSample {
    @Composable
    operator fun invoke() {
        // Wraps the loaded default state in a Surface, which supplies background and content colours.
        Surface { BalanceSectionLoadedSample() }
    }
}
