/*
 * Suspend combiner that returns true only when p1 is true and p2 is false.
 */
package us.zoom.zmsg.fragment.comm

internal class MMCommMsgListFragmentInitStateFlow11 : suspend (Boolean, Boolean) -> Boolean {
    override suspend fun invoke(p1: Boolean, p2: Boolean): Boolean = p1 && !p2
}
