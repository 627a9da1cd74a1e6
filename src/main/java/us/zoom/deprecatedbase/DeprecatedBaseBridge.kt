/*
 * register puts a single BaseUiCommonImpl, created along with this object, into CallbackHolder;
 * calling it again installs that same instance.
 */
package us.zoom.deprecatedbase

import us.zoom.component.support.ui.uicommon.CallbackHolder

/**
 * Bootstraps the implementation for
 * [us.zoom.component.support.ui.uicommon.ActivityCallback].
 */
object DeprecatedBaseBridge {

    private val deprecatedCallback = BaseUiCommonImpl()
    fun register() {
        CallbackHolder.setCallback(deprecatedCallback)
    }
}
