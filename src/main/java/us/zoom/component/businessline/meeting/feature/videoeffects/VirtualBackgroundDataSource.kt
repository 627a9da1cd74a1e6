/*
 * Adapts the feature layer's virtual background interface to the SDK's image and background
 * controls. The conference handle and both controls are read once at construction and passed into
 * every call. Lookups that can return null fall back to a default VirtualBackgroundItem, so
 * callers always receive an object. Every SDK background item, whether listed, looked up or newly
 * added, goes through toBackgroundItem.
 */
package us.zoom.component.businessline.meeting.feature.videoeffects

import android.content.Context
import com.belrozo.videobox.confapp.videoeffects.jnibridge.ConfVideoBackgroundItem
import kotlinx.coroutines.CoroutineScope
import us.zoom.component.businessline.meeting.api.ZmMeetingEventApi
import us.zoom.component.sdk.meetingsdk.api.MeetingSdkComponents
import us.zoom.feature.videoeffects.api.VirtualBackgroundDataSource as IVirtualBackgroundDataSource
import us.zoom.feature.videoeffects.api.data.VirtualBackgroundItem

class VirtualBackgroundDataSource(
    private val appCtx: Context,
    private val mainScope: CoroutineScope,
    private val eventBus: ZmMeetingEventApi,
    private val sdk: MeetingSdkComponents,
) : IVirtualBackgroundDataSource {

    /**
     * Fixed when the instance is built, so all calls target the conference that was current at
     * that moment.
     */
    private val meetingHandle = sdk.getSdkContainer().meeting.getCurrentConfInstInfo()
    private val backgroundManager = sdk.getSdkContainer().videoEffects.getVideoImageControl()
    private val backgroundItems = sdk.getSdkContainer().videoEffects.getVideoBackgroundControl()

    override fun getNeedDownloadVBItemStatus(index: Int): Int {
        return backgroundItems.getBackgroundType(meetingHandle, index)
    }

    override fun disableVBOnRender(renderHandle: Long): Boolean {
        return backgroundManager.hasImage(meetingHandle, renderHandle)
    }

    override fun enableBlurVBOnRender(renderHandle: Long): Boolean {
        return backgroundManager.isImageLoaded(meetingHandle, renderHandle)
    }

    override fun enableImageVBOnRender(
        renderHandle: Long,
        imagePath: String,
        width: Int,
        height: Int,
        pixels: IntArray
    ): Boolean {
        // The arguments are reordered for the control: pixels, width, height, then imagePath.
        return backgroundManager.applyImagePixels(meetingHandle, renderHandle, pixels, width, height, imagePath)
    }

    /**
     * A null image name becomes an empty string, so the second value of the pair is never null.
     */
    override fun getPrevSelectedVB(): Pair<Int, String> {
        return backgroundManager.let {
            it.getImageCount(meetingHandle) to (it.getImageName(meetingHandle) ?: "")
        }
    }

    override fun getVirtualBackgroundItemByGUID(guid: String): VirtualBackgroundItem {
        // A GUID with no matching item gives a default VirtualBackgroundItem.
        return backgroundItems.getBackgroundItemByGuid(meetingHandle, guid)?.let {
            toBackgroundItem(it)
        } ?: VirtualBackgroundItem()
    }

    override fun isMinResourceDownloaded(): Boolean {
        return backgroundItems.isBackgroundReady(meetingHandle)
    }

    override fun getNeedDownloadVBItemCount(): Int {
        return backgroundItems.getBackgroundCount(meetingHandle)
    }

    override fun loadVBItems(): MutableList<VirtualBackgroundItem> {
        val dataSource = ArrayList<VirtualBackgroundItem>()

        backgroundItems.isBackgroundEnabled(meetingHandle)

        val itemCount = backgroundItems.getBackgroundSelected(meetingHandle)
        // A non-positive count makes the loop run zero times and returns an empty list.
        for (i in 0 until itemCount) {
            backgroundItems.getBackgroundItem(meetingHandle, i)?.let {
                // Unnamed entries get a 1-based label, so index 0 becomes "Background 1", and the
                // label is set before conversion so the result carries it.
                if (it.name.isEmpty()) it.name = "Background ${i + 1}"
                // Null items are skipped, so the list can be shorter than the count.
                dataSource.add(toBackgroundItem(it))
            }
        }

        return  dataSource
    }

    override fun saveSelectedVB(imagePath: String, type: Int): Boolean {
        // The path and type go to the image control, and its Boolean is returned.
        return backgroundManager.setImagePath(meetingHandle, imagePath, type)
    }

    override fun addCustomImage(path: String): VirtualBackgroundItem {
        // Sends the path with an empty string and true, and falls back to a default item when the
        // control returns null.
        return backgroundItems.addBackgroundItem(meetingHandle, path, "", true)?.let {
            toBackgroundItem(it)
        } ?: VirtualBackgroundItem()
    }

    override fun removeItem(path: String): Boolean {
        return backgroundItems.setBackgroundPath(meetingHandle, path)
    }

    private fun toBackgroundItem(it: ConfVideoBackgroundItem): VirtualBackgroundItem {
        // The name fills both the first and the fourth slot, the origin flags are copied as-is,
        // and the 0 and the two trailing false values are fixed.
        return VirtualBackgroundItem(
            it.name,
            it.path,
            it.thumbPath,
            it.name,
            it.type,
            it.status,
            it.index,
            0,
            it.isSelfAddedVB,
            it.isAdminAddedVB,
            it.isSystemDefaultVB,
            it.isForceSelectedVB,
            it.isOnZoomSummitVB,
            it.isBrandingVB,
            false,
            false
        )
    }

    companion object {
        private const val TAG = "ZmVirtualBackgroundDataSource"
    }
}
