/*
 * Shows a screen whose header back button closes it and whose settings button opens the system
 * app-details page for this app. The layout is inflated through view binding, and the header is
 * drawn with Compose inside that layout.
 */
package ca.qualalor.oncallhealthandroid.profile.notification.push

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import ca.qualalor.oncallhealthandroid.R
import ca.qualalor.oncallhealthandroid.activities.OCActivity
import ca.qualalor.oncallhealthandroid.compose.components.Header
import ca.qualalor.oncallhealthandroid.compose.components.HeaderIconButton
import ca.qualalor.oncallhealthandroid.compose.ui.theme.WhitelabelTheme
import ca.qualalor.oncallhealthandroid.databinding.ActivityPushNotificationsDisabledBinding
import ca.qualalor.oncallhealthandroid.environment.WhitelabelHelper
import org.koin.android.ext.android.inject

class PushNotificationsDisabledActivity : OCActivity() {

    /**
     * Assigned in onCreate before any listener or Compose content reads it.
     */
    private lateinit var binding: ActivityPushNotificationsDisabledBinding
    private val whitelabelHelper: WhitelabelHelper by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityPushNotificationsDisabledBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The header is composed inside WhitelabelTheme, built from the injected WhitelabelHelper,
        // so it follows that theme rather than the XML layout's styling.
        binding.header.setContent {
            WhitelabelTheme(whitelabelHelper) {
                Header(
                    getString(R.string.push_notifications),
                    HeaderIconButton(
                        R.drawable.ic_chevron_left
                    ) {
                        finish()
                    }
                )
            }
        }

        binding.settingsButton.setButtonOnClickListener {
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            // The "package" scheme with this app's own package name tells the details-settings
            // intent which app's page to open.
            val uri = Uri.fromParts("package", this.packageName, null)
            intent.data = uri
            startActivity(intent)
        }
    }
}
