/*
 * Meta-annotation: a composable marked with it gets two previews, light and dark night mode.
 */
package us.zoom.component.businessline.meeting.feature.scene.gallery.ui

import android.content.res.Configuration
import androidx.compose.ui.tooling.preview.Preview

@Preview(name = "Light", uiMode = Configuration.UI_MODE_NIGHT_NO)
@Preview(name = "Dark", uiMode = Configuration.UI_MODE_NIGHT_YES)
annotation class ZmPrismCombinedPreview
