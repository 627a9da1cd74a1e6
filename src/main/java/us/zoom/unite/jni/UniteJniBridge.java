package us.zoom.unite.jni;

import us.zoom.unite.base.WebViewListener;

/**
 * A native web view instance as a web client sees it: the listener its page events go to.
 */
public interface UniteJniBridge {
    WebViewListener getWebViewNative();
}
