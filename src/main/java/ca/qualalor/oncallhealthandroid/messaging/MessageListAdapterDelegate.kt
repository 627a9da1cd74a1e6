/*
 * Declares callbacks for a tapped file id and a clicked URL string.
 */
package ca.qualalor.oncallhealthandroid.messaging

interface MessageListAdapterDelegate {
    fun didTapFile(id: Int)
    fun onUrlClick(url: String)
}
