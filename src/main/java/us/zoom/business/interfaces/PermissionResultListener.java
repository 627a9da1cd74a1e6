package us.zoom.business.interfaces;

/**
 * Handles a permission request's result; returns true when the request code was its own.
 */
public interface PermissionResultListener {
    boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}
