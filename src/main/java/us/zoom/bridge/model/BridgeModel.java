/*
 * Holds the module name constant, bridge, for this package.
 */
package us.zoom.bridge.model;

public class BridgeModel {
    public static final String moduleName = "bridge";
}
