/*
 * Function object that passes each MessageItem to the fragment's isTopPinMessage and returns its
 * Boolean result.
 */
package us.zoom.zmsg.fragment.comm

import us.zoom.zmsg.view.mm.MessageItem

internal class MMCommMsgListFragmentInitMenuConfig7(
    private val receiver: MMCommMsgListFragment
) : (MessageItem) -> Boolean {
    override fun invoke(p1: MessageItem): Boolean = receiver.isTopPinMessage(p1)
}
