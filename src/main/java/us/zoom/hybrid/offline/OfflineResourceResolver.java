/*
 * Turns a complete OfflineConfigBuilder into a registered asset loader and answers the path
 * questions OfflineWebViewClient asks about incoming requests. resolveWithLoader registers an
 * internal-storage loader for the extraction root under the page url. It returns an OfflineResult
 * with the url to load and the registry to attach to the WebView.
 */
package us.zoom.hybrid.offline;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;

import us.zoom.libtools.utils.StringUtils;

public final class OfflineResourceResolver {

    final OfflineConfigBuilder builder;
    String rootDir;
    String fallbackUrl;

    OfflineResourceResolver(@NonNull OfflineConfigBuilder config) {
        this.builder = config;
    }

    @Nullable
    public OfflineResult resolve(@NonNull Context context, @NonNull String url) {
        // Uses a new registry each time, so the entry registered here is reachable only through
        // the returned OfflineResult.
        return resolveWithLoader(null, context, url);
    }

    /**
     * True only when both domain and subPath are set and the path starts with the domain.
     */
    boolean isOfflinePath(@NonNull String path) {
        return !StringUtils.isEmptyOrNull(builder.config.domain) &&
                path.startsWith(builder.config.domain) &&
                !StringUtils.isEmptyOrNull(builder.config.subPath);
    }

    @Nullable
    public OfflineResult resolveWithLoader(@Nullable OfflineAssetRegistry loader,
                                           @NonNull Context context, @NonNull String url) {
        // isValid reports missing values, so an incomplete builder yields null and registers
        // nothing. The empty builder OfflineSourceBuilder returns on failure is one such case.
        if (builder.isValid()) {
            return null;
        }

        if (loader == null) {
            loader = OfflineAssetRegistry.create();
        }

        // The separator is appended because the internal path doubles as the loader's URL path
        // prefix, which the loader expects to end with one.
        loader.register(context, url, new OfflineAssetRegistry.RegistrationOptions(builder.domain, this)
                .setInternalStorageEnabled(true)
                .setInternalPath(builder.rootPath + File.separator));

        // Prefer the configured url, fall back to the original one
        String newUrl = builder.config.url == null ? builder.url : builder.config.url;
        return new OfflineResult(newUrl, loader);
    }

    /**
     * Joins domain and subPath with exactly one separator: domain host with subPath app or /app
     * both give host/app, which must equal the whole url.
     */
    boolean matchesRootPath(@NonNull String url) {
        String rootPathNew;
        if (!StringUtils.isEmptyOrNull(builder.config.subPath) &&
                builder.config.subPath.startsWith(File.separator)) {
            rootPathNew = builder.config.domain + builder.config.subPath;
        } else {
            rootPathNew = builder.config.domain + File.separator + builder.config.subPath;
        }

        return StringUtils.isSameString(rootPathNew, url);
    }

}
