/*
 * Keeps a map of WebViewAssetLoader instances, each paired with the OfflineResourceResolver that
 * created it, and installs them on a ZmSafeWebView. register builds a loader from
 * RegistrationOptions and stores it under the given key. attachToView looks the entry up by the
 * same key and, if found, replaces the view's client with an OfflineWebViewClient that serves
 * requests through that loader. buildUrl and buildOrigin prefix a domain with the https scheme.
 */
package us.zoom.hybrid.offline;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.webkit.WebViewAssetLoader;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import us.zoom.hybrid.safeweb.core.ZmSafeWebView;
import us.zoom.libtools.utils.StringUtils;

public class OfflineAssetRegistry {

    public static final String SCHEME = "https://";
    /**
     * Keyed by the string passed as path to register; OfflineResourceResolver uses the page url as
     * this key.
     */
    private final Map<String, LoaderEntry> loaders = new HashMap<>();

    public static OfflineAssetRegistry create() {
        return new OfflineAssetRegistry();
    }

    /**
     * Removes the entry registered under that key; unknown keys are ignored.
     */
    public void unregister(String origin) {
        loaders.remove(origin);
    }

    /**
     * Plain concatenation: domain "host" and path "/a/b.html" give the scheme followed by
     * host/a/b.html. The path must therefore begin with a separator.
     */
    public static String buildUrl(@NonNull String domain, @NonNull String path) {
        return SCHEME + domain + path;
    }

    public String buildOrigin(@NonNull String domain) {
        return SCHEME + domain;
    }

    /**
     * An earlier entry under the same key is dropped and replaced. Without a domain the loader
     * keeps its library default, and http is allowed only when requested. Each enabled handler
     * gets its own path prefix: /assets/ for app assets and /res/ for resources. The internalPath
     * handler serves files under that directory and is added only when internal storage is enabled
     * and a path is set.
     */
    public void register(@NonNull Context context, @NonNull String path, @NonNull RegistrationOptions options) {
        loaders.remove(path);

        WebViewAssetLoader.Builder builder = new WebViewAssetLoader.Builder();
        if (!StringUtils.isEmptyOrNull(options.domain)) {
            builder.setDomain(options.domain);
        }

        if (options.httpAllowed) {
            builder.setHttpAllowed(true);
        }
        if (options.assetsEnabled) {
            builder.addPathHandler("/assets/", new WebViewAssetLoader.AssetsPathHandler(context));
        }
        if (options.resourcesEnabled) {
            builder.addPathHandler("/res/", new WebViewAssetLoader.ResourcesPathHandler(context));
        }
        String internalPath = options.internalPath;
        if (options.internalStorageEnabled && !StringUtils.isEmptyOrNull(internalPath)) {
            // The internal path is both the URL path prefix and the directory on disk, so a
            // request path made of the directory plus a file name maps straight to that file.
            builder.addPathHandler(internalPath,
                    new WebViewAssetLoader.InternalStoragePathHandler(context, new File(internalPath)));
        }

        loaders.put(path, new LoaderEntry(builder.build(), options.config));
    }

    /**
     * Does nothing when no entry exists for origin. With remove set, the entry is taken out of the
     * map, so a later call finds nothing. The new client receives the view's builder params as its
     * callbacks.
     */
    public void attachToView(String origin, ZmSafeWebView zmSafeWebView, boolean remove) {
        WebViewAssetLoader assetLoader = null;
        OfflineResourceResolver resolver = null;

        if (loaders.containsKey(origin)) {
            LoaderEntry entry = remove ? loaders.remove(origin) : loaders.get(origin);

            if (entry != null) {
                assetLoader = entry.loader;
                resolver = entry.resolver;
            }
        }

        if (assetLoader != null) {
            zmSafeWebView.setSafeWebClient(new OfflineWebViewClient(resolver, assetLoader, zmSafeWebView.getBuilderParams()));
        }
    }



    /**
     * Fluent settings for register. Every handler and http access start disabled; domain and
     * resolver are fixed at construction.
     */
    public static class RegistrationOptions {
        private final String domain;
        private boolean httpAllowed = false;
        private final OfflineResourceResolver config;
        private String internalPath;

        private boolean assetsEnabled = false;
        private boolean resourcesEnabled = false;
        private boolean internalStorageEnabled = false;

        public RegistrationOptions(String domain, OfflineResourceResolver config) {
            this.domain = domain;
            this.config = config;
        }

        @NonNull
        public RegistrationOptions setHttpAllowed(boolean value) {
            httpAllowed = value;
            return this;
        }

        @NonNull
        public RegistrationOptions setAssetsEnabled(boolean value) {
            assetsEnabled = value;
            return this;
        }

        @NonNull
        public RegistrationOptions setInternalStorageEnabled(boolean value) {
            internalStorageEnabled = value;
            return this;
        }

        @NonNull
        public RegistrationOptions setResourcesEnabled(boolean value) {
            resourcesEnabled = value;
            return this;
        }

        @NonNull
        public RegistrationOptions setInternalPath(String path) {
            internalPath = path;
            return this;
        }
    }

    /**
     * Pairs a built loader with the resolver that OfflineWebViewClient consults for root and
     * offline-path matching.
     */
    private static class LoaderEntry {
        private final WebViewAssetLoader loader;
        private final OfflineResourceResolver resolver;

        private LoaderEntry(@NonNull WebViewAssetLoader loader, OfflineResourceResolver resolver) {
            this.loader = loader;
            this.resolver = resolver;
        }
    }
}
