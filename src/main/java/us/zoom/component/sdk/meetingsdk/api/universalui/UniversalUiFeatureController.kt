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
     * features is a MutableList, so an implementation may read or change it. startAicFeature,
     * requestStartAicFeature, stopAicFeature and requestEnableAicFeature take it the same way.
     */
    fun enableAicFeature(info: ConfInstInfo, features: MutableList<Int>): Int
    fun setStartFeatureByMyself(type: Int, myself: Boolean)
    fun getStartFeatureByMyself(type: Int): Boolean
    fun canStartQuery(info: ConfInstInfo): Boolean
    /**
     * Runs the switch in one call with option, deleteAssets and switchAicAction, and reports the
     * result as a Boolean.
     */
    fun switchAicFeatures(info: ConfInstInfo, option: Long, deleteAssets: Boolean, switchAicAction: Int): Boolean
    fun startAicFeature(info: ConfInstInfo, features: MutableList<Int>): Int
    fun sendActionToWeb(action: Int)
    fun setStopFeatureByMyself(type: Int, myself: Boolean)
    fun hasStopAicPermission(info: ConfInstInfo): Boolean
    fun requestStartAicFeature(info: ConfInstInfo, features: MutableList<Int>)
    fun getStopFeatureByMyself(type: Int): Boolean
    fun stopAicFeature(info: ConfInstInfo, features: MutableList<Int>): Int
    fun isBtnAicNeedShow(info: ConfInstInfo): Boolean
    fun onBtnAicClicked(info: ConfInstInfo): Int
    fun requestEnableAicFeature(info: ConfInstInfo, features: MutableList<Int>): Int
    fun canEnableQuery(info: ConfInstInfo): Boolean
    fun canEnableSummary(info: ConfInstInfo): Boolean
    fun canStartSummary(info: ConfInstInfo): Boolean
}
