/*
 * Runs the share viewer lifecycle and publishes which normal share sources are available.
 * Initializing sets up ShareViewerManager with a provider that always returns one lazily built
 * ShareViewerInfoApiImpl, then collects ShareSourceMgr's share list on mainScope. Each emission is
 * filtered to normal shares and stored as a ShareViewerState. The first change from no source to
 * some sources asks the scene manager to show the share viewer scene. Releasing cancels that
 * collection and releases both ShareViewerManager and ShareSourceMgr. The _initialized flag turns
 * repeated initialize or release calls into no-ops.
 */
package us.zoom.component.businessline.meeting.feature.scene.shareviewer

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import us.zoom.component.businessline.meeting.api.ZmMeetingEventApi
import us.zoom.component.businessline.meeting.api.enums.IZmMeetingScene
import us.zoom.component.businessline.meeting.business.scenemgr.SceneManager
import us.zoom.component.businessline.meeting.feature.scene.shareviewer.api.ShareViewerInfoApiImpl
import us.zoom.core.helper.Logger2
import us.zoom.feature.shareviewer.ShareViewerManager
import us.zoom.feature.shareviewer.api.ShareViewerApiProvider
import us.zoom.meeting.sharesource.ShareSourceMgr
import us.zoom.meeting.sharesource.data.ShareSourceData
import us.zoom.meeting.sharesource.notification.ShareSourceObservable
import us.zoom.meeting.sharesource.state.ShareSourceStateView

class ZmShareViewerMgr(
    private val appCtx: Context,
    private val sceneMgr: SceneManager,
    private val eventBus: ZmMeetingEventApi,
    private val mainScope: CoroutineScope
) {

    companion object {
        private const val TAG = "ZmShareViewerMgr"
    }

    /**
     * The state starts at NoneSource, so the first non-empty share list triggers showScene.
     */
    private val _state: MutableStateFlow<ShareViewerState> =
        MutableStateFlow(ShareViewerState.NoneSource)

    val state: StateFlow<ShareViewerState> = _state.asStateFlow()

    /**
     * Holds the collection job so release can cancel it. The list is cleared afterwards so a later
     * initialize starts empty.
     */
    private val jobs: MutableList<Job> = mutableListOf()

    /**
     * LazyThreadSafetyMode.NONE skips locking, so first access should come from a single thread.
     * After that, every provider returns this same instance.
     */
    private val shareViewerInfoApiImpl by lazy(LazyThreadSafetyMode.NONE) { ShareViewerInfoApiImpl() }

    private var _initialized = false

    fun initialize() {
        Logger2.e(TAG, "[release]")
        if (!_initialized) {
            _initialized = true
            ShareViewerManager.initialize(
                applicationContext = appCtx,
                apiGenerater = this::generateShareViewerApi
            )
            registerObserver()
        }
    }

    /**
     * Each call creates a new provider object, but all of them hand out the same shared API
     * instance.
     */
    private fun generateShareViewerApi(): ShareViewerApiProvider {
        return object : ShareViewerApiProvider {
            override fun getApi(): ShareViewerInfoApiImpl = shareViewerInfoApiImpl
        }
    }

    fun release() {
        Logger2.e(TAG, "[release]")
        if (_initialized) {
            _initialized = false
            jobs.forEach { it.cancel() }
            jobs.clear()
            ShareViewerManager.release()
            ShareSourceMgr.release()
        }
    }

    /**
     * This only logs. It does not change state or the scene.
     */
    fun onReceivingShareStatusChanged(isReceiving: Boolean) {
        Logger2.e(TAG, "[onReceivingShareStatusChanged] isReceiving:$isReceiving")
    }

    private fun registerObserver() {
        Logger2.e(TAG, "[registerObserver]")
        // The collection runs until release cancels it. It is stored in jobs.
        jobs += mainScope.launch {
            sourceStates.shareList.collect { shareItems ->
                val current = _state.value
                // A null list, or items that are all non-normal shares, gives NoneSource. For
                // example, three items with one NormalShare give MultipleSources holding that one
                // share.
                val shareList = shareItems?.items?.mapNotNull {
                    it.shareTypeValue as? ShareSourceData.NormalShare
                }
                val target = if (shareList.isNullOrEmpty()) {
                    ShareViewerState.NoneSource
                } else {
                    ShareViewerState.MultipleSources(shareList)
                }
                // StateFlow drops values equal to the current one, so collectors only see real
                // changes in the filtered list.
                _state.value = target
                // Bring up the viewer scene once the first share sources appear.
                if (current is ShareViewerState.NoneSource && target !is ShareViewerState.NoneSource) {
                    // Dropping back to NoneSource later does not hide the scene here.
                    sceneMgr.showScene(IZmMeetingScene.ShareViewer)
                }
            }
        }
    }

    /**
     * Read from ShareSourceMgr on each access, so it reflects whatever that manager currently
     * exposes.
     */
    val sourceStates: ShareSourceStateView
        get() = ShareSourceMgr.states

    val notifications: ShareSourceObservable
        get() = ShareSourceMgr.notifications

}
