package us.zoom.hybrid.profile;

import android.webkit.CookieManager;
import android.webkit.GeolocationPermissions;
import android.webkit.ServiceWorkerController;
import android.webkit.WebStorage;

import androidx.annotation.Nullable;

/**
 * A WebView profile, either the default one or a named one. Any getter may return null when the
 * underlying WebView call fails.
 */
public interface IProfile {
    /**
     * The constant's name() is also the default profile's name, so renaming DEFUALT changes that
     * name.
     */
    enum Type {
        DEFUALT,
        MULTI,
    }

    @Nullable
    Type getType();

    /**
     * Gets the CookieManager instance for this profile.
     *
     * @return cookie manager
     */
    @Nullable
    CookieManager getCookieManager();

    /**
     * Gets the GeolocationPermissions instance for this profile. This instance manages
     * website permissions for reading the user's current location.
     *
     * @return the GeolocationPermissions instance
     */
    @Nullable
    GeolocationPermissions getGeolocationPermissions();

    /**
     * Get the profile identifier. This identifier will be needed when calling into any APIs to identify which profile they interact with.
     *
     * @return The name
     */
    @Nullable
    String getName();

    /**
     * @return The ServiceWorkerController instance for this profile.
     */
    @Nullable
    ServiceWorkerController getServiceWorkerController();

    /**
     * @return The WebStorage instance for this profile.
     */
    @Nullable
    WebStorage getWebStorage();
}
