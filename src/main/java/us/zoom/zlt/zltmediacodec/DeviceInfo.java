/*
 * Reads Android system properties by reflection on the hidden android.os.SystemProperties class,
 * and from the product name, model and manufacturer properties works out an integer vendor type
 * that other code uses to pick decoder settings. It also provides a log helper that prints only
 * when DEBUG is set.
 */
package us.zoom.zlt.zltmediacodec;

import android.util.Log;

public class DeviceInfo {

    /**
     * Each of these three getters returns an empty string when the property is unset or the
     * reflective lookup fails, so the equals checks in getDeviceType never see null from them.
     */
    protected static String getManufacturer() {
        return getSystemProperty("ro.product.manufacturer", "");
    }
    protected static String getModel() {
        return getSystemProperty("ro.product.model", "");
    }
    protected static String getProductName() {
        return getSystemProperty("ro.product.name", "");
    }
    public static final String TAG = "zealot";
    /**
     * DEBUG is a compile-time false constant, so nothing is printed. The message string is still
     * built at every call site, even though it is never logged.
     */
    public static void log(String s) {
        if (DEBUG) {
            Log.e(TAG, s);
        }
    }

    protected static final boolean DEBUG = false;

    /**
     * The lookup goes through reflection because SystemProperties is not public API. Any
     * exception, such as a missing class or method, is swallowed and the default is returned.
     */
    public static String getSystemProperty(String key, String defaultValue) {
        String out = defaultValue;
        try {
            Class klass = Class.forName("android.os.SystemProperties");
            out = (String)klass.getMethod("get", String.class, String.class).invoke(klass, key, defaultValue);
        } catch (Exception e) {
        }
        return out;
    }

    /**
     * Branches are tested top to bottom and the first match wins, so order matters when a device
     * fits more than one. Product names are compared case-sensitively. Models are compared with
     * equals in some branches and equalsIgnoreCase in others. No match gives -1.
     */
    public static int getDeviceType() {
        String proName = getProductName();
        String mod = getModel();
        String manu = getManufacturer();
        int kVendorT = -1;

        if ((proName.equals("dten_meatball") || proName.equals("dten_meatball_sec")) &&
            (mod.equals("DTEN") || mod.equalsIgnoreCase("ON"))) {
            kVendorT = 2;
        } else if (proName.equals("dten_s27") && (mod.equals("DTEN") || mod.equalsIgnoreCase("ON")||mod.equalsIgnoreCase("ME")||mod.equalsIgnoreCase("ME_4G"))) {
            kVendorT = 2;
        } else if ((manu.equalsIgnoreCase("DTEN")) && (mod.equalsIgnoreCase("ON_4G") ||(mod.equalsIgnoreCase("ME_4G")))){
            kVendorT = 2;
        } else if (proName.equals("dten_go") && mod.equalsIgnoreCase("GO")){
            kVendorT = 2;
        } else if (proName.equals("dten_onTV") && mod.equalsIgnoreCase("onTV")) {
            kVendorT = 2;
        } else if (proName.equals("brandenburg") && mod.equalsIgnoreCase("AFTTIFF43")) {
            kVendorT = 3;
        } else if (proName.equals("msm8998") && mod.equals("PolyStudioX30")) {
            kVendorT = 0;
        } else if (proName.equals("sdm845")) {
            kVendorT = 0;
        } else if (proName.equals("VP59") && mod.equals("VP59")) {
            kVendorT = 4;
        } else if (proName.equals("barra") && mod.equals("NF19B1")) {
            kVendorT = 1;
        } else if (manu.equals("Neatframe") && (mod.equals("NF21D1") || mod.equals("NF21F1") || mod.equals("NF22E1") || mod.equals("NF22H1"))) {
            kVendorT = 5;
        } else if (getSystemProperty("zoom.qcom8","").equals("1")) {
            kVendorT = 0;
        }
        return kVendorT;
    }
}
