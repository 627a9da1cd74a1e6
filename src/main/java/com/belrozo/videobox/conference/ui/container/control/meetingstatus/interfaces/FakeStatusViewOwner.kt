/*
 * Hides the real status view behind visibility and animation calls. Implementers supply the
 * animation and visibility accessors and the activity. setVisible, setGone and isVisible are built
 * on the visibility pair, so INVISIBLE counts as not visible.
 */
package com.belrozo.videobox.conference.ui.container.control.meetingstatus.interfaces

import android.view.View
import android.view.animation.Animation

/**
 * 可视化状态变换接口。
 *
 */
interface FakeStatusViewOwner : ActivityProvider {
    fun getReallyAnimation(): Animation?
    fun clearReallyAnimation()
    fun startReallyAnimation(animation: Animation?)
    fun getReallyVisibility(): Int
    fun setReallyVisibility(visibility: Int)

    fun setVisible() {
        setReallyVisibility(View.VISIBLE)
    }

    fun setGone() {
        setReallyVisibility(View.GONE)
    }

    fun isVisible(): Boolean {
        return getReallyVisibility() == View.VISIBLE
    }
}
