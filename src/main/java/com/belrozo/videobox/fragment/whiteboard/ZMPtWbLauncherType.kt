/*
 * Source-retained IntDef that limits whiteboard launch-origin values to four constants, 0 through
 * 3. It is checked only at build time and has no effect at runtime.
 */
package com.belrozo.videobox.fragment.whiteboard

import androidx.annotation.IntDef
import kotlin.annotation.AnnotationRetention

@IntDef(ZMPtWbLauncherType.SETTING_OR_ZR_PAIR, ZMPtWbLauncherType.IM_CHAT_DEFAULT, ZMPtWbLauncherType.IM_CHANNEL_TAB, ZMPtWbLauncherType.MAIN_TAB)
@Retention(AnnotationRetention.SOURCE)
annotation class ZMPtWbLauncherType {
    companion object {
        const val SETTING_OR_ZR_PAIR = 0
        const val IM_CHAT_DEFAULT = 1
        const val IM_CHANNEL_TAB = 2
        const val MAIN_TAB = 3
    }
}
