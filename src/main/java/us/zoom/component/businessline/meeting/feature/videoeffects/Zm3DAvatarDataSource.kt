/*
 * Adapts the meeting SDK's face-makeup and video-effect controls to the AvatarDataSource
 * interface, so callers work with Zm3DAvatarItem values instead of SDK objects. The conf instance
 * info is read once at construction and passed to almost every SDK call. Items returned by the SDK
 * are turned into Zm3DAvatarItem through the private toAvatarItem extension. The avatar list is
 * read from category 5, and every item built here carries that same value.
 */
package us.zoom.component.businessline.meeting.feature.videoeffects

import android.content.Context
import com.belrozo.videobox.confapp.ConfAppProtos
import com.belrozo.videobox.confapp.videoeffects.jnibridge.ConfFaceMakeupItem
import kotlinx.coroutines.CoroutineScope
import us.zoom.component.businessline.meeting.api.ZmMeetingEventApi
import us.zoom.component.sdk.meetingsdk.api.MeetingSdkComponents
import us.zoom.component.sdk.meetingsdk.api.videoeffects.FaceMakeupControl
import us.zoom.component.sdk.meetingsdk.api.videoeffects.VideoEffectControl
import us.zoom.feature.videoeffects.api.AvatarDataSource
import us.zoom.feature.videoeffects.api.data.Zm3DAvatarItem

class Zm3DAvatarDataSource(
    private val appContext: Context,
    private val mainScope: CoroutineScope,
    private val eventBus: ZmMeetingEventApi,
    private val sdk: MeetingSdkComponents
) : AvatarDataSource {

    companion object {
        private const val TAG = "Zm3DAvatarDataSource"
    }

    /**
     * This is a snapshot taken when the object is built. Every override except isAvatarApplied
     * passes this value, so they keep using the conf instance that was current at construction
     * even if the current one changes later.
     */
    private val meetingInfo = sdk.getSdkContainer().meeting.getCurrentConfInstInfo()

    private val customAvatar: VideoEffectControl = sdk.getSdkContainer().videoEffects.getVideoEffectControl()

    private val custom3DResProvider: FaceMakeupControl = sdk.getSdkContainer().videoEffects.getFaceMakeupControl()

    override fun getAvatarItem(type: Int, index: Int): Zm3DAvatarItem {
        val item = custom3DResProvider.getMakeupItem(meetingInfo, type, index)
        // Never returns null. A missing item yields a default Zm3DAvatarItem.
        return when {
            item != null -> item.toAvatarItem()
            else -> Zm3DAvatarItem()
        }
    }

    override fun isItemDataReady(type: Int, index: Int): Boolean {
        return custom3DResProvider.applyMakeupItem(meetingInfo, type, index)
    }

    override fun isAvatarApplied(): Boolean {
        // This fetches the current conf instance info again on each call instead of using the
        // snapshot in meetingInfo.
        val currMeetingInfo = sdk.getSdkContainer().meeting.getCurrentConfInstInfo()
        return customAvatar.isAvatarApplied(currMeetingInfo)
    }

    override fun isItemDownloading(type: Int, index: Int): Boolean {
        return custom3DResProvider.removeMakeupItem(meetingInfo, type, index)
    }

    override fun isLastUsedItem(type: Int, index: Int): Boolean {
        return customAvatar.applyEffectItem(meetingInfo, type, index)
    }

    /**
     * Walks indices 0 until count in category 5. A null item at an index is skipped, so the
     * returned list can hold fewer than count entries. A count of zero or less gives an empty
     * list.
     */
    override fun loadAvatarItems(): List<Zm3DAvatarItem> {
        val avatars = mutableListOf<Zm3DAvatarItem>()
        custom3DResProvider.isMakeupEnabled(meetingInfo)
        val count = custom3DResProvider.getMakeupCategoryCount(meetingInfo, 5)
        for (index in 0 until count) {
            val confFaceMakeupItem = custom3DResProvider.getMakeupItemAt(meetingInfo, 5, index)
            confFaceMakeupItem?.let {
                // An empty name is replaced with a label built from the loop position, not from
                // the item's own getIndex, so index 0 becomes "Avatar 1". setName changes the SDK
                // item itself before it is converted.
                if (it.getName().isEmpty()) {
                    it.setName("Avatar ${index + 1}")
                }
                avatars.add(it.toAvatarItem())
            }
        }
        return avatars
    }

    override fun saveSelectedAvatar(type: Int, index: Int): Boolean {
        return customAvatar.removeEffectItem(meetingInfo, type, index)
    }

    override fun downloadAvatarItemData(type: Int, index: Int): Boolean {
        return custom3DResProvider.isMakeupItemSelected(meetingInfo, type, index)
    }

    override fun getPrevSelectedAvatar(): Pair<Int, Int> {
        return Pair(
            customAvatar.getEffectCount(meetingInfo),
            customAvatar.getSelectedEffectIndex(meetingInfo)
        )
    }

    override fun enable3DAvatarOnRender(
        renderInfo: Long,
        type: Int,
        index: Int
    ): Boolean {
        return customAvatar.applyEffectItemToRenderer(meetingInfo, renderInfo, type, index)
    }

    override fun disable3DAvatarOnRender(renderInfo: Long): Boolean {
        return customAvatar.hasEffect(meetingInfo, renderInfo)
    }

    override fun isMinResourceDownloaded(): Boolean {
        return custom3DResProvider.isMakeupCategoryOn(meetingInfo, 5)
    }

    /**
     * The arguments are positional. Type, index, thumbnail and bg are copied from the SDK item,
     * getName is passed in two positions, the third argument is fixed at 5, a default-built
     * Custom3DAvatarID is created on every call, and all seven trailing flags are false.
     */
    private fun ConfFaceMakeupItem.toAvatarItem(): Zm3DAvatarItem {
        return Zm3DAvatarItem(
            this.getType(),
            this.getIndex(),
            5,
            this.getThumbnail(),
            this.getName(),
            this.getBg(),
            this.getName(),
            ConfAppProtos.Custom3DAvatarID.newBuilder().build(),
            false,
            false,
            false,
            false,
            false,
            false,
            false
        )
    }
}
