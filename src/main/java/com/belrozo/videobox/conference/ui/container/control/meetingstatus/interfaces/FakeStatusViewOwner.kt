package com.belrozo.videobox.conference.ui.container.control.meetingstatus.interfaces

import android.view.View
import android.view.animation.Animation

/**
 * 可视化状态变换接口。
 *
 */
interface FakeStatusViewOwner : ActivityProvider {
    val reallyAnimation: Animation?
    fun clearReallyAnimation()
    fun startReallyAnimation(animation: Animation)
    /**
     * Only View.VISIBLE counts as visible; INVISIBLE and GONE both make isVisible false.
     */
    var reallyVisibility: Int

    fun setVisible() {
        reallyVisibility = View.VISIBLE
    }

    fun setGone() {
        reallyVisibility = View.GONE
    }

    fun isVisible(): Boolean {
        return reallyVisibility == View.VISIBLE
    }
}
