/*
 * A fun interface, so a lambda can supply the share source pair or null.
 */
package us.zoom.presentmode.common.api.provider

fun interface ShareSourceProvider {

    fun getShareSourceInfo(): Pair<Int, Long>?

}
