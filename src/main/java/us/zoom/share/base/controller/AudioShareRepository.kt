package us.zoom.share.base.controller

import us.zoom.component.sdk.meetingsdk.MeetingSDKMgr
import us.zoom.core.helper.Logger2

/**
 * Whether someone in a conference instance is sharing audio, as the meeting SDK reports it for
 * that instance.
 */
class AudioShareRepository {

    companion object {
        private const val TAG = "AudioShareRepository"
    }

    fun isSharingAudio(confInstType: Int): Boolean {
        val meeting = MeetingSDKMgr.getSdkContainer().meeting
        val result = meeting.getMeetingActions().isSharingAudio(meeting.newConfInstInfo(confInstType))
        Logger2.info(TAG, "[isSharingAudio] confInstType:$confInstType, result:$result")
        return result
    }
}
