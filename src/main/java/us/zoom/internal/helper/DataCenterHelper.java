package us.zoom.internal.helper;

/** The data centers the current meeting's media goes through, as the native engine reports them. */
public final class DataCenterHelper {
    private DataCenterHelper() {
    }

    public static String getDataCenterInfo() {
        return getDataCenterInfoImpl();
    }

    private static native String getDataCenterInfoImpl();
}
