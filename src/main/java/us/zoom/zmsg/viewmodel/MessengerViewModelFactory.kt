package us.zoom.zmsg.viewmodel

import us.zoom.zmsg.deeplink.ChatInfoRepositoryImpl
import us.zoom.zmsg.deeplink.DeepLinkDataSource
import us.zoom.zmsg.msgapp.MessengerInstance
import us.zoom.zmsg.repository.DraftsRepository
import us.zoom.zmsg.repository.DraftsRepositoryImpl
import us.zoom.zmsg.repository.ScheduleMessageRepository
import us.zoom.zmsg.repository.ScheduleMessageRepositoryImpl

/** The repositories the drafts and scheduled-messages screens build their view models from, one set per messenger. */
class MessengerViewModelFactory private constructor(inst: MessengerInstance) {

    val draftsRepository: DraftsRepository = DraftsRepositoryImpl(inst)
    val scheduleMessageRepository: ScheduleMessageRepository = ScheduleMessageRepositoryImpl(inst)
    val deepLinkDataSource: DeepLinkDataSource = ChatInfoRepositoryImpl(inst)

    companion object {
        private val instances = HashMap<MessengerInstance, MessengerViewModelFactory>()

        /** The set of the messenger instance, so its screens share the repositories. */
        @JvmStatic
        @Synchronized
        fun getInstance(inst: MessengerInstance): MessengerViewModelFactory =
            instances.getOrPut(inst) { MessengerViewModelFactory(inst) }
    }
}
