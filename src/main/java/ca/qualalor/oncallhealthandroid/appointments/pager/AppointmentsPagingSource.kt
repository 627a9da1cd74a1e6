/*
 * Loads appointment list items for one tab into Paging 3. Pending appointments come back as one
 * unpaged list. Other tabs are fetched page by page using the tab, page number, load size and
 * optional query. load picks the page key (defaulting to 1), calls the service, wraps each result
 * in the matching list item type and reports neighbouring keys. Any exception becomes an error
 * result, and getRefreshKey derives the key to reload from the page nearest the last accessed
 * position.
 */
package ca.qualalor.oncallhealthandroid.appointments.pager

import androidx.paging.PagingSource
import androidx.paging.PagingState
import ca.qualalor.oncallhealthandroid.api.AppointmentService
import ca.qualalor.oncallhealthandroid.appointments.card.AppointmentsTabListItem

// Page numbering starts at 1
private const val STARTING_PAGE_INDEX = 1

class AppointmentsPagingSource(
    private val appointmentService: AppointmentService,
    private val appointmentTab: AppointmentTab,
    private val query: String?
) : PagingSource<Int, AppointmentsTabListItem>() {
    /**
     * For example, if the closest page has prevKey 2 the refresh key is 3, and if it has no
     * prevKey but nextKey 4 it is also 3; with no anchor position it returns null and load starts
     * again at page 1.
     */
    override fun getRefreshKey(state: PagingState<Int, AppointmentsTabListItem>): Int? {
        // We need to get the previous key (or next key if previous is null) of the page
        // that was closest to the most recently accessed index.
        // Anchor position is the most recently accessed index.
        return state.anchorPosition?.let { anchorPosition ->
            state.closestPageToPosition(anchorPosition)?.prevKey?.plus(1)
                ?: state.closestPageToPosition(anchorPosition)?.nextKey?.minus(1)
        }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, AppointmentsTabListItem> {
        return try {
            val page = params.key ?: STARTING_PAGE_INDEX
            val perPage = params.loadSize
            when (appointmentTab) {
                // Pending appointments arrive in one call with no page or query, so the result is
                // a single page with both keys null and Paging never requests more.
                AppointmentTab.PENDING -> {
                    val response = appointmentService.getPendingAppointmentsV3()
                    val results = mutableListOf<AppointmentsTabListItem>()
                    response.forEach {
                        results.add(AppointmentsTabListItem.PendingAppointmentListItem(it))
                    }
                    LoadResult.Page(
                        data = results,
                        prevKey = null,
                        nextKey = null
                    )
                }
                else -> {
                    val response = appointmentService.getAppointmentsV3(
                        appointmentTab,
                        page,
                        perPage,
                        query
                    )
                    // The response's next field only signals whether more results exist; the key
                    // itself is always computed as page + 1.
                    val nextKey =
                        if (response.next == null) null else page + 1
                    val results = response.appointments.mapTo(mutableListOf()) {
                        AppointmentsTabListItem.AppointmentListItem(it)
                    }
                    // Page 1 has no previous key, so prepending stops there; page 3 points back to
                    // 2.
                    LoadResult.Page(
                        data = results,
                        prevKey = if (page == 1) null else page - 1,
                        nextKey = nextKey
                    )
                }
            }
        } catch (e: Exception) {
            // Network or parsing failures become LoadResult.Error, so the paging UI can show or
            // retry them instead of the exception propagating.
            LoadResult.Error(e)
        }
    }
}
