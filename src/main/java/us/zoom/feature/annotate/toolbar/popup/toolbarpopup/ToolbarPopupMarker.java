package us.zoom.feature.annotate.toolbar.popup.toolbarpopup;

/**
 * Marker interface implemented by the annotation toolbar popups.
 */
public interface ToolbarPopupMarker {
}
