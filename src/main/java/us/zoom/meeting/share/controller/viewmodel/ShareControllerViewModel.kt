package us.zoom.meeting.share.controller.viewmodel

import androidx.lifecycle.ViewModel

/**
 * Activity-scoped view model that manages sharing (see ShareControllerHelper).
 */
class ShareControllerViewModel : ViewModel(), IShareControllerViewModel, IShareControllerCommunicatorService
