/*
 * Each call builds a new SharedSpacesRepository for the given messenger instance, so callers never
 * share one.
 */
package us.zoom.zimmsg.sharedspaces

import us.zoom.zmsg.msgapp.MessengerInstance
import us.zoom.zmsg.repository.SharedSpacesRepository

object SharedSpacesRepositoryFactory {
    fun createRepository(inst: MessengerInstance): SharedSpacesRepository = SharedSpacesRepository(inst)
}
