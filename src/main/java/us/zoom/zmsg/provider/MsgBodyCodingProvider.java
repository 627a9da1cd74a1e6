package us.zoom.zmsg.provider;

/** Routed service at NavigationPaths.messageBodyCodingPath that names this class for the bridge. */
public class MsgBodyCodingProvider {
}
