/*
 * SafeWebClient that serves an offline site through a WebViewAssetLoader. shouldInterceptRequest
 * tries three cases in order. A request for the site root gets the entry page, and a request under
 * the configured domain is mapped onto the extraction root. Anything else goes straight to the
 * loader, with the base client as the last resort.
 */
package us.zoom.hybrid.offline;

import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.webkit.WebViewAssetLoader;

import java.io.File;

import us.zoom.hybrid.safeweb.core.SafeWebClient;
import us.zoom.hybrid.safeweb.core.ZmSafeWebView;
import us.zoom.libtools.utils.StringUtils;

public class OfflineWebViewClient extends SafeWebClient {

    private final OfflineResourceResolver config;
    private final WebViewAssetLoader assetLoader;

    public OfflineWebViewClient(
            @NonNull OfflineResourceResolver config,
            @NonNull WebViewAssetLoader assetLoader,
            @NonNull ZmSafeWebView.ViewCallbacks callbacks) {
        super(callbacks);
        this.config = config;
        this.assetLoader = assetLoader;
    }

    /**
     * Ignores the request's own url and serves the builder url, the entry file under the
     * extraction root. When that url is empty, the base client handles the request.
     */
    @Nullable
    private WebResourceResponse interceptAssetRequest(@Nullable WebView view,
                                                      @NonNull WebResourceRequest request) {
        if (StringUtils.isEmptyOrNull(config.builder.url)) {
            return super.shouldInterceptRequest(view, request);
        } else {
            return assetLoader.shouldInterceptRequest(Uri.parse(config.builder.url));
        }
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        Uri url = request.getUrl();
        // Exact match of domain plus subPath, so the root request is answered with the entry page.
        if (config.matchesRootPath(url.toString())) {
            return interceptAssetRequest(view, request);
        }

        if (config.isOfflinePath(url.toString()) && config.builder.config.domain != null) {
            // Map the request path onto the extracted root directory
            String relativePath = url.toString().replace(config.builder.config.domain, "");
            String localUrl = relativePath.startsWith(File.separator)
                    ? config.builder.config.domain + config.builder.rootPath + relativePath
                    : config.builder.config.domain + config.builder.rootPath + File.separator + relativePath;
            WebResourceResponse resourceResponse = assetLoader.shouldInterceptRequest(Uri.parse(localUrl));
            // Files missing under the root, and responses without data, fall back to the entry
            // page rather than going to the network.
            if (resourceResponse == null ||
                    resourceResponse.getData() == null) {
                resourceResponse = interceptAssetRequest(view, request);
            }

            return resourceResponse;
        }

        // Requests outside the domain are still offered to the loader, for example for its
        // /assets/ or /res/ handlers when enabled. Only if it has nothing does the base client
        // decide.
        WebResourceResponse resourceResponse = assetLoader.shouldInterceptRequest(url);
        if (resourceResponse == null ||
                resourceResponse.getData() == null) {
            resourceResponse = super.shouldInterceptRequest(view, request);
        }

        return resourceResponse;
    }
}
