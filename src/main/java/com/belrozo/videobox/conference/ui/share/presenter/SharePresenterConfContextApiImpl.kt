/*
 * Answers share-restriction queries by reading flags and file URLs from the default conference
 * context. Every method looks the context up again through getConfContext and does not cache it.
 * When no context exists, each method returns false or an empty string. isShareTypeAllowed
 * combines two context reads per cloud-storage type: a service switch and that service's file URL.
 */
package com.belrozo.videobox.conference.ui.share.presenter

import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr
import us.zoom.core.helper.Logger2
import us.zoom.feature.shareout.api.ShareRestrictions
import us.zoom.share.base.data.ShareOutOptionType

class SharePresenterConfContextApiImpl: ShareRestrictions {

    companion object {
        private const val TAG = "SharePresenterConfContextApiImpl"
        private const val DEFAULT_VALUE = 0
    }

    /**
     * Returns null when ConfInstMgr has no default context; each caller checks for that before
     * reading anything.
     */
    private fun getConfContext(): IDefaultConfContext? = ConfInstMgr.getInstance().getDefaultConfContext()

    /**
     * A type is allowed only when its service is on and its file URL is non-blank. For example,
     * Dropbox on with a blank URL returns false. Any type outside the five cloud options returns
     * false.
     */
    override fun isShareTypeAllowed(type: ShareOutOptionType): Boolean {
        val confContext = getConfContext()
        // With no context, no type is allowed; the method logs an error and returns false.
        if (confContext == null) {
            Logger2.e(TAG, "[isCloudFilesSupportShare] confContext is null")
            return false
        }
        // DEFAULT_VALUE is passed as the argument to every in-meeting check. The else branch
        // returns from the whole method, so the second when only ever sees the five types.
        val serviceOn = when(type) {
            is ShareOutOptionType.ShareDropboxOption -> confContext.isDropBoxInMeetingOn(DEFAULT_VALUE)
            is ShareOutOptionType.ShareOneDriveOption -> confContext.isOneDriveInMeetingOn(DEFAULT_VALUE)
            is ShareOutOptionType.ShareBoxOption -> confContext.isBoxInMeetingOn(DEFAULT_VALUE)
            is ShareOutOptionType.ShareGoogleDriveOption -> confContext.isGoogleDriveInMeeting(DEFAULT_VALUE)
            is ShareOutOptionType.ShareMsSharepointOption -> confContext.isSharePointInMeetingOn(DEFAULT_VALUE)
            else -> return false
        }
        if (!serviceOn) {
            return false
        }
        // The value is true when the selected URL is null or blank, which is why the result is
        // negated on return.
        val userAuthState = when(type) {
            is ShareOutOptionType.ShareDropboxOption -> confContext.shareDropboxFileInASUrl
            is ShareOutOptionType.ShareOneDriveOption -> confContext.shareOneDriveFileInASUrl
            is ShareOutOptionType.ShareBoxOption -> confContext.shareBoxFileInASUrl
            is ShareOutOptionType.ShareGoogleDriveOption -> confContext.shareGoogleDriveFileInASUrl
            is ShareOutOptionType.ShareMsSharepointOption -> confContext.sharePointFileInASUrl
            else -> null
        }.isNullOrBlank()
        return !userAuthState
    }

    override fun isWebinar(): Boolean {
        // Returns the context's silent-mode flag, or false when there is no context.
        val result = getConfContext()?.inSilentMode()
        Logger2.e(TAG, "[isInSilentMode] result:$result")
        return result ?: false
    }

    /**
     * This getter and the four after it each return one cloud file URL from the context: Box here,
     * then Dropbox, OneDrive, SharePoint and Google Drive. Each returns an empty string when the
     * context or URL is null.
     */
    override fun getSessionId(): String {
        val url = getConfContext()?.shareBoxFileInASUrl
        Logger2.e(TAG, "[getBoxUrl] url:$url")
        return url ?: ""
    }

    override fun getMeetingId(): String {
        val url = getConfContext()?.shareDropboxFileInASUrl
        Logger2.e(TAG, "[getDropBoxUrl] url:$url")
        return url ?: ""
    }

    override fun getShareToken(): String {
        val url = getConfContext()?.shareOneDriveFileInASUrl
        Logger2.e(TAG, "[getOneDriveUrl] url:$url")
        return url ?: ""
    }

    override fun getRoomId(): String {
        val url = getConfContext()?.sharePointFileInASUrl
        Logger2.e(TAG, "[getSharePointUrl] url:$url")
        return url ?: ""
    }

    override fun getUserName(): String {
        val url = getConfContext()?.shareGoogleDriveFileInASUrl
        Logger2.e(TAG, "[getGoogleDriveUrl] url:$url")
        return url ?: ""
    }

    /**
     * Both disable flags default to false when there is no context, so a missing context does not
     * block sharing.
     */
    override fun isScreenShareDisabled() = getConfContext()?.isScreenShareDisabled ?: false

    override fun isShareDesktopDisabled() = getConfContext()?.isShareDesktopDisabled ?: false
}
