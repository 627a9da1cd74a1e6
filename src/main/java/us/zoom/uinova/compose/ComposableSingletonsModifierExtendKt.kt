/*
 * Builds a thumbnail preview with crossing dividers. lambda2 fills the space with a Box, places
 * ThumbnailViewBox showing lambda1's yellow text, then draws centered horizontal and vertical
 * dividers, which cross at the middle.
 */
package us.zoom.uinova.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

object ComposableSingletonsModifierExtendKt {
    @JvmField
    var lambda1: @Composable BoxScope.() -> Unit = {
        Text(text = "aaaa", modifier = Modifier.fillMaxSize().background(Color.Yellow))
    }
    @JvmField
    var lambda2: @Composable () -> Unit = {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart){
            // lambda1 is read each time lambda2 runs, so replacing lambda1 first changes the
            // thumbnail; its BoxScope receiver matches content's type.
            ThumbnailViewBox(content = lambda1)
            // Later Box children draw on top, so both dividers overlay the thumbnail.
            HorizontalDivider(
                                        modifier = Modifier.align(Alignment.Center)
            )
            VerticalDivider(
                                        modifier = Modifier.align(Alignment.Center)
            )
        }

    }
}
