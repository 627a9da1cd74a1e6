/*
 * Maps status intents to repository work. An AlphaMaskChanged intent triggers a repository
 * refresh, which recomputes the mask flag from current state and sends it to the video layer.
 */
package com.belrozo.videobox.I420.usecase

import com.belrozo.videobox.I420.intent.I420StatusIntent
import com.belrozo.videobox.I420.repository.I420InfoRepository
import us.zoom.core.helper.Logger2

internal class I420SenderUseCase(
    private val infoRepository: I420InfoRepository
) {

    companion object {
        private const val TAG = "I420SenderUseCase"
    }

    internal fun handleI420StatusChangedIntent(intent: I420StatusIntent) {
        Logger2.info(TAG, "[handleI420StatusChangedIntent] intent:${intent}")
        // This when has no else branch, so an intent that is not AlphaMaskChanged leaves only the
        // log line above.
        when (intent) {
            is I420StatusIntent.AlphaMaskChanged -> {
                // 1.1 通知底层开启/关闭Alpha Mask
                refreshVideoAlphaMaskStatus()
            }
        }
    }

    // ---- Status Check ----

    /**
     * 1.1 通知底层开启/关闭Alpha Mask
     */
    private fun refreshVideoAlphaMaskStatus() {
        Logger2.info(TAG, "[refreshVideoAlphaMaskStatus]")
        infoRepository.refreshVideoAlphaMaskStatus()
    }
}
