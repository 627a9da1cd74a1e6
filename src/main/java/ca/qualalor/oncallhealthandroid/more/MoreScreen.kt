/*
 * Renders a scrollable menu screen from a MoreUiState value and reports each tap through
 * caller-supplied callbacks, so the only state it holds itself is the scroll position. A header
 * row shows either a bundled or a remotely loaded logo next to a help button. Below it come an
 * account card that always appears and an optional section whose message and billing cards depend
 * on flags in the state. The previews wrap MoreScreen in PreviewTheme with different flag
 * combinations.
 */
package ca.qualalor.oncallhealthandroid.more

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.IconButton
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ca.qualalor.oncallhealthandroid.R
import ca.qualalor.oncallhealthandroid.compose.components.NavigationCard
import ca.qualalor.oncallhealthandroid.compose.ui.theme.PreviewTheme

import coil.compose.AsyncImage
import coil.request.ImageRequest

import androidx.compose.foundation.Image

/**
 * Every callback defaults to a no-op, so the previews can pass only a state.
 */
@Composable
fun MoreScreen(
    uiState: MoreUiState,

    modifier: Modifier = Modifier,

    onProfileClick: () -> Unit = {},
    onMessagesClick: () -> Unit = {},
    onBillingClick: () -> Unit = {},
    onHelpClick: () -> Unit = {},
) {

    // In the Column's modifier chain, verticalScroll comes before the paddings, so the 16dp insets
    // and the Scaffold's innerPadding sit inside the scrolling content and scroll with it.
    Scaffold(
        modifier = modifier,
        containerColor = colorResource(R.color.background)
    ) { innerPadding ->

        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 16.dp)
                .padding(top = 16.dp)
                .padding(innerPadding),

            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {

            // Header row with the logo at the start and the help button at the end.
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier
                    .padding(bottom = 24.dp)
            ) {

                // Logo
                if (uiState.logoUrl.isEmpty()) {
                    // An empty logoUrl falls back to the bundled drawable, so no network request
                    // is made; both branches fix the logo height at 50dp.
                    Image(
                        painter = painterResource(id = R.drawable.logo),
                        contentDescription = null,
                        modifier = Modifier
                            .height(50.dp)
                    )
                } else {
                    // The context is read during composition because ImageRequest.Builder needs
                    // it; Coil's AsyncImage then loads logoUrl.
                    val context = LocalContext.current

                    AsyncImage(
                        model = ImageRequest.Builder(context)
                            .data(uiState.logoUrl)
                            .build(),
                        contentDescription = null,
                        modifier = Modifier
                            .height(50.dp)
                    )
                }

                // Weight 1f gives this spacer all leftover row width, which pushes the help button
                // to the right edge.
                Spacer(modifier = Modifier.weight(1f))

                IconButton(
                    onClick = onHelpClick
                ) {
                    // The icon has a null contentDescription and uses the same minimum colour tint
                    // as the section headings.
                    Icon(
                        painter = painterResource(R.drawable.ic_circle_info),
                        contentDescription = null,
                        tint = colorResource(R.color.minimum)
                    )
                }
            }

            Text(
                text = stringResource(R.string.account_and_settings),
                fontWeight = FontWeight.SemiBold,
                fontSize = 17.sp,
                color = colorResource(R.color.minimum)
            )

            // The account card sits outside every flag check, so it shows for any state.
            NavigationCard(
                stringResource(R.string.my_account),
                Modifier.padding(top = 12.dp),
                iconStart = R.drawable.ic_circle_user,
                trailingIcon = R.drawable.ic_chevron_right,
                onClick = onProfileClick
            )
            // This one flag gates the heading, the messages card and the billing block together.
            if (uiState.showMoreSection) {
                Text(
                    text = stringResource(R.string.more),
                    fontWeight = FontWeight.SemiBold,
                    fontSize = 17.sp,
                    modifier = Modifier.padding(top = 24.dp),
                    color = colorResource(R.color.minimum)
                )

                // The messages badge flag only decides whether NavigationCard's third positional
                // argument is a one-space string or an empty string.
                NavigationCard(
                    stringResource(R.string.t_messages),
                    Modifier.padding(top = 12.dp),
                    if (uiState.showMessagesBadge) " " else "",
                    iconStart = R.drawable.ic_comments,
                    onClick = onMessagesClick
                )

                // Billing is nested in the outer check, so it needs both flags. For example,
                // showBilling = true with showMoreSection = false shows no billing card, and
                // showBillingBadge then has no effect.
                if (uiState.showBilling) {
                    NavigationCard(
                        stringResource(R.string.billing),
                        Modifier.padding(top = 12.dp),
                        if (uiState.showBillingBadge) " " else "",
                        iconStart = R.drawable.ic_wallet,
                        onClick = onBillingClick
                    )
                }
            }
            // Padding a spacer by 16dp on every side adds 32dp of empty space at the bottom of the
            // scroll content.
            Spacer(Modifier.padding(16.dp))
        }
    }
}

/**
 * This preview turns on every flag, so both cards get the one-space badge argument.
 */
@Preview
@Composable
fun PreviewMoreScreenWithBillingAndBadges() {
    PreviewTheme {
        MoreScreen(
            uiState = MoreUiState(
                showMoreSection = true,
                showMessagesBadge = true,
                showBilling = true,
                showBillingBadge = true
            )
        )
    }
}

@Preview
@Composable
fun PreviewMoreScreenWithBilling() {
    PreviewTheme {
        MoreScreen(
            uiState = MoreUiState(
                showMoreSection = true,
                showBilling = true
            )
        )
    }
}

/**
 * Here billing is off, so the more section holds only the messages card.
 */
@Preview
@Composable
fun PreviewMoreScreenWithoutBilling() {
    PreviewTheme {
        MoreScreen(
            uiState = MoreUiState(
                showMoreSection = true
            )
        )
    }
}

@Preview
@Composable
fun PreviewMoreScreenProvider() {
    PreviewTheme {
        // The state is kept in remember and mutableStateOf, but nothing writes to it, so this
        // preview renders the same way as the fixed-state ones.
        val uiState by remember {
            mutableStateOf(
                MoreUiState(
                    showMoreSection = true,
                    showBilling = true,
                    showBillingBadge = true,
                    showMessagesBadge = false
                )
            )
        }
        MoreScreen(
            uiState = uiState
        )
    }
}
