/*
 * Tracks the current network status code and decides whether a reconnect should be tried. Creating
 * it with status 1009 stamps the reconnect time.
 */
package us.zoom.zphone.zpbx.ui

class PbxNetworkStatus(networkStatus: Int) {
    var lastReconnectTime: Long = 0
    var networkStatus: Int = networkStatus
    var retryFlag: Boolean = false
    var suppressed: Boolean = false

    init {
        if (this.networkStatus == 1009) {
            recordReconnectTime()
        }
    }

    fun recordReconnectTime() {
        this.lastReconnectTime = System.currentTimeMillis()
    }

    /**
     * Suppression always wins, and a change into 1009 retries. Staying at 1009 retries only once
     * 60000 ms have passed since lastReconnectTime: stamped at t, a check at t+59999 gives false.
     * Nothing here updates state.
     */
    fun shouldRetry(newStatus: Int): Boolean {
        return when {
            this.suppressed -> false
            this.networkStatus == 1009 && newStatus == 1009 &&
                (System.currentTimeMillis() - this.lastReconnectTime >= RETRY_INTERVAL_MS) -> true
            this.networkStatus != 1009 && newStatus == 1009 -> true
            else -> false
        }
    }

    companion object {
        const val RETRY_INTERVAL_MS = 60000
    }
}
