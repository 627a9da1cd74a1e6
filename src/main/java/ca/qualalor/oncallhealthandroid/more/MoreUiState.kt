/*
 * Immutable snapshot the More screen renders; every visibility and badge flag defaults to false.
 */
package ca.qualalor.oncallhealthandroid.more

data class MoreUiState(
    val logoUrl: String = "",
    val showMoreSection: Boolean = false,
    val showMessagesBadge: Boolean = false,
    val showBilling: Boolean = false,
    val showBillingBadge: Boolean = false,
)
