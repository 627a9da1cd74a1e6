package us.zoom.meeting.toolbar.controller.intent

/**
 * An intent sent to the toolbar controller of a meeting activity.
 */
interface IToolbarControllerIntent
