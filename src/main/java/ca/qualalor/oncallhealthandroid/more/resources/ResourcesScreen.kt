package ca.qualalor.oncallhealthandroid.more.resources

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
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
import ca.qualalor.oncallhealthandroid.models.ExternalResource
import ca.qualalor.oncallhealthandroid.models.Localizable
import ca.qualalor.oncallhealthandroid.models.localizedLabelString

/**
 * Lists external resources under a header with a help action; tapping a card reports that
 * resource's url.
 */
@Composable
fun ResourcesScreen(
    resourcesLabel: String,
    resources: List<ExternalResource>,
    modifier: Modifier = Modifier,
    onHelpClick: () -> Unit = {},
    onClick: (url: String) -> Unit = {}
) {
    // An empty resourcesLabel falls back to the bundled resources string; the lookup sits inside
    // topBar because stringResource needs a composable scope.
    Scaffold(
        modifier = modifier,
        topBar = {
            val label = resourcesLabel.ifEmpty { stringResource(R.string.resources) }
            Header(
                label = label,
                actions = listOfNotNull(
                    HeaderIconButton(
                        R.drawable.ic_question_circle,
                        onClick = onHelpClick
                    )
                )
            )
        },
        containerColor = colorResource(R.color.background)
    ) { innerPadding ->
        LazyColumn(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .padding(innerPadding)
        ) {
            // Items are addressed by index with no key, so any per-row state follows position, not
            // the resource, if the list is reordered.
            items(resources.size) {
                val resource = resources[it]
                // The url goes to onClick unchanged; previews include a phone-style number and a
                // scheme-less address, so the handler receives whatever string the resource holds.
                NavigationCard(
                    text = resource.localizedLabelString,
                    modifier = Modifier.padding(vertical = 8.dp),
                    iconResource = R.drawable.ic_external_link_alt,
                    isExternalLink = true
                ) { onClick(resource.url) }
            }

            // Bottom padding
            item {
                // As a list item, this 16 dp gap shows only after scrolling to the last card,
                // matching the horizontal inset.
                Spacer(
                    modifier = Modifier.height(16.dp)
                )
            }
        }
    }
}

@Preview
@Composable
fun PreviewResourcesScreen() {
    PreviewTheme {
        ResourcesScreen(
            resourcesLabel = "Resources",
            resources = listOf(
                ExternalResource(
                    0,
                    1,
                    Localizable("en" to "Sample Resource", "fr" to "Ressource exemple"),
                    "sample_resource",
                    "https://resource.example"
                ),
                ExternalResource(
                    0,
                    1,
                    Localizable("en" to "ER Dispatcher", "fr" to "Répartiteur des urgences"),
                    "dispatcher",
                    "555-0100"
                )
            )
        )
    }
}

@Preview
@Composable
fun PreviewResourcesScreenLong() {
    PreviewTheme {
        ResourcesScreen(
            resourcesLabel = "Resources",
            resources = List(20) {
                ExternalResource(
                    0,
                    1,
                    Localizable("en" to "Healthcare Worker Stress Hub $it"),
                    "worker_stress_hub",
                    "www.stresshub.example/$it"
                )
            }
        )
    }
}
