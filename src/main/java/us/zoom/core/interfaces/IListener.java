package us.zoom.core.interfaces;

/**
 * Base of the listener interfaces that listener registries hold.
 */
public interface IListener extends ZmMarker {
}
