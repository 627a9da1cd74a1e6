package com.belrozo.videobox.util

/** What a meeting reminder's notification shows: the meeting's topic and when it starts (ms since the epoch). */
interface MeetingReminderContent {
    val meetingTopic: String
    val reallyStartTime: Long
}
