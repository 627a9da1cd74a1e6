/*
 * A ZMAppCompatTextButton whose visibility is managed through a MeetingStatusViewDispatcher. The
 * overridden setVisibility hands each request to the dispatcher's delegate. The really-prefixed
 * methods let the delegate read and set the base View's visibility and start, read or clear its
 * animation. A real visibility change updates the base class and then runs the dispatcher's
 * listener when one is set.
 */
package com.belrozo.videobox.conference.ui.container.control.meetingstatus

import android.content.Context
import android.util.AttributeSet
import android.view.animation.Animation

import androidx.fragment.app.FragmentActivity

import com.belrozo.videobox.conference.ui.container.control.meetingstatus.interfaces.DispatchingStatusViewOwner

import us.zoom.libtools.utils.UiUtils
import us.zoom.uicommon.widget.view.ZMAppCompatTextButton

class ZmMeetingStatusTextButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ZMAppCompatTextButton(context, attrs, defStyle),
    DispatchingStatusViewOwner {

    /**
     * Looks up the hosting FragmentActivity through UiUtils on each read, and the result may be
     * null.
     */
    override val activity: FragmentActivity?
        get() = UiUtils.getFragmentActivity(this)

    /**
     * Created with this button as its owner, so the default delegate acts on this button.
     */
    private val viewDispatcher = MeetingStatusViewDispatcher(this)

    override fun getViewDispatcher(): MeetingStatusViewDispatcher {
        return viewDispatcher
    }

    override fun getReallyVisibility(): Int {
        return super.getVisibility()
    }

    override fun getReallyAnimation(): Animation? {
        return animation
    }

    override fun clearReallyAnimation() {
        clearAnimation()
    }

    override fun startReallyAnimation(animation: Animation?) {
        startAnimation(animation)
    }

    override fun setReallyVisibility(visibility: Int) {
        // Updates the base View before notifying, so the listener sees the new visibility. The
        // listener runs on every call, and the safe call skips it when none is set.
        super.setVisibility(visibility)
        viewDispatcher.listener?.run()
    }

    // Visibility changes are routed through the dispatcher's delegate
    override fun setVisibility(visibility: Int) {
        viewDispatcher.applyVisibility(visibility)
    }
}
