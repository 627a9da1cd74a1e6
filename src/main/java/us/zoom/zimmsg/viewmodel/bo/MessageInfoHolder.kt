/*
 * Wraps one MessageInfoBySender with a private cached holder that starts null and a count that
 * starts at zero.
 */
package us.zoom.zimmsg.viewmodel.bo

class MessageInfoHolder(val messageInfo: MessageInfoBySender) {
    private var cachedInfo: MessageInfoHolder? = null
    private var count: Int = 0
}
