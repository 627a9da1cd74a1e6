package ca.qualalor.oncallhealthandroid.models

/**
 * Represents the label that appears on a banner for "Cancelled, Completed, No Show"
 */
sealed class PastBannerLabel {
    data object Completed: PastBannerLabel()
    data object NoShow: PastBannerLabel()

    data class Cancelled(val label: String): PastBannerLabel()

    /**
     * None means no label is shown. Only Cancelled carries its own text.
     */
    data object None: PastBannerLabel()
}
