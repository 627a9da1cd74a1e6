/*
 * A LinearLayout with the same visibility routing as the other meeting status views. Calls to
 * setVisibility are passed to the MeetingStatusViewDispatcher's delegate. The delegate applies the
 * real change, and handles animations, through the really-prefixed methods, which touch the base
 * View directly. Each real visibility change then triggers the dispatcher's listener, if there is
 * one.
 */
package com.belrozo.videobox.conference.ui.container.control.meetingstatus

import android.content.Context
import android.util.AttributeSet
import android.view.animation.Animation
import android.widget.LinearLayout

import androidx.fragment.app.FragmentActivity

import com.belrozo.videobox.conference.ui.container.control.meetingstatus.interfaces.DispatchingStatusViewOwner

import us.zoom.libtools.utils.UiUtils

class ZmMeetingStatusLinearLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle), DispatchingStatusViewOwner {
    /**
     * Created with this layout as its owner, so the default delegate acts on this view.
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
        // Returns the base View's visibility directly and never consults the delegate.
        return super.getVisibility()
    }

    override fun setReallyVisibility(visibility: Int) {
        // Base visibility is applied first so that the listener observes the new state. An
        // unchanged value still triggers the listener.
        super.setVisibility(visibility)
        if (viewDispatcher.listener != null) {
            viewDispatcher.listener!!.run()
        }
    }

    override fun getViewDispatcher(): MeetingStatusViewDispatcher {
        return viewDispatcher
    }
}
