/*
 * Builds a help center screen in Compose: a header with a close button above two stacked
 * navigation cards, one for the app tutorial and one for support. It holds no state and passes
 * each tap straight to a caller-supplied callback, and every callback defaults to doing nothing,
 * so the screen can render without any navigation wired up.
 */
package ca.qualalor.oncallhealthandroid.help

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp

import ca.qualalor.oncallhealthandroid.compose.components.Header
import ca.qualalor.oncallhealthandroid.compose.components.HeaderIconButton
import ca.qualalor.oncallhealthandroid.compose.components.NavigationCard
import ca.qualalor.oncallhealthandroid.compose.ui.theme.PreviewTheme

import ca.qualalor.oncallhealthandroid.R

@Composable
fun HelpScreen(
    modifier: Modifier = Modifier,
    onCloseIconClick: () -> Unit = {},
    onAppTutorialClick: () -> Unit = {},
    onSupportClick: () -> Unit = {}
) {
    Scaffold(
        modifier = modifier,
        topBar = {
            Header(
                title = stringResource(R.string.help_center),
                iconButtons = listOf(
                    HeaderIconButton(
                        icon = R.drawable.ic_close,
                        onClick = onCloseIconClick
                    )
                )
            )
        },
        backgroundColor = colorResource(id = R.color.background),
        content = {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                modifier = Modifier
                    .padding(it)
                    .padding(horizontal = 16.dp)
            ) {
                // With no size of its own, this Spacer takes up only its 16dp top padding, which
                // leaves a 16dp gap above each card.
                Spacer(modifier = Modifier.padding(top = 16.dp))
                NavigationCard(
                    title = stringResource(R.string.app_tutorial),
                    trailingIcon = R.drawable.ic_chevron_right,
                    onClick = onAppTutorialClick
                )
                Spacer(modifier = Modifier.padding(top = 16.dp))
                NavigationCard(
                    title = stringResource(R.string.support),
                    trailingIcon = R.drawable.ic_external_link_alt,
                    onClick = onSupportClick
                )
            }
        }
    )
}

/**
 * This preview renders twice, in light and dark mode, and uses all defaults, so its taps do
 * nothing.
 */
@PreviewLightDark
@Composable
fun PreviewHelpScreen() {
    PreviewTheme {
        HelpScreen()
    }
}
