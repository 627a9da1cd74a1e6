package us.zoom.unite.base;

/**
 * Int constants 0 to 2 rather than an enum; keep them distinct.
 */
public interface ViewMode {
    int MODE_NORMAL = 0; // View in UI
    int MODE_FULLSCREEN = 1; // View in full-screen mode
    int MODE_POPUP = 2;// View in popup mode, like a dialog
}
