/*
 * Wraps ZmJsClient.Builder so callers chain setters through create() and finish with build() or
 * getClient(). Each setter passes its value straight to the wrapped builder and returns this.
 */
package us.zoom.business.utils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import us.zoom.hybrid.safeweb.ZmJsClient;
import us.zoom.hybrid.safeweb.core.JsSinker;

/** Builds the JS client of a business web page. */
public class JsClientBuilder {
    /**
     * One wrapped builder per instance, so every setter call on this object accumulates into the
     * same configuration.
     */
    private final ZmJsClient.Builder builder = new ZmJsClient.Builder();

    /**
     * The constructor is private, so instances come only from create().
     */
    private JsClientBuilder() {
    }

    @NonNull
    public static JsClientBuilder create() {
        return new JsClientBuilder();
    }

    public JsClientBuilder setWebViewWrapper(@Nullable JsSinker wrapper) {
        builder.setWebViewWrapper(wrapper);
        return this;
    }

    public JsClientBuilder setFragment(@Nullable Fragment fragment) {
        builder.setFragment(fragment);
        return this;
    }

    /** Cookies are accepted only for a signed-in user. */
    public JsClientBuilder setUserLogin(boolean userLogin) {
        builder.setCookieEnabled(userLogin);
        return this;
    }

    public JsClientBuilder setLocalAssetDir(@Nullable String localAssetDir) {
        builder.setLocalAssetDir(localAssetDir);
        return this;
    }

    public JsClientBuilder setLocalAssetEnabled(boolean localAssetEnabled) {
        builder.setLocalAssetEnabled(localAssetEnabled);
        return this;
    }

    @NonNull
    public ZmJsClient build() {
        return builder.build();
    }

    @NonNull
    public ZmJsClient getClient() {
        // getClient calls build() again on each call rather than returning a stored client.
        return build();
    }
}
