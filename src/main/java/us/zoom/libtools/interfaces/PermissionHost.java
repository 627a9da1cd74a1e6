/*
 * Routes permission checks and requests, tagged with a request code, through an implementing host.
 */
package us.zoom.libtools.interfaces;

public interface PermissionHost {
    int checkSelfPermission(String permission);
    void zm_requestPermissions(String[] permissions, int requestCode);
}
