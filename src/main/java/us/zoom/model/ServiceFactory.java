package us.zoom.model;

/** Creates the implementation of a routed service. */
public interface ServiceFactory<T> {
    T newInstance();
}
