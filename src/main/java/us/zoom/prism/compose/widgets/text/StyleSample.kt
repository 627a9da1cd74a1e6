package us.zoom.prism.compose.widgets.text

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import us.zoom.prism.compose.autogen.Typography
import us.zoom.prism.compose.theme.ZMPrismColors

/** One entry of a component preview: its label and the content that shows it. */
class StyleSample(val name: String, val content: @Composable () -> Unit)

/** Lists the samples top to bottom under the component's title, each under its own label. */
@Composable
fun ComponentPreviewSample(title: String, samples: List<StyleSample>) {
    Column(modifier = Modifier.background(ZMPrismColors.colors.background).padding(16.dp)) {
        ZmBasicText(Typography.TitleMediumSemibold, title, color = ZMPrismColors.colors.textPrimary)
        samples.forEach { sample ->
            ZmBasicText(Typography.BodySmall, sample.name, modifier = Modifier.padding(top = 8.dp), color = ZMPrismColors.colors.textSecondary)
            sample.content()
        }
    }
}
