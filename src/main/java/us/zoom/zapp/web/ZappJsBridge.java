package us.zoom.zapp.web;

import us.zoom.hybrid.safeweb.core.JsInterface;

// JS interface exposed to zapp pages
public interface ZappJsBridge extends JsInterface {

    /**
     * Receives a raw message string from page JavaScript. It may be null.
     */
    void postMessage(String message);
}
