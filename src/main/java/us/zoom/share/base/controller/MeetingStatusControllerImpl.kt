/*
 * Turns the share-state part of the api reached through the delegated ApiHost into the
 * ShareStatusController, ShareRestriction and ShareEnvironment contracts. Every query calls
 * getApi() again and reads from getShareStateApi(), so no state is kept here. When getApi()
 * returns null, the Boolean queries other than isShareDisabled fall back to false, getConfInstType
 * falls back to 1 and the nullable results become null. Most calls log their result before
 * returning.
 */
package us.zoom.share.base.controller

import us.zoom.core.helper.Logger2
import us.zoom.share.base.common.ApiHost

/**
 * Delegation by host forwards getApi() and the rest of ApiHost to the given host, so this class
 * never holds the api itself.
 */
class MeetingStatusControllerImpl(private val host: ApiHost) : ApiHost by host, ShareStatusController, ShareRestriction, ShareEnvironment {

    companion object {
        private const val TAG = "MeetingStatusControllerImpl"
    }

    override fun isShareAllowed(): Boolean {
        val result = getApi()?.getShareStateApi()?.isShareAllowed()
        Logger2.e(TAG, "[isSdkJavaScriptEnabled] resul:$result")
        return result ?: false
    }

    override fun getSharingConfType(): Int? {
        // Multi-share is checked first, so with both multi-share and share recording on the result
        // is 1. Recording alone gives 2, and neither, or no api, gives null; each branch calls
        // getApi() again.
        return when {
            getApi()?.getShareStateApi()?.isMultiShareEnabled() == true -> {
                Logger2.e(TAG, "[matchedMainSessionConfInstTypeInBo] in new bo")
                1
            }

            getApi()?.getShareStateApi()?.isShareRecording() == true -> {
                Logger2.e(TAG, "[matchedMainSessionConfInstTypeInBo] in mbo")
                2
            }

            else -> null
        }
    }

    override fun isPresenterMode(): Boolean {
        val result = getApi()?.getShareStateApi()?.isPresenterMode()
        Logger2.e(TAG, "[isInGR] resul:$result")
        return result ?: false
    }

    override fun isAnnotationEnabled(): Boolean {
        val result = getApi()?.getShareStateApi()?.isAnnotationEnabled()
        Logger2.e(TAG, "[isInImmersiveMode] resul:$result")
        return result ?: false
    }

    override fun isMultiShareEnabled(): Boolean {
        val result = getApi()?.getShareStateApi()?.isMultiShareEnabled()
        Logger2.e(TAG, "[isInNewBo] resul:$result")
        return result ?: false
    }

    override fun getBacksplashPath(): String? {
        val result = getApi()?.getShareStateApi()?.getBacksplashPath()
        Logger2.e(TAG, "[getBacksplashPath] resul:$result")
        return result
    }

    override fun isShareLocked(): Boolean {
        val result = getApi()?.getShareStateApi()?.isShareLocked()
        Logger2.e(TAG, "[isInWebinar] resul:$result")
        return result ?: false
    }

    /**
     * Without an api this reports 1, the same number getSharingConfType returns for multi-share.
     */
    override fun getConfInstType(): Int {
        val result = getApi()?.getShareStateApi()?.getConfInstType()
        Logger2.e(TAG, "[currentConfInstType] resul:$result")
        return result ?: 1
    }

    override fun isPTLogin(): Boolean {
        val result = getApi()?.getShareStateApi()?.isPTLogin()
        Logger2.e(TAG, "[isPTLogin] resul:$result")
        return result ?: false
    }

    /**
     * With no api the call does nothing, though the flag is still logged.
     */
    override fun setShareFlag(flag: Int) {
        Logger2.e(TAG, "[returenToConf] flag:$flag")
        getApi()?.getShareStateApi()?.setShareFlag(flag)
    }

    override fun isRestricted(): Boolean = getApi()?.getShareStateApi()?.isShareRestricted() ?: false

    /**
     * This is derived rather than queried: with no api isShareAllowed is false, so this reports
     * true.
     */
    override fun isShareDisabled(): Boolean = !isShareAllowed()
}
