/*
 * Compose multi-preview annotations: PreviewSystemUIModes renders a composable once in light mode
 * and once in dark mode, and PreviewPhoneUIModes renders the same pair on the phone device.
 */
package us.zoom.component.features.joinflow.waitingroom.page

import android.content.res.Configuration
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview

@Preview(name = "Light", uiMode = Configuration.UI_MODE_NIGHT_NO)
@Preview(name = "Dark", uiMode = Configuration.UI_MODE_NIGHT_YES)
annotation class PreviewSystemUIModes

@Preview(name = "Phone light", uiMode = Configuration.UI_MODE_NIGHT_NO, device = Devices.PHONE)
@Preview(name = "Phone dark", uiMode = Configuration.UI_MODE_NIGHT_YES, device = Devices.PHONE)
annotation class PreviewPhoneUIModes
