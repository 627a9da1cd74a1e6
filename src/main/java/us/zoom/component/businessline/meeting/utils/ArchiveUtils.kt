/*
 * Builds a localized, human-readable list of the meeting content being archived, or null when
 * nothing is. It reads the archive setting for the room instance and the given option, then
 * collects the label of each enabled item in a fixed order: video, audio, chat, caption,
 * transcript. The labels are then joined through a two-argument template string.
 */
package us.zoom.component.businessline.meeting.utils

import us.zoom.component.businessline.meeting.ZmMeetingManager
import us.zoom.component.sdk.meetingsdk.MeetingSDKMgr
import us.zoom.videomeetings.R

object ArchiveUtils {

    private const val TAG: String = "ZmArchiveUtils"

    /**
     * Returns null when the config api has no archive status for the option, and also when no item
     * is enabled.
     */
    fun getArchiveOptionsText(archivingOption: Long, isAcrAndArchive: Boolean): String? {
        val context = ZmMeetingManager.appContext
        val meetingModule = MeetingSDKMgr.getSdkContainer().meeting
        val confInst = meetingModule.getRoomConfInstInfo()
        val archiveSetting = meetingModule.getConfigApi().getArchiveStatus(confInst, archivingOption) ?: return null
        val optionList = ArrayList<String>()
        val itemVideo = context.getString(R.string.zm_archive_video_236360)
        val itemAudio = context.getString(R.string.zm_archive_audio_236360)
        val itemCaption = context.getString(R.string.zm_archive_close_caption_715658)
        val itemTranscript = context.getString(R.string.zm_archive_close_caption_294175)
        // Chat gets the private-chat label when private chat archiving is on; only one chat label
        // is ever added.
        val itemChat = context.getString(if (archiveSetting.isPrivateChatArchiveEnabled) R.string.zm_archive_private_chat_539980 else R.string.zm_archive_chat_236360)
        // Stays true only while nothing has been added to optionList, so it matches optionList
        // being empty at the return.
        var someFlag = true
        if (archiveSetting.isVideoArchiveEnabled) {
            optionList.add(itemVideo)
            someFlag = false
        }
        if (isAcrAndArchive) {
            // When isAcrAndArchive is set, audio is also listed while meeting archiving is in progress on the
            // pending instance, even if audio archiving is off.
            if (archiveSetting.isAudioArchiveEnabled || meetingModule.getConfigApi().isMeetingArchiveInProgress(meetingModule.getPendingConfInstInfo())) {
                optionList.add(itemAudio)
                someFlag = false
            }
        } else if (archiveSetting.isAudioArchiveEnabled) {
            optionList.add(itemAudio)
            someFlag = false
        }
        if (archiveSetting.isChatArchiveEnabled) {
            optionList.add(itemChat)
            someFlag = false
        }
        if (archiveSetting.isCloseCaptionArchiveEnabled) {
            someFlag = false
            optionList.add(itemCaption)
        }
        if (archiveSetting.isAudioTranscriptArchiveEnabled) {
            someFlag = false
            optionList.add(itemTranscript)
        }

        return if (someFlag) {
            null
        } else {
            // Only reached with at least one item, so optionList[0] exists.
            val stringBuffer = StringBuffer()
            stringBuffer.append(optionList[0])
            // Comma-joins every item except the last. With [video, audio, chat] the loop runs for
            // index 1 only, giving video,audio. With one or two items it does not run.
            for (i in 1 until optionList.size - 1) {
                stringBuffer.append(",${optionList[i]}")
            }
            // One item is returned as it is. Two or more go into the template, with the joined
            // head and the last item as its two arguments; for [video, audio] these are video and
            // audio.
            if (optionList.size > 1) {
                context.getString(R.string.zm_archive_two_options_tip_236360, stringBuffer.toString(), optionList[optionList.size - 1])
            } else stringBuffer.toString()
        }
    }
}
