package ca.qualalor.oncallhealthandroid.environment

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import ca.qualalor.oncallhealthandroid.api.UserProvider
import ca.qualalor.oncallhealthandroid.compose.ui.theme.PreviewTheme
import org.koin.android.ext.android.inject

/**
 * Development screen that shows the logged-in user, lets it be cleared and opens the development settings.
 */
class DevelopmentModelsActivity : ComponentActivity() {
    /**
     * Koin resolves this lazily on first access, so UserProvider must be registered before
     * onCreate reads it.
     */
    private val userProvider: UserProvider by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            PreviewTheme {
                // Sign-out only sets loggedInUser to null. Settings opens on top, leaving this
                // screen on the back stack.
                DevelopmentModelsScreen(
                    currentUser = userProvider.loggedInUser,
                    signOutButtonOnClickListener = {
                        userProvider.loggedInUser = null
                    },
                    settingsButtonOnClickListener = {
                        startActivity(Intent(this@DevelopmentModelsActivity, DevelopmentSettingsActivity::class.java))
                    }
                )
            }
        }
    }
}
