package us.zoom.zmsg.fragment.comm

import us.zoom.zmsg.view.mm.MMMessageItem

/**
 * Adapts the fragment's isTopPinMessage check into a plain message predicate.
 */
internal class MMCommMsgListFragmentGetMenuItems1(
    private val receiver: MMCommMsgListFragment
) : (MMMessageItem) -> Boolean {
    override fun invoke(p1: MMMessageItem): Boolean = receiver.isTopPinMessage(p1)
}
