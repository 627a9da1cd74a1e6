/*
 * Reports an exception by kind; ExceptionType tags it as create, read or write, and getTypeName
 * returns that lowercase label.
 */
package us.zoom.core.interfaces;

public interface ITrackEventCallback {
    public enum ExceptionType{
        CREATE("create"),
        READ("read"),
        WRITE("write");
        private final String typeName;
        ExceptionType(String typeName) {
            this.typeName = typeName;
        }
        public String getTypeName() {
            return typeName;
        }
    }

    void onTrackException(ExceptionType type);
}
