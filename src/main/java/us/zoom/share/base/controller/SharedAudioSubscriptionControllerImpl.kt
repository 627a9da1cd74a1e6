/*
 * Records which conf instance types listen to each share source id and passes every change to the
 * share source API through setShareSourceListening. Starting adds the pair to the map before the
 * API call and stopping removes it. resetShareSources turns every recorded pair off and empties
 * the map, and update sends every recorded pair on again. When getApi yields null the API call is
 * skipped and logged, but the map is still updated, so a later update can replay the starts.
 */
package us.zoom.share.base.controller

import us.zoom.core.helper.Logger2
import us.zoom.share.base.common.ApiHost

class SharedAudioSubscriptionControllerImpl(
    host: ApiHost,
) : ApiHost by host, ShareSourceActionController, ShareAudioHelper {

    companion object {
        private const val TAG = "SharedAudioSubscriptionControllerImpl"
    }

    /**
     * Keyed by share source id, with each set holding the listening conf instance types. A stop
     * can leave an empty set behind because keys are removed only by resetShareSources.
     */
    private val confInstTypesBySourceId = mutableMapOf<Long, MutableSet<Int>>()

    override fun startShareSource(confInstance: Int, shareSourceId: Long) {
        Logger2.e(TAG, "[startListenShareContent] confInstType:$confInstance, shareSourceId:$shareSourceId")
        // Adding a type that is already recorded leaves the set unchanged, but the API call below
        // is still repeated.
        if (confInstTypesBySourceId.containsKey(shareSourceId)) {
            confInstTypesBySourceId[shareSourceId]?.add(confInstance)
        } else {
            confInstTypesBySourceId[shareSourceId] = mutableSetOf(confInstance)
        }
        startListenShareContentReal(confInstance, shareSourceId)
    }

    /**
     * False both when the id is unknown and when the id is known but this type is not in its set.
     */
    override fun isShareSourceStarting(confInstance: Int, shareSourceId: Long): Boolean = confInstTypesBySourceId[shareSourceId]?.let {
        val result = it.contains(confInstance)
        Logger2.e(TAG, "[hasListenedShareContent] confInstType:$confInstance, shareSourceId:$shareSourceId, result:$result")
        result
    } ?: run { Logger2.info(TAG, "[hasListenedShareContent] not found"); false }

    override fun stopShareSource(confInstance: Int, shareSourceId: Long) {
        Logger2.e(TAG, "[stopListenShareContent] confInstanceType:$confInstance, shareSourceId:$shareSourceId")
        confInstTypesBySourceId[shareSourceId]?.let {
            it.remove(confInstance)
        }
        stopListenShareContentReal(confInstance, shareSourceId)
    }

    override fun resetShareSources() {
        Logger2.e(TAG, "[stopAllListenShareContent]")
        // Each recorded pair gets one stop call before the map is cleared.
        confInstTypesBySourceId.forEach { entry ->
            entry.value.forEach { confInstanceType ->
                stopListenShareContentReal(confInstanceType, entry.key)
            }
        }
        confInstTypesBySourceId.clear()
    }

    private fun startListenShareContentReal(confInstance: Int, shareSourceId: Long) {
        getApi()?.getShareSourceApi()?.also { api ->
            Logger2.e(TAG, "[realStartListenShareContent] confInstType:$confInstance, shareSourceId:$shareSourceId")
            api.setShareSourceListening(confInstance, shareSourceId, true)
        } ?: Logger2.e(TAG, "[realStartListenShareContent] api is null")
    }

    private fun stopListenShareContentReal(confInstance: Int, shareSourceId: Long) {
        getApi()?.getShareSourceApi()?.also { api ->
            Logger2.e(TAG, "[realStopListenShareContent] confInstType:$confInstance, shareSourceId:$shareSourceId")
            api.setShareSourceListening(confInstance, shareSourceId, false)
        } ?: Logger2.e(TAG, "[realStopListenShareContent] api is null")
    }

    /**
     * Sends every recorded listening pair to the engine again, so its share audio state matches this map.
     */
    override fun update() {
        Logger2.info(TAG, "[update]")
        confInstTypesBySourceId.forEach { entry ->
            entry.value.forEach { confInstanceType ->
                startListenShareContentReal(confInstanceType, entry.key)
            }
        }
    }
}
