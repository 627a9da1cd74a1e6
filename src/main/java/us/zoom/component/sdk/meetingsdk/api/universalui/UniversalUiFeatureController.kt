package us.zoom.component.sdk.meetingsdk.api.universalui

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo

/**
 * Interface for controlling feature toggles and restrictions in the Universal UI.
 *
 * This controller provides methods to query and manage availability of features
 * based on the current meeting.
 */
interface UniversalUiFeatureController {

    /**
     * features is a MutableList, so an implementation may read or change it. getFeatureMode,
     * setFeatures, getFeatureCount and getFeatureFlags take it the same way.
     */
    fun getFeatureAvailability(info: ConfInstInfo, features: MutableList<Int>): Int
    fun setFeatureType(type: Int, myself: Boolean)
    fun isFeatureEnabled(type: Int): Boolean
    fun isFeatureSupported(info: ConfInstInfo): Boolean
    /**
     * Runs the switch in one call with option, deleteAssets and switchAicAction, and reports the
     * result as a Boolean.
     */
    fun applyAicSwitch(info: ConfInstInfo, option: Long, deleteAssets: Boolean, switchAicAction: Int): Boolean
    fun getFeatureMode(info: ConfInstInfo, features: MutableList<Int>): Int
    fun performFeatureAction(action: Int)
    fun clearFeatureType(type: Int, myself: Boolean)
    fun isFeatureActive(info: ConfInstInfo): Boolean
    fun setFeatures(info: ConfInstInfo, features: MutableList<Int>)
    fun isFeatureVisible(type: Int): Boolean
    fun getFeatureCount(info: ConfInstInfo, features: MutableList<Int>): Int
    fun isFeatureReady(info: ConfInstInfo): Boolean
    fun getFeatureLevel(info: ConfInstInfo): Int
    fun getFeatureFlags(info: ConfInstInfo, features: MutableList<Int>): Int
    fun isFeatureLocked(info: ConfInstInfo): Boolean
    fun isFeatureRestricted(info: ConfInstInfo): Boolean
    fun isFeatureEnabledFor(info: ConfInstInfo): Boolean
}
