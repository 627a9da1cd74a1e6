/*
 * Adds a settings-changed callback to the render conference command events that single-share views
 * listen for.
 */
package com.belrozo.videobox.conference.ui.fragment.presentmode.singleshare.listener

import com.belrozo.videobox.conference.ui.fragment.presentmode.baserender.listener.RenderConfCommandListener

interface SingleShareListener : RenderConfCommandListener{
    /**
     * 当设置的状态变化
     */
    fun onSettingStatusChanged()

}
