/*
 * A FrameLayout whose visibility is controlled by a MeetingStatusViewDispatcher. Ordinary
 * setVisibility calls go to the dispatcher's delegate instead of straight to the view. The
 * really-prefixed methods give that delegate direct access to the base View's visibility and
 * animation. When a change is applied through setReallyVisibility, it reaches the base View first
 * and then runs the dispatcher's listener, if one is set.
 */
package com.belrozo.videobox.conference.ui.container.control.meetingstatus

import android.content.Context
import android.util.AttributeSet
import android.view.animation.Animation
import android.widget.FrameLayout

import androidx.fragment.app.FragmentActivity

import com.belrozo.videobox.conference.ui.container.control.meetingstatus.interfaces.DispatchingStatusViewOwner

import us.zoom.libtools.utils.UiUtils

open class ZmMeetingStatusFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle), DispatchingStatusViewOwner {
    /**
     * Built with this view as its owner, so the default delegate acts on this same layout.
     */
    private val viewDispatcher = MeetingStatusViewDispatcher(this)
    override val activity: FragmentActivity?
        get() = UiUtils.getFragmentActivity(this)

    // Visibility changes are routed through the dispatcher's delegate
    override fun setVisibility(visibility: Int) {
        viewDispatcher.applyVisibility(visibility)
    }

    override fun clearReallyAnimation() {
        clearAnimation()
    }

    override fun startReallyAnimation(animation: Animation?) {
        startAnimation(animation)
    }

    override fun getReallyAnimation(): Animation? {
        return animation
    }

    override fun getReallyVisibility(): Int {
        // Reads the base View's value directly, bypassing the delegate.
        return super.getVisibility()
    }

    override fun setReallyVisibility(visibility: Int) {
        // The base value is set before the listener runs, so the listener sees the new visibility.
        // It runs on every call, even when the value did not change.
        super.setVisibility(visibility)
        if (viewDispatcher.listener != null) {
            viewDispatcher.listener!!.run()
        }
    }

    override fun getViewDispatcher(): MeetingStatusViewDispatcher {
        return viewDispatcher
    }
}
