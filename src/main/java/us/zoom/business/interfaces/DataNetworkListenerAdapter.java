package us.zoom.business.interfaces;

/** A {@link DataNetworkListener} to extend when only some of its events matter. */
public class DataNetworkListenerAdapter implements DataNetworkListener {
}
