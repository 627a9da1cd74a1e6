/*
 * Reports share-out actions to two tracking paths: a meeting-interaction record serialized from a
 * protobuf and sent through the current conference instance, and monitor log events. When a share
 * option is picked, setShareType maps the option to one of three action ids, checks whether the
 * share setting type equals 3, and sends the record with that flag. It then sends a monitor event
 * with a VoIP flag and the option label, but only when the current user's audio status is
 * available. start, pause and stop each send a monitor event with the screen orientation and
 * meeting id, differing only in the sub-event code. No state is kept between calls.
 */
package com.belrozo.videobox.conference.ui.share.presenter

import com.belrozo.videobox.confapp.ConfAppProtos
import com.belrozo.videobox.confapp.meeting.userhelper.ZmCmmUserMultiHelper
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr
import com.belrozo.videobox.monitorlog.MonitorLogEvent
import us.zoom.component.sdk.meetingsdk.MeetingSDKMgr
import us.zoom.core.helper.Logger2
import us.zoom.libtools.ZmBaseApplication
import us.zoom.libtools.utils.UiUtils
import us.zoom.feature.shareout.api.ShareActionListener
import us.zoom.share.base.data.ShareOutOptionType

class ShareOutTrackApiImpl : ShareActionListener {
    companion object {
        private const val TAG = "ShareOutTrackApiImpl"
    }

    /**
     * Queries the share setting type for the instance info built from 1 and is true only when that
     * type equals 3; the result is logged and then passed along with the interaction record.
     */
    private fun isMultiShareSettingSet(): Boolean {
        val result = MeetingSDKMgr
            .getSdkContainer()
            .share.getQuery()
            .getShareSettingType(
                MeetingSDKMgr
                    .getSdkContainer()
                    .meeting
                    .newConfInstInfo(1)
            ) == 3
        Logger2.info(TAG, "[isMultiShareSettingTypeSetted] result:$result")
        return result
    }

    override fun setShareType(type: ShareOutOptionType) {
        val isMultiShareSetting = isMultiShareSettingSet()
        // This when has no else branch, so it compiles only while it covers every option subtype.
        // Screen, custom screen, URL, bookmark, image, image-from-file and native-file options
        // give 429. Drive, SharePoint, whiteboard and Box options give 428. The camera option
        // gives 427.
        val actionId = when (type) {
                is ShareOutOptionType.ShareScreenOption,
                is ShareOutOptionType.ShareCustomScreenOption,
                is ShareOutOptionType.ShareUrlOption,
                is ShareOutOptionType.ShareBookmarkOption,
                ->
                    429
                is ShareOutOptionType.ShareImageOption,
                is ShareOutOptionType.ShareImageFromFileOption,
                ->
                    429
                is ShareOutOptionType.ShareNativeFileOption ->
                    429
                is ShareOutOptionType.ShareOneDriveBusinessOption,
                is ShareOutOptionType.ShareOneDriveOption,
                is ShareOutOptionType.ShareGoogleDriveOption,
                is ShareOutOptionType.ShareDropboxOption,
                is ShareOutOptionType.ShareMsSharepointOption,
                is ShareOutOptionType.ShareWhiteboardOption,
                is ShareOutOptionType.ShareWebviewWhiteboardOption,
                is ShareOutOptionType.ShareBoxOption,
                    -> 428
                is ShareOutOptionType.ShareCameraOption -> 427
        }
        // Feature, source, type and location are fixed; only the event name changes with the
        // option.
        ConfInstMgr.getInstance().getCurrentConfInst().trackingMeetingShareInteract(
            ConfAppProtos.MeetingInteractInfo
                .newBuilder()
                .setFeatureName(30)
                .setEventSource(31)
                .setEventType(4)
                .setEventLocation(2)
                .setEventName(actionId)
                .build()
                .toByteArray(),
                isMultiShareSetting
        )

        // If the current user or its audio status is null, the monitor event below is skipped, but
        // the interaction record above has already been sent.
        val user = ZmCmmUserMultiHelper
                .getInstance()
                .currentInstUserSetting
                .myself
        val status = user?.audioStatusObj
        status?.let {
            // Every audio type other than 2 is reported as VoIP enabled.
            val isVoipEnabled: Boolean = it.audiotype != 2L
            MonitorLogEvent.Builder()
                .setEvent(0, 1, 10, 19)
                .putBoolean(13, isVoipEnabled)
                .putString(38, type.getLabel())
                .build()
                .report()
        }
    }

    override fun stop() {
        Logger2.info(TAG, "[trackScreenShareStop]")
        // Uses the same 0, 1, 10 event prefix as the setShareType monitor event; start reuses
        // sub-event 19, which setShareType also reports, but with orientation and meeting id
        // instead of the VoIP flag and label.
        trackScreenShareEvent(79)
    }

    override fun pause() {
        Logger2.info(TAG, "[trackScreenShareRotate]")
        trackScreenShareEvent(78)
    }

    override fun start() {
        Logger2.info(TAG, "[trackScreenShareStart]")
        trackScreenShareEvent(19)
    }

    private fun trackScreenShareEvent(subEvent: Int) {
        // The screen orientation while sharing: the configuration's orientation (1 portrait, 2 landscape).
        val status = UiUtils.getScreenOrientation(ZmBaseApplication.getInstance()).toString()
        // Without a default conference context, the event is still reported, with an empty meeting
        // id.
        val meetingId = ConfInstMgr.getInstance().getDefaultConfContext()?.getMeetingId() ?: ""
        MonitorLogEvent.Builder()
            .setEvent(0, 1, 10, subEvent)
            .putString(62, status)
            .putString(11, meetingId)
            .build()
            .report()
    }
}
