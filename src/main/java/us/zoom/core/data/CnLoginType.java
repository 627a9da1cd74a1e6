package us.zoom.core.data;

/**
 * The way of a China-region login, as reported to a CnLoginCallback.
 */
public enum CnLoginType {
}
