package us.zoom.component.sdk.meetingsdk.api.universalui

import com.belrozo.videobox.confapp.ConfAppProtos

/**
 * Interface for providing disclaimer information in the Universal UI.
 *
 * This provider supplies disclaimer content that is displayed to users during
 * conferences.
 */
interface DisclaimerProvider {

    /**
     * Gets the disclaimer information for display.
     *
     * @return A UuiDisclaimerInfo object containing the disclaimer content and metadata.
     */
    fun getDisclaimerInfo(): ConfAppProtos.UuiDisclaimerInfo
}
