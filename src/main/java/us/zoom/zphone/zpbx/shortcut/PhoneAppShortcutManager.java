/*
 * Single entry point for shortcut features. Each call fetches the current IPhoneAppShortcutAPI
 * from CmmSipApi; when none is available it does nothing or returns null. Listener registration
 * goes to the IPhoneAppShortcutEventSinkUI singleton instead.
 */
package us.zoom.zphone.zpbx.shortcut;

import com.belrozo.videobox.ptapp.PhoneProtos;

import us.zoom.zphone.server.CmmSipApi;

public class PhoneAppShortcutManager {
    private static final String TAG = "CmmSIPPhoneAppShortcutManager";
    /**
     * Holder idiom: the JVM creates INSTANCE on the first getInstance call, thread-safely and
     * without locking.
     */
    private static class SingletonHolder {
        private static final PhoneAppShortcutManager INSTANCE = new PhoneAppShortcutManager();
    }

    private PhoneAppShortcutManager() {

    }

    public static PhoneAppShortcutManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Not cached, so an API that was replaced or cleared is picked up on the next call.
     */
    private IPhoneAppShortcutAPI getShortcutApi() {
        return CmmSipApi.getShortcutApi();
    }

    public void removeEventSink() {
        IPhoneAppShortcutAPI shortcutAPI = getShortcutApi();
        if (shortcutAPI == null) {
            return;
        }
        shortcutAPI.removeEventSink();
    }

    public PhoneProtos.PBXZAppShortcutListProto getShortcutList() {
        IPhoneAppShortcutAPI shortcutAPI = getShortcutApi();
        if (shortcutAPI == null) {
            return null;
        }
        return shortcutAPI.getShortcutList();
    }

    public void initShortcutApi() {
        IPhoneAppShortcutAPI shortcutAPI = getShortcutApi();
        // Skips initialize when the API already reports itself initialized, so initialize is not
        // repeated while isInited stays true.
        if (shortcutAPI == null || shortcutAPI.isInited()) {
            return;
        }

        shortcutAPI.initialize();
    }

    public void setEventSink() {
        IPhoneAppShortcutAPI shortcutAPI = getShortcutApi();
        if (shortcutAPI == null) {
            return;
        }
        shortcutAPI.setEventSink();
    }

    public void releaseShortcutApi() {
        IPhoneAppShortcutAPI shortcutAPI = getShortcutApi();
        if (shortcutAPI == null) {
            return;
        }
        shortcutAPI.release();
    }

    public void removeListener(IPhoneAppShortcutEventSinkUI.IPhoneAppShortcutListener listener) {
        // Null listeners are ignored rather than passed on to the list.
        if (listener == null) {
            return;
        }
        IPhoneAppShortcutEventSinkUI.getInstance().removeListener(listener);
    }

    public void addListener(IPhoneAppShortcutEventSinkUI.IPhoneAppShortcutListener listener) {
        if (listener == null) {
            return;
        }
        IPhoneAppShortcutEventSinkUI.getInstance().addListener(listener);
    }

    /**
     * actionStr reaches IPhoneAppShortcutAPI as its iconPath argument, where an empty value yields
     * null.
     */
    public PhoneProtos.PBXZAppShortcutIconProto getShortcutIcon(String appName, String actionStr) {
        IPhoneAppShortcutAPI shortcutAPI = getShortcutApi();
        if (shortcutAPI == null) {
            return null;
        }
        return shortcutAPI.getShortcutIcon(appName, actionStr);
    }
}
