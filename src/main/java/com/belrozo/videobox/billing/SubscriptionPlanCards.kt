package com.belrozo.videobox.billing

import androidx.annotation.StringRes
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import com.android.billingclient.api.ProductDetails
import us.zoom.videomeetings.R
import java.text.DecimalFormat
import java.util.Currency

/*
 * Constraints and contents of the billing-period cards drawn by
 * SubscriptionBillingPeriodSelectPlansConstraintLayout2: title, annual card, monthly card and
 * subscribe button are stacked top to bottom, each card filling the width between the margins.
 */

/** The selected annual card hangs below the title and above the monthly card. */
internal fun ConstrainScope.annualSelectedConstraint(
    title: ConstrainedLayoutReference,
    monthlyLayout: ConstrainedLayoutReference,
    space: Dp
) {
    top.linkTo(title.bottom, space)
    annualUnselectedConstraint(monthlyLayout, space)
}

internal fun ConstrainScope.annualUnselectedConstraint(monthlyLayout: ConstrainedLayoutReference, space: Dp) {
    bottom.linkTo(monthlyLayout.top, space)
    start.linkTo(parent.start, space)
    end.linkTo(parent.end, space)
    width = Dimension.fillToConstraints
}

internal fun ConstrainScope.monthSelectedConstraint(
    anualLayout: ConstrainedLayoutReference,
    space: Dp,
    button: ConstrainedLayoutReference
) {
    monthlyUnselectedConstraint(anualLayout, space, button)
}

internal fun ConstrainScope.monthlyUnselectedConstraint(
    anualLayout: ConstrainedLayoutReference,
    space: Dp,
    button: ConstrainedLayoutReference
) {
    top.linkTo(anualLayout.bottom, space)
    bottom.linkTo(button.top, space)
    start.linkTo(parent.start, space)
    end.linkTo(parent.end, space)
    width = Dimension.fillToConstraints
}

/** The subscribe button sits spaceLarge below the monthly card, as wide as the cards. */
internal fun ConstrainScope.subscribeConstraint(
    space: Dp,
    monthlyLayout: ConstrainedLayoutReference,
    spaceLarge: Dp,
    buttonHeight: Dp
) {
    top.linkTo(monthlyLayout.bottom, spaceLarge)
    start.linkTo(parent.start, space)
    end.linkTo(parent.end, space)
    width = Dimension.fillToConstraints
    height = Dimension.value(buttonHeight)
}

/** Annual card: plan title with the discount line below it, and the yearly price at the end. */
@Composable
internal fun ConstraintLayoutScope.annualPlanContent(
    dark: Boolean,
    spaceNormal: Dp,
    uiState: BillingUiState,
    annualTitle: String,
    spaceSmall: Dp,
    originPriceDesc: String
) {
    val (title, discount, price) = createRefs()
    val color = planTextColor(dark)
    Text(
        text = annualTitle,
        color = color,
        fontWeight = if (dark) FontWeight.Bold else FontWeight.Normal,
        style = MaterialTheme.typography.titleSmall,
        modifier = Modifier.constrainAs(title) {
            start.linkTo(parent.start, spaceNormal)
            top.linkTo(parent.top)
            bottom.linkTo(discount.top)
        }
    )
    Text(
        text = originPriceDesc,
        color = color,
        style = MaterialTheme.typography.bodySmall,
        modifier = Modifier.constrainAs(discount) {
            start.linkTo(title.start)
            top.linkTo(title.bottom, spaceSmall)
            bottom.linkTo(parent.bottom)
        }
    )
    Text(
        text = planPrice(R.string.zm_subscription_upgrade_yearly_287271, uiState.planAnnual, uiState.annualPrice),
        color = color,
        style = MaterialTheme.typography.titleSmall,
        modifier = Modifier.constrainAs(price) {
            end.linkTo(parent.end, spaceNormal)
            centerVerticallyTo(parent)
        }
    )
}

/** Monthly card: plan title and the monthly price; it is drawn selected when annual is not. */
@Composable
internal fun ConstraintLayoutScope.monthlyPlanContent(
    isAnnualChecked: Boolean,
    spaceNormal: Dp,
    monthlyTitle: String,
    uiState: BillingUiState
) {
    val (title, price) = createRefs()
    val color = planTextColor(!isAnnualChecked)
    Text(
        text = monthlyTitle,
        color = color,
        fontWeight = if (!isAnnualChecked) FontWeight.Bold else FontWeight.Normal,
        style = MaterialTheme.typography.titleSmall,
        modifier = Modifier.constrainAs(title) {
            start.linkTo(parent.start, spaceNormal)
            centerVerticallyTo(parent)
        }
    )
    Text(
        text = planPrice(R.string.zm_subscription_upgrade_monthly_287271, uiState.planMonthly, uiState.monthlyPrice),
        color = color,
        style = MaterialTheme.typography.titleSmall,
        modifier = Modifier.constrainAs(price) {
            end.linkTo(parent.end, spaceNormal)
            centerVerticallyTo(parent)
        }
    )
}

/** Label of the subscribe button, in the content color of the button's current container. */
@Composable
internal fun subscriptionButtonContent(isAnnualChecked: Boolean) {
    Text(
        text = stringResource(R.string.zm_subscription_upgrade_title_287271),
        color = if (isAnnualChecked) {
            MaterialTheme.colorScheme.onPrimaryContainer
        } else {
            MaterialTheme.colorScheme.onTertiary
        }
    )
}

@Composable
private fun planTextColor(selected: Boolean): Color {
    val color = MaterialTheme.colorScheme.onPrimary
    return if (selected) color else color.copy(alpha = 0.7f)
}

/**
 * The plan's price as SubscriptionBillingPeriodFragment shows it: currency symbol of the plan's
 * last pricing phase and the amount with two fraction digits.
 */
@Composable
private fun planPrice(@StringRes format: Int, plan: ProductDetails?, amount: Float): String {
    val currencyCode = plan?.subscriptionOfferDetails?.firstOrNull()
        ?.pricingPhases?.pricingPhaseList?.lastOrNull()?.priceCurrencyCode
    val symbol = currencyCode?.let { Currency.getInstance(it).symbol } ?: ""
    val priceFormat = DecimalFormat("###,###,###.##")
    priceFormat.minimumFractionDigits = 2
    return stringResource(format, symbol, priceFormat.format(amount))
}
