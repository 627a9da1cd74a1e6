package us.zoom.zimmsg.viewmodel.bo

class MessageInfoHolder(private val messageInfo: MessageInfoBySender) {
    private var cachedInfo: MessageInfoHolder? = null
    private var count: Int = 0

    fun getMessageInfo(): MessageInfoBySender = messageInfo

    /**
     * Returns the same instance as getMessageInfo; no copy is made.
     */
    fun getMessageInfoAlias(): MessageInfoBySender {
        return messageInfo
    }
}
