/*
 * Lets a page reach its host activity and ask to be closed.
 */
package us.zoom.component.clientbase.uicore.compose

import androidx.fragment.app.FragmentActivity

interface PageHost {
    val attachedActivity: FragmentActivity?
    fun requestClosePage(closeParam: Any? = null)
}
