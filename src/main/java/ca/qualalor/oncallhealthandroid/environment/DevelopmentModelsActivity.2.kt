package ca.qualalor.oncallhealthandroid.environment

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
import ca.qualalor.oncallhealthandroid.compose.components.NavigationCard
import ca.qualalor.oncallhealthandroid.compose.ui.theme.PreviewTheme

import com.qualalor.oncallformkit.models.User

/**
 * Developer screen for inspecting the current user. Both callbacks default to no-ops, so the
 * preview can render it without wiring any navigation.
 */
@Composable
fun DevelopmentModelsScreen(
    user: User,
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
            label = "More Development Settings",
            icon = R.drawable.ic_chevron_right,
            onClick = onDevelopmentSettingsClick,
        )
        // The shown text comes from User's toString, so its content depends entirely on that
        // class.
        Text(
            text = "Current user: $user",
            modifier = Modifier.padding(top = 16.dp),
        )
        // This only invokes onNullUser; clearing the user is up to the caller.
        Button(onClick = onNullUser) {
            Text(text = "Set user to null", color = Color.White)
        }
    }
}

@Preview(showBackground = true)
@Composable
private fun Preview() {
    PreviewTheme {
        // The preview uses a default-constructed User, so no real account data is needed.
        DevelopmentModelsScreen(user = User())
    }
}
