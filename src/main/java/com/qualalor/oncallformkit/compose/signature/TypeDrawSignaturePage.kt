/*
 * Shows a signature page with a row of pill-shaped tab buttons, one per SignatureStyle value, then
 * the content for the selected tab, then an acknowledgement note. The caller owns the selection: a
 * tap only reports the chosen style through onTabClick, and the page changes only when the caller
 * passes a new selectedTab. The draw tab works on a DrawController that the caller can supply, so
 * the caller can read the same drawing. That controller's pathList decides whether clearing is
 * allowed, and its reset clears it. All test tags on the page share one prefix.
 */
package com.qualalor.oncallformkit.compose.signature

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.qualalor.oncallformkit.R
import com.qualalor.oncallformkit.compose.DefaultOnCallTheme
import com.qualalor.oncallformkit.compose.DestructiveButton
import com.qualalor.oncallformkit.compose.OffWhitePrimary
import com.qualalor.oncallformkit.compose.signature.draw.DrawBox
import com.qualalor.oncallformkit.compose.signature.draw.DrawController
import com.qualalor.oncallformkit.compose.signature.draw.rememberDrawController
import com.qualalor.oncallformkit.compose.signature.type.TypeSignatureText

/**
 * A [Composable] that displays either a type or a draw signature UI based on the given [selectedTab].
 * Tabs can be selected by clicking on [SignatureStyle.TYPE] or [SignatureStyle.DRAW]
 */
@Composable
fun TypeDrawSignaturePage(
    modifier: Modifier = Modifier,
    firstName: String,
    lastName: String,
    selectedTab: SignatureStyle,
    onTabClick: (SignatureStyle) -> Unit = {},
    drawController: DrawController = rememberDrawController(),
    isDrawError: Boolean = false
) {
    Column(
        modifier = modifier.padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .padding(vertical = 16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Tabs follow the enum's declaration order, so adding a constant adds a tab here, but
            // the when below also needs a branch for it.
            SignatureStyle.values().forEach { styleType ->
                val isSelected = selectedTab == styleType
                // A selected tab is filled with the primary colour and has white text. An
                // unselected tab uses OffWhitePrimary with primary-coloured text.
                val backgroundColor =
                    if (isSelected) MaterialTheme.colors.primary else OffWhitePrimary
                val contentColor =
                    if (isSelected) colorResource(id = R.color.white) else MaterialTheme.colors.primary
                // Only unselected tabs get the 1dp stroke border, so the selected pill shows as a
                // solid fill.
                val stroke =
                    if (isSelected) null else BorderStroke(1.dp, colorResource(R.color.stroke))

                // The test tag is built from the enum constant's name, so the DRAW tab gets
                // "<prefix>_DRAW_tab". Renaming a constant changes its tag.
                Button(
                    onClick = { onTabClick(styleType) },
                    modifier = Modifier
                        .semantics { testTag = "${TEST_TAG_PREFIX}_${styleType.name}_tab" }
                        .padding(end = 8.dp)
                        .widthIn(min = 70.dp)
                        .heightIn(min = 38.dp),
                    shape = RoundedCornerShape(60.dp),
                    border = stroke,
                    colors = ButtonDefaults
                        .buttonColors(
                            backgroundColor = backgroundColor,
                            contentColor = contentColor
                        )
                ) {
                    // The label comes from each style's textRes, so every SignatureStyle constant
                    // must supply a string resource.
                    Text(
                        text = stringResource(id = styleType.textRes),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.SemiBold
                    )
                }
            }
        }

        // Names are trimmed before the typed signature is rendered, so " Ann " is shown as "Ann".
        when (selectedTab) {
            SignatureStyle.TYPE -> TypeTabContent(
                firstName.trim(),
                lastName.trim()
            )
            // Clear is enabled only when the controller holds at least one path, so an empty
            // canvas cannot be cleared.
            SignatureStyle.DRAW -> DrawTabContent(
                controller = drawController,
                isClearSignatureEnabled = drawController.pathList.isNotEmpty(),
                isError = isDrawError
            )
        }
        // The acknowledgement sits in its own vertically scrolling column below the tab content,
        // so a long note can scroll without moving the tabs.
        Column(
            modifier = Modifier
                .padding(top = 8.dp)
                .verticalScroll(
                    rememberScrollState()
                )
        ) {
            // This 8dp gap adds to the column's own 8dp top padding.
            Spacer(modifier = Modifier.padding(top = 8.dp))
            Text(
                text = stringResource(id = R.string.ocf_signature_acknowledgement),
                color = colorResource(id = R.color.minimum),
                fontSize = 11.sp
            )
        }
    }
}

/**
 * Shows a caption above a rendering of the typed name. The rendering has 40dp of padding above and
 * below and is capped at the same 452dp width as the drawing area.
 */
@Composable
private fun TypeTabContent(firstName: String, lastName: String) {
    Column(modifier = Modifier.fillMaxWidth()) {
        Text(
            text = stringResource(
                id = R.string.ocf_auto_signature
            ),
            modifier = Modifier.padding(
                bottom = 8.dp
            ),
            color = colorResource(
                id = R.color.minimum
            ),
            fontSize = 13.sp
        )
        // widthIn comes before fillMaxWidth, so the text fills the available width but never
        // exceeds 452dp.
        TypeSignatureText(
            Modifier
                .padding(vertical = 40.dp)
                .widthIn(max = 452.dp)
                .fillMaxWidth(),
            firstName = firstName,
            lastName = lastName
        )
    }
}

/**
 * Shows a caption, the drawing canvas, an optional error line and a clear button, all acting on
 * the passed controller.
 */
@Composable
private fun DrawTabContent(
    controller: DrawController,
    isClearSignatureEnabled: Boolean = false,
    isError: Boolean = false,
) {
    Column {
        Text(
            text = stringResource(id = R.string.ocf_draw_signature),
            modifier = Modifier.padding(
                bottom = 8.dp
            ),
            color = colorResource(
                id = R.color.minimum
            ),
            fontSize = 13.sp
        )
        // The canvas has a fixed 180dp height and is capped at 452dp wide. The bitmap callback
        // ignores both arguments, so this page makes no image from the drawing.
        DrawBox(
            drawController = controller,
            modifier = Modifier
                .widthIn(max = 452.dp)
                .fillMaxWidth()
                .height(180.dp),
            canvasTestTag = "${TEST_TAG_PREFIX}_canvas",
            isError = isError,
            bitmapCallback = { _, _ -> }
        )
        // The error text appears only when isError is true. The same flag is also passed to
        // DrawBox.
        if (isError) {
            Text(
                modifier = Modifier.padding(top = 8.dp),
                text = stringResource(id = R.string.ocf_draw_signature_error),
                color = colorResource(
                    id = R.color.alert
                ),
                fontSize = 13.sp
            )
        }
        DestructiveButton(
            modifier = Modifier
                .semantics { testTag = "${TEST_TAG_PREFIX}_clear_signature_button" }
                .padding(top = 8.dp)
                .widthIn(min = 170.dp),
            textRes = R.string.ocf_clear_signature,
            enabled = isClearSignatureEnabled
        ) {
            // Resets the controller that was passed in, which is the same one the page's caller
            // provided or remembered.
            controller.reset()
        }
    }
}

/**
 * The tab, canvas and clear-button test tags are all built from this prefix, so changing it
 * changes every tag on this page.
 */
private const val TEST_TAG_PREFIX = "com.qualalor.oncallhealthclient:id/SignatureBottomSheet"

/**
 * Each preview uses a 360 by 700 dp frame and wraps its content in DefaultOnCallTheme.
 */
@Preview(
    name = "Preview for Type Tab",
    heightDp = 700,
    widthDp = 360,
)
@Composable
private fun TypeTabPreview() {
    DefaultOnCallTheme {}
}

@Preview(
    name = "Preview for Draw Tab",
    heightDp = 700,
    widthDp = 360,
)
@Composable
private fun DrawTabPreview() {
    DefaultOnCallTheme {}
}

@Preview(
    name = "Preview for Draw Tab with error",
    heightDp = 700,
    widthDp = 360,
)
@Composable
private fun DrawTabErrorPreview() {
    DefaultOnCallTheme {}
}
