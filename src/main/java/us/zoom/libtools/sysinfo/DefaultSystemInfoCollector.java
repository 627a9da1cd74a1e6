/*
 * Builds an ordered list of key/value system-info entries from build constants, settings and
 * device utilities through chainable add and set calls that each return this; toString joins them
 * as key="value" pairs separated by semicolons. Values pass through addEntry, which skips an entry
 * equal in both key and value to one already held, so repeating a call with the same result
 * records it once, while a different value under the same key adds a second entry. The static
 * channel field is shared by all instances and read by addChannel.
 */
package us.zoom.libtools.sysinfo;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;

import java.util.ArrayList;

import us.zoom.libtools.utils.AppContextHolder;
import us.zoom.libtools.utils.DrawOverlaySettingsUtils;
import us.zoom.libtools.utils.LocaleRegionUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.ZmDeviceUtils;

public class DefaultSystemInfoCollector implements SystemInfoCollector {
    /**
     * Shared across all instances; whatever it holds when addChannel runs is what gets recorded.
     */
    public static String channel = "zoom";

    /**
     * Kept in insertion order, which is the order toString writes them.
     */
    private final ArrayList<SystemInfoEntry> entries = new ArrayList<>();

    @Override
    public SystemInfoCollector addPhysicalMemory() {
        long mem = 0;
        // Kilobytes divided by 1024 with integer division, e.g. 3,999,000 KB becomes 3905 MB.
        mem = ZmDeviceUtils.getTotalMemorySizeInKB() / 1024;
        addEntry(KeyType.PHYSICALMEMORY, "" + mem + "MB");
        return this;
    }

    @Override
    public SystemInfoCollector addDisplaySize() {
        String displaySize = DrawOverlaySettingsUtils.getDisplaySize();
        addEntry(KeyType.DISPLAY_SIZE, displaySize);
        return this;
    }

    @Override
    public SystemInfoCollector setManufacturer(String manufacturer) {
        // A null or empty name falls back to Build.MANUFACTURER through addManufacturer.
        if (StringUtils.isEmptyOrNull(manufacturer)){
            addManufacturer();
        }else {
            addEntry(KeyType.MANUFACTURER,manufacturer);
        }
        return this;
    }

    @Override
    public SystemInfoCollector setRoomType(String roomType) {
        addEntry(KeyType.ROOM_TYPE, roomType);
        return this;
    }

    @Override
    public SystemInfoCollector addProduct() {
        addEntry(KeyType.PRODUCT, Build.PRODUCT);
        return this;
    }

    @Override
    public SystemInfoCollector addLanguage() {
        addEntry(KeyType.LANGUAGE, LocaleRegionUtils.getDisplayLocale().getLanguage());
        return this;
    }

    @Override
    public SystemInfoCollector addGpuInfo() {
        addEntry(KeyType.GPUINFO,ZmDeviceUtils.getGpuModel());
        return this;
    }

    @Override
    public SystemInfoCollector addModel() {
        addEntry(KeyType.MODEL, Build.MODEL);
        return this;
    }

    @Override
    public SystemInfoCollector addDeviceId() {
        // Stays empty when there is no app context; string concatenation turns a null lookup
        // result into the text "null".
        String deviceId = "";
        Context ctx = AppContextHolder.getAppContext();
        if (ctx != null) {
            @SuppressWarnings("deprecation") String deviceIdTemp = android.provider.Settings.System.getString(
                    ctx.getContentResolver(),
                    android.provider.Settings.Secure.ANDROID_ID);
            deviceId += deviceIdTemp;
        }

        addEntry(KeyType.DEVICE_ID, deviceId);
        return this;
    }

    @Override
    public SystemInfoCollector addDisplayDensity() {
        String displayDensity = "";
        Context ctx = AppContextHolder.getAppContext();
        if (ctx != null) {
            // Concatenating the float density yields its decimal text, e.g. 2.75 becomes "2.75".
            displayDensity += "" + ctx.getResources().getDisplayMetrics().density;
        }


        addEntry(KeyType.DENSITY,displayDensity);
        return this;
    }

    @Override
    public SystemInfoCollector addFormat() {
        // Added directly, not through addEntry, so the duplicate check is skipped and each call
        // adds another entry.
        entries.add(new SystemInfoEntry(KeyType.FORMAT, "new"));
        return this;
    }

    @Override
    public SystemInfoCollector addCountry() {
        addEntry(KeyType.COUNTRY, DrawOverlaySettingsUtils.getCountry());
        return this;
    }

    @Override
    public SystemInfoCollector addCpuCount() {
        addEntry(KeyType.KERNEL,"" + ZmDeviceUtils.getCPUKernalNumbers());
        return this;
    }

    @Override
    public SystemInfoCollector addManufacturer() {
        addEntry(KeyType.MANUFACTURER,Build.MANUFACTURER);
        return this;
    }

    @Override
    public SystemInfoCollector addScreenCategory() {
        Context ctx = AppContextHolder.getAppContext();
        // Masking screenLayout keeps only the size bits; without a context the size counts as
        // undefined.
        int size = ctx == null ? Configuration.SCREENLAYOUT_SIZE_UNDEFINED
                : ctx.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;

        String sizestr = "small";

        // Checks run from largest down, so the first threshold met wins, e.g. a large size fails
        // the xlarge test and yields "large"; undefined or small sizes keep "small".
        if (size >= Configuration.SCREENLAYOUT_SIZE_XLARGE) {
            sizestr = "xlarge";
        } else if (size >= Configuration.SCREENLAYOUT_SIZE_LARGE) {
            sizestr = "large";
        } else if (size >= Configuration.SCREENLAYOUT_SIZE_NORMAL) {
            sizestr = "normal";
        }

        addEntry(KeyType.SCREEN_CATEGORY, sizestr);
        return this;
    }

    @Override
    public SystemInfoCollector addCpuAbi() {
        addEntry(KeyType.CPU_ABI, ZmDeviceUtils.getPreferredCpuABI());
        return this;
    }

    @Override
    public SystemInfoCollector addMccMnc() {
        // The array needs at least two elements: index 0 is recorded as the MCC and index 1 as the
        // MNC.
        String[] subStr = DrawOverlaySettingsUtils.getMccMnc();
        addEntry(KeyType.MCC, subStr[0]);
        addEntry(KeyType.MNC, subStr[1]);
        return this;
    }

    @Override
    public SystemInfoCollector addNeon() {
        addEntry(KeyType.NEON,"" + ZmDeviceUtils.isNeon());
        return this;
    }

    @Override
    public SystemInfoCollector addSerialNumber() {
        // Records this key with an empty value on every call.
        addEntry(KeyType.SERIALNUMBER,"");
        return this;
    }

    @Override
    public SystemInfoCollector addFingerPrint() {
        addEntry(KeyType.FINGER_PRINT, Build.FINGERPRINT);
        return this;
    }

    @Override
    public String toString() {
        StringBuilder ret = new StringBuilder();
        for (SystemInfoEntry entry : entries) {
            ret.append(entry.toString()).append(";");
        }
        // Drops the trailing semicolon, e.g. two entries give neon="true";os="Android"; with no
        // entries the result is an empty string.
        if (ret.length() > 0) {
            ret.deleteCharAt(ret.length() - 1);
        }
        return ret.toString();
    }

    @Override
    public SystemInfoCollector addOsVersion() {
        addEntry(KeyType.VERSION, Build.VERSION.RELEASE);
        return this;
    }

    @Override
    public SystemInfoCollector addOsName() {
        addEntry(KeyType.OSNAME,"Android");
        return this;
    }

    /**
     * Uses the given product sub type, otherwise determines it by device type
     */
    @Override
    public SystemInfoCollector addProductSubType(Context context, String productSubType) {
        // An explicit non-empty subtype wins, then a null context defaults to phone, otherwise the
        // tablet check decides.
        if (!StringUtils.isEmptyOrNull(productSubType)){
            addEntry(KeyType.PRODUCTSUBTYPE, productSubType);
            return this;
        }

        if (context == null){
            addEntry(KeyType.PRODUCTSUBTYPE, "phone");
            return this;
        }

        if (ZmDeviceUtils.isTabletNew(context)) {
            addEntry(KeyType.PRODUCTSUBTYPE, "tablet");
        } else {
            addEntry(KeyType.PRODUCTSUBTYPE, "phone");
        }
        return this;
    }

    @Override
    public SystemInfoCollector addCpuFrequency() {
        addEntry(KeyType.FREQUENCY,"" + ZmDeviceUtils.getCPUKernelFrequency(0, 2));
        return this;
    }

    @Override
    public SystemInfoCollector setPlatform(String platformName) {
        addEntry(KeyType.PLATFORM, platformName);
        return this;
    }

    @Override
    public SystemInfoCollector addCpuModel() {
        addEntry(KeyType.CPU_MODEL,ZmDeviceUtils.getCPUModelName());
        return this;
    }

    @Override
    public SystemInfoCollector addChannel(Context context) {
        // Records the static channel value; the context argument is not read.
        addEntry(KeyType.CHANNEL, channel);
        return this;
    }

    @Override
    public SystemInfoCollector setClientType(String clientType) {
        addEntry(KeyType.CLIENT_TYPE, clientType);
        return this;
    }

    /**
     * Each value passes through StringUtils.safeString before the entry is built, and an entry
     * equal in key and value to an existing one is not added again.
     */
    private void addEntry(KeyType keyType, String value){
        SystemInfoEntry entry = new SystemInfoEntry(keyType, StringUtils.safeString(value));
        if (!entries.contains(entry)) {
            entries.add(entry);
        }
    }
}
