package us.zoom.meeting.share.controller.intent

/**
 * 分享控制器的Intent。
 */
interface ShareControllerIntent {
}
