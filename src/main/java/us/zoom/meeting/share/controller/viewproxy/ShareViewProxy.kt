package us.zoom.meeting.share.controller.viewproxy

import com.belrozo.videobox.conference.model.data.ConfCmdData

/**
 * Abstraction for the view proxy responsible for share content rendering.
 */
interface ShareViewProxy : ViewProxyBase {

    /**
     * Set the user instance type
     */
    fun setUserInstTypeInfo(userInstTypeInfo: ConfCmdData)

    /**
     * Get the user instance type
     */
    fun getUserInstTypeInfo(): ConfCmdData?

    /**
     * Set the file path
     */
    fun setPath(path: String)

    /**
     * Set to indicate the view is in Android Pip mode
     */
    fun setInPip(inPip: Boolean)

    /**
     * Reset the representation state of the view
     */
    fun reset()
}
