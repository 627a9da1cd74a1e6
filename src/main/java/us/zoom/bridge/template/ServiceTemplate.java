package us.zoom.bridge.template;

/**
 * Marks an interface as a service that the router's ServiceLocator hands out.
 */
public interface ServiceTemplate {
}
