/*
 * Callback receiving an int code and string-to-integer result map.
 */
package us.zoom.unite.base;

import java.util.Map;

public interface PermissionResultCallback {
    void onResult(int code, Map<String, Integer> results);
}
