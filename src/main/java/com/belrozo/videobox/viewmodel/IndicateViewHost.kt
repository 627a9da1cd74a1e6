package com.belrozo.videobox.viewmodel

import android.view.View

/**
 * declare to host need implement their indicate interface
 */
interface IndicateViewHost {
    /**
     * get current the header view
     */
    fun getHeaderView(): View?

    /**
     * get current the footer view
     */
    fun getFooterView(): View?

    /**
     * check whether host has indicate
     */
    fun hasIndicate(): Boolean

    /**
     * invoke when need show indicate at the chat session
     */
    fun showSessionIndicate(sessionId: String)

    /**
     * invoke when need show indicate at the channel
     */
    fun showGroupIndicate(groupId: String)

    /**
     * invoke when need clear indicate host.
     */
    fun clearIndicate()
}
