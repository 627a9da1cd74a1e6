/*
 * Returns the StatusNoteRepository for a given MessengerInstance; each call to createRepository
 * builds a new StatusNoteRepositoryImpl around that instance.
 */
package us.zoom.zmsg.repository.statusNote.repoFactory

import us.zoom.zmsg.msgapp.MessengerInstance
import us.zoom.zmsg.repository.statusNote.StatusNoteRepository
import us.zoom.zmsg.repository.statusNote.impl.StatusNoteRepositoryImpl

object StatusNoteRepoFactory {

    fun createRepository(messengerInst: MessengerInstance): StatusNoteRepository {
        return StatusNoteRepositoryImpl(messengerInst)
    }

}
