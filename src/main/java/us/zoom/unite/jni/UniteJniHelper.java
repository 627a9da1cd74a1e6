/*
 * Process-wide singleton whose one public method forwards the front/back boolean unchanged to a
 * native method.
 */
package us.zoom.unite.jni;

public class UniteJniHelper {
    private static final UniteJniHelper instance = new UniteJniHelper();

    public static UniteJniHelper getInstance() { return instance; }

    public void notifySwitchFrontBack(boolean isFront) { nativeNotifySwitchFrontBack(isFront); }

    private native void nativeNotifySwitchFrontBack(boolean isFront);
}
