/*
 * Each load fetches one page number and maps the response to a Paging page keyed by that number
 * minus and plus one; any Exception from fetchPage becomes LoadResult.Error instead of escaping
 * the load.
 */
package ca.qualalor.oncallhealthandroid.myhealth

import androidx.paging.PagingSource
import androidx.paging.PagingState
import ca.qualalor.oncallhealthandroid.api.Pageable

/**
 * Pages through a list endpoint by page number, starting at 1. A null next link ends the list.
 */
class SimplePagingSource<T : Any>(
    private val fetchPage: suspend (page: Int) -> Pageable<T>,
) : PagingSource<Int, T>() {
    /**
     * Recovers the key of the page at the anchor: its prevKey plus one, or nextKey minus one when
     * prevKey is null; e.g. an anchor on page 3 has prevKey 2, so the refresh restarts at 3.
     */
    override fun getRefreshKey(state: PagingState<Int, T>): Int? =
        state.anchorPosition?.let { anchorPosition ->
            state.closestPageToPosition(anchorPosition)?.prevKey?.plus(1)
                ?: state.closestPageToPosition(anchorPosition)?.nextKey?.minus(1)
        }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, T> =
        try {
            val page = params.key ?: 1
            val response = fetchPage(page)
            LoadResult.Page(
                data = response.results,
                prevKey = if (page == 1) null else page - 1,
                nextKey = if (response.next == null) null else page + 1,
            )
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
}
