package us.zoom.zmsg.fragment.comm

import us.zoom.zmsg.view.mm.MMMessageItem

/**
 * Predicate view of the fragment's isTopPinMessage, for menu configuration.
 */
internal class MMCommMsgListFragmentInitMenuConfig5(
    private val receiver: MMCommMsgListFragment
) : (MMMessageItem) -> Boolean {
    override fun invoke(p1: MMMessageItem): Boolean = receiver.isTopPinMessage(p1)
}
