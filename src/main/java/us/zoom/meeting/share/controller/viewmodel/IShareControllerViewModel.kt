package us.zoom.meeting.share.controller.viewmodel

/**
 * The activity's share controller view model, as ShareControllerHelper hands it out.
 */
interface IShareControllerViewModel
