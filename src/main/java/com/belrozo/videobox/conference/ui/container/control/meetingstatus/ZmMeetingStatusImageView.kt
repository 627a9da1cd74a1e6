/*
 * An AppCompatImageView that hands visibility control to a MeetingStatusViewDispatcher. Its
 * overridden setVisibility defers to the dispatcher's delegate. The delegate reaches the real View
 * through the really-prefixed visibility and animation methods. Real visibility changes go to the
 * base class first and then notify the dispatcher's listener.
 */
package com.belrozo.videobox.conference.ui.container.control.meetingstatus

import android.content.Context
import android.util.AttributeSet
import android.view.animation.Animation

import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.FragmentActivity

import com.belrozo.videobox.conference.ui.container.control.meetingstatus.interfaces.DispatchingStatusViewOwner

import us.zoom.libtools.utils.UiUtils

class ZmMeetingStatusImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : AppCompatImageView(
    context, attrs, defStyle
), DispatchingStatusViewOwner {
    /**
     * Owns its dispatcher, which is created with this image view as the owner its default delegate
     * acts on.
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
        // Uses the base View's visibility, not the value routed through the delegate.
        return super.getVisibility()
    }

    override fun setReallyVisibility(visibility: Int) {
        // The listener runs only after the base visibility is updated, and it runs once per call
        // whether or not the value changed.
        super.setVisibility(visibility)
        if (viewDispatcher.listener != null) {
            viewDispatcher.listener!!.run()
        }
    }

    override fun getViewDispatcher(): MeetingStatusViewDispatcher {
        return viewDispatcher
    }
}
