/*
 * Declares the docs operations shared by ConfZoomDocsApi and PtZoomDocsBridge: availability,
 * domain checks, the home URL and registration.
 */
package us.zoom.docs.bridge.tocpp;

public interface IZoomDocsCommon {
    boolean isZoomDocsAvailable();

    boolean isZoomDocsAllowedDomain(String domain);

    String getDocsHomeUrl();

    /**
     * PtZoomDocsBridge uses the argument as a web view id, while ConfZoomDocsApi ignores it and
     * registers its sink.
     */
    void register(String path);

    void unregister(String path);
}
