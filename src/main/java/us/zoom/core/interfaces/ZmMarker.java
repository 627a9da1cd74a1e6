package us.zoom.core.interfaces;

/**
 *  Marker interface
 */
public interface ZmMarker {
}
