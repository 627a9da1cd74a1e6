package us.zoom.hybrid.safeweb.core;

/** An object exposed to the page's JavaScript under getBridgeName(). */
public interface JsInterface {
    String getBridgeName();
}
