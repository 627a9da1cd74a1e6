package us.zoom.zmsg.model;

/**
 * The custom icon of a docs file, filled in by the native side: type 1 is an image loaded from
 * mValue, type 2 shows mValue as text; any other type means the default docs icon.
 */
public class CustomDocsIconInfo {
    public int mType;
    public String mValue;
}
