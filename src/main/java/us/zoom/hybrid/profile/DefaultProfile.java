/*
 * Presents the process-wide WebView state as the single default profile. Each getter returns the
 * platform's global CookieManager, GeolocationPermissions, ServiceWorkerController or WebStorage
 * singleton, or null if obtaining it throws. Its name is the enum constant name of Type.DEFUALT.
 * The one instance lives in a holder class and the constructor is private, so all callers share
 * it.
 */
package us.zoom.hybrid.profile;

import android.webkit.CookieManager;
import android.webkit.GeolocationPermissions;
import android.webkit.ServiceWorkerController;
import android.webkit.WebStorage;

import androidx.annotation.Nullable;

final class DefaultProfile implements IProfile {
    /**
     * The instance is created when this holder class is first initialized, which happens on the
     * first getInstance call.
     */
    public static class DefaultProfileHolder {
        private static final DefaultProfile INSTANCE = new DefaultProfile();

        public static DefaultProfile getInstance() {
            return INSTANCE;
        }
    }

    private DefaultProfile() {

    }

    @Nullable
    @Override
    public CookieManager getCookieManager() {
        try {
            return CookieManager.getInstance();
        } catch (Exception ignored) {
            return null;
        }
    }

    @Nullable
    @Override
    public GeolocationPermissions getGeolocationPermissions() {
        try {
            return GeolocationPermissions.getInstance();
        } catch (Exception ignored) {
            return null;
        }
    }

    @Nullable
    @Override
    public String getName() {
        return Type.DEFUALT.name();
    }

    @Nullable
    @Override
    public ServiceWorkerController getServiceWorkerController() {
        try {
            return ServiceWorkerController.getInstance();
        } catch (Exception ignored) {
            return null;
        }
    }

    @Nullable
    @Override
    public Type getType() {
        return Type.DEFUALT;
    }

    @Nullable
    @Override
    public WebStorage getWebStorage() {
        try {
            return WebStorage.getInstance();
        } catch (Exception ignored) {
            return null;
        }
    }
}
