/*
 * Marks a composable for a phone-device preview drawn over a background.
 */
package us.zoom.component.businessline.meeting.feature.scene.shareviewer.page.view

import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview

@Preview(device = Devices.PHONE, showBackground = true)
annotation class MobilePreview
