package us.zoom.meeting.share.controller.viewmodel

/**
 * The share controller view model seen as the communication service of the activity's share controller.
 */
interface IShareControllerCommunicatorService
