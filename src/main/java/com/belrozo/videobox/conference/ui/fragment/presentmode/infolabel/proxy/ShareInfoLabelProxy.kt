/*
 * Holds the current waiting, sharer and paused label texts plus toolbar visibility, and pushes
 * changes to registered listeners. Each setter compares against the stored value first, so
 * assigning the same value again notifies no one. The field is written before listeners run, so a
 * listener reading the proxy during its callback sees the new value.
 */
package com.belrozo.videobox.conference.ui.fragment.presentmode.infolabel.proxy

class ShareInfoLabelProxy {

    /**
     * Read on demand, so the sharer name is fetched when it is needed; null means there is no name
     * to give.
     */
    var sharerNameProvider: (() -> String?)? = null

    var waitingInfoContent: String? = null
        set(value) {
            if (field != value) {
                field = value
                notifyAllListener { onWaitingInfoChanged(value) }
            }
        }

    var shareUserInfoContent: String? = null
        set(value) {
            if (field != value) {
                field = value
                notifyAllListener { onShareUserInfoChanged(value) }
            }
        }

    var pausedInfoContent: String? = null
        set(value) {
            if (field != value) {
                field = value
                notifyAllListener { onPausedInfoChanged(value) }
            }
        }

    var toolbarVisibility: Boolean = false
        set(value) {
            if (field != value) {
                field = value
                notifyAllListener { onToolbarVisibilityChanged(value) }
            }
        }


    /**
     * Kept free of duplicates by addListener and notified in the order listeners were added.
     */
    private val listeners = ArrayList<ShareInfoLabelProxyListener>()

    fun addListener(listener: ShareInfoLabelProxyListener) {
        if (listeners.contains(listener)) {
            return
        }
        listeners.add(listener)
    }

    fun removeListener(listener: ShareInfoLabelProxyListener) {
        if (!listeners.contains(listener)) {
            return
        }
        listeners.remove(listener)
    }

    private fun notifyAllListener(block: ShareInfoLabelProxyListener.() -> Unit) {
        listeners.forEach(block)
    }
}
