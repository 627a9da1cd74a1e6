package us.zoom.component.sdk.meetingsdk.api.universalui

/**
 * Provides functionality to manage and toggle the enabled state of a component in the Universal UI.
 */
interface Toggleable {
    /**
     * Checks if the component is currently enabled
     * @return true if the component is enabled, false otherwise
     */
    fun isEnabled(): Boolean

    /**
     * Toggles the enabled state of the component
     */
    fun toggle()
}
