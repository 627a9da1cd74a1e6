/*
 * Callbacks for the active-user video view, adding toolbar, raise-hand tip, fold and setting
 * changes to the base render callbacks.
 */
package com.belrozo.videobox.conference.ui.fragment.presentmode.activeuser.listener

import com.belrozo.videobox.conference.ui.fragment.presentmode.baserender.listener.RenderConfCommandListener

interface ActiveUserConfCommandListener : RenderConfCommandListener {

    /**
     * 工具栏是否显示状态改变了
     */
    fun onToolbarVisibilityChanged()

    /**
     * 工具栏或举手提示改变了
     */
    fun onToolbarOrRiseHandTipVisibilityChanged()

    /**
     * 折叠状态改变了
     */
    fun onFoldStatusChanged()

    /**
     * Has no doc comment; the implementation refreshes attendee video instead of this view's
     * layout.
     */
    fun onSettingStatusChanged()
}
