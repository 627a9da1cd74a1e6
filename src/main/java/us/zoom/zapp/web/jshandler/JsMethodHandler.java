package us.zoom.zapp.web.jshandler;

/**
 * An object whose {@link JsMethod} methods JsMethodManager registers as native JS functions.
 */
public interface JsMethodHandler {
}
