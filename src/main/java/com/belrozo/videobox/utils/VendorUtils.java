/*
 * Compares the vendor name configured in the zm_config_vendor_name string resource, ignoring case,
 * against the vendor constants. With no global context, each check logs and returns false.
 */
package com.belrozo.videobox.utils;

import android.content.Context;

import us.zoom.core.helper.Logger2;
import us.zoom.libtools.ZmBaseApplication;
import us.zoom.videomeetings.R;

public class VendorUtils {
    public static final String INTUNE_VENDOR = "intune";
    public static final String MDM_VENDOR = "mdm";
    public static final String ZOOM_VENDOR = "zoom";
    public static final String CHINA_VENDOR = "china";
    public static final String META_VENDOR = "meta";

    /**
     * vendorName is the receiver of equalsIgnoreCase, so it must not be null. For example,
     * isVendor("INTUNE") is true when the resource matches INTUNE_VENDOR.
     */
    public static boolean isVendor(String vendorName) {
        Context context = ZmBaseApplication.getGlobalContext();
        if (context == null) {
            Logger2.debug("ZmVendorUtils", "context is null");
            return false;
        }
        return vendorName.equalsIgnoreCase(context.getString(R.string.zm_config_vendor_name));
    }

    public static boolean isMetaVendor() {
        Context context = ZmBaseApplication.getGlobalContext();
        if (context == null) {
            Logger2.debug("ZmVendorUtils", "context is null");
            return false;
        }
        return META_VENDOR.equalsIgnoreCase(context.getString(R.string.zm_config_vendor_name));
    }

    /**
     * A partner build (such as META): the configured vendor is none of the first-party flavours
     * (zoom, intune, mdm, china). False when there is no global context.
     */
    public static boolean isThirdPartyVendor() {
        if (ZmBaseApplication.getGlobalContext() == null) {
            return false;
        }
        // Each isVendor call reads the resource again. Any configured value other than the four
        // listed, including META_VENDOR, makes this true.
        return !isVendor(ZOOM_VENDOR) && !isVendor(INTUNE_VENDOR) && !isVendor(MDM_VENDOR)
                && !isVendor(CHINA_VENDOR);
    }
}
