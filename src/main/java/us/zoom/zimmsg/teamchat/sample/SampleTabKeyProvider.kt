package us.zoom.zimmsg.teamchat.sample

import kotlin.Unit
import us.zoom.zmsg.dataflow.KeyedItem

class SampleTabKeyProvider : KeyedItem<Any> {
    /**
     * refresh runs on every call. Every instance returns Unit, so all keys compare equal.
     */
    override fun getKey(): Any {
        refresh()
        return Unit
    }

    fun refresh() {
    }
}
