package us.zoom.business.interfaces;

/** Told when the app's connection state may have changed. */
public interface ZoomStateListener {
    void onStateChanged();
}
