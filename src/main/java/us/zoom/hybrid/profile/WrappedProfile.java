/*
 * Adapts an androidx.webkit Profile to IProfile by forwarding each getter to the wrapped profile
 * and returning null if that call throws. getType always reports MULTI, while DefaultProfile
 * reports DEFUALT. MultiProfileStore and WebProfileCompat create a new wrapper for each lookup, so
 * wrappers are not reused between calls.
 */
package us.zoom.hybrid.profile;

import android.webkit.CookieManager;
import android.webkit.GeolocationPermissions;
import android.webkit.ServiceWorkerController;
import android.webkit.WebStorage;

import androidx.annotation.Nullable;
import androidx.webkit.Profile;

final class WrappedProfile implements IProfile {
    private final Profile profile;

    WrappedProfile(Profile profile) {
        this.profile = profile;
    }

    @Nullable
    @Override
    public CookieManager getCookieManager() {
        try {
            return this.profile.getCookieManager();
        } catch (Exception ignored) {

        }
        return null;
    }

    @Nullable
    @Override
    public GeolocationPermissions getGeolocationPermissions() {
        try {
            return this.profile.getGeolocationPermissions();
        } catch (Exception ignored) {

        }
        return null;
    }

    @Nullable
    @Override
    public String getName() {
        try {
            // Unlike DefaultProfile, whose name is always set, this can yield null when the
            // underlying call throws.
            return this.profile.getName();
        } catch (Exception ignored) {

        }
        return null;
    }

    @Nullable
    @Override
    public ServiceWorkerController getServiceWorkerController() {
        try {
            return this.profile.getServiceWorkerController();
        } catch (Exception ignored) {

        }
        return null;
    }

    @Nullable
    @Override
    public Type getType() {
        return Type.MULTI;
    }

    @Nullable
    @Override
    public WebStorage getWebStorage() {
        try {
            return this.profile.getWebStorage();
        } catch (Exception ignored) {

        }
        return null;
    }
}
