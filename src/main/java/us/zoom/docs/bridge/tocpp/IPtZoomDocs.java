/*
 * Declares the docs operations PtZoomDocsBridge adds to the common ones: file path registration,
 * docs link detection and a web view user-agent suffix.
 */
package us.zoom.docs.bridge.tocpp;

public interface IPtZoomDocs {
    String registerFilePathId(String filePath, String zoomDocsPath);

    String getRegisteredFilePath(String filePath, String docsPath);

    boolean isDocsLink(String link);

    String getDocsWebviewUserAgentSuffix();

}
