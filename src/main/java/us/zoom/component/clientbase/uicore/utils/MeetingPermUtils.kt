package us.zoom.component.clientbase.uicore.utils

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.media.projection.MediaProjectionConfig
import android.media.projection.MediaProjectionManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

/** Checks and requests of the permissions a meeting needs: camera, microphone, overlay, screen capture. */
object MeetingPermUtils {

    /** Permissions already requested in this process: a second request without rationale is a lasting denial. */
    private val requested = mutableSetOf<String>()

    fun hasCameraPermission(context: Context): Boolean = isGranted(context, Manifest.permission.CAMERA)

    fun hasRecordAudioPermission(context: Context): Boolean = isGranted(context, Manifest.permission.RECORD_AUDIO)

    fun hasSystemAlertPermission(context: Context): Boolean = Settings.canDrawOverlays(context)

    /** Returns true when the system will no longer show the request (denied for good): the caller explains instead. */
    fun requestCameraPermission(requestCode: Int, activity: Activity): Boolean =
        requestPermission(activity, Manifest.permission.CAMERA, requestCode)

    fun requestMicPermission(requestCode: Int, activity: Activity): Boolean =
        requestPermission(activity, Manifest.permission.RECORD_AUDIO, requestCode)

    fun requestOverlayPermission(requestCode: Int, activity: Activity) {
        val intent = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + activity.packageName))
        activity.startActivityForResult(intent, requestCode)
    }

    /** Asks for screen capture; without single-app share the whole display is offered (Android 14+). */
    fun requestScreenCapturePermission2(requestCode: Int, activity: Activity, isSupportSingleAppShare: Boolean) {
        val mgr = activity.getSystemService(Context.MEDIA_PROJECTION_SERVICE) as? MediaProjectionManager ?: return
        val intent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE && !isSupportSingleAppShare)
            mgr.createScreenCaptureIntent(MediaProjectionConfig.createConfigForDefaultDisplay())
        else mgr.createScreenCaptureIntent()
        activity.startActivityForResult(intent, requestCode)
    }

    private fun isGranted(context: Context, permission: String): Boolean =
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

    private fun requestPermission(activity: Activity, permission: String, requestCode: Int): Boolean {
        if (isGranted(activity, permission)) return false
        if (permission in requested && !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) return true
        requested.add(permission)
        ActivityCompat.requestPermissions(activity, arrayOf(permission), requestCode)
        return false
    }
}
