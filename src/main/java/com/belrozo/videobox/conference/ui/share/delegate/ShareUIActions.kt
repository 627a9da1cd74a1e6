/*
 * Declares share state checks (sharing, sending, annotation, alert allowed) and commands that
 * dismiss dialogs, clear alerts, show options, pick photos or preview a URL.
 */
package com.belrozo.videobox.conference.ui.share.delegate

/**
 * UI actions related to sharing.
 */
interface ShareUIActions {
    
    fun isSharing(): Boolean

    fun isSendingEnabled(): Boolean

    fun isAnnotationSupported(): Boolean

    fun canShowAlert(): Boolean

    fun dismissAllDialogs()

    fun clearShareOutAlerts()

    fun showShareOptions()

    fun openPhotoPicker()

    fun openPreview(previewUrl: String)
}
