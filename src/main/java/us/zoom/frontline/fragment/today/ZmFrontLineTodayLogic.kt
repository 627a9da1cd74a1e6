/*
 * Gives the Today unit its tag, name and app index, and looks at JavaScript requests before the
 * base class handles them. When a message's JSON apiName is zmPttConnectChannel, it requests the
 * fragment's missing permissions under REQUEST_PERMISSION_START_CHANNEL. The Today fragment checks
 * that code in its result handler to start the channel.
 */
package us.zoom.frontline.fragment.today

import org.json.JSONObject

import us.zoom.core.helper.Logger2
import us.zoom.frontline.fragment.FrontLineBaseLogic
import us.zoom.hybrid.safeweb.data.ZmJsRequest
import us.zoom.libtools.utils.StringUtils
import us.zoom.uicommon.fragment.ZMFragment
import us.zoom.uicommon.utils.ZmPermissionUIUtils
import us.zoom.unite.wrapper.UniteWebViewWrapper

class ZmFrontLineTodayLogic(
    fragment: ZmFrontLineTodayFragment,
    id: Int
) : FrontLineBaseLogic(
    fragment, id
) {
    override fun getTag(): String {
        return "ZmFrontLineTodayLogic"
    }

    override fun getUniteName(): String {
        return "FLW-Today"
    }

    override fun getAppIndex(): Int {
        return 40
    }

    override fun interceptSinkJs(request: ZmJsRequest): UniteWebViewWrapper.InterceptResult? {
        Logger2.info(
            getTag(), "interceptSinkJs,request msg:" + request.message +
                    ",dataType:" + request.dataType +
                    ",webViewId:" + request.webViewId +
                    ",appId:" + request.appId +
                    ",curUrl:" + request.url
        )
        // The catch covers a message that is not JSON and a null from getMissingPermissions. Both
        // are logged the same way, and processing still reaches the base class.
        try {
            request.message?.let {
                val logObj = JSONObject(it)
                if (logObj.has("apiName")) {
                    val msg = logObj.getString("apiName")
                    if (StringUtils.isSameString(msg, "zmPttConnectChannel") && getFragment() is ZMFragment) {
                        (getFragment() as ZMFragment).let {
                            val permissions =
                                ZmPermissionUIUtils.getMissingPermissions(it)!!
                            // When nothing is missing, no request is made, so this path never
                            // triggers the fragment's channel start.
                            if (permissions.isNotEmpty()) {
                                it.zm_requestPermissions(
                                    permissions,
                                    ZmFrontLineTodayFragment.REQUEST_PERMISSION_START_CHANNEL
                                )
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            Logger2.error(getTag(), "interceptSinkJs, parse json error")
        }
        // Always delegates, so this method watches requests without consuming them.
        return super.interceptSinkJs(request)
    }
}
