/*
 * A mutable pair of an integer code and a string label, both set by the constructor.
 */
package us.zoom.zapp.internal;

public final class InternalTypes {
    public static class IntStringPair {
        public int code;

        public IntStringPair(int c, String l) {
            this.code = c;
            this.label = l;
        }

        public String label;
    }
}
