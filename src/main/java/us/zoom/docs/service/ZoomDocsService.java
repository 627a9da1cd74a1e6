/*
 * Provides static lookups for the conf and Pt docs APIs, plus a docs-link test and a URL host/path
 * checker. Each lookup asks ServiceBridge for the matching service interface, takes its module and
 * checks the concrete module class. It returns null at either miss, so callers must handle null.
 * isDocsLink depends on the Pt lookup. DocsUrlChecker works on its own, without any service.
 */
package us.zoom.docs.service;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import us.zoom.bridge.ServiceBridge;
import us.zoom.core.interfaces.IModule;
import us.zoom.docs.bridge.tocpp.IConfZoomDocs;
import us.zoom.docs.bridge.tocpp.IPtZoomDocs;
import us.zoom.docs.bridge.tocpp.IZoomDocsCommon;
import us.zoom.docs.module.ConfZoomDocsModule;
import us.zoom.docs.module.PtZoomDocsModule;
import us.zoom.module.api.zoomdocs.IConfZoomDocsService;
import us.zoom.module.api.zoomdocs.IPtZoomDocsService;
import us.zoom.module.api.zoomdocs.IZoomDocsService;

public final class ZoomDocsService {


    ///****** 文档的 Conf 模块 api  ****//

    public static IConfZoomDocs getConfDocs() {
        // A new lookup runs on every call and nothing is cached, so the result follows whichever
        // service is registered at that moment.
        IZoomDocsService service = ServiceBridge.getInstance().getService(IConfZoomDocsService.class);
        if (service == null) {
            return null;
        }
        IModule module = service.getModule();

        // A registered service whose module is some other class counts as "no docs" and gives
        // null, not a ClassCastException.
        if (!(module instanceof ConfZoomDocsModule)) {
            return null;
        }
        return ((ConfZoomDocsModule)module).getConfDocs();
    }

    public static IZoomDocsCommon getConfDocsCommon() {
        IZoomDocsService service = ServiceBridge.getInstance().getService(IConfZoomDocsService.class);
        if (service == null) {
            return null;
        }
        IModule module = service.getModule();

        if (!(module instanceof ConfZoomDocsModule)) {
            return null;
        }
        // This returns the same API instance as getConfDocs, only typed as the common interface.
        return ((ConfZoomDocsModule)module).getDocsApi();
    }


    ///****** 文档的 Pt api  ****//

    public static IPtZoomDocs getPtDocs() {
        IZoomDocsService service = ServiceBridge.getInstance().getService(IPtZoomDocsService.class);
        if (service == null) {
            return null;
        }
        IModule module = service.getModule();

        if (!(module instanceof PtZoomDocsModule)) {
            return null;
        }
        return ((PtZoomDocsModule)module).getPtDocs();
    }

    public static IZoomDocsCommon getPtDocsCommon() {
        IZoomDocsService service = ServiceBridge.getInstance().getService(IPtZoomDocsService.class);
        if (service == null) {
            return null;
        }
        IModule module = service.getModule();

        if (!(module instanceof PtZoomDocsModule)) {
            return null;
        }
        return ((PtZoomDocsModule)module).getDocsApi();
    }

    /**
     * Gives false when the Pt docs module is absent, so no error is raised for a missing service.
     */
    public static boolean isDocsLink(String content) {
        IPtZoomDocs ptDocs = getPtDocs();
        return ptDocs != null && ptDocs.isDocsLink(content);
    }

    /**
     * Bundle argument keys shared by the docs UI code, for example the URL and process values set
     * when a docs page is opened.
     */
    public interface DocsArgKeys {
        String URL_KEY = "url";
        String PROCESS_KEY = "process";
        String WEBVIEW_TAG_KEY = "webview_instance_tag";

        String ONLY_FRAGMENT_KEY = "only_fragment";
        String FROM_KEY = "from";
    }


    public static class DocsUrlChecker {
        private static final String DEV_PREFIX = "devhost.example/docs/";

        private static final String ZOOM_PREFIX = "zoom.us/docs/";

        private static final String DOCS_ZOOM_PREFIX = "docs.zoom.us/";

        /**
         * Each entry is a host followed by a path prefix. Everything before the first '/' is the
         * host, and the rest, including that slash, is the path prefix.
         */
        private static final List<String> DOCS_PREFIXES;

        static {
            DOCS_PREFIXES = new ArrayList<>();
            DOCS_PREFIXES.add(DEV_PREFIX);
            DOCS_PREFIXES.add(ZOOM_PREFIX);
            DOCS_PREFIXES.add(DOCS_ZOOM_PREFIX);

        }

        /**
         * A URL matches when its host equals a prefix host or is a subdomain of it, and its path
         * begins with the prefix path. Null, unparsable or host-less input gives false.
         */
        public static boolean isDocsUrl(String url) {
            if (url == null) {
                return false;
            }
            URI uri;
            try {
                // normalize() resolves "." and ".." segments before the path check, so
                // "/docs/../x" is compared as "/x".
                uri = new URI(url.trim()).normalize();
            } catch (URISyntaxException e) {
                return false;
            }
            // A string with no scheme, such as "docs.zoom.us/x", parses as a relative URI with no
            // host, so it gets false.
            String host = uri.getHost();
            if (host == null) {
                return false;
            }
            // Only the host is lowercased. The raw path keeps its case and percent-escapes, so
            // "/DOCS/" does not match "/docs/".
            host = host.toLowerCase(Locale.ROOT);
            String path = uri.getRawPath();
            if (path == null) {
                path = "";
            }
            // The trailing slash lets a bare "/docs" match the prefix "/docs/" while "/docsx"
            // still fails. For example, "/docs" becomes "/docs/" and matches, but "/docsx/" does
            // not.
            String pathWithSlash = path + "/";
            for(String prefix : DOCS_PREFIXES) {
                int slash = prefix.indexOf('/');
                String prefixHost = prefix.substring(0, slash);
                String prefixPath = prefix.substring(slash);
                boolean hostMatches = host.equals(prefixHost) || host.endsWith("." + prefixHost);
                if (hostMatches && pathWithSlash.startsWith(prefixPath)) {
                    return true;
                }
            }
            return false;

        }
    }

}
