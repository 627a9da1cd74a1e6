/*
 * Builds a payment card with long title and subtitle strings, an external-link trailing icon, and
 * isLoading set to true.
 */
package ca.qualalor.oncallhealthandroid.compose.components

import androidx.compose.runtime.Composable
import ca.qualalor.oncallhealthandroid.R

/**
 * Matches paymentCardContent except for the isLoading flag.
 */
internal val loadingPaymentCardContent: @Composable () -> Unit = {
    NavigationCard(
        title = "Payment information that is long and takes multiple lines",
        subtitle = "Valid payment information on file that is long and takes multiple lines",
        trailingIcon = R.drawable.ic_external_link_alt,
        isLoading = true
    )
}
