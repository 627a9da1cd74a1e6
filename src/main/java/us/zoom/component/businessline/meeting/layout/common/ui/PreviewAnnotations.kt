/*
 * Preview meta-annotations. The first gives light and dark previews. The second adds landscape
 * variants on an 891 by 411 dp device spec, making four previews per marked composable.
 */
package us.zoom.component.businessline.meeting.layout.common.ui

import android.content.res.Configuration
import androidx.compose.ui.tooling.preview.Preview

@Preview(name = "Light", uiMode = Configuration.UI_MODE_NIGHT_NO)
@Preview(name = "Dark", uiMode = Configuration.UI_MODE_NIGHT_YES)
annotation class PreviewWithDarkLight

@Preview(name = "Light portrait", uiMode = Configuration.UI_MODE_NIGHT_NO)
@Preview(name = "Dark portrait", uiMode = Configuration.UI_MODE_NIGHT_YES)
@Preview(name = "Light landscape", uiMode = Configuration.UI_MODE_NIGHT_NO, device = "spec:width=891dp,height=411dp,orientation=landscape")
@Preview(name = "Dark landscape", uiMode = Configuration.UI_MODE_NIGHT_YES, device = "spec:width=891dp,height=411dp,orientation=landscape")
annotation class PreviewWithOrientationDarkLight
