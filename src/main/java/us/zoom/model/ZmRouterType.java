package us.zoom.model;

/**
 * The kind of target a {@link ZmRouterInfo} routes to.
 */
public enum ZmRouterType {
}
