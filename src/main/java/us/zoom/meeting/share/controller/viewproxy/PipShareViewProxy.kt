package us.zoom.meeting.share.controller.viewproxy

import android.graphics.Point
import com.belrozo.videobox.conference.model.data.ConfCmdData

/**
 * Abstraction for the view proxy responsible for share content rendering in Pip mode.
 */
interface PipShareViewProxy : ViewProxyBase {

    /**
     * Set the user instance type
     */
    fun setUserInstTypeInfo(info: ConfCmdData)
    /**
     * This is the counterpart of setUserInstTypeInfo. The result is nullable, so callers must
     * handle the case where no instance type info is available.
     */
    fun getUserInstTypeInfo(): ConfCmdData?

    /**
     * Set to indicate the view is in Android Pip mode
     */
    fun setInPip(inPip: Boolean)

    /**
     * Get the Render Info from the underlying surface
     */
    fun getRenderInfo(): Long

    /**
     * Reset the representation state of the view
     */
    fun reset()

    /**
     * Convert the given point into the view's coordinates
     */
    fun convertPoint(input: Point?): Point?

    /**
     * Scroll the view horizontally
     */
    fun scrollBy(dx: Float): Boolean
}
