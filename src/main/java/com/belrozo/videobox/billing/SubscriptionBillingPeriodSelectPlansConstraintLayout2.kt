/*
 * Draws a billing-period picker inside an existing ConstraintLayout scope: a centered title, an
 * annual plan card, a monthly plan card and a subscribe button, each bound to its own reference.
 * The class is itself a composable lambda, so a caller passes it as content. Each call reads the
 * current BillingUiState from the passed State, derives the discount and the annual-selected flag,
 * and styles both cards from that flag. Clicks change nothing here; they go out through the three
 * callbacks, and the caller must update the State for the selection to move. After layout, it
 * compares the scope's helper hash with the value taken before reset and reports any change
 * through onHelpersChanged.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package com.belrozo.videobox.billing

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintLayoutScope
import us.zoom.videomeetings.R

/**
 * The scope is shared with the enclosing ConstraintLayout, and every constraint this class adds
 * goes into it. The two state strings are the accessibility descriptions given to the selected and
 * the unselected card.
 */
internal class SubscriptionBillingPeriodSelectPlansConstraintLayout2(
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val onUiStateChanged: State<BillingUiState>,
    private val stateSelected: String,
    private val stateNotSelected: String,
    private val onAnnualClicked: () -> Unit,
    private val onMonthlyClicked: () -> Unit,
    private val onSubscribeClicked: () -> Unit
) : @Composable () -> Unit {
    /**
     * Runs as one composition pass over the shared scope. It reads the State value, so it
     * recomposes whenever that value changes.
     */
    @Composable
    override fun invoke() {
        with(scope) {
            // Captured before reset so that the comparison at the end shows whether this pass
            // produced different helpers.
            val helpersHashCode = helpersHashCode
            // Clears the earlier pass's helpers before new references and constraints are created.
            reset()
            // Four references, one each for the title, the annual card, the monthly card and the
            // button, link the pieces to one another.
            val (title, anualLayout, monthlyLayout, button) = createRefs()
            val spaceSmall = dimensionResource(R.dimen.zm_margin_small)
            val spaceNormal = dimensionResource(R.dimen.zm_margin_normal)
            val spaceLarge = dimensionResource(R.dimen.zm_margin_32dp)
            val buttonHeight = dimensionResource(R.dimen.zm_item_height_normal)
            // Reading value here subscribes this pass to the State, and the later reads see the
            // same snapshot.
            val uiState = onUiStateChanged.value
            val planAnnual = uiState.planAnnual
            val planMonthly = uiState.planMonthly
            val discount = BillingHelper.calculateDiscount(planAnnual, planMonthly)
            // Throws a NullPointerException if calculateDiscount returns null. The percent sign is
            // appended after formatting, so a formatted text ending in 20 becomes one ending in
            // 20%.
            val originPriceDesc = "${
                stringResource(
                    id = R.string.zm_subscription_btn_pro_discount_287238,
                    discount!!
                )
            }%"
            val isAnnualChecked = uiState.isAnnualChecked
            val annualTitle = stringResource(id = R.string.zm_subscription_annual_501873)
            val monthlyTitle = stringResource(id = R.string.zm_subscription_monthly_501873)
            val typography = MaterialTheme.typography
            //period Title
            Column(
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
                modifier = Modifier.constrainAs(title) {
                    // The title sits between the parent top and the annual card, with the normal
                    // margin on both sides.
                    centerHorizontallyTo(parent)
                    top.linkTo(parent.top, spaceNormal)
                    bottom.linkTo(anualLayout.top, spaceNormal)
                }
            ) {
                // Kept to one line; a long translation is cut with an ellipsis instead of pushing
                // the cards down.
                Text(
                    text = stringResource(
                        id = R.string.zm_subscription_period_title_738041,
                        discount
                    ),
                    overflow = TextOverflow.Ellipsis,
                    softWrap = false,
                    maxLines = 1,
                    style = typography.titleMedium
                )
            }

            //Annual Layout

            val annualModifier = Modifier.semantics(
                mergeDescendants = true,
                properties = {
                    stateDescription = if (isAnnualChecked) stateSelected else stateNotSelected
                }
            )
            // The selected annual card gets a border and no click handler, so tapping it again
            // does nothing. The unselected card is clickable and calls onAnnualClicked.
            val anualClickModifier = if (isAnnualChecked) {
                annualModifier.constrainAs(anualLayout) {
                    // The selected and unselected cases use different constraint helpers, and only
                    // the selected one is also given the title reference.
                    annualSelectedConstraint(title, monthlyLayout, spaceNormal)
                }.background(
                    MaterialTheme.colorScheme.surfaceTint,
                    RoundedCornerShape(spaceSmall)
                ).border(
                    1.dp,
                    MaterialTheme.colorScheme.primaryContainer,
                    RoundedCornerShape(spaceSmall)
                )
            } else {
                annualModifier.constrainAs(anualLayout) {
                    annualUnselectedConstraint(monthlyLayout, spaceNormal)
                }.background(
                    MaterialTheme.colorScheme.surfaceTint,
                    RoundedCornerShape(spaceSmall)
                )
                    .clickable(
                        onClick = onAnnualClicked
                    )

            }
            // The card's semantics, constraints, background and click handling all come from the
            // modifier chosen above, so this Column only stacks the content.
            Column(
                modifier = anualClickModifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                ConstraintLayout(
                    modifier = Modifier.fillMaxWidth()
                        .height(dimensionResource(R.dimen.zm_margin_64dp))
                ) {
                    // dark follows the annual selection, so the card content switches its styling
                    // along with the border.
                    annualPlanContent(
                        dark = isAnnualChecked,
                        spaceNormal = spaceNormal,
                        uiState = onUiStateChanged.value,
                        annualTitle = annualTitle,
                        spaceSmall = spaceSmall,
                        originPriceDesc = originPriceDesc
                    )
                }
            }

            //Monthly Layout

            val monthlyModifier = Modifier.semantics(
                mergeDescendants = true,
                properties = {
                    stateDescription = if (!isAnnualChecked) stateSelected else stateNotSelected
                }
            )
            // This mirrors the annual card with the flag inverted, so exactly one card carries the
            // border at any time.
            val mothlyClickableModifier = if (!isAnnualChecked) {
                //selected
                monthlyModifier.constrainAs(monthlyLayout) {
                    // Both monthly variants link to the annual card above and the button below.
                    monthSelectedConstraint(anualLayout, spaceNormal, button)
                }.background(
                    MaterialTheme.colorScheme.surfaceTint,
                    RoundedCornerShape(spaceSmall)
                ).border(
                    1.dp,
                    MaterialTheme.colorScheme.primaryContainer,
                    RoundedCornerShape(spaceSmall)
                )
            } else {
                monthlyModifier.constrainAs(monthlyLayout) {
                    monthlyUnselectedConstraint(anualLayout, spaceNormal, button)
                }.background(
                    MaterialTheme.colorScheme.surfaceTint,
                    RoundedCornerShape(spaceSmall)
                ).clickable(
                    onClick = onMonthlyClicked
                )
            }
            Column(
                modifier = mothlyClickableModifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                ConstraintLayout(
                    modifier = Modifier.fillMaxWidth()
                        .height(dimensionResource(R.dimen.zm_margin_64dp))
                ) {
                    // The arguments are positional, so their order must match the parameters of
                    // monthlyPlanContent.
                    monthlyPlanContent(
                        isAnnualChecked,
                        spaceNormal,
                        monthlyTitle,
                        onUiStateChanged.value
                    )
                }
            }

            // subscribe button
            TextButton(
                modifier = Modifier.constrainAs(button) {
                    // Placed below the monthly card with the large spacing and a fixed height
                    // taken from the normal item-height dimension.
                    subscribeConstraint(spaceNormal, monthlyLayout, spaceLarge, buttonHeight)
                },
                enabled = isAnnualChecked,
                shape = RoundedCornerShape(
                    spaceNormal
                ),
                colors = when (isAnnualChecked) {
                    // Enabled only while annual is selected, so onSubscribeClicked cannot fire for
                    // the monthly plan. The disabled state uses the tertiary container color.
                    true -> {
                        ButtonDefaults.buttonColors(containerColor = MaterialTheme.colorScheme.primaryContainer)
                    }

                    else -> ButtonDefaults.buttonColors(
                        containerColor = MaterialTheme.colorScheme.tertiary
                    )

                },
                onClick = onSubscribeClicked
            ) {
                // The label also depends on the selection flag.
                subscriptionButtonContent(isAnnualChecked = isAnnualChecked)
            }
            // helper constraints changed during this pass: ask for a new measurement
            if (this.helpersHashCode != helpersHashCode) {
                // The caller decides how to trigger the new measurement; this class only signals
                // that one is needed.
                onHelpersChanged()
            }
        }
    }

}
