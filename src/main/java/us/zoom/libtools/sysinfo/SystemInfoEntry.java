/*
 * Holds one key/value pair, with the key taken from a KeyType's name, and renders it as
 * key="value". Commas in the value are swapped for a fixed marker before storage. Equality and
 * hash both use key and value, so entries with the same key but different values are distinct.
 */
package us.zoom.libtools.sysinfo;

import java.util.Objects;

/**
 * one systeminfo key value pair
 */
public class SystemInfoEntry {
    private static final String SEPARATOR = ",";
    private static final String ESCAPED_SEPARATOR = "@#$";

    private String key;
    private String value;

    private SystemInfoEntry() {
        key = "";
        value = "";
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        SystemInfoEntry t = (SystemInfoEntry)obj;

        if (!key.equals(t.key) || !value.equals(t.value)){ return false; }

        return true;
    }

    @Override
    public int hashCode() {
        return Objects.hash(key, value);
    }

    /**
     * get key value pair
     */
    @Override
    public String toString() {
        return key + "=\"" + value + "\"";
    }

    /**
     * an entry of the given KeyType
     *
     * @param t KeyType t
     * @param v value
     */
    public SystemInfoEntry(KeyType t, String v) {
        key = t.getTypeName();
        // Every comma is replaced, e.g. "a,b" becomes "a@#$b"; a null value throws here.
        String v2 = v.replace(",", ESCAPED_SEPARATOR);
        value = v2;
    }
}
