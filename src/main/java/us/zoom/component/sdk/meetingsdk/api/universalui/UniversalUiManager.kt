/*
 * Gathers the Universal UI controllers behind one interface; each getter returns one controller
 * type, so callers reach user actions, disclaimers, emoji reporting, participant lists and name
 * tags through one object.
 */
package us.zoom.component.sdk.meetingsdk.api.universalui

interface UniversalUiManager {
    fun getPollUi(): UniversalUiHandler
    fun getUserActionUi(): UserActionController
    fun getDisclaimerUi(): DisclaimerProvider
    fun getEmojiUi(): EmojiReporter
    fun getUserListUi(): UserListController
    fun getParticipantListUi(): ParticipantListActions
    fun getCoOwnerUi(): GrantCoOwnerDialogController
    fun getToggleUi(): Toggleable
    fun getFeatureUi(): UniversalUiFeatureController
    fun getRaiseHandUi(): RaiseHandController
    fun getSmartNameTagUi(): SmartNameTagController
}
