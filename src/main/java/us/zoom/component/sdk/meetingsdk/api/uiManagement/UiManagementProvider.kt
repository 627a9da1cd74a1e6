package us.zoom.component.sdk.meetingsdk.api.uiManagement

/**
 * A provider interface that supplies access to a [UiManager] instance.
 * 
 * This interface provides a standardized way to obtain access to UI-related
 * functionality within the Zoom Meeting SDK.
 */
interface UiManagementProvider {

    /**
     * Gets the UI manager instance managed by this provider.
     * 
     * @return The UiManager instance that provides UI management capabilities
     * @see UiManager
     */
    fun getUiManager(): UiManager
}
