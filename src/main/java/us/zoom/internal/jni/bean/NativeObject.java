package us.zoom.internal.jni.bean;

/**
 * Out-parameter that native code fills with one int or string value.
 */
public class NativeObject {
    private int intValue;
    private String stringValue;

    public int getInt() {
        return intValue;
    }

    public String getString() {
        return stringValue;
    }
}
