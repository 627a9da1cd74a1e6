package us.zoom.zmsg.message.core

/**
 * Interface for components that need to receive permission results
 */
interface PermissionResultListener {
    /**
     * Called when permission request result is received
     * @param requestCode The request code passed in requestPermissions
     * @param permissions The requested permissions
     * @param grantResults The grant results for the corresponding permissions
     */
    fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    )
}
