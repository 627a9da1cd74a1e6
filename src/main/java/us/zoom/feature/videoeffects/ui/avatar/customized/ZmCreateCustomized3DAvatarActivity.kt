/*
 * An open activity whose only own behavior is close(), which finishes it.
 */
package us.zoom.feature.videoeffects.ui.avatar.customized

import us.zoom.uicommon.activity.ZMActivity

open class ZmCreateCustomized3DAvatarActivity : ZMActivity() {
    fun close() {
        finish()
    }
}
