/*
 * Key provider whose key is always Unit; getKey first calls refresh, which does nothing.
 */
package us.zoom.zimmsg.teamchat.sample

import kotlin.Unit
import us.zoom.zmsg.dataflow.KeyedItem

class SampleTabKeyProvider : KeyedItem<Unit> {
    override fun getKey(): Unit {
        refresh()
        return Unit
    }

    fun refresh() {
    }
}
