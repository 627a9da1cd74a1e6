package us.zoom.component.sdk.meetingsdk.api.meeting

/** Focus mode: whose shared content participants see (2: everyone's, as the focus mode message reads it). */
interface FocusApi {
    fun getFocusModeStatus(confInstInfo: ConfInstInfo): Int
}
