/*
 * Works out which share source is the active one and answers yes/no questions about share state by
 * querying the share state and share source APIs obtained from the delegated ApiHost.
 * getActiveASShareSource picks a source in a fixed priority: own sending share, a restricted-mode
 * source, a cached pair held by the view controller, the first source of the main session from the
 * poll controller, and then the first category 1 source of the type chosen by
 * getActiveConfInstType. Most predicates reduce to two checks on a conf instance type: whether
 * this side is sending share there, and how many category 1 entries its brief info list holds. The
 * only state written here is the view controller's share source pair, in switchToShare.
 */
package us.zoom.share.base.controller

import androidx.fragment.app.FragmentActivity
import us.zoom.core.helper.Logger2
import us.zoom.share.base.ShareBaseSingleton
import us.zoom.share.base.common.ApiHost
import us.zoom.share.base.data.ShareSource

/**
 * ApiHost is delegated to host, so each getApi call reads whatever the host currently supplies;
 * since that value is nullable, every method checks it first and falls back to false, null, 0 or
 * 1.
 */
class ShareStatusControllerImpl(
    host: ApiHost,
) : ApiHost by host, ActiveShareSourceController, ShareController, ShareUiHelper {

    companion object {
        private const val TAG = "ShareStatusControllerImpl"
    }

    /**
     * Checks run in this order: locked (isActiveShareLocked) gives 4, multi share enabled gives 5,
     * share video on gives 8, and anything else gives 1; a null api also gives 1. For example, if
     * the lock check fails but multi share is enabled, the result is 5 even when share video is
     * also on.
     */
    override fun getActiveConfInstType(): Int {
        val result = getApi()?.let { api ->
            when {
                isActiveShareLocked() -> 4
                api.getShareStateApi().isMultiShareEnabled() -> 5
                api.getShareStateApi().isShareVideoOn() -> 8
                else -> 1
            }
        }

        Logger2.e(TAG, "[getCurrentMatchedConfInstType] result:$result")
        return result ?: 1
    }

    /**
     * Prefers the instance type of the source picked by getActiveASShareSource and falls back to
     * getActiveConfInstType, so callers always get an Int.
     */
    override fun getActiveShareState(): Int {
        val activeShareSource = getActiveASShareSource()
        val matchedConfInstType = activeShareSource?.instanceType
        Logger2.e(TAG, "[getActiveASShareSourceMatchedConfInstType] result:$matchedConfInstType")

        return matchedConfInstType ?: run {
            Logger2.e(TAG, "[getActiveASShareSourceMatchedConfInstType] use default")
            getActiveConfInstType()
        }
    }

    override fun getActiveASShareSource(isInPip: Boolean): ShareSource? {
        val api = getApi() ?: run {
            Logger2.e(TAG, "[getActiveASShareSource] api is null")
            return null
        }

        // Looked up once and reused; when present, its instance type replaces the current conf
        // instance type as the target that both the sending check and the cache lookup use.
        val mainSessionShareSource = findFirstMainSessionShareSource()
        val hasMainSessionShareSource = mainSessionShareSource != null
        val targetConfInstanceType = mainSessionShareSource?.instanceType
            ?: api.getShareStateApi().getConfInstType() // use main conf in default
        Logger2.e(
            TAG,
            "[getActiveASShareSource] isInPip:$isInPip, hasMainSessionShareSource:$hasMainSessionShareSource, targetConfInstanceType:$targetConfInstanceType"
        )

        // priority order: 1.my active share source, 2.cached normal share source, 3.Main session share source, 4.first valid normal share source
        if (!hasMainSessionShareSource &&
            api.getShareSourceApi().isSendingShare(targetConfInstanceType)
        ) {
            // Own sending share wins at this step only when no main session source exists;
            // otherwise the sending check happens inside getCachedNormalShareSource, against the
            // main session's instance type.
            Logger2.e(TAG, "[getActiveASShareSource] is sending share")
            return ShareSource.MyShareSource()
        }

        if (api.getShareStateApi().isShareRestricted()) {
            Logger2.e(TAG, "[getActiveASShareSource] is in immersive share mode")
            // In restricted mode this returns whatever findFirstImmersiveShareSource yields,
            // including null, so the cached, main session and default steps are not reached.
            return findFirstImmersiveShareSource()?.let {
                return it
            }
        }

        // Can also yield MyShareSource when sending in the target type; a cached pair is returned
        // only if it matches the target type and passes isActiveShareSourceStarted.
        val cachedNormalShareSource = getCachedNormalShareSource(isInPip, targetConfInstanceType)
        if (cachedNormalShareSource != null) {
            Logger2.e(TAG, "[getActiveASShareSource] has valid cached normal as share source")
            return cachedNormalShareSource
        }

        // The takeIf expression is non-null only when hasMainSessionShareSource is true, so this
        // returns the main session source found at the start.
        if (hasMainSessionShareSource.takeIf { it } != null) {
            return mainSessionShareSource
        }

        // Last resort: the first category 1 source in the type from getActiveConfInstType, or null
        // when there is none.
        return findDefaultNormalShareSource()?.also {
            Logger2.info(TAG, "[getActiveASShareSource] use default viable normal share source")
        }
    }

    /**
     * Uses the current conf instance type from the state API, while isActiveShareRecording asks
     * the same question for the type from getActiveShareState.
     */
    override fun isActiveShareVisible(): Boolean {
        val api = getApi() ?: run {
            Logger2.e(TAG, "[isSendingShareOrRecevingShareInCurrentInst] api is null")
            return false
        }

        val currentInstType = api.getShareStateApi().getConfInstType()
        val result = isSendingOrReceivingShare(currentInstType)
        Logger2.e(
            TAG,
            "[isSendingShareOrRecevingShareInCurrentInst] currentInstType:$currentInstType, result:$result"
        )

        return result
    }

    /**
     * For a list whose entries have categories 1, 2 and 1, the result is 2; a null api, list or
     * infosList gives 0, which callers treat as nothing to receive.
     */
    override fun getActiveShareId(confInstType: Int): Int {
        // counts the AS share sources (category 1)
        val result = getApi()?.let { api ->
            api.getShareSourceApi().getShareSourceBriefInfoList(confInstType)?.infosList?.count {
                it.category == 1
            } ?: 0
        } ?: 0
        Logger2.e(TAG, "[getViewableASShareSourceCount] result:$result")

        return result
    }

    /**
     * The type comes from getActiveShareState, so it can be a cached or main session type rather
     * than the current one.
     */
    override fun isActiveShareRecording(): Boolean {
        val activeConfInstType = getActiveShareState()
        val result = isSendingOrReceivingShare(activeConfInstType)
        Logger2.e(
            TAG,
            "[isSendingShareOrRecevingShareInCurrentInst] activeConfInstType:$activeConfInstType, result:$result"
        )

        return result
    }

    /**
     * True only when this side is not sending in the active state type and that type lists at
     * least one category 1 source; canShare returns this same value.
     */
    override fun isActiveShareEnabled(): Boolean {
        val result = isActiveShareMuted(getActiveShareState())
        Logger2.e(TAG, "[isPureReceivingASShareInActiveConfInst] result:$result")

        return result
    }

    /**
     * All three conditions must hold, and the last one is checked against conf instance type 4.
     * This method is called by getActiveConfInstType and by isActiveShareSourceStarted for type 4,
     * so it must not call either of them.
     */
    override fun isActiveShareLocked(): Boolean {
        val result = getApi()?.let { api ->
            api.getShareStateApi().isPresenterMode() && api.getShareStateApi()
                .isShareAudioOn() && isActiveShareMuted(4)
        }
        Logger2.e(TAG, "[isInGRAndViewingGRShare] result:$result")

        return result ?: false
    }

    /**
     * Example: not sending in type 5 with two category 1 entries there gives true, while sending
     * in type 5 gives false whatever the list holds. A null api counts as not sending.
     */
    override fun isActiveShareMuted(confInstType: Int): Boolean {
        // if it is sending share, it is not pure receiving share
        if (getApi()?.let {
                it.getShareSourceApi().isSendingShare(confInstType)
            } == true
        ) {
            Logger2.info(TAG, "[isPureReceivingShare] is sending share")
            return false
        }

        return getActiveShareId(confInstType) > 0
    }

    /**
     * The selected source comes from restricted mode first, then from the cache for the main
     * session type or the current type; if neither exists, the answer is false.
     */
    override fun isActiveShareSourceInPip(shareSource: ShareSource, isInPip: Boolean): Boolean {
        val api = getApi() ?: run {
            Logger2.e(TAG, "[isSelectedASShareSource] api is null")
            return false
        }
        val activeShareSource =
            findFirstImmersiveShareSource() ?: getCachedNormalShareSource(
                isInPip,
                findFirstMainSessionShareSource()?.instanceType
                    ?: api.getShareStateApi().getConfInstType()
            ) ?: run {
                Logger2.e(TAG, "[isSelectedASShareSource] selected share source not exist")
                return false
            }

        return when {
            // An active selected source can only match an active candidate.
            activeShareSource.isActive && !shareSource.isActive -> {
                Logger2.e(
                    TAG,
                    "[isSelectedASShareSource] selected one is my share source, but another is not my share source"
                )
                false
            }

            // Reached when the selected source is inactive or the candidate is active, so the
            // result then depends only on ShareSource equality.
            activeShareSource == shareSource -> {
                Logger2.e(
                    TAG,
                    "[isSelectedASShareSource] another one is selected one, is my share source:" + activeShareSource.isActive
                )
                true
            }

            else -> {
                Logger2.e(
                    TAG,
                    "[isSelectedASShareSource] another one is not selected one, is my share source:" + activeShareSource.isActive
                )
                false
            }
        }
    }

    /**
     * Hands the activity to the share state API; nothing happens when getApi is null.
     */
    override fun attachActivity(fragmentActivity: FragmentActivity) {
        val api = getApi() ?: run {
            Logger2.e(TAG, "[syncShareStatus] api is null")
            return
        }
        Logger2.e(TAG, "[syncShareStatus]")
        api.getShareStateApi().attachFragmentActivity(fragmentActivity)
    }

    /**
     * Unlike isActiveShareMuted, sending alone is enough to make this true.
     */
    private fun isSendingOrReceivingShare(confInstType: Int): Boolean {
        val api = getApi() ?: run {
            Logger2.e(TAG, "[isSendingShareOrRecevingShare] api is null")
            return false
        }

        val result = api.getShareSourceApi().isSendingShare(confInstType)
                || getActiveShareId(confInstType) > 0

        Logger2.e(TAG, "[isSendingShareOrRecevingShare] result:$result")
        return result
    }

    /**
     * Runs two checks in order: a type-specific state check, then whether shareSourceId appears
     * among the type's category 1 entries.
     */
    override fun isActiveShareSourceStarted(confInstType: Int, shareSourceId: Long): Boolean {
        val api = getApi() ?: run {
            Logger2.e(TAG, "[checkASShareSourceValidation] api is null")
            return false
        }

        // other conf instance types need no state check
        val isConfInstTypeValid = when (confInstType) {
            2 -> api.getShareStateApi()
                .isShareRecording()

            5 -> api.getShareStateApi()
                .isMultiShareEnabled()

            8 -> api.getShareStateApi()
                .isShareVideoOn()

            4 -> isActiveShareLocked()
            else -> null
        }
        // Only an explicit false stops here, and the null from the else branch passes. For
        // example, type 1 goes straight to the list check, while type 5 with multi share disabled
        // returns false before the list is read.
        if (isConfInstTypeValid?.not() == true) {
            Logger2.e(TAG, "[checkASShareSourceValidation] conf instance type is not valid")
            return false
        }

        // A null list counts as absent, so the source is treated as not started.
        val isValidShareSource =
            api.getShareSourceApi().getShareSourceBriefInfoList(confInstType)?.infosList?.any {
                it.category == 1 && shareSourceId == it.shareSourceId
            } ?: false
        if (isValidShareSource.not()) {
            Logger2.e(TAG, "[checkASShareSourceValidation] share source not exist")
            return false
        }

        return true
    }

    /**
     * The first category 1 entry becomes MyShareSource when the source API reports it active, and
     * NormalShareSource otherwise. The result is null when the api, the list or any category 1
     * entry is missing.
     */
    override fun getFirstASShareSourceInSprcificConfInst(confInstType: Int): ShareSource? {
        val api = getApi() ?: run {
            Logger2.e(TAG, "[getFirstASShareSourceInSprcificConfInst] api is null")
            return null
        }

        val shareListWrap = api.getShareSourceApi().getShareSourceBriefInfoList(confInstType)
        // first AS share source (category 1) of the list
        shareListWrap?.infosList?.find { briefItem ->
            briefItem.category == 1
        }?.also { targetBriefItem ->
            if (api.getShareSourceApi()
                    .isShareSourceActive(confInstType, targetBriefItem.shareSourceId)
            ) {
                Pair(confInstType, targetBriefItem.shareSourceId).let {
                    val result = ShareSource.MyShareSource(it)
                    Logger2.e(
                        TAG,
                        "[getFirstASShareSourceInSprcificConfInst] confInstType:$confInstType, result:$result"
                    )
                    // Returns out of the also block, so the NormalShareSource construction below
                    // is skipped.
                    return result
                }
            }

            val result = ShareSource.NormalShareSource(
                confInstType,
                targetBriefItem.shareSourceId
            )

            Logger2.e(
                TAG,
                "[getFirstASShareSourceInSprcificConfInst] confInstType:$confInstType, result:$result"
            )
            return result
        }

        Logger2.info(
            TAG,
            "[getFirstASShareSourceInSprcificConfInst] no proper share source found"
        )
        return null
    }

    /**
     * Skipped while share is locked; otherwise the poll controller's sharing conf type, when
     * non-null, is converted with toInt and searched for its first category 1 source.
     */
    private fun findFirstMainSessionShareSource(): ShareSource? {
        val api = getApi() ?: run {
            Logger2.e(TAG, "[getFirstASShareSourceFromMainSessionInBo] api is null")
            return null
        }
        // check the main session only if share is not locked
        val result = api.takeIf { !it.getShareStateApi().isShareLocked() }?.let {
            ShareBaseSingleton.di.pollController.getSharingConfType()?.let { mainSessionConfInstType ->
                getFirstASShareSourceInSprcificConfInst(mainSessionConfInstType.toInt())
            }
        }

        Logger2.debug(TAG, "[getFirstASShareSourceFromMainSessionInBo] result:$result")
        return result
    }

    /**
     * Can return non-null only in restricted mode: own sending share comes first, then the current
     * share source id, if isActiveShareSourceStarted accepts it for the current type.
     */
    private fun findFirstImmersiveShareSource(): ShareSource? {
        val api = getApi() ?: run {
            Logger2.e(TAG, "[getFirstImmersiveASShareSource] api is null")
            return null
        }

        val shareStateApi = api.getShareStateApi()
        val shareSourceApi = api.getShareSourceApi()

        shareStateApi.getConfInstType().also { confInstType ->
            if (shareStateApi.isShareRestricted()) {
                if (shareSourceApi.isSendingShare(confInstType)) {
                    Logger2.e(TAG, "[getFirstImmersiveASShareSource] is sending share")
                    return ShareSource.MyShareSource()
                }
                // A null id and a rejected id both end in the run block and return null.
                return shareSourceApi.getCurrentShareSourceId()?.toLong()?.let { shareSourceId ->
                    val isValidShareSource = isActiveShareSourceStarted(confInstType, shareSourceId)
                    Logger2.e(
                        TAG,
                        "[getFirstImmersiveASShareSource] confInstType:$confInstType, shareSourceId:$shareSourceId, isValidShareSource:$isValidShareSource"
                    )
                    if (isValidShareSource) ShareSource.NormalShareSource(
                        confInstType,
                        shareSourceId
                    ) else null
                } ?: run {
                    Logger2.warn(TAG, "[getFirstImmersiveASShareSource] no valid share source")
                    return null
                }
            }
        }

        return null
    }

    /**
     * isInPip selects the cache to read: the pending pair while in PiP, otherwise the share source
     * pair.
     */
    private fun getCachedNormalShareSource(
        isInPip: Boolean,
        targetConfInstanceType: Int
    ): ShareSource? {
        val api = getApi()

        if (api == null) {
            Logger2.e(TAG, "[getCachedNormalShareSource] api is null")
            return null
        }

        Logger2.e(
            TAG,
            "[getCachedNormalShareSource] isInPip:$isInPip, targetConfInstanceType:$targetConfInstanceType"
        )

        // Sending in the target type bypasses the cache, so getActiveASShareSource gets
        // MyShareSource here even when a main session source exists.
        if (api.getShareSourceApi().isSendingShare(targetConfInstanceType)) {
            Logger2.e(TAG, "[getCachedNormalShareSource] is sending share")
            return ShareSource.MyShareSource()
        }

        val cachedShareSource = when {
            isInPip -> ShareBaseSingleton.di.viewController.getPendingSharePair()
            else -> ShareBaseSingleton.di.viewController.getShareSourcePair()
        }

        cachedShareSource?.also {
            val confInstanceType = it.first
            val shareSourceId = it.second
            val isValidShareSource = isActiveShareSourceStarted(confInstanceType, shareSourceId)
            Logger2.e(
                TAG,
                "[getCachedNormalShareSource] confInstanceType:$confInstanceType, shareSourceId:$shareSourceId, isValidShareSource:$isValidShareSource"
            )

            // Example: if the cache holds type 5 with id 42 and the target is 1, the pair is
            // rejected even when 42 is valid in type 5.
            if (targetConfInstanceType == confInstanceType && isValidShareSource) {
                return ShareSource.NormalShareSource(confInstanceType, shareSourceId)
            }
        }

        Logger2.debug(TAG, "[getCachedNormalShareSource] no valid cached normal as share source")
        return null
    }

    /**
     * Searches only the type from getActiveConfInstType, not every conf instance type.
     */
    private fun findDefaultNormalShareSource(): ShareSource? {
        val currentInstType = getActiveConfInstType()
        val shareSourceInCurrentConfInst =
            getFirstASShareSourceInSprcificConfInst(currentInstType)
        if (shareSourceInCurrentConfInst != null) {
            Logger2.debug(
                TAG,
                "[getDefaultASShareSource] find in conf instance type:$currentInstType"
            )
            return shareSourceInCurrentConfInst
        }

        Logger2.e(TAG, "[getDefaultASShareSource] no default visible normal share source exist")
        return null
    }

    override fun canShare(): Boolean = isActiveShareEnabled()

    /**
     * A null activity is ignored; refreshShareViews does exactly this.
     */
    override fun attach(activity: FragmentActivity?) {
        activity?.let { attachActivity(it) }
    }

    /**
     * Only a NormalShareSource is stored as the view controller pair. When the first source is
     * MyShareSource the pair stays unchanged, yet true is still returned.
     */
    override fun switchToShare(confInstType: Int): Boolean {
        val shareSource = getFirstASShareSourceInSprcificConfInst(confInstType) ?: run {
            Logger2.e(TAG, "[switchToShare] no share in conf instance type:$confInstType")
            return false
        }
        // the share viewer shows the cached normal share source
        if (shareSource is ShareSource.NormalShareSource) {
            ShareBaseSingleton.di.viewController.setShareSourcePair(confInstType to shareSource.shareSourceId)
        }
        return true
    }

    override fun refreshShareViews(activity: FragmentActivity?) = attach(activity)
}
