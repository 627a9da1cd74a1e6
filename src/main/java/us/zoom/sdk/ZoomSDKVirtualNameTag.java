/*
 * Mutable name tag that pairs an int id with a name.
 */
package us.zoom.sdk;

public class ZoomSDKVirtualNameTag {
    public int tagID;
    public String tagName;
}
