/*
 * Gives a new InviteLinkRepository for the given messenger on each call.
 */
package us.zoom.zmsg.repository

import us.zoom.zmsg.msgapp.MessengerInstance

class InviteRepositoryFactory {
    companion object {
        fun create(inst: MessengerInstance): InviteLinkRepository = InviteLinkRepository(inst)
    }
}
