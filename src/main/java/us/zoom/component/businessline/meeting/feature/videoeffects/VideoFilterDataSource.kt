/*
 * Adapts the feature layer's video filter interface to the SDK's filter and face-makeup controls.
 * The constructor reads the current conference handle and both controls from the SDK container
 * once, and every later call reuses them. Each override passes the handle first, then forwards its
 * own arguments to one control and returns that control's result. Listing methods read makeup
 * items from the SDK and turn them into VideoFilterItem through toFilterItem, so every item comes
 * out in the same shape.
 */
package us.zoom.component.businessline.meeting.feature.videoeffects

import android.content.Context
import com.belrozo.videobox.confapp.videoeffects.jnibridge.ConfFaceMakeupItem
import kotlinx.coroutines.CoroutineScope
import us.zoom.component.businessline.meeting.api.ZmMeetingEventApi
import us.zoom.component.sdk.meetingsdk.MeetingSDKMgr
import us.zoom.component.sdk.meetingsdk.api.MeetingSdkComponents
import us.zoom.feature.videoeffects.api.VideoFilterDataSource as IVideoFilterDataSource
import us.zoom.feature.videoeffects.api.data.VideoFilterItem

class VideoFilterDataSource(
    private val appCtx: Context,
    private val mainScope: CoroutineScope,
    private val eventBus: ZmMeetingEventApi,
    private val sdk: MeetingSdkComponents,
) : IVideoFilterDataSource {

    /**
     * Read once at construction, so this instance keeps addressing the conference that was current
     * when it was created.
     */
    private val meetingHandle = sdk.getSdkContainer().meeting.getCurrentConfInstInfo()
    private val filterManager = sdk.getSdkContainer().videoEffects.getVideoFilterControl()
    private val filterItems = sdk.getSdkContainer().videoEffects.getFaceMakeupControl()

    override fun disableVideoFilterOnRender(renderInfo: Long): Boolean {
        return filterManager.hasFilter(meetingHandle, renderInfo)
    }

    override fun addVideoForegroundImage(
        renderHandle: Long,
        left: Float,
        top: Float,
        right: Float,
        bottom: Float,
        pixels: IntArray,
    ): Boolean {
        // The rectangle edges and the pixel array go through in the same order they arrive, and
        // the control's Boolean is returned unchanged.
        return filterManager.applyFilterMask(meetingHandle, renderHandle, left, top, right, bottom, pixels)
    }

    override fun enableVFOnRender(
        renderHandle: Long,
        itemType: Int,
        itemIndex: Int,
        width: Int,
        height: Int,
        pixels: IntArray,
    ): Boolean {
        // Type and index pick the filter item, and width and height describe the pixel buffer
        // passed with them.
        return filterManager.applyFilterPixels(meetingHandle, renderHandle, itemType, itemIndex, width, height, pixels)
    }

    override fun getPrevSelectedVF(): Pair<Int, Int> {
        // The pair is (type, index), read by two separate calls through the static SDK manager
        // instead of the injected sdk.
        return MeetingSDKMgr.getSdkContainer().videoEffects.getVideoFilterControl().getPrevSelectedType(meetingHandle) to
            MeetingSDKMgr.getSdkContainer().videoEffects.getVideoFilterControl().getPrevSelectedIndex(meetingHandle)
    }

    /**
     * A missing item gives a default VideoFilterItem instead of null, so callers always get an
     * object but cannot tell "not found" from a default entry.
     */
    override fun getVFItem(type: Int, index: Int): VideoFilterItem {
        return filterItems.getMakeupItem(meetingHandle, type, index)?.let {
            toFilterItem(it)
        } ?: VideoFilterItem()
    }


    override fun isCustomFilter(type: Int): Boolean {
        return filterItems.isMakeupTypeSupported(meetingHandle, type)
    }

    override fun isItemDataReady(type: Int, index: Int): Boolean {
        return filterItems.applyMakeupItem(meetingHandle, type, index)
    }

    override fun isItemDownloading(type: Int, index: Int): Boolean {
        return filterItems.removeMakeupItem(meetingHandle, type, index)
    }

    override fun downloadVFItemData(type: Int, index: Int): Boolean {
        return filterItems.isMakeupItemSelected(meetingHandle, type, index)
    }

    override fun isMinResourceDownloaded(): Boolean {
        return filterItems.isMakeupCategoryOn(meetingHandle, 1)
    }

    override fun loadVFItems(): MutableList<VideoFilterItem> {
        val dataSource = ArrayList<VideoFilterItem>()

        filterItems.isMakeupEnabled(meetingHandle)

        // A count of zero or less makes the range empty, so the method returns an empty list.
        val itemCount = filterItems.getMakeupCategoryCount(meetingHandle, 1)
        for (i in 0 until itemCount) {
            // Null items are skipped, so list positions need not match SDK indices; with count 3
            // and item 1 null, the list holds items 0 and 2.
            filterItems.getMakeupItemAt(meetingHandle, 1, i)?.let {
                // An empty name gets a 1-based label, e.g. index 0 becomes "Filter 1". It is set
                // on the item before conversion so the converted item carries it.
                if (it.name.isEmpty()) it.name = "Filter ${i+1}"
                dataSource.add(toFilterItem(it))
            }
        }

        // A new list is built on each call, so callers may change it without touching the SDK's
        // items.
        return  dataSource
    }

    /**
     * Forwards the selection to the filter control and returns its success flag.
     */
    override fun saveSelectedVF(type: Int, index: Int): Boolean {
        return filterManager.applyFilterItem(meetingHandle, type, index)
    }

    /**
     * Type, index, thumbnail and data are copied across, the name fills two fields, and the other
     * arguments are fixed constants.
     */
    private fun toFilterItem(it: ConfFaceMakeupItem): VideoFilterItem {
        return VideoFilterItem(
            it.type,
            it.index,
            1,
            it.thumbnail,
            it.data,
            it.name,
            it.name,
            false,
            false,
            false,
        )
    }

    companion object {
        private const val TAG = "ZmVideoFilterDataSource"
    }
}
