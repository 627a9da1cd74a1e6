/*
 * Prepares a packaged offline site for loading and describes it as an OfflineConfigBuilder.
 * Setters choose zip handling, forced re-extraction, host and subpath. build checks the source,
 * extracts a zip into app data storage when needed, then derives the domain, extraction root and
 * urls. Any failed check returns a builder with empty values, which the resolver treats as
 * incomplete.
 */
package us.zoom.hybrid.offline;

import android.content.Context;

import androidx.annotation.NonNull;

import java.io.File;

import us.zoom.libtools.utils.FileUtils;
import us.zoom.libtools.utils.StringUtils;

public final class OfflineSourceBuilder {

    /**
     * sourcePath is the zip file or site directory; fileName is the entry page name appended to
     * the extraction root to form the page url.
     */
    public final String sourcePath;
    public final String fileName;
    public static final String ZIP_EXTENSION = ".zip";

    String host;
    String subPath;

    boolean forceExtract = false;
    boolean isZipped = true;

    public OfflineSourceBuilder(@NonNull String sourcePath, @NonNull String fileName) {
        this.sourcePath = sourcePath;
        this.fileName = fileName;
    }

    @NonNull
    public OfflineSourceBuilder setForceExtract(boolean forceExtract) {
        this.forceExtract = forceExtract;
        return this;
    }

    @NonNull
    public OfflineSourceBuilder setZipped(boolean zipped) {
        isZipped = zipped;
        return this;
    }

    @NonNull
    public OfflineSourceBuilder setHost(String host) {
        this.host = host;
        return this;
    }

    @NonNull
    public OfflineConfigBuilder build(@NonNull Context context, @NonNull String tag) {
        return buildLocator(context, tag);
    }

    @NonNull
    public OfflineSourceBuilder setSubPath(String subPath) {
        this.subPath = subPath;
        return this;
    }

    /**
     * Reads the host field, not its argument; the argument is returned only when host is empty. A
     * leading https scheme prefix is removed, so a host with or without it gives the bare host.
     */
    private String normalizeHost(@NonNull String fileName) {
        if (StringUtils.isEmptyOrNull(host)) {
            return fileName;
        } else {
            if (host.startsWith("https://")) {
                return host.replaceFirst("https://", "");
            } else {
                return host;
            }
        }
    }

    @NonNull
    private OfflineConfigBuilder buildLocator(@NonNull Context context, @NonNull String tag) {
        OfflineConfigBuilder builder = new OfflineConfigBuilder("", "", "");

        File file = new File(sourcePath);
        if (!file.exists()) {
            return builder;
        }

        // A zipped source must be a regular file and an unzipped one must not be; otherwise the
        // build stops.
        if (isZipped != file.isFile()) {
            return builder;
        }

        String fileName = file.getName();
        if (StringUtils.isEmptyOrNull(fileName)) {
            return builder;
        }

        String unzipPath;

        if (isZipped) {
            if (!fileName.endsWith(ZIP_EXTENSION)) {
                return builder;
            }
        }

        if (!isZipped) {
            unzipPath = sourcePath;
        } else{
            // Extraction goes to the FileUtils data path, then tag, then the zip name without its
            // extension: site.zip with tag t gives <data>/t/site.
            String newTag = FileUtils.getDataPath(context, false, true);
            if (StringUtils.isEmptyOrNull(newTag)) {
                return builder;
            }
            String name = fileName.substring(0, fileName.lastIndexOf(ZIP_EXTENSION));
            unzipPath = newTag + File.separator + tag + File.separator + name;
            // Existing extractions are reused unless forceExtract is set. When extracting, any old
            // contents are deleted first so stale files do not remain.
            if (forceExtract || !new File(unzipPath).exists()) {
                FileUtils.delete(unzipPath);
                FileUtils.unzip(context, sourcePath, unzipPath);
            }
        }

        String newHost;
        String url;

        // With both host and subPath, the page url is the raw host joined to subPath by one
        // separator. Otherwise the domain is the lowercased source file name or the normalized
        // host. The page url is then the https form of domain, extraction root and entry file
        // name.
        if (!StringUtils.isEmptyOrNull(host) && !StringUtils.isEmptyOrNull(subPath)) {
            newHost = normalizeHost(host);
            url = subPath.startsWith(File.separator) ? host + subPath : host + File.separator + subPath;
        } else {
            if (StringUtils.isEmptyOrNull(host)) {
                newHost = fileName.toLowerCase();
            } else {
                newHost = normalizeHost(host);
            }
            url = OfflineAssetRegistry.buildUrl(newHost, unzipPath + File.separator + this.fileName);
        }
        // realUrl always points at the entry file under the extraction root. It becomes the
        // builder url used by the resolver and by the client's root fallback, while url goes into
        // the request-matching config. The config domain is the raw host, so a host given with a
        // scheme keeps it there.
        String realUrl = OfflineAssetRegistry.buildUrl(newHost, unzipPath + File.separator + this.fileName);

        builder = new OfflineConfigBuilder(newHost, unzipPath, realUrl);
        builder.withUrl(url);
        builder.withDomain(host);
        builder.withSubPath(subPath);

        return builder;
    }

}
