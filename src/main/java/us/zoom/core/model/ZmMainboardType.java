package us.zoom.core.model;

/** The kind of native mainboard a module runs on. */
public enum ZmMainboardType {
    zVideoApp,
    zChatApp,
    zSdkApp
}
