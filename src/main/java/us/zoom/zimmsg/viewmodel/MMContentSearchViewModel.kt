/*
 * Runs paged file searches and keeps the accumulated results and a loading state in LiveData.
 * submitSearch normalizes the keyword and starts a new search. runSearch sends a request for 40
 * items and remembers its id. The callback registered in init appends the matching response,
 * requests image previews and advances the paging cursor. onScrollEnd fetches the next page while
 * more can be loaded.
 */
package us.zoom.zimmsg.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.belrozo.videobox.ptapp.IMProtos
import us.zoom.bridge.ServiceBridge
import us.zoom.business.utils.FileTypeUtils
import us.zoom.core.helper.Logger2
import us.zoom.libtools.utils.LocaleRegionUtils
import us.zoom.module.api.pbx.IPBXService
import us.zoom.zimmsg.filecontent.repository.MMFileSearchRepository
import us.zoom.zimmsg.single.IMCallbackSingleton
import us.zoom.zimmsg.view.mm.MMSearchFilterParams
import us.zoom.zmsg.msgapp.MessengerInstance
import us.zoom.zmsg.ptapp.callback.IMCallbackUI
import us.zoom.zmsg.viewmodel.CommonErrorType
import us.zoom.zmsg.viewmodel.MMFileStorageViewModel

class MMContentSearchViewModel(inst: MessengerInstance) : MMFileStorageViewModel(inst) {

    private val msgApp = inst

    private var isOwner: Boolean = false
    private var sortType: Int = 0
    private var searchKeyword = ""
    private val searchResults = ArrayList<IMProtos.FileFilterSearchResult>()
    private val resultsLiveData = MutableLiveData<List<IMProtos.FileFilterSearchResult>>()
    private val stateLiveData: MutableLiveData<Int> = MutableLiveData()
    private var searchAfter: String = ""
    private var requestId = ""
    /**
     * Sent with every request. It starts false for a new search and turns true once a response
     * comes back with an empty cursor, after which paging continues in that second mode.
     */
    private var hasMoreResults = false

    private var canLoadMore = true
    /**
     * Reported by the UI; while it is below 20, each successful response at once asks for another
     * page.
     */
    private var currentPageSize = 0
    private var filterParams: MMSearchFilterParams = MMSearchFilterParams()

    companion object {
        private const val TAG = "MMContentSearchFragmentViewModel"

        const val STATE_IDLE = 0
        const val STATE_LOADING = 1
        const val STATE_LOADED = 2
    }

    private val fileSearchListener: IMCallbackUI.IIMCallbackUIListener =
        object : IMCallbackUI.SimpleIMCallbackUIListener() {
            override fun Indicate_SearchFileResponse(
                reqID: String?,
                result: Int,
                response: IMProtos.FileFilterSearchResults?
            ) {
                // Responses whose id differs from the pending one, such as late replies from an
                // older search, are ignored; clearing the id marks the request done.
                if (reqID == requestId) {
                    requestId = ""
                    if (response != null && result == 0) {
                        val searchResultList = response.searchResultList
                        searchResults.addAll(searchResultList)
                        downloadResultPreviews(response)

                        // Once hasMoreResults is true, an empty cursor ends paging. Before that,
                        // an empty cursor flips hasMoreResults to true and keeps canLoadMore true.
                        // The next request then starts again from an empty cursor in the other
                        // mode.
                        if (hasMoreResults) {
                            canLoadMore = response.searchAfter.length > 0
                        } else {
                            canLoadMore = response.searchAfter.length > 0
                            if (!canLoadMore) {
                                hasMoreResults = true
                                canLoadMore = true
                            }
                        }

                        searchAfter = response.searchAfter
                        // For example, a reported page size of 12 triggers onScrollEnd here, which
                        // only searches if canLoadMore is still true.
                        if (currentPageSize < 20) {
                            onScrollEnd()
                        }
                        Logger2.log(
                            TAG,
                            "kim searchAfter $searchAfter\ncurrent page size ${response.searchResultList.size} with total size ${response.totalSize}"
                        )
                        stateLiveData.postValue(STATE_LOADED)
                        resultsLiveData.postValue(searchResults)
                    } else {
                        // A failed or null response returns the state to idle and reports the
                        // result code as an error; the results and cursor collected so far are
                        // kept.
                        stateLiveData.postValue(STATE_IDLE)

                        errorLiveData.postValue(CommonErrorType.fromCode(result))
                    }
                }
            }
        }

    init {
        resultsLiveData.value = emptyList()
        stateLiveData.value = STATE_IDLE
        IMCallbackSingleton.getInstance().addListener(fileSearchListener)
    }

    override fun onCleared() {
        IMCallbackSingleton.getInstance().removeListener(fileSearchListener)
        super.onCleared()
    }

    /**
     * Only the published list is emptied; searchResults and the cursor stay as they are until the
     * next new search.
     */
    fun clearResults() {
        resultsLiveData.postValue(emptyList())
    }

    fun getResults(): LiveData<List<IMProtos.FileFilterSearchResult>> {
        return resultsLiveData
    }

    fun getState(): LiveData<Int> {
        return stateLiveData
    }

    fun onScrollEnd() {
        Logger2.log(TAG, "onScrollEnd")
        if (canLoadMore) {
            runSearch(false)
        }
    }

    fun setSortType(sortType: Int) {
        this.sortType = sortType
    }

    fun setCurrentPageSize(currentSize: Int) {
        this.currentPageSize = currentSize
    }

    fun setOwner(isOwner: Boolean) {
        this.isOwner = isOwner
    }

    /**
     * A new search resets the results, the cursor and both paging flags, while a follow-up page
     * keeps them.
     */
    fun runSearch(isNewSearch: Boolean) {
        if (isNewSearch) {
            searchResults.clear()
            canLoadMore = true
            searchAfter = ""
            hasMoreResults = false
        }

        // Uses setValue, so runSearch must be called on the main thread, including when it runs
        // through the callback's onScrollEnd.
        stateLiveData.value = STATE_LOADING

        val newRequestId =
            MMFileSearchRepository().searchFiles(
                searchKeyword,
                sortType,
                isOwner,
                hasMoreResults,
                filterParams,
                40,
                searchAfter,
                null,
                null
            )

        Logger2.log(
            TAG,
            "web search new reqid is $newRequestId in session ${filterParams.searchInSelectedSessionId}"
        )
        // A null or blank id means no request is pending; requestId is cleared and state
        // returns to idle.
        if (newRequestId.isNullOrBlank()) {
            requestId = ""
            stateLiveData.postValue(STATE_IDLE)
        } else {
            requestId = newRequestId
        }
    }

    fun submitSearch(input: String?, filterParams: MMSearchFilterParams) {
        // Null, blank or whitespace-only input is ignored, and the previous keyword and results
        // are left unchanged.
        if (input.isNullOrBlank() || input.trim().isEmpty()) {
            return
        }
        // For example, " Report.PDF " becomes "report.pdf".
        searchKeyword = input.trim().lowercase(LocaleRegionUtils.getLocalDefault())
        this.filterParams = filterParams
        runSearch(true)
    }

    private fun downloadResultPreviews(response: IMProtos.FileFilterSearchResults) {
        val fileContentMgr = msgApp.fileContentMgr
        if (fileContentMgr == null) {
            return
        }
        val isPreviewEnabled = msgApp.isPreviewEnabled
        for (res in response.searchResultList) {
            // For results with sourceType 1, when previews are enabled, an image preview is
            // requested only if the file is not yet downloaded and is not a doc. The file object
            // is destroyed after each lookup.
            if (res.sourceType == 1 && isPreviewEnabled) {
                var file = fileContentMgr.getFileWithWebFileID(res.fileId)
                if (file != null) {
                    if (FileTypeUtils.isImage(file.fileType)) {
                        if (!file.isPreviewDownloaded && !file.isDocs) {
                            fileContentMgr.downloadImgPreview(res.fileId)
                        }
                    }
                    fileContentMgr.destroyFileObject(file)
                }
            }
        }

        // The whole response is also passed to the PBX service when that service is available.
        val pbxService = ServiceBridge.getInstance().getService(IPBXService::class.java)
        pbxService?.downloadImgPreview(response)
    }
}
