/*
 * Toolbar intents as one sealed class: every case but CancelDelayJob is a singleton object, so
 * receivers can match them by identity in an exhaustive when.
 */
package us.zoom.meeting.toolbar.controller.intent

import us.zoom.meeting.toolbar.controller.reason.CancelDelayJobReason

/**
 * The toolbar intents: clicks on the meeting content, gestures, share and toolbar requests, and the
 * meeting events that affect the toolbar.
 */
sealed class ToolbarIntents : IToolbarControllerIntent {
    /**
     * These click intents are singletons, so sending one twice sends the same object, and they
     * carry no position or other data.
     */
    object ScreenClickedIntent : ToolbarIntents()
    object GalleryViewClick : ToolbarIntents()
    object SignLanguageViewClick : ToolbarIntents()
    object OffAirClick : ToolbarIntents()
    object HostWillBeBackClick : ToolbarIntents()
    object ProductionStudioClick : ToolbarIntents()
    object SwipeDown : ToolbarIntents()
    object SwipeUp : ToolbarIntents()
    object ShareRequest : ToolbarIntents()
    object SendingStarted : ToolbarIntents()
    object SendingStopped : ToolbarIntents()
    object OtherShareStarted : ToolbarIntents()
    object RecordStateChanged : ToolbarIntents()
    object ShowInterpretationTip : ToolbarIntents()
    object ShowMicrophoneTip : ToolbarIntents()
    object AppsButtonShown : ToolbarIntents()
    object KubiSelected : ToolbarIntents()
    object Reset : ToolbarIntents()
    object AnnotateHide : ToolbarIntents()
    object AnnotateRefresh : ToolbarIntents()
    object AnnotateAttach : ToolbarIntents()
    object Hide : ToolbarIntents()
    object Expand : ToolbarIntents()
    object Collapse : ToolbarIntents()
    object Toggle : ToolbarIntents()
    object Pin : ToolbarIntents()
    object Unpin : ToolbarIntents()
    /**
     * The one case that carries data: a new instance is built for each send with its reason, and
     * because the class is internal only this module can create it.
     */
    internal class CancelDelayJob(val reason: CancelDelayJobReason) : ToolbarIntents()
}
