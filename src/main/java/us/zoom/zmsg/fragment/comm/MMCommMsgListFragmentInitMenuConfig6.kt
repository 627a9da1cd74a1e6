/*
 * Function object with no arguments that returns the fragment's getTopPinMessage result, which may
 * be null.
 */
package us.zoom.zmsg.fragment.comm

import com.belrozo.videobox.ptapp.IMProtos

internal class MMCommMsgListFragmentInitMenuConfig6(
    private val receiver: MMCommMsgListFragment
) : () -> IMProtos.PinMessageInfo? {
    override fun invoke(): IMProtos.PinMessageInfo? = receiver.getTopPinMessage()
}
