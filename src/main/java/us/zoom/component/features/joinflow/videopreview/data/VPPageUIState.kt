/*
 * Immutable UI state for the video preview page: dialog flags, join button text, screen name and
 * topic, terms text, web view title and link, and a toast message.
 */
package us.zoom.component.features.joinflow.videopreview.data

data class VPPageUIState(
    val showLeaveDialog: Boolean = false,
    val showEditNameDialog: Boolean = false,
    val joinBtnText: String = "",
    val canShowSignBtn: Boolean = false,
    val isAlwaysShowOn: Boolean = false,
    val needPromptInputScreenName: Boolean = false,
    val displayScreenName: String = "",
    val meetingTopic: String = "",
    val termsAndPrivacyDesc: String = "",
    val webViewTitle: String = "",
    val webViewLinkUrl: String = "",
    val toastMsg: String = "",
) {
    /**
     * True when a web view link is set, since the empty default means there is none.
     */
    fun isWebViewLinkUrlNotEmpty(): Boolean {
        return webViewLinkUrl.isNotEmpty()
    }
}
