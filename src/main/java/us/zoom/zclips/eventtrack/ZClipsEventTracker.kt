/*
 * Builds a PSEventLogger for each recording sub-event and sends it, returning the Boolean from
 * sendEventLog. Each public method fixes only the sub-event, event type and location codes:
 * sub-event 10 uses type 1 at location 1, sub-event 1 uses type 2 at location 2, and sub-events 2
 * through 9 use type 2 at location 3. buildTrackingEvent turns the attributes into integer codes
 * and fixes event id and ps type at 1.
 */
package us.zoom.zclips.eventtrack

import us.zoom.common.ps.eventtrack.PSEventLogger
import us.zoom.zclips.ui.recording.RecordingTab

class ZClipsEventTracker {

    companion object {
        private const val TAG = "ZClipsEventTracker"
    }

    fun trackSubEvent10(attrs: ZClipsRecordingEventAttrs): Boolean {
        return buildTrackingEvent(
            subEvent = 10,
            eventType = 1,
            location = 1,
            attrs
        ).sendEventLog()
    }

    /**
     * Sub-event 1 is the only one reported at location 2.
     */
    fun trackSubEvent1(attrs: ZClipsRecordingEventAttrs): Boolean {
        return buildTrackingEvent(
            subEvent = 1,
            eventType = 2,
            location = 2,
            attrs
        ).sendEventLog()
    }

    fun trackSubEvent2(attrs: ZClipsRecordingEventAttrs): Boolean {
        return buildTrackingEvent(
            subEvent = 2,
            eventType = 2,
            location = 3,
            attrs
        ).sendEventLog()
    }

    fun trackSubEvent3(attrs: ZClipsRecordingEventAttrs): Boolean {
        return buildTrackingEvent(
            subEvent = 3,
            eventType = 2,
            location = 3,
            attrs
        ).sendEventLog()
    }

    fun trackSubEvent4(attrs: ZClipsRecordingEventAttrs): Boolean {
        return buildTrackingEvent(
            subEvent = 4,
            eventType = 2,
            location = 3,
            attrs
        ).sendEventLog()
    }

    fun trackSubEvent5(attrs: ZClipsRecordingEventAttrs): Boolean {
        return buildTrackingEvent(
            subEvent = 5,
            eventType = 2,
            location = 3,
            attrs
        ).sendEventLog()
    }

    fun trackSubEvent6(attrs: ZClipsRecordingEventAttrs): Boolean {
        return buildTrackingEvent(
            subEvent = 6,
            eventType = 2,
            location = 3,
            attrs
        ).sendEventLog()
    }

    fun trackSubEvent7(attrs: ZClipsRecordingEventAttrs): Boolean {
        return buildTrackingEvent(
            subEvent = 7,
            eventType = 2,
            location = 3,
            attrs
        ).sendEventLog()
    }

    fun trackSubEvent8(attrs: ZClipsRecordingEventAttrs): Boolean {
        return buildTrackingEvent(
            subEvent = 8,
            eventType = 2,
            location = 3,
            attrs
        ).sendEventLog()
    }

    fun trackSubEvent9(attrs: ZClipsRecordingEventAttrs): Boolean {
        return buildTrackingEvent(
            subEvent = 9,
            eventType = 2,
            location = 3,
            attrs
        ).sendEventLog()
    }

    /**
     * Passes location, sub-event and event type through, encodes the tab and the four settings
     * from attrs, and passes clipsId through unchanged.
     */
    private fun buildTrackingEvent(
        subEvent: Int,
        eventType: Int,
        location: Int,
        attrs: ZClipsRecordingEventAttrs,
    ): PSEventLogger {
        // Event id and ps type are 1 for every event this class sends.
        val eventId = 1
        val psType = 1
        val clipsId = attrs.clipsId
        val tab = attrs.tab
        // Tab codes reported to the event log.
        val clipsTab = when (tab) {
            // With no else branch this when must list every RecordingTab, so a new tab needs a
            // code here before the file compiles.
            RecordingTab.ScreenAndVideoTab -> {
                4
            }

            RecordingTab.ScreenOnlyTab -> {
                3
            }

            RecordingTab.VideoOnlyTab -> {
                2
            }
        }
        // 1 means the setting is on, 2 means it is off.
        val audioSettingMuted = when (attrs.audioOn) {
            true -> {
                1
            }

            else -> {
                2
            }
        }
        // The same 1-on, 2-off code applies to videoOn, vbOn and mirrorOn; e.g. videoOn false
        // gives 2.
        val videoSettingOn = when (attrs.videoOn) {
            true -> {
                1
            }

            else -> {
                2
            }
        }
        val vbSettingOn = when (attrs.vbOn) {
            true -> {
                1
            }

            else -> {
                2
            }
        }
        val mirrorMyVideo = when (attrs.mirrorOn) {
            true -> {
                1
            }

            else -> {
                2
            }
        }
        // Arguments are positional, so their order decides which field of PSEventLogger each code
        // fills.
        return PSEventLogger(
            eventId,
            location,
            psType,
            subEvent,
            eventType,
            clipsId,
            clipsTab,
            audioSettingMuted,
            videoSettingOn,
            vbSettingOn,
            mirrorMyVideo
        )
    }

}
