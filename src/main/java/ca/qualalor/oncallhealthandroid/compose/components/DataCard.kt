/*
 * Renders a bordered, rounded card from a DataCardUiState, stacking optional sections in a fixed
 * top-to-bottom order: header, title row, metadata rows, action labels, buttons and a centred
 * footer. DataCard decides which sections appear from the state, and each private section
 * composable draws only its own part from the values passed in. Lists and text that are empty, and
 * icon ids of 0, cause a section or element to be skipped. For icons and the badge, a zero-size
 * Box takes the skipped element's place so its constraints still resolve. Gaps between sections
 * come from Spacer and padding sizes, so changing one shifts where later sections start.
 */
package ca.qualalor.oncallhealthandroid.compose.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import ca.qualalor.oncallhealthandroid.R
import ca.qualalor.oncallhealthandroid.compose.ui.theme.OCTextStyles
import ca.qualalor.oncallhealthandroid.compose.ui.theme.PreviewTheme

/**
 * The opt-in is needed because the Card overload taking onClick and enabled is experimental in
 * Material; when clickable is false the card still draws but ignores taps.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun DataCard(
    state: DataCardUiState,
    modifier: Modifier = Modifier,
    clickable: Boolean = true,
    onClick: () -> Unit = {}
) {
    val shape = RoundedCornerShape(12.dp)
    Card(
        onClick = onClick,
        modifier = modifier,
        enabled = clickable,
        shape = shape,
        border = BorderStroke(width = 1.dp, color = colorResource(R.color.stroke))
    ) {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The header block and its gap are both skipped unless the state asks for them, so the
            // title then sits directly at the card's 16dp inner padding.
            if (state.showHeaderContent) {
                // headerContent is invoked inside with(state) so it resolves against the state as
                // its receiver.
                with(state) {
                    headerContent()
                    // A Spacer with only top padding has no content, so this yields a 16dp
                    // vertical gap below the header.
                    Spacer(modifier = Modifier.padding(top = 16.dp))
                }
            }
            // The title row is the only section drawn unconditionally; the following sections each
            // appear only when their list or text is non-empty.
            TitleSection(
                title = state.title,
                endStatusContent = state.endStatusContent,
                showEndStatusContent = state.showEndStatusContent,
                iconResourceId = state.iconResourceId
            )
            if (state.metadata.isNotEmpty()) {
                MetadataSection(state.metadata)
            }
            if (state.actionLabels.isNotEmpty()) {
                ActionLabelsSection(state.actionLabels)
            }
            if (state.buttons.isNotEmpty()) {
                ButtonsSection(state.buttons)
            }
            if (state.footerText.isNotEmpty()) {
                // The full-width Box lets the footer text be centred across the card rather than
                // aligned to the column's start.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 16.dp),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = state.footerText,
                        modifier = Modifier,
                        color = colorResource(R.color.text),
                        fontSize = 13.sp,
                        lineHeight = 20.sp,
                        textAlign = TextAlign.Center
                    )
                }
            }
        }
    }
}

@Composable
private fun TitleSection(
    title: String,
    endStatusContent: @Composable () -> Unit = {},
    showEndStatusContent: Boolean = false,
    iconResourceId: Int = 0
) {
    // Lays out two references: the text column on the left and either an icon or an empty
    // placeholder pinned to the right edge.
    ConstraintLayout(
        modifier = Modifier.fillMaxWidth()
    ) {
        val (leftContentRef, rightContentRef) = createRefs()

        // Linking the column's end to the right reference with fillToConstraints makes the text
        // wrap before the icon instead of running under it.
        Column(
            modifier = Modifier.constrainAs(leftContentRef) {
                start.linkTo(parent.start)
                end.linkTo(rightContentRef.start)
                top.linkTo(parent.top)
                width = Dimension.fillToConstraints
            },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Despite its name, the status content is drawn above the title, followed by a 16dp
            // gap.
            if (showEndStatusContent) {
                endStatusContent()
                Spacer(modifier = Modifier.padding(top = 16.dp))
            }
            // Long titles stop at three lines and end with an ellipsis.
            Text(
                text = title,
                color = colorResource(R.color.text),
                overflow = TextOverflow.Ellipsis,
                maxLines = 3,
                style = OCTextStyles.label
            )
        }

        // Android never assigns resource id 0, so 0 is used here to mean no icon.
        if (iconResourceId != 0) {
            Icon(
                painter = painterResource(iconResourceId),
                contentDescription = null,
                modifier = Modifier
                    .constrainAs(rightContentRef) {
                        end.linkTo(parent.end)
                        top.linkTo(leftContentRef.top)
                    }
                    .size(24.dp),
                tint = MaterialTheme.colors.primary
            )
        } else {
            // The empty Box keeps rightContentRef constrained at the parent end, so the left
            // column still has an end anchor and can fill the full width.
            Box(
                modifier = Modifier
                    .constrainAs(rightContentRef) {
                        end.linkTo(parent.end)
                        top.linkTo(parent.top)
                    }
            )
        }
    }
}

@Composable
private fun MetadataSection(metadataList: List<DataCardMetadata>) {
    // This 4dp gap plus each row's 12dp top padding places the first metadata row 16dp below the
    // title.
    Spacer(modifier = Modifier.padding(top = 4.dp))
    // Only rows with an onClick get the clickable modifier, so rows without one show no ripple and
    // take no taps.
    metadataList.forEach { metadata ->
        val modifier = if (metadata.onClick == null) {
            Modifier
                .padding(top = 12.dp)
                .fillMaxWidth()
        } else {
            Modifier
                .padding(top = 12.dp)
                .fillMaxWidth()
                .clickable { metadata.onClick.invoke() }
        }
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = metadata.label,
                modifier = Modifier.padding(bottom = 2.dp),
                fontSize = 13.sp,
                color = colorResource(R.color.minimum)
            )
            ConstraintLayout {
                // The value, info icon, action label and badge are chained left to right, each
                // starting at the end of the previous one.
                val (valueRef, infoRef, labelRef, badgeRef) = createRefs()
                Text(
                    text = metadata.value,
                    modifier = Modifier.constrainAs(valueRef) {
                        start.linkTo(parent.start)
                        top.linkTo(parent.top)
                        // The value is only bounded on the right when an icon follows it.
                        // horizontalBias 0 keeps it flush to the start instead of centred between
                        // the start and the icon.
                        if (metadata.iconResourceId != 0) {
                            end.linkTo(infoRef.start)
                            horizontalBias = 0f
                        }
                    },
                    color = colorResource(R.color.text),
                    fontSize = 15.sp,
                    fontWeight = FontWeight.SemiBold
                )

                if (metadata.iconResourceId != 0) {
                    Icon(
                        painter = painterResource(metadata.iconResourceId),
                        contentDescription = null,
                        modifier = Modifier
                            .constrainAs(infoRef) {
                                start.linkTo(valueRef.end)
                                end.linkTo(labelRef.start)
                                top.linkTo(valueRef.top)
                            }
                            .size(16.dp),
                        tint = MaterialTheme.colors.primary
                    )
                } else {
                    // Placeholder boxes are composed for a missing icon, label or badge so that
                    // every reference exists and the links of its neighbours remain valid.
                    Box(
                        modifier = Modifier
                            .constrainAs(infoRef) {
                                start.linkTo(valueRef.end)
                                end.linkTo(labelRef.start)
                                top.linkTo(valueRef.top)
                            }
                    )
                }
                if (metadata.actionLabel != null) {
                    Text(
                        text = metadata.actionLabel,
                        modifier = Modifier.constrainAs(labelRef) {
                            start.linkTo(infoRef.end)
                            // The label's top follows the badge's top, which is tied to the parent
                            // top, so the label lines up with the badge whether or not the badge
                            // is shown.
                            top.linkTo(badgeRef.top)
                            // With a badge, the label's end is bound to the badge's start so the
                            // two do not overlap.
                            if (metadata.showBadge) {
                                end.linkTo(badgeRef.start)
                            }
                        },
                        color = colorResource(R.color.alert),
                        fontSize = 15.sp,
                        fontWeight = FontWeight.SemiBold
                    )
                } else {
                    Box(
                        modifier = Modifier
                            .constrainAs(labelRef) {
                                start.linkTo(infoRef.end)
                                top.linkTo(badgeRef.top)
                            }
                    )
                }
                if (metadata.showBadge) {
                    Badge(
                        modifier = Modifier.constrainAs(badgeRef) {
                            start.linkTo(labelRef.end)
                            top.linkTo(parent.top)
                        }
                    )
                } else {
                    Box(
                        modifier = Modifier
                            .constrainAs(badgeRef) {
                                start.linkTo(labelRef.end)
                                top.linkTo(parent.top)
                            }
                    )
                }
            }
        }
    }
}

@Composable
private fun ActionLabelsSection(actionLabels: List<DataCardActionLabel>) {
    // Together with each label's 4dp top padding, the first action label begins 16dp below the
    // previous section.
    Spacer(modifier = Modifier.padding(top = 12.dp))
    actionLabels.forEach { actionLabel ->
        Text(
            text = actionLabel.label,
            modifier = Modifier.padding(top = 4.dp),
            fontSize = 15.sp,
            fontWeight = FontWeight.SemiBold,
            color = colorResource(actionLabel.color)
        )
    }
}

@Composable
private fun ButtonsSection(buttons: List<DataCardButton>) {
    // The first button starts 8dp below the previous section (4dp spacer plus 4dp padding), and
    // later buttons are 4dp apart.
    Spacer(modifier = Modifier.padding(top = 4.dp))
    buttons.forEach { button ->
        if (button.isPrimary) {
            PrimaryButton(
                text = button.label,
                modifier = Modifier.padding(top = 4.dp),
                startIconResourceId = button.iconResourceId,
                enabled = button.isEnable,
                onClick = button.onClick
            )
        } else {
            // Secondary buttons receive no start icon; only primary buttons pass on
            // iconResourceId.
            SecondaryButton(
                text = button.label,
                modifier = Modifier.padding(top = 4.dp),
                enabled = button.isEnable,
                onClick = button.onClick
            )
        }
    }
}

/**
 * Design-time preview rendered by the Compose tooling inside PreviewTheme with the system UI frame
 * shown.
 */
@Preview(showSystemUi = true)
@Composable
fun PreviewDataCard() {
    PreviewTheme() {

    }
}

@Preview(showSystemUi = true)
@Composable
fun PreviewDataCardLong() {
    PreviewTheme() {

    }
}

@Preview(showSystemUi = true)
@Composable
fun PreviewDataCardMessages() {
    PreviewTheme() {

    }
}

@Preview(showSystemUi = true)
@Composable
fun PreviewDataCardForms() {
    PreviewTheme() {

    }
}

@Preview(showSystemUi = true)
@Composable
fun PreviewDataCardFiles() {
    PreviewTheme() {

    }
}

@Preview(showSystemUi = true)
@Composable
fun PreviewDataCardAppointment() {
    PreviewTheme() {

    }
}
