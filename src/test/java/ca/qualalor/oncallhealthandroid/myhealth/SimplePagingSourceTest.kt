/*
 * Calls SimplePagingSource.load directly, wrapping a fetch lambda over the ClientSyncService taken
 * from Koin. launch runs first so the app's Koin context and signed-in session exist. Each load
 * runs on a background thread through onMainLooper while the main looper turns, because Retrofit
 * answers there. The tests check the page keys and how a failed request is reported.
 */
package ca.qualalor.oncallhealthandroid.myhealth

import ca.qualalor.oncallhealthandroid.AppTest
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import ca.qualalor.oncallhealthandroid.api.ClientSyncService
import ca.qualalor.oncallhealthandroid.api.Pageable
import ca.qualalor.oncallhealthandroid.models.LabResult
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import retrofit2.HttpException

/** The My Health lists' paging over the stand-in: page numbers from 1, the next link ending the list. */
class SimplePagingSourceTest : AppTest() {
    /**
     * Identifier of the signed-in patient's client record.
     */
    private val alexRecord = "5b0c7f0e-4a53-4c44-9d3e-1f2a3b4c5d01"

    private fun load(fetch: suspend ClientSyncService.(Int) -> Pageable<LabResult>, key: Int?) =
        onMainLooper {
            val service = GlobalContext.get().get<ClientSyncService>()
            // A Refresh with a null key asks for the first page. The size used by the request
            // comes from the fetch lambda, not from the 15 in LoadParams.
            runBlocking { SimplePagingSource { page -> service.fetch(page) }.load(LoadParams.Refresh(key, 15, false)) }
        }

    @Test
    fun pagesFollowTheNextLinkUntilTheLastPage() {
        launch(PATIENT, PATIENT_PASSWORD)
        val twoAPage: suspend ClientSyncService.(Int) -> Pageable<LabResult> =
            { apiService.getLabResults(alexRecord, it, pageSize = 2) }
        // At two results a page, the first page holds 2, has no previous key, and its next key is
        // 2. The last page holds the remaining 1, has previous key 1 and no next key, so the
        // record has 3 results in all.
        val first = load(twoAPage, null) as LoadResult.Page<Int, LabResult>
        assertEquals(listOf(2, null, 2), listOf(first.data.size, first.prevKey, first.nextKey))
        val last = load(twoAPage, 2) as LoadResult.Page<Int, LabResult>
        assertEquals(listOf(1, 1, null), listOf(last.data.size, last.prevKey, last.nextKey))
    }

    @Test
    fun aRecordThatIsNotTheUsersIsALoadError() {
        launch(PATIENT, PATIENT_PASSWORD)
        // Another record's identifier yields a 404. load reports it as LoadResult.Error holding
        // the HttpException rather than throwing it.
        val result = load({ getLabResults("5b0c7f0e-4a53-4c44-9d3e-1f2a3b4c5d02", it) }, null)
        assertTrue(result.toString(), (result as LoadResult.Error<Int, LabResult>).throwable.let { it is HttpException && it.code() == 404 })
    }
}
