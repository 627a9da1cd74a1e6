/*
 * Shows a themed help screen and routes its three actions: close finishes this activity, the
 * tutorial option starts the tutorial activity, and support opens the support screen.
 */
package ca.qualalor.oncallhealthandroid.help

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import ca.qualalor.oncallhealthandroid.compose.tutorial.ComposeTutorialActivity
import ca.qualalor.oncallhealthandroid.compose.ui.theme.WhitelabelTheme
import ca.qualalor.oncallhealthandroid.environment.WhitelabelHelper
import ca.qualalor.oncallhealthandroid.helpers.goToSupportScreen
import org.koin.android.ext.android.inject

class HelpActivity : ComponentActivity() {

    /**
     * Koin resolves this lazily on first access inside setContent, and the same instance both
     * themes the screen and is handed to the support navigation.
     */
    private val whitelabelHelper: WhitelabelHelper by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            WhitelabelTheme(whitelabelHelper) {
                HelpScreen(
                    onCloseIconClick = { finish() },
                    onAppTutorialClick = ::goToAppTutorial,
                    onSupportClick = { goToSupportScreen(whitelabelHelper) }
                )
            }
        }
    }

    private fun goToAppTutorial() {
        val intent = Intent(applicationContext, ComposeTutorialActivity::class.java)
        intent.putExtra("show_skip_dialog", false)
        startActivity(intent)
    }
}
