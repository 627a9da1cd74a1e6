package us.zoom.core.interfaces;

/**
 *  Zoom control abstraction including CanZoomIn\Out  and  ZoomIn\out behaviors
 */
public interface ZoomControl {

    /**
     * Report whether zoomIn and zoomOut can currently take another step.
     */
    boolean canZoomIn();

    boolean canZoomOut();

    void zoomIn();

    void zoomOut();

}
