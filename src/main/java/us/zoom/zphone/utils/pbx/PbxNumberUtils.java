package us.zoom.zphone.utils.pbx;

/** Number checks that follow the account's PBX dial plan, which the native engine holds. */
public class PbxNumberUtils {

    /** Whether the number is an extension of the account's PBX. */
    public static native boolean isValidExtension(String number);

    /** The number's type under the account's dial plan, as the engine codes it. */
    public static native int getNumberType(String number);
}
