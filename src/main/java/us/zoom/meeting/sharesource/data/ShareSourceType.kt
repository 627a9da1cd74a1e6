/*
 * Names share source kinds as singleton objects under one sealed class, so a when over them can be
 * exhaustive and comparison is by identity. The first group crosses local or remote with V3 or V2
 * and in or out of meeting, then adds stream kinds; the second group, after the marker comment,
 * holds refresh reasons in the same type.
 */
package us.zoom.meeting.sharesource.data

sealed class ShareSourceType {
    object LocalV3InMeeting : ShareSourceType()
    object RemoteV3InMeeting : ShareSourceType()
    object LocalV3OutOfMeeting : ShareSourceType()
    object RemoteV3OutOfMeeting : ShareSourceType()
    object LocalV2InMeeting : ShareSourceType()
    object RemoteV2InMeeting : ShareSourceType()
    object LocalV2OutOfMeeting : ShareSourceType()
    object RemoteV2OutOfMeeting : ShareSourceType()
    object RemoteStreamPptWb : ShareSourceType()
    object LocalStreamPhonePad : ShareSourceType()
    object LocalStreamPptWb : ShareSourceType()
    object RemoteStreamCc : ShareSourceType()
    object RemoteStreamPhonePad : ShareSourceType()
    object LocalStreamCc : ShareSourceType()

    // Reasons for refreshing the share source list
    object SyncSpecificShareSource : ShareSourceType()
    object NormalShareSourceSelected : ShareSourceType()
    object ShowShareManually : ShareSourceType()
    object ShowShareManuallyFromScreen : ShareSourceType()
    object BindActivityResumed : ShareSourceType()
    object WhiteBoardEnabled : ShareSourceType()
    object WhiteBoardDisabled : ShareSourceType()
    object ZoomDocsEnabled : ShareSourceType()
    object ZoomDocsDisabled : ShareSourceType()
    object ViewPresentingInGreenRoom : ShareSourceType()
    object NotViewPresentingInGreenRoom : ShareSourceType()
    object NewShareSourceViewable : ShareSourceType()
    object ShareSessionCompleted : ShareSourceType()
    object ShareSourceClosed : ShareSourceType()
    object ShareSourcesRefreshed : ShareSourceType()

    /**
     * Prints just the object's simple name, for example LocalV3InMeeting, instead of the default
     * qualified name with a hash code.
     */
    override fun toString(): String = this::class.java.simpleName
}
