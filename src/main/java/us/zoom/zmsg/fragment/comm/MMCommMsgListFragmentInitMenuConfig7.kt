package us.zoom.zmsg.fragment.comm

import us.zoom.zmsg.view.mm.MMMessageItem

/**
 * Another predicate that delegates to the fragment's isTopPinMessage check.
 */
internal class MMCommMsgListFragmentInitMenuConfig7(
    private val receiver: MMCommMsgListFragment
) : (MMMessageItem) -> Boolean {
    override fun invoke(p1: MMMessageItem): Boolean = receiver.isTopPinMessage(p1)
}
