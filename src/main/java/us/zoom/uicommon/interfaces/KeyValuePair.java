/*
 * Mutable holder for a string key and value. The no-argument constructor sets the key to an empty
 * string and leaves the value null.
 */
package us.zoom.uicommon.interfaces;

public class KeyValuePair {

    private String key;
    private String value;

    public KeyValuePair() {
        this.key = "";
    }
    
    public KeyValuePair(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public String getKey() {
        return key;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
