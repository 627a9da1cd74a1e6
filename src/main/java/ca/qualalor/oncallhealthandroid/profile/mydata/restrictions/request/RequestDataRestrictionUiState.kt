package ca.qualalor.oncallhealthandroid.profile.mydata.restrictions.request

import ca.qualalor.oncallhealthandroid.models.ClientRecord

/**
 * isLoading is set while the request is being sent; showBottomSheet while the discard-changes
 * sheet is open.
 */
data class RequestDataRestrictionUiState(
    val client: ClientRecord = ClientRecord(),
    val requestDescription: String = "",
    val isLoading: Boolean = false,
    val showBottomSheet: Boolean = false,
)
