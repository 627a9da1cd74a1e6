/*
 * Renders the bottom panel of a tutorial page: a divider, a title, a subtitle, then a row of
 * buttons that changes on the last page. TutorialBottomSection lays out the text and passes
 * isLastPage and both click callbacks to the private TutorialButtonsSection, which picks the
 * buttons. Before the last page, a "Skip All" text button calls the secondary callback and sits
 * beside a Next button. On the last page only a Finish button remains, and it calls the primary
 * callback. Two previews render one state each.
 */
package ca.qualalor.oncallhealthandroid.compose.tutorial

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.Divider
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ca.qualalor.oncallhealthandroid.R
import ca.qualalor.oncallhealthandroid.compose.ui.theme.OCTextStyles
import ca.qualalor.oncallhealthandroid.compose.ui.theme.PreviewTheme

@Composable
fun TutorialBottomSection(
    modifier: Modifier = Modifier,
    title: String,
    subtitle: String,
    isLastPage: Boolean,
    onSecondaryButtonClick: () -> Unit = {},
    onPrimaryButtonClick: () -> Unit = {}
) {
    // The caller's modifier is applied only to the Surface, so outer size and placement come from
    // the caller. The inner pieces build fresh modifiers.
    Surface(
        modifier = modifier
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Divider(
                color = colorResource(id = R.color.stroke)
            )
            Text(
                text = title,
                color = Color.Black,
                style = OCTextStyles.title,
                modifier = Modifier
                    .padding(horizontal = 24.dp)
                    .padding(top = 24.dp)
            )
            Text(
                text = subtitle,
                color = Color.Black,
                fontSize = 16.sp,
                modifier = Modifier.padding(horizontal = 24.dp).padding(top = 8.dp)
            )
            TutorialButtonsSection(
                isLastPage = isLastPage,
                onSecondaryButtonClick = onSecondaryButtonClick,
                onPrimaryButtonClick = onPrimaryButtonClick,
                modifier = Modifier
                    .semantics {
                        // With this flag set, UI test tools outside Compose can read the testTag
                        // values set inside the button row as resource ids.
                        testTagsAsResourceId = true
                    }
                    .padding(horizontal = 24.dp)
                    .padding(top = 24.dp)
            )
        }
    }
}

@Composable
private fun TutorialButtonsSection(
    modifier: Modifier = Modifier,
    isLastPage: Boolean,
    onSecondaryButtonClick: () -> Unit = {},
    onPrimaryButtonClick: () -> Unit = {}
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // On the last page the skip button and its spacer are left out, so the primary button's
        // weight of 1f fills the whole row. Otherwise the two buttons split the width left after
        // the spacer equally.
        if (!isLastPage) {
            TextButton(
                modifier = Modifier
                    .semantics {
                        testTag =
                            "com.qualalor.oncallhealthclient:id/TutorialBottomSection_skipAllButton"
                    }
                    .defaultMinSize(minHeight = 34.dp)
                    .weight(1f),
                onClick = { onSecondaryButtonClick() }
            ) {
                Text(text = "Skip All")
            }
            // Padding of 8.dp on every side of an empty Spacer leaves a 16.dp horizontal gap
            // between the two buttons.
            Spacer(modifier = Modifier.padding(8.dp))
        }
        Button(
            modifier = Modifier
                .semantics {
                    // The tag ends in finish_button on the last page and next_button otherwise, so
                    // tests can tell the two states apart. The label below switches on the same
                    // flag.
                    testTag =
                        "com.qualalor.oncallhealthclient:id/${if (isLastPage) "finish_button" else "next_button"}"
                }
                .defaultMinSize(minHeight = 34.dp)
                .weight(1f),
            onClick = { onPrimaryButtonClick() }
        ) {
            Text(
                text = stringResource(id = if (isLastPage) R.string.finish else R.string.next),
                style = OCTextStyles.button
            )
        }
    }
}

@Preview(showBackground = false)
@Composable
fun TutorialBottomSectionPreview() {
    PreviewTheme {
        // Preview of a page before the last, showing the Skip All and Next buttons.
        TutorialBottomSection(
            title = "Title",
            subtitle = "Subtitle",
            isLastPage = false
        )
    }
}

@Preview(showBackground = false)
@Composable
fun TutorialBottomSectionLastPagePreview() {
    PreviewTheme {
        // Preview of the last page, where only the Finish button appears.
        TutorialBottomSection(
            title = "Title",
            subtitle = "Subtitle",
            isLastPage = true
        )
    }
}
