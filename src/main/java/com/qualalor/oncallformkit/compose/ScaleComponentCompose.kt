/*
 * Renders a scale question as its header followed by one row per option, each row a star toggle
 * and the option's text. The composable holds no state of its own. It reads selection and locking
 * from ScaleData and reports taps through onSelectChoice, so a new selection only appears once the
 * caller recomposes with an updated response. Each star and text gets a test tag built from the
 * question number and option index.
 */
package com.qualalor.oncallformkit.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.IconToggleButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.qualalor.oncallformkit.R
import com.qualalor.oncallformkit.components.ScaleComponent

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun ScaleComponentCompose(
        data: ScaleComponent.ScaleData,
        onSelectChoice: (questionNumber: Int, optionContent: String) -> Unit = { _, _ -> }) {
    // Example: question 3, option index 0 gives tags ending in "_question3_option0_star" and
    // "_question3_option0_text".
    val testTagPrefix = "com.qualalor.oncallhealthclient:id/ScaleComponentCompose"
    // Exposes the test tags below as resource ids for UI tests.
    Column(modifier = Modifier.semantics { testTagsAsResourceId = true }.fillMaxWidth().padding(10.dp)) {
        QuestionHeaderCompose(data.questionData)
        Spacer(Modifier.padding(bottom = 10.dp))
        // The index is used only for test tags, while the option string is both the shown label
        // and the value passed back.
        data.options.forEachIndexed { index, key ->
            val selected = key == data.response
            // A locked response disables the toggle, so onSelectChoice cannot fire, and it greys
            // the icon and text.
            val enabled = !data.lockedResponse
            val questionNumber = data.questionData.questionNumber
            Row(verticalAlignment = Alignment.CenterVertically) {
                IconToggleButton(
                        checked = selected,
                        onCheckedChange = {
                            onSelectChoice(questionNumber, key)
                        },
                        modifier = Modifier
                                .semantics {
                                    testTag = "${testTagPrefix}_question${questionNumber}_option${index}_star"
                                }
                                .size(32.dp)
                                .padding(end = 8.dp),
                        enabled = enabled,
                ) {
                    // A locked selected option keeps the solid star but takes the minimum colour,
                    // since primary tint needs both enabled and selected.
                    Icon(
                            painter = painterResource(
                                    if (selected) R.drawable.ic_star_solid
                                    else R.drawable.ic_star
                            ),
                            contentDescription = "",
                            tint = if (enabled && selected) MaterialTheme.colors.primary
                            else colorResource(R.color.minimum),
                    )
                }

                Text(
                        text = key,
                        modifier = Modifier.semantics {
                            testTag = "${testTagPrefix}_question${questionNumber}_option${index}_text"
                        },
                        color = colorResource(if (enabled) R.color.text else R.color.minimum),
                        fontSize = 17.sp,
                        fontWeight = if (selected) FontWeight.SemiBold else FontWeight.Normal,
                )
            }
        }
    }
}

//region Previews

@Preview
@Composable
private fun Preview() {
    DefaultOnCallTheme {
    }
}

@Preview
@Composable
private fun SelectedPreview() {
    DefaultOnCallTheme {
    }
}

@Preview
@Composable
private fun LockedResponsePreview() {
    DefaultOnCallTheme {
    }
}
//endregion
