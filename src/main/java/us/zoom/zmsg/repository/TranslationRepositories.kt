/*
 * Hands out one TranslationRepository per messenger instance, built on first request; later calls
 * return that one and ignore their navContext.
 */
package us.zoom.zmsg.repository

import us.zoom.zmsg.msgapp.MessengerInstance
import us.zoom.zmsg.navigation.NavigationComponent

/** One [TranslationRepository] per messenger instance. */
object TranslationRepositories {

    private val repositories = HashMap<MessengerInstance, TranslationRepository>()

    @JvmStatic
    @Synchronized
    fun getTranslationRepository(
        inst: MessengerInstance,
        navContext: NavigationComponent
    ): TranslationRepository =
        repositories.getOrPut(inst) { TranslationRepository(inst, navContext) }
}
