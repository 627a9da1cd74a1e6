/*
 * Sends the user to support: a configured URL opens in WebViewActivity, otherwise a configured
 * email is composed, with a callback that shows an error snackbar if no email app opens; with
 * neither set, nothing happens.
 */
package ca.qualalor.oncallhealthandroid.helpers

import android.content.Intent
import androidx.activity.ComponentActivity
import ca.qualalor.oncallhealthandroid.components.WebViewActivity
import ca.qualalor.oncallhealthandroid.environment.WhitelabelHelper

fun ComponentActivity.goToSupportScreen(whitelabelHelper: WhitelabelHelper) {
    val supportUrl = whitelabelHelper.configuration.supportUrl
    if (supportUrl != null) {
        val intent = Intent(applicationContext, WebViewActivity::class.java)
        intent.putExtra("website_address", supportUrl)
        startActivity(intent)
        // Returning skips the email fallback once a URL is shown.
        return
    }

    whitelabelHelper.configuration.supportEmail?.let { supportEmail ->
        EmailUtils.composeEmail(applicationContext, supportEmail) {
            displaySnackbar(this, "Failed to open an email application.", SnackbarType.ERROR)
        }
    }
}
