/*
 * Shows a titled, scrollable list of external resources and hands the url of a tapped entry back
 * to the caller, so opening it is left to that callback. The header title comes from the given
 * label, and its one help button calls onHelpClick. Two previews render the screen with a short
 * list and with a twenty-item list.
 */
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
import ca.qualalor.oncallhealthandroid.models.LocalizedObject
import ca.qualalor.oncallhealthandroid.models.localizedLabelString

@Composable
fun ResourcesScreen(
    resourcesLabel: String,
    resources: List<ExternalResource>,
    modifier: Modifier = Modifier,
    onHelpClick: () -> Unit = {},
    onClick: (url: String) -> Unit = {}
) {
    // When resourcesLabel is empty, ifEmpty substitutes the R.string.resources text, so a blank
    // label still gives the header a title.
    Scaffold(
        modifier = modifier,
        topBar = {
            val label = resourcesLabel.ifEmpty { stringResource(R.string.resources) }
            Header(
                title = label,
                iconButtons = listOfNotNull(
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
            // Items are keyed by index into resources, so each card shows that resource's
            // localizedLabelString and passes resource.url to onClick unchanged. For example,
            // tapping the second preview card sends "555-0100".
            items(resources.size) {
                val resource = resources[it]
                NavigationCard(
                    title = resource.localizedLabelString,
                    modifier = Modifier.padding(vertical = 8.dp),
                    trailingIcon = R.drawable.ic_external_link_alt,
                    isExternalLink = true
                ) { onClick(resource.url) }
            }

            // Bottom padding
            item {
                // The trailing 16dp spacer is the last list item, so it scrolls with the content
                // and keeps the final card from sitting flush against the bottom edge.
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
        // One preview url is a web address and the other is a plain number string, which shows
        // that the screen never checks or parses the url.
        ResourcesScreen(
            resourcesLabel = "Resources",
            resources = listOf(
                ExternalResource(
                    url = "https://resource.example",
                    title = "sample_resource",
                    localization = LocalizedObject("Sample Resource", "Ressource exemple", null)                ),
                ExternalResource(
                    url = "555-0100",
                    title = "dispatcher",
                    localization = LocalizedObject("ER Dispatcher", "Répartiteur des urgences", null)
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
                    url = "www.stresshub.example/$it",
                    title = "worker_stress_hub",
                    localization = LocalizedObject("Healthcare Worker Stress Hub $it", null, null)
                )
            }
        )
    }
}
