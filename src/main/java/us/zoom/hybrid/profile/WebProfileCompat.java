/*
 * Public entry point for web profiles, which picks the backing store on each call. When
 * CompatFeatureFlags reports MULTI_PROFILE, requests go to MultiProfileStore and WebViewCompat;
 * otherwise they go to SingleProfileStore and the shared DefaultProfile. An
 * UnsupportedOperationException from the multi-profile path is logged, and the call then falls
 * back to the single-profile answer. It also binds a ZmSafeWebView to a profile by name and
 * reports which profile a WebView uses. The instance is a holder-class singleton.
 */
package us.zoom.hybrid.profile;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.webkit.Profile;
import androidx.webkit.WebViewCompat;

import java.util.List;

import us.zoom.core.helper.Logger2;
import us.zoom.hybrid.compat.CompatFeatureFlags;
import us.zoom.hybrid.safeweb.core.ZmSafeWebView;

public final class WebProfileCompat implements ProfileRegistry {
    private static final String TAG = "WebProfileCompat";

    public static class WebProfileCompatHolder {
        private static final WebProfileCompat INSTANCE = new WebProfileCompat();

        public static WebProfileCompat getInstance() {
            return INSTANCE;
        }
    }

    private WebProfileCompat() {
    }

    /**
     * Sets the given WebView to use the given profile when multiple
     * profiles are supported.
     *
     * @param webView                 The WebView
     * @param profileName             The profile name
     */
    public void setWebViewProfile(@NonNull ZmSafeWebView webView, @NonNull String profileName) {
        // Without multi-profile support the WebView keeps its current profile and nothing is
        // logged.
        if (!CompatFeatureFlags.isFeatureSupported("MULTI_PROFILE")) {
            return;
        }
        try {
            WebViewCompat.setProfile(webView, profileName);
        } catch (UnsupportedOperationException ex) {
            Logger2.error(TAG, ex.getMessage());
        }
    }

    @Override
    public boolean deleteProfile(@NonNull String profileName) {
        if (CompatFeatureFlags.isFeatureSupported("MULTI_PROFILE")) {
            try {
                return MultiProfileStore.MultiProfileStoreHolder.getInstance().deleteProfile(profileName);
            } catch (UnsupportedOperationException ex) {
                Logger2.error(TAG, ex.getMessage());
            }
        }
        // Reached when the feature is off or the multi-profile path threw; the single store never
        // deletes, so this returns false.
        return SingleProfileStore.SingleProfileStoreHolder.getInstance().deleteProfile(profileName);
    }

    @Override
    @NonNull
    public List<String> getAllProfileNames() {
        if (CompatFeatureFlags.isFeatureSupported("MULTI_PROFILE")) {
            try {
                return MultiProfileStore.MultiProfileStoreHolder.getInstance().getAllProfileNames();
            } catch (UnsupportedOperationException ex) {
                Logger2.error(TAG, ex.getMessage());
            }
        }
        return SingleProfileStore.SingleProfileStoreHolder.getInstance().getAllProfileNames();
    }

    @Override
    @Nullable
    public IProfile getOrCreateProfile(@NonNull String profileName) {
        IProfile profile = null;
        if (CompatFeatureFlags.isFeatureSupported("MULTI_PROFILE")) {
            try {
                // MultiProfileStore turns its own failures into null, so the null check below also
                // falls back to the default profile in that case.
                profile = MultiProfileStore.MultiProfileStoreHolder.getInstance().getOrCreateProfile(profileName);
            } catch (UnsupportedOperationException ex) {
                Logger2.error(TAG, ex.getMessage());
            }
        }
        if (profile == null) {
            profile = SingleProfileStore.SingleProfileStoreHolder.getInstance().getOrCreateProfile(profileName);
        }
        return profile;
    }

    @Override
    @Nullable
    public IProfile getProfile(@NonNull String profileName) {
        if (CompatFeatureFlags.isFeatureSupported("MULTI_PROFILE")) {
            try {
                // Unlike getOrCreateProfile, a null result here, such as for an unknown name, is
                // returned as is without falling back.
                return MultiProfileStore.MultiProfileStoreHolder.getInstance().getProfile(profileName);
            } catch (UnsupportedOperationException ex) {
                Logger2.error(TAG, ex.getMessage());
            }
        }
        return SingleProfileStore.SingleProfileStoreHolder.getInstance().getProfile(profileName);
    }

    @NonNull
    public IProfile getWebViewProfile(@NonNull ZmSafeWebView webView) {
        // Never returns null: without support, or when the lookup throws
        // UnsupportedOperationException, the shared DefaultProfile is returned.
        if (CompatFeatureFlags.isFeatureSupported("MULTI_PROFILE")) {
            try {
                Profile profile = WebViewCompat.getProfile(webView);
                return new WrappedProfile(profile);
            } catch (UnsupportedOperationException ex) {
                Logger2.error(TAG, ex.getMessage());
            }
        }
        return DefaultProfile.DefaultProfileHolder.getInstance();
    }
}
