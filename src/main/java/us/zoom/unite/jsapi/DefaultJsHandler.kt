/*
 * Routes page JS bridge calls for a fixed set of mobile navigation and search functions to an
 * IUniteLogic. handle checks the function name against functionNames, posts a JsInfo into
 * eventLiveData and answers the bridge right away. The observer installed by setupHandle then
 * reads each JsInfo and calls the matching logic method. setupHandle has to run for a fragment
 * before its events can reach the logic, since handle only posts the value.
 */
package us.zoom.unite.jsapi

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import org.json.JSONObject
import us.zoom.core.helper.Logger2
import us.zoom.libtools.lifecycle.LiveDataWrapper
import us.zoom.unite.logic.IUniteLogic
import us.zoom.unite.wrapper.UniteWebViewWrapper

/**
 * This class will handle JS API logic.
 */
class DefaultJsHandler {
    companion object {
        private const val TAG = "DefaultJsHandler"

        const val SET_NAVIGATION_BAR_CONFIG = "mobile.setNavigationBarConfig"
        const val SET_DETAIL_NAVIGATION_BAR_CONFIG = "mobile.setDetailNavigationBarConfig"
        const val SET_SUB_NAVIGATION_CONFIG = "mobile.setSubNavigationConfig"
        const val UPDATE_SUB_NAVIGATION_ITEM = "mobile.updateSubNavigationItem"
        const val SET_SELECTED_SUB_NAVIGATION_ITEM = "mobile.setSelectedSubNavigationItem"
        const val SET_FLOATING_ACTION_BUTTON_CONFIG = "mobile.setFloatingActionButtonConfig"
        const val ACTIVE_SEARCH = "mobile.activeSearch"
        const val CANCEL_SEARCH = "mobile.cancelSearch"
    }

    /**
     * Insertion-ordered set of the function names that handle claims, filled once in init from the
     * constants above.
     */
    private val functionNames: MutableSet<String> = LinkedHashSet()
    private val eventLiveData: LiveDataWrapper<JsInfo> = LiveDataWrapper()

    init {
        addFunctionName(SET_NAVIGATION_BAR_CONFIG)
        addFunctionName(SET_DETAIL_NAVIGATION_BAR_CONFIG)
        addFunctionName(SET_SUB_NAVIGATION_CONFIG)
        addFunctionName(UPDATE_SUB_NAVIGATION_ITEM)
        addFunctionName(SET_SELECTED_SUB_NAVIGATION_ITEM)
        addFunctionName(SET_FLOATING_ACTION_BUTTON_CONFIG)
        addFunctionName(ACTIVE_SEARCH)
        addFunctionName(CANCEL_SEARCH)
    }

    private fun addFunctionName(functionName: String) {
        functionNames.add(functionName)
    }

    /**
     * Removes the fragment's earlier observers first, so calling this again for the same fragment
     * does not dispatch each event twice.
     */
    fun setupHandle(logic: IUniteLogic, fragment: Fragment) {
        eventLiveData.clearObservers(fragment)
        eventLiveData.observeOn(
            fragment,
            Observer<JsInfo> { info ->
                when (info.getName()) {
                    SET_NAVIGATION_BAR_CONFIG -> logic.onSetNavigationBarConfig(info.getParamJson())
                    SET_DETAIL_NAVIGATION_BAR_CONFIG -> logic.onSetDetailNavigationBarConfig(info.getParamJson())
                    SET_SUB_NAVIGATION_CONFIG -> logic.onSetSubNavigationConfig(info.getParamJson())
                    UPDATE_SUB_NAVIGATION_ITEM -> logic.onUpdateSubNavigationItem(info.getParamJson())
                    SET_SELECTED_SUB_NAVIGATION_ITEM -> logic.onSelectSubNavigationItem(info.getParamJson())
                    SET_FLOATING_ACTION_BUTTON_CONFIG -> logic.onSetFloatingActionButtonConfig(info.getParamJson())
                    ACTIVE_SEARCH -> logic.onActiveSearch(info.getParamJson())
                    // The only function whose params are ignored.
                    CANCEL_SEARCH -> logic.onCancelSearch()
                    else -> Logger2.error(TAG, "Unknown js event, functionName=${info.getName()}")
                }
            }
        )
    }

    /**
     * For a known name such as "mobile.activeSearch" this returns an intercepted result with a
     * reply; for any other name it returns a non-intercepted result with no reply and posts
     * nothing.
     */
    fun handle(functionName: String, root: JSONObject, params: JSONObject?): UniteWebViewWrapper.InterceptResult {
        return if (functionNames.contains(functionName)) {
            // A missing params object becomes an empty JSONObject, so the logic methods always
            // receive non-null JSON.
            if (params != null) {
                eventLiveData.setValue(JsInfo(functionName, params))
            } else {
                eventLiveData.setValue(JsInfo(functionName, JSONObject()))
            }
            Logger2.debug(TAG, "default JSHandle find $functionName")
            // The reply only echoes the call id with return code 0. It carries no result from the
            // logic method.
            UniteWebViewWrapper.InterceptResult(
                true,
                JsResponseBuilder.create()
                    .putCallInfo(root)
                    .build()
            )
        } else {
            UniteWebViewWrapper.InterceptResult(false, null)
        }
    }

    /**
     * @property functionName This is the js function name.
     * @property param The params of function.
     */
    internal data class JsInfo(
        private val functionName: String,
        private val param: JSONObject
    ) {
        fun getName(): String = functionName

        fun getParamJson(): JSONObject = param
    }
}
