/*
 * Callback the More tab uses to hand messages navigation to its host.
 */
package ca.qualalor.oncallhealthandroid.more

interface MoreTabFragmentDelegate {
    fun goToMessages()
}
