package us.zoom.libtools.model.zxing.client.android;

/**
 * Where a scan request came from; the in-app scanner has no outside source.
 */
public enum IntentSource {
    NONE
}
