/*
 * Builds a SmartAiRepository by wrapping the given MessengerInstance in SmartAiRepositoryImpl,
 * creating a new instance on every call.
 */
package com.belrozo.videobox.repository.statusNote.repoFactory

import us.zoom.zmsg.msgapp.MessengerInstance
import us.zoom.zmsg.repository.smartai.SmartAiRepository
import us.zoom.zmsg.repository.smartai.impl.SmartAiRepositoryImpl

object SmartAiRepositoryFactory {

    fun createSmartAiRepository(messengerInst: MessengerInstance): SmartAiRepository {
        return SmartAiRepositoryImpl(messengerInst)
    }
}
