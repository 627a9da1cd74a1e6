/*
 * Builds the My Data profile screen: a scaffold with a titled header and back button above a
 * scrolling column of up to two navigation cards. The two Boolean flags decide which cards appear,
 * and every click goes straight to a lambda the caller supplies, so the screen keeps no state
 * beyond its scroll position. Three previews render the flag combinations that show at least one
 * card.
 */
package ca.qualalor.oncallhealthandroid.profile.mydata

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import ca.qualalor.oncallhealthandroid.R
import ca.qualalor.oncallhealthandroid.compose.components.Header
import ca.qualalor.oncallhealthandroid.compose.components.HeaderIconButton
import ca.qualalor.oncallhealthandroid.compose.components.NavigationCard
import ca.qualalor.oncallhealthandroid.compose.ui.theme.PreviewTheme

/**
 * Callers choose which cards show and handle every click; the empty default lambdas let previews
 * call it with the two flags alone.
 */
@Composable
@Suppress("LONG_METHOD")
fun MyDataScreen(
    showDataRestrictions: Boolean,
    showDataExport: Boolean,
    modifier: Modifier = Modifier,
    onBackClick: () -> Unit = {},
    onDataRestrictionsClick: () -> Unit = {},
    onExportDataClick: () -> Unit = {}
) {
    // The innerPadding from the Scaffold keeps content clear of the header, and because
    // verticalScroll is applied before the padding modifiers, that padding scrolls along with the
    // content.
    Scaffold(
        modifier = modifier,
        topBar = {
            Header(
                title = stringResource(id = R.string.my_data),
                backButton = HeaderIconButton(
                    icon = R.drawable.ic_chevron_left,
                    onClick = onBackClick
                )
            )
        },
        backgroundColor = colorResource(id = R.color.background)
    ) { innerPadding ->
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .padding(innerPadding)
                .padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Each card carries its own top padding, so the spacing depends on which flags are
            // set.
            if (showDataRestrictions) {
                NavigationCard(
                    title = stringResource(id = R.string.data_restrictions),
                    modifier = Modifier.padding(top = 16.dp),
                    subtitle = stringResource(id = R.string.data_restrictions_subtitle),
                    trailingIcon = R.drawable.ic_chevron_right,
                    onClick = onDataRestrictionsClick
                )
            }
            // With restrictions hidden, this card sits 12dp below the header rather than the 16dp
            // the first card would get.
            if (showDataExport) {
                NavigationCard(
                    title = stringResource(id = R.string.export_data),
                    modifier = Modifier.padding(top = 12.dp),
                    subtitle = stringResource(id = R.string.export_data_subtitle),
                    trailingIcon = R.drawable.ic_chevron_right,
                    onClick = onExportDataClick
                )
            }
            // Leaves 32dp of empty space after the last card, and still renders when both flags
            // are false.
            Spacer(modifier = Modifier.padding(top = 32.dp))
        }
    }
}

/**
 * Both cards visible, with the export card 12dp below the restrictions card.
 */
@Preview(showBackground = true)
@Composable
fun PreviewMyDataScreenAll() {
    PreviewTheme {
        MyDataScreen(
            showDataRestrictions = true,
            showDataExport = true,
        )
    }
}

@Preview(showBackground = true)
@Composable
fun PreviewMyDataScreenDataRestrictionsOnly() {
    PreviewTheme {
        MyDataScreen(
            showDataRestrictions = true,
            showDataExport = false,
        )
    }
}

/**
 * Only the export card is shown, so its 12dp gap sits directly under the header.
 */
@Preview(showBackground = true)
@Composable
fun PreviewMyDataScreenDataExportOnly() {
    PreviewTheme {
        MyDataScreen(
            showDataRestrictions = false,
            showDataExport = true,
        )
    }
}
