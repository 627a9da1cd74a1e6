package us.zoom.zmsg.deeplink

import androidx.lifecycle.ViewModel
import us.zoom.zmsg.msgapp.MessengerInstance

/** Activity-scoped deep-link state of the chat screens, built by [DeepLinkViewModelFactory]. */
class DeepLinkViewModel(
    private val deepLinkRepository: CmcDeepLinkService,
    private val chatInfoRepository: DeepLinkDataSource,
    private val stateRepository: TimestampStore,
    private val messengerApp: MessengerInstance,
) : ViewModel()
