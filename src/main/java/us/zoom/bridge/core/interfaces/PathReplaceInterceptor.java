package us.zoom.bridge.core.interfaces;

/**
 * Sends an exported page's path to the route that really shows it.
 */
public abstract class PathReplaceInterceptor {

    /** True when this interceptor handles the path. */
    public abstract boolean watch(String path);

    /** The route to open instead of the path. */
    public abstract String replace(String path);
}
