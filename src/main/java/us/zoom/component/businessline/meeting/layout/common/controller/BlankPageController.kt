/*
 * Minimal page controller whose only behavior is returning the Context passed to its constructor
 * as its app context.
 */
package us.zoom.component.businessline.meeting.layout.common.controller

import android.content.Context
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePageController

class BlankPageController(
    private val appCtx: Context,
) : ZmAbsComposePageController() {

    companion object {
        private const val TAG = "ZmBlankPageController"
    }

    override fun getAppContext(): Context = appCtx
}
