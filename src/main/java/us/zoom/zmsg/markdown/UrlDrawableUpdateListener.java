/*
 * Callback that the span builders hand to the inline image loader.
 */
package us.zoom.zmsg.markdown;

public interface UrlDrawableUpdateListener {
    void onDrawableUpdated();
}
