/*
 * An activity injects a UserProvider and hosts the stateless DevelopmentModelsScreen inside
 * PreviewTheme. It passes the provider's current logged-in user down to the screen, and wires two
 * callbacks: one clears that user, the other opens DevelopmentSettingsActivity. The preview
 * renders the same screen with a default User and no-op callbacks.
 */
package ca.qualalor.oncallhealthandroid.environment

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import ca.qualalor.oncallhealthandroid.R
import ca.qualalor.oncallhealthandroid.api.UserProvider
import ca.qualalor.oncallhealthandroid.compose.components.NavigationCard
import ca.qualalor.oncallhealthandroid.compose.ui.theme.PreviewTheme
import com.qualalor.oncallformkit.models.User
import org.koin.android.ext.android.inject

/**
 * Development screen that shows the logged-in user, lets it be cleared and opens the development settings.
 */
class DevelopmentModelsActivity : ComponentActivity() {
    /**
     * Koin resolves this lazily, on first access inside setContent.
     */
    private val userProvider: UserProvider by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            PreviewTheme {
                // The user is read from the provider when this composition runs. The clear
                // callback writes null back through the same property.
                DevelopmentModelsScreen(
                    user = userProvider.loggedInUser,
                    onNullUser = {
                        userProvider.loggedInUser = null
                    },
                    onDevelopmentSettingsClick = {
                        startActivity(Intent(this@DevelopmentModelsActivity, DevelopmentSettingsActivity::class.java))
                    }
                )
            }
        }
    }
}

/**
 * Holds no state of its own, so all data and actions come from the caller. The no-op defaults let
 * previews supply only a user.
 */
@Composable
fun DevelopmentModelsScreen(
    user: User?,
    onNullUser: () -> Unit = {},
    onDevelopmentSettingsClick: () -> Unit = {},
) {
    Column(
        modifier = Modifier.padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        NavigationCard(
            modifier = Modifier.padding(top = 16.dp),
            title = "More Development Settings",
            trailingIcon = R.drawable.ic_chevron_right,
            onClick = onDevelopmentSettingsClick,
        )
        // The string template uses the User's toString, and prints "null" once the user has been
        // cleared.
        Text(
            text = "Current user: $user",
            modifier = Modifier.padding(top = 16.dp),
        )
        Button(onClick = onNullUser) {
            Text(text = "Set user to null", color = Color.White)
        }
    }
}

@Preview(showBackground = true)
@Composable
private fun Preview() {
    PreviewTheme {
        // Relies on User having a no-argument constructor.
        DevelopmentModelsScreen(user = User())
    }
}
