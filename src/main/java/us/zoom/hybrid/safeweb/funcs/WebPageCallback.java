package us.zoom.hybrid.safeweb.funcs;

/** A page's own callback for its web view's events. */
public interface WebPageCallback extends WebViewEventListener {
}
