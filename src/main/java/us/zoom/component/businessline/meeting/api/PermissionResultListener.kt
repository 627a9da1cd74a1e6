package us.zoom.component.businessline.meeting.api

import android.content.Intent

/** Receives the meeting activity's activity and permission results; implementers override the one they need. */
interface PermissionResultListener {
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {}
    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {}
}
