/*
 * Holds seven independent on/off switches for in-meeting behaviour, each a mutable var with its
 * own default (three start true, four start false), so any holder can flip them at any time.
 * Nothing here enforces relations between the flags, and toString prints all seven in declaration
 * order.
 */
package us.zoom.component.businessline.meeting.business.datacache

class FeatureToggleData {
    var isSupportSingleAppShare: Boolean = false
    var isSupportDirectShareScreen: Boolean = true
    var isNeedDrawOverlaysPermission: Boolean = true
    var isKeepScreenOnInMeeting: Boolean = false
    var muteAudioVideoWhenScreenOff: Boolean = false
    var leaveMeetingWhenUIGone: Boolean = false
    var isSupportSwitchCamera: Boolean = true

    /**
     * The label is the same text as TAG rather than the class's own name, so printed output and
     * anything logged under TAG read alike.
     */
    override fun toString(): String {
        return "ZmFeatureToggleData(" +
            "isSupportSingleAppShare=$isSupportSingleAppShare, " +
            "isSupportDirectShareScreen=$isSupportDirectShareScreen, " +
            "isNeedDrawOverlaysPermission=$isNeedDrawOverlaysPermission, " +
            "isKeepScreenOnInMeeting=$isKeepScreenOnInMeeting, " +
            "muteAudioVideoWhenScreenOff=$muteAudioVideoWhenScreenOff, " +
            "leaveMeetingWhenUIGone=$leaveMeetingWhenUIGone, " +
            "isSupportSwitchCamera=$isSupportSwitchCamera" +
            ")"
    }

    companion object {
        private const val TAG = "ZmFeatureToggleData"
    }
}
