/*
 * Makes a new ReminderRepository per call; all of them share the fired-reminder set.
 */
package us.zoom.zmsg.repository

import us.zoom.zmsg.msgapp.MessengerInstance

object ReminderRepositoryFactory {
    fun create(inst: MessengerInstance): ReminderRepository = ReminderRepository(inst)
}
