package us.zoom.bridge.core.contants;

public class BridgeCoreConstants {
    /**
     * key for Fragment path
     */
    public static final String fragmentPath = "bridgeCore/fragmentPath";
    /**
     * key for Fragment argument
     */
    public static final String fragmentArgument = "bridgeCore/fragmentArgument";
    /**
     * Extra key using the same "bridgeCore/" prefix as the keys above.
     */
    public static final String isNewIntent ="bridgeCore/isNewIntent";
}
