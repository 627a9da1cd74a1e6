/*
 * Builds a payment card with long title and subtitle strings and an external-link trailing icon.
 */
package ca.qualalor.oncallhealthandroid.compose.components

import androidx.compose.runtime.Composable
import ca.qualalor.oncallhealthandroid.R

/**
 * Unlike loadingPaymentCardContent, leaves isLoading at NavigationCard's default.
 */
internal val paymentCardContent: @Composable () -> Unit = {
    NavigationCard(
        title = "Payment information that is long and takes multiple lines",
        subtitle = "Valid payment information on file that is long and takes multiple lines",
        trailingIcon = R.drawable.ic_external_link_alt
    )
}
