/*
 * Declares what the UI-common layer calls for: activity attachment and finishing, base-context
 * setup, showing dialogs, requesting and checking runtime permissions, and whether screenshots are
 * blocked.
 */
package us.zoom.component.support.ui.uicommon

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import us.zoom.uicommon.dialog.ZmDialog

interface ActivityCallback {
    fun onActivityAttached(activity: FragmentActivity)
    fun onFinish()
    fun applyBaseContext(activity: FragmentActivity, baseCtx: Context)
    fun showDialog(dialog: ZmDialog)
    fun requestPermissions(activity: FragmentActivity, permissions: Array<String>, requestCode: Int)
    fun hasPermission(permission: String): Boolean
    fun requestPermissionsCompatForNonZmActivity(fragment: Fragment, permissions: Array<String>, requestCode: Int)
    fun shouldShowRationale(permission: String) : Boolean
    fun enableBlockScreenshots(): Boolean
}
