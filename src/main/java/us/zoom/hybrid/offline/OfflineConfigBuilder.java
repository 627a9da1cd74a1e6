/*
 * Holds the domain, extraction root and entry url for an offline site, plus an OfflineConfig with
 * the domain, subpath and url that OfflineWebViewClient matches requests against.
 * OfflineSourceBuilder fills it, and build() hands it to a new OfflineResourceResolver, which
 * reads these fields directly.
 */
package us.zoom.hybrid.offline;

import androidx.annotation.NonNull;

import java.io.File;

import us.zoom.libtools.utils.StringUtils;

public final class OfflineConfigBuilder {

    /**
     * Request-matching values: url starts as the constructor url, and withUrl may override it.
     */
    static class OfflineConfig {
        String domain;
        String subPath;
        String url;
    }

    final String domain;
    final String rootPath;
    final String url;

    final OfflineConfig config;

    public OfflineConfigBuilder(String domain, @NonNull String rootPath, String url) {
        this.domain = domain;
        // Strips one trailing separator, e.g. /data/site/ becomes /data/site. A lone / becomes
        // empty, which isValid then reports as missing.
        if (rootPath.endsWith(File.separator)) {
            int index = rootPath.lastIndexOf(File.separator);
            if (index == -1) {
                this.rootPath = rootPath;
            } else {
                this.rootPath = rootPath.substring(0, index);
            }
        } else {
            this.rootPath = rootPath;
        }

        this.url = url;
        this.config = new OfflineConfig();
        this.config.url = url;
    }

    @NonNull
    public OfflineConfigBuilder withSubPath(String subPath) {
        config.subPath = subPath;
        return this;
    }

    @NonNull
    public OfflineConfigBuilder withDomain(String domain) {
        config.domain = domain;
        return this;
    }

    @NonNull
    public OfflineConfigBuilder withUrl(String url) {
        config.url = url;
        return this;
    }

    public OfflineResourceResolver build() {
        return new OfflineResourceResolver(this);
    }

    // Returns true when any required value is missing.
    boolean isValid() {
        return StringUtils.isEmptyOrNull(domain) ||
                StringUtils.isEmptyOrNull(rootPath) ||
                StringUtils.isEmptyOrNull(url) ||
                StringUtils.isEmptyOrNull(config.url);
    }

}
