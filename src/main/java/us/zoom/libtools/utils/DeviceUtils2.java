/*
 * Answers yes/no questions about the running device by normalizing android.os.Build fields and
 * looking them up in fixed in-memory tables. Each check builds a key on demand and tests it
 * against a set or a Boolean map filled by the static initializer. The key is either the trimmed,
 * lowercased manufacturer or that manufacturer joined with the device or model name. Some checks
 * also combine the lookup with an OS level test from ZmOsUtils. All tables are static and shared;
 * checkAndAddDevice is the one method that writes to a table after initialization, and later
 * isExtendedDeviceSupported calls see its addition. getDeviceInfo instead formats the raw Build
 * fields as text.
 */
package us.zoom.libtools.utils;

import android.os.Build;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import us.zoom.core.helper.Logger2;

/**
 * Utility class for device-specific logic and identification.
 */
public class DeviceUtils2 {

    /**
     * Boolean-valued maps act as membership tables: every put in the static block stores true, and
     * readers treat a missing key (get returns null) as false via the result != null && result
     * test, which also avoids unboxing null.
     */
    private static final HashMap<String, Boolean> googleOnePlusBrands = new HashMap<>();
    private static final HashMap<String, Boolean> samsungLegacyModels = new HashMap<>();
    private static final HashMap<String, Boolean> realWearModels = new HashMap<>();
    private static final HashMap<String, Boolean> googleHuaweiOnePlusBrands = new HashMap<>();
    private static final HashMap<String, Boolean> vivoNexOnePlusModels = new HashMap<>();

    /**
     * Sets below are keyed by lowercased manufacturer, or by manufacturer and device joined with
     * one space, depending on which method reads them; extendedDeviceList is the only one changed
     * after class initialization, by checkAndAddDevice.
     */
    private static final HashSet<String> extendedDeviceList = new HashSet<>();
    /**
     * Consulted only by isExtendedDeviceSupported, where membership here cancels a match in
     * extendedDeviceList.
     */
    private static final HashSet<String> excludedDevices = new HashSet<>();
    private static final HashSet<String> specialDeviceList = new HashSet<>();
    private static final HashSet<String> samsungA20sDevices = new HashSet<>();
    private static final HashSet<String> oppoOnePlusBrands = new HashSet<>();
    private static final HashSet<String> androidQDevices = new HashSet<>();
    private static final HashSet<String> legacyDeviceList = new HashSet<>();
    private static final HashSet<String> multiBrandSet = new HashSet<>();
    private static final HashSet<String> redmiXiaomiGroup = new HashSet<>();
    private static final HashMap<String, Boolean> supportedBrandMap = new HashMap<>();

    private static final HashSet<String> knownBrands = new HashSet<>();
    private static final HashSet<String> aaudioDevices = new HashSet<>();
    private static final HashSet<String> reconnectMicBrands = new HashSet<>();
    private static final HashSet<String> samsungOnUBrands = new HashSet<>();
    /**
     * Kept as an ordered List rather than a set because isDeviceForReconnectMic tests each entry
     * with startsWith in insertion order, not by exact lookup.
     */
    private static final List<String> reconnectMicPrefixes = new ArrayList<>();

    /**
     * Read by isUseConnectionService with three candidate keys: manufacturer alone, manufacturer
     * plus device, and manufacturer plus model.
     */
    private static final HashSet<String> connectionServiceList = new HashSet<>();
    /**
     * Read only by isPrefixListed, which accepts both exact and prefix matches.
     */
    private static final HashSet<String> genericPrefixes = new HashSet<>();

    /**
     * Holds manufacturer-only entries and manufacturer-device entries side by side, while
     * isSpecialManufacturer looks up the manufacturer alone.
     */
    private static final HashSet<String> whitelistedDevices = new HashSet<>();

    static {
        // Runs once when the class is initialized, before any static method can read the tables.
        // Lookup methods lowercase their keys, so an entry can only match if it is stored in
        // lowercase.
        knownBrands.add("oneplus");
        knownBrands.add("oppo");
        knownBrands.add("google");
        knownBrands.add("samsung");
        knownBrands.add("xiaomi");
        knownBrands.add("vivo");
        knownBrands.add("redmi");
        knownBrands.add("motorola");

        // Each of these two tables holds a single manufacturer entry, so in isUseConnectionService
        // it matches through the manufacturer-only key, and in isPrefixListed any name beginning
        // with it matches.
        connectionServiceList.add("google");
        genericPrefixes.add("google");

        // reconnectMicBrands gates isDeviceForReconnectMic before any model prefix is tried.
        reconnectMicBrands.add("samsung");
        // Model prefixes compared against the lowercased Build.MODEL; a model matches when it
        // starts with any of them, so suffixed variants of a listed prefix match too.
        reconnectMicPrefixes.add("sm-s901");
        reconnectMicPrefixes.add("sm-s906");
        reconnectMicPrefixes.add("sm-s908");
        reconnectMicPrefixes.add("scg13");
        reconnectMicPrefixes.add("scg14");
        reconnectMicPrefixes.add("sc-52c");
        reconnectMicPrefixes.add("sc-51c");

        // Read by isSamsungOnU together with the U-or-later check.
        samsungOnUBrands.add("samsung");

        // Read by isGoogleOrOnePlus; values are all true, so only key presence matters.
        googleOnePlusBrands.put("google", true);
        googleOnePlusBrands.put("oneplus", true);

        // toLowerCase is applied to the literals so the stored keys equal the lowercased
        // manufacturer-device keys built by isSamsungLegacyModel.
        samsungLegacyModels.put("samsung j6primelte".toLowerCase(), true);
        samsungLegacyModels.put("samsung j4primelte".toLowerCase(), true);
        samsungLegacyModels.put("samsung a10".toLowerCase(), true);

        // Key is manufacturer plus Build.MODEL, not Build.DEVICE, matching how isRealWearDevice
        // builds its lookup key; the literal is lowercased before insertion.
        realWearModels.put("RealWear inc. T1100G".toLowerCase(), true);

        // Three manufacturer keys read by isKnownBrandDevice.
        googleHuaweiOnePlusBrands.put("google", true);
        googleHuaweiOnePlusBrands.put("huawei", true);
        googleHuaweiOnePlusBrands.put("oneplus", true);

        // Also keyed on manufacturer plus model and lowercased on insert, as read by
        // isVivoNexOrOnePlusGm.
        vivoNexOnePlusModels.put("vivo vivo NEX A".toLowerCase(), true);
        vivoNexOnePlusModels.put("OnePlus GM1910".toLowerCase(), true);

        excludedDevices.add("samsung gts3lltechn");
        excludedDevices.add("samsung gts3llte");
        excludedDevices.add("samsung gts3lltekx");
        excludedDevices.add("samsung gts3lwifichn");
        excludedDevices.add("samsung gts3lltevzw");
        excludedDevices.add("samsung gts3lwifi");
        excludedDevices.add("samsung gts3llteusc");

        // Keys in manufacturer-device form, read by isInFeatureDeviceList.
        specialDeviceList.add("samsung dm3q");
        specialDeviceList.add("samsung a54x");
        specialDeviceList.add("samsung b0q");
        specialDeviceList.add("samsung r8q");
        specialDeviceList.add("samsung a32");
        specialDeviceList.add("samsung e3q");
        specialDeviceList.add("samsung a13");
        specialDeviceList.add("samsung a34x");
        specialDeviceList.add("samsung a53x");
        specialDeviceList.add("xiaomi dandelion");

        // Single-entry set read by isSamsungA20s.
        samsungA20sDevices.add("samsung a20s");

        // Device-form keys; isAndroidQListed matches them only when ZmOsUtils.isAtLeastQ() also
        // holds.
        androidQDevices.add("samsung scv44");
        androidQDevices.add("samsung winner");
        androidQDevices.add("samsung scv47");
        androidQDevices.add("samsung bloomq");
        androidQDevices.add("samsung scg04");
        androidQDevices.add("samsung bloomxq");
        androidQDevices.add("samsung f2q");
        androidQDevices.add("samsung sc-55b");
        androidQDevices.add("samsung scg11");
        androidQDevices.add("samsung q2q");
        androidQDevices.add("samsung b2q");
        androidQDevices.add("samsung sc-54b");
        androidQDevices.add("samsung scg12");
        androidQDevices.add("surface duo");
        androidQDevices.add("samsung b4q");
        androidQDevices.add("samsung q4q");
        androidQDevices.add("samsung e4q");
        androidQDevices.add("samsung v4q");
        androidQDevices.add("oppo op5605");
        androidQDevices.add("oppo op56cdl1");

        multiBrandSet.add("google");
        multiBrandSet.add("redmi");
        multiBrandSet.add("huawei");
        multiBrandSet.add("motorola");
        multiBrandSet.add("vivo");
        multiBrandSet.add("xiaomi");
        multiBrandSet.add("oneplus");

        redmiXiaomiGroup.add("redmi");
        redmiXiaomiGroup.add("xiaomi");
        redmiXiaomiGroup.add("motorola");
        redmiXiaomiGroup.add("vivo");
        redmiXiaomiGroup.add("oppo");

        legacyDeviceList.add("vivo 1904");
        legacyDeviceList.add("vivo pd1806b");
        legacyDeviceList.add("vivo pd1805");
        legacyDeviceList.add("vivo pd1806");
        legacyDeviceList.add("motorola bali");
        legacyDeviceList.add("motorola surfna");
        legacyDeviceList.add("infinix infinix-x650c");
        legacyDeviceList.add("samsung sc-51c");
        legacyDeviceList.add("samsung sc-52c");
        legacyDeviceList.add("samsung scg13");
        legacyDeviceList.add("samsung scg14");
        legacyDeviceList.add("samsung b0q");
        legacyDeviceList.add("samsung b0s");
        legacyDeviceList.add("samsung g0q");
        legacyDeviceList.add("samsung g0s");
        legacyDeviceList.add("samsung r0q");
        legacyDeviceList.add("google coral");
        legacyDeviceList.add("redmi apollo");
        legacyDeviceList.add("redmi cezanne");
        legacyDeviceList.add("redmi lmi");
        legacyDeviceList.add("redmi phoenix");
        legacyDeviceList.add("redmi picasso");
        legacyDeviceList.add("huawei hwtas");
        legacyDeviceList.add("huawei hwlya");
        legacyDeviceList.add("huawei hwhma");
        legacyDeviceList.add("huawei hwyal");
        legacyDeviceList.add("xiaomi cupid");
        legacyDeviceList.add("xiaomi psyche");
        legacyDeviceList.add("xiaomi zeus");
        legacyDeviceList.add("xiaomi ugg");
        legacyDeviceList.add("xiaomi ugglite");
        legacyDeviceList.add("xiaomi whyred");
        legacyDeviceList.add("xiaomi cactus");
        legacyDeviceList.add("xiaomi sakura");
        legacyDeviceList.add("xiaomi sakura_india");
        legacyDeviceList.add("xiaomi tulip");
        legacyDeviceList.add("samsung sc-03l");
        legacyDeviceList.add("samsung sc-04l");
        legacyDeviceList.add("samsung sc-05l");
        legacyDeviceList.add("samsung scv41");
        legacyDeviceList.add("samsung scv42");
        legacyDeviceList.add("samsung beyond0");
        legacyDeviceList.add("samsung beyond0q");
        legacyDeviceList.add("samsung beyond1");
        legacyDeviceList.add("samsung beyond1q");
        legacyDeviceList.add("samsung beyond2");
        legacyDeviceList.add("samsung beyond2q");
        legacyDeviceList.add("samsung beyondx");
        legacyDeviceList.add("samsung beyondxq");
        legacyDeviceList.add("samsung r5q");
        legacyDeviceList.add("redmi XIG02");
        legacyDeviceList.add("redmi camellia");
        legacyDeviceList.add("redmi camellian");
        legacyDeviceList.add("redmi chopin");
        legacyDeviceList.add("redmi maltose");
        legacyDeviceList.add("redmi rosemary");
        legacyDeviceList.add("redmi secret");
        legacyDeviceList.add("redmi sunny");
        legacyDeviceList.add("redmi sweet");
        legacyDeviceList.add("redmi sweetin");
        legacyDeviceList.add("samsung a20");
        legacyDeviceList.add("samsung a20s");
        legacyDeviceList.add("samsung a70q");
        legacyDeviceList.add("samsung a70s");
        legacyDeviceList.add("samsung sc-51b");
        legacyDeviceList.add("samsung sc-52b");
        legacyDeviceList.add("samsung scg09");
        legacyDeviceList.add("samsung scg10");
        legacyDeviceList.add("samsung o1q");
        legacyDeviceList.add("samsung o1s");
        legacyDeviceList.add("samsung p3q");
        legacyDeviceList.add("samsung p3s");
        legacyDeviceList.add("samsung r9q");
        legacyDeviceList.add("samsung r9s");
        legacyDeviceList.add("samsung t2q");
        legacyDeviceList.add("samsung t2s");
        legacyDeviceList.add("samsung sc-53a");
        legacyDeviceList.add("samsung scg06");
        legacyDeviceList.add("samsung c2q");
        legacyDeviceList.add("samsung c2s");
        legacyDeviceList.add("samsung c1q");
        legacyDeviceList.add("samsung c1s");
        legacyDeviceList.add("oneplus op7pronrspr");
        legacyDeviceList.add("oneplus oneplus7");
        legacyDeviceList.add("oneplus oneplus7pro");
        legacyDeviceList.add("OnePlus OnePlus7ProNR");
        legacyDeviceList.add("oneplus oneplus7protmo");
        legacyDeviceList.add("oneplus oneplus7t");
        legacyDeviceList.add("oneplus oneplus7tpro");
        legacyDeviceList.add("oneplus oneplus7tpronr");
        legacyDeviceList.add("oneplus oneplus7ttmo");
        legacyDeviceList.add("samsung a50");
        legacyDeviceList.add("samsung a50s");
        legacyDeviceList.add("samsung j7y17ltektt");
        legacyDeviceList.add("samsung j7y17lte");
        legacyDeviceList.add("samsung j7xltectc");
        legacyDeviceList.add("samsung j7xeltektt");
        legacyDeviceList.add("samsung j7topltetfntmo");
        legacyDeviceList.add("samsung j7xeltecmcc");
        legacyDeviceList.add("samsung j7toplteue");
        legacyDeviceList.add("samsung j7topltetfntmo");
        legacyDeviceList.add("samsung j7toplteskt");
        legacyDeviceList.add("samsung j7toplteatt");
        legacyDeviceList.add("samsung j7topelteusc");
        legacyDeviceList.add("samsung j7topeltetfnvzw");
        legacyDeviceList.add("samsung j7topeltespr");
        legacyDeviceList.add("samsung j7poplteusc");
        legacyDeviceList.add("samsung j7popltespr");
        legacyDeviceList.add("samsung j7popelteue");
        legacyDeviceList.add("samsung j7popeltetmo");
        legacyDeviceList.add("samsung j7popelteskt");
        legacyDeviceList.add("samsung j7popeltemtr");
        legacyDeviceList.add("samsung on7xreflte");
        legacyDeviceList.add("samsung on7xreflteins");
        legacyDeviceList.add("samsung j7topltetmo");
        legacyDeviceList.add("samsung j7topltemtr");
        legacyDeviceList.add("samsung jadelte");
        legacyDeviceList.add("samsung j7velte");
        legacyDeviceList.add("samsung j7maxlte");
        legacyDeviceList.add("samsung j7popelteatt");
        legacyDeviceList.add("samsung j7popelteaio");
        legacyDeviceList.add("samsung j7popqltetfnvzw");
        legacyDeviceList.add("samsung j7xelte");
        legacyDeviceList.add("samsung on7xelte");
        legacyDeviceList.add("samsung j75ltektt");
        legacyDeviceList.add("samsung j7e3g");
        legacyDeviceList.add("samsung j7elte");
        legacyDeviceList.add("samsung j7ltechn");
        legacyDeviceList.add("samsung j7ltespr");
        legacyDeviceList.add("samsung j7eltemtr");
        legacyDeviceList.add("samsung j7eltetmo");
        legacyDeviceList.add("samsung j7duolte");

        // Initial contents of the table read by isExtendedDeviceSupported; checkAndAddDevice may
        // append the current device's key at runtime, so this set is not fixed after
        // initialization.
        extendedDeviceList.add("samsung a50");
        extendedDeviceList.add("samsung a10");
        extendedDeviceList.add("samsung beyond1q");
        extendedDeviceList.add("samsung beyond2q");
        extendedDeviceList.add("samsung greatlte");
        extendedDeviceList.add("samsung scv37");
        extendedDeviceList.add("samsung greatqlteue");
        extendedDeviceList.add("samsung greatqlte");
        extendedDeviceList.add("samsung greatlteks");
        extendedDeviceList.add("samsung greatqltecmcc");
        extendedDeviceList.add("samsung greatqltecs");
        extendedDeviceList.add("samsung greatqltechn");
        extendedDeviceList.add("samsung sc-01k");
        extendedDeviceList.add("samsung on7xreflte");
        extendedDeviceList.add("samsung on7xreflteins");
        extendedDeviceList.add("samsung j7topltetmo");
        extendedDeviceList.add("samsung j7topltemtr");
        extendedDeviceList.add("samsung jadelte");
        extendedDeviceList.add("samsung j7velte");
        extendedDeviceList.add("samsung j7maxlte");
        extendedDeviceList.add("samsung j7popelteatt");
        extendedDeviceList.add("samsung j7popelteaio");
        extendedDeviceList.add("samsung j7popqltetfnvzw");
        extendedDeviceList.add("samsung j7xelte");
        extendedDeviceList.add("samsung on7xelte");
        extendedDeviceList.add("samsung dreamlteks");
        extendedDeviceList.add("samsung dreamqltecmcc");
        extendedDeviceList.add("samsung dreamqltechn");
        extendedDeviceList.add("samsung sc-02j");
        extendedDeviceList.add("samsung dreamqltecan");
        extendedDeviceList.add("samsung dreamqltesq");
        extendedDeviceList.add("samsung dreamqlteue");
        extendedDeviceList.add("samsung dreamlte");
        extendedDeviceList.add("samsung scv36");
        extendedDeviceList.add("huawei hwtas");
        extendedDeviceList.add("huawei hwlya");
        extendedDeviceList.add("huawei hwhma");
        extendedDeviceList.add("huawei hwevr");
        extendedDeviceList.add("huawei hwbla");
        extendedDeviceList.add("huawei hwmar");
        extendedDeviceList.add("huawei hwvog");
        extendedDeviceList.add("huawei hw-02l");
        extendedDeviceList.add("huawei hwele");
        extendedDeviceList.add("redmi phoenix");
        extendedDeviceList.add("redmi picasso");
        extendedDeviceList.add("redmi lmi");
        extendedDeviceList.add("xiaomi phoenix");
        extendedDeviceList.add("xiaomi whyred");
        extendedDeviceList.add("xiaomi dipper");
        extendedDeviceList.add("xiaomi platina");
        extendedDeviceList.add("xiaomi sirius");
        extendedDeviceList.add("xiaomi ursa");
        extendedDeviceList.add("oppo cph1909");
        extendedDeviceList.add("vivo pd1806b");
        extendedDeviceList.add("vivo pd1805");
        extendedDeviceList.add("vivo pd1806");
        extendedDeviceList.add("oneplus oneplus6tsingle");
        extendedDeviceList.add("oneplus oneplus6t");
        extendedDeviceList.add("oneplus oneplus6");
        extendedDeviceList.add("google sunfish");
        extendedDeviceList.add("google coral");
        extendedDeviceList.add("google flame");
        extendedDeviceList.add("google blueline");
        extendedDeviceList.add("google crosshatch");
        extendedDeviceList.add("google sargo");
        extendedDeviceList.add("google bonito");
        extendedDeviceList.add("google walleye");
        extendedDeviceList.add("google taimen");
        extendedDeviceList.add("google sailfish");
        extendedDeviceList.add("google marlin");

        extendedDeviceList.add("poly proline_exec_pilot");

        // Manufacturer keys read by isOppoOrOnePlus.
        oppoOnePlusBrands.add("oppo");
        oppoOnePlusBrands.add("oneplus");

        // Manufacturer keys gating isEligibleForP through isSupportedBrand.
        supportedBrandMap.put("google", true);
        supportedBrandMap.put("xiaomi", true);
        supportedBrandMap.put("huawei", true);
        supportedBrandMap.put("vivo", true);
        supportedBrandMap.put("oppo", true);
        supportedBrandMap.put("samsung", true);
        supportedBrandMap.put("oneplus", true);

        whitelistedDevices.add("huawei");
        whitelistedDevices.add("google");
        whitelistedDevices.add("redmi");
        whitelistedDevices.add("oppo op5605");
        whitelistedDevices.add("oppo op56cdl1");
        whitelistedDevices.add("oneplus op7pronrspr");
        whitelistedDevices.add("oneplus oneplus7");
        whitelistedDevices.add("oneplus oneplus7pro");
        whitelistedDevices.add("oneplus oneplus7pronr");
        whitelistedDevices.add("oneplus oneplus7protmo");
        whitelistedDevices.add("oneplus oneplus7t");
        whitelistedDevices.add("oneplus oneplus7tpro");
        whitelistedDevices.add("oneplus oneplus7tpronr");
        whitelistedDevices.add("oneplus oneplus7ttmo");
    }

    /**
     * Checks if the device is either DTEN ON or DTEN GO.
     */
    public static boolean isDtenDevice() {
        // A device qualifies if either brand/model pair matches; both helpers compare Build.MODEL
        // and Build.BRAND case-insensitively without trimming.
        return isDtenOnDevice() || isDtenGoDevice();
    }

    /**
     * Determines if the device is eligible for P-specific logic.
     */
    public static boolean isEligibleForP() {
        // Both the OS check and the manufacturer table must pass; otherwise the method falls
        // through to false.
        if (ZmOsUtils.isAtLeastP() && isSupportedBrand()) {
            // Manufacturers matched by isGoogleDevice get an extra upper bound: SDK_INT must lie
            // in [P, S), so SDK 30 gives true and SDK 31 gives false. Every other supported
            // manufacturer returns true once the outer test passes.
            if (isGoogleDevice()) {
                return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P &&
                        Build.VERSION.SDK_INT < Build.VERSION_CODES.S;
            }
            return true;
        }
        return false;
    }

    /**
     * Checks if the device manufacturer is Zebra.
     */
    public static boolean isZebraDevice() {
        // Substring test rather than equality, so any trimmed, lowercased manufacturer containing
        // the word matches, e.g. "zebra tech" as well as "zebra".
        String manufacturer = StringUtils.safeString(Build.MANUFACTURER).trim().toLowerCase();
        return manufacturer.contains("zebra");
    }

    /**
     * Checks if the manufacturer is present in the internal whitelisted list.
     */
    public static boolean isSpecialManufacturer() {
        String manufacturer = StringUtils.safeString(Build.MANUFACTURER).trim().toLowerCase();
        // The lookup key is only the trimmed, lowercased manufacturer; Build.DEVICE is not part of
        // it.
        return whitelistedDevices.contains(manufacturer);
    }

    /**
     * Adds the current device info to the extended list.
     */
    public static boolean checkAndAddDevice() {
        // Key format shared with the device-based tables: each field trimmed, joined by one space,
        // then trimmed and lowercased as a whole, e.g. " Acme " and "D1" give "acme d1".
        String deviceName = (StringUtils.safeString(Build.MANUFACTURER).trim() + " "
                + StringUtils.safeString(Build.DEVICE).trim()).trim().toLowerCase();

        // Writes to the shared static set, so later isExtendedDeviceSupported calls see the device
        // as listed. Both branches yield true: add returns true when the key was absent, and the
        // other path returns true directly.
        if (!extendedDeviceList.contains(deviceName)) {
            return extendedDeviceList.add(deviceName);
        }
        return true;
    }

    /**
     * Returns hardware key pairs for diagnostic purposes.
     */
    public static String getDeviceInfo() {
        // Builds one "LABEL: value" line per Build field, each ended by a newline; string fields
        // pass through StringUtils.safeString, while the numeric TIME and SDK_INT are appended as
        // numbers.
        StringBuilder sb = new StringBuilder();
        sb.append("MANUFACTURER: ").append(StringUtils.safeString(Build.MANUFACTURER)).append("\n");
        sb.append("DEVICE: ").append(StringUtils.safeString(Build.DEVICE)).append("\n");
        sb.append("DISPLAY: ").append(StringUtils.safeString(Build.DISPLAY)).append("\n");
        sb.append("MODEL: ").append(StringUtils.safeString(Build.MODEL)).append("\n");
        sb.append("PRODUCT: ").append(StringUtils.safeString(Build.PRODUCT)).append("\n");
        sb.append("RADIO: ").append(StringUtils.safeString(Build.RADIO)).append("\n");
        sb.append("RADITAGSO: ").append(StringUtils.safeString(Build.TAGS)).append("\n");
        sb.append("TIME: ").append(Build.TIME).append("\n");
        sb.append("TYPE: ").append(StringUtils.safeString(Build.TYPE)).append("\n");
        sb.append("USER: ").append(StringUtils.safeString(Build.USER)).append("\n");
        sb.append("BOARD: ").append(StringUtils.safeString(Build.BOARD)).append("\n");
        sb.append("BOOTLOADER: ").append(StringUtils.safeString(Build.BOOTLOADER)).append("\n");
        sb.append("BRAND: ").append(StringUtils.safeString(Build.BRAND)).append("\n");
        sb.append("CPU_ABI: ").append(StringUtils.safeString(Build.CPU_ABI)).append("\n");
        sb.append("CPU_ABI2: ").append(StringUtils.safeString(Build.CPU_ABI2)).append("\n");
        sb.append("FINGERPRINT: ").append(StringUtils.safeString(Build.FINGERPRINT)).append("\n");
        sb.append("HARDWARE: ").append(StringUtils.safeString(Build.HARDWARE)).append("\n");
        sb.append("HOST: ").append(StringUtils.safeString(Build.HOST)).append("\n");
        sb.append("ID: ").append(StringUtils.safeString(Build.ID)).append("\n");
        sb.append("VERSION.RELEASE: ").append(StringUtils.safeString(Build.VERSION.RELEASE)).append("\n");
        sb.append("VERSION.CODENAME: ").append(StringUtils.safeString(Build.VERSION.CODENAME)).append("\n");
        sb.append("VERSION.INCREMENTAL: ").append(StringUtils.safeString(Build.VERSION.INCREMENTAL)).append("\n");
        sb.append("VERSION.SDK: ").append(StringUtils.safeString(Build.VERSION.SDK)).append("\n");
        sb.append("VERSION.SDK_INT: ").append(Build.VERSION.SDK_INT).append("\n");

        // ABIs follow the header, one per line, each indented with the "  ^^^  " marker, in the
        // order of the Build.SUPPORTED_ABIS array.
        sb.append("SUPPORTED_ABIS: \n");
        for (String abi : Build.SUPPORTED_ABIS) {
            sb.append("  ^^^  ").append(StringUtils.safeString(abi)).append("\n");
        }

        return sb.toString();
    }

    /**
     * Checks if the device is a RealWear headset.
     */
    public static boolean isRealWearDevice() {
        // Uses Build.MODEL instead of Build.DEVICE, since realWearModels is keyed by manufacturer
        // and model.
        String deviceName = (StringUtils.safeString(Build.MANUFACTURER).trim() + " "
                + StringUtils.safeString(Build.MODEL).trim()).trim().toLowerCase();
        Boolean result = realWearModels.get(deviceName);
        return result != null && result;
    }

    /**
     * Checks if the device manufacturer is Amazon.
     */
    public static boolean isAmazonDevice() {
        // Exact case-insensitive comparison after trimming, so surrounding spaces are ignored but
        // extra words are not.
        String manufacturer = StringUtils.safeString(Build.MANUFACTURER).trim();
        return manufacturer.equalsIgnoreCase("Amazon");
    }

    /**
     * Both the model and the brand must match; values are compared ignoring case but are not
     * trimmed.
     */
    private static boolean isDtenGoDevice() {
        return "GO".equalsIgnoreCase(StringUtils.safeString(Build.MODEL)) &&
                "DTEN".equalsIgnoreCase(StringUtils.safeString(Build.BRAND));
    }

    /**
     * Same rule as isDtenGoDevice with a different model string, so the two cannot both be true
     * for one Build.MODEL.
     */
    private static boolean isDtenOnDevice() {
        return "ON".equalsIgnoreCase(StringUtils.safeString(Build.MODEL)) &&
                "DTEN".equalsIgnoreCase(StringUtils.safeString(Build.BRAND));
    }

    /**
     * Checks if the manufacturer is OPPO or OnePlus.
     */
    public static boolean isOppoOrOnePlus() {
        // Exact set lookup on the trimmed, lowercased manufacturer.
        String manufacturer = StringUtils.safeString(Build.MANUFACTURER).trim().toLowerCase();
        return oppoOnePlusBrands.contains(manufacturer);
    }

    /**
     * Checks if the device is in the Android Q device list and runs Android Q or later.
     */
    public static boolean isAndroidQListed() {
        String deviceName = (StringUtils.safeString(Build.MANUFACTURER).trim() + " "
                + StringUtils.safeString(Build.DEVICE).trim()).trim().toLowerCase();
        // The OS check runs first and short-circuits, so the set is consulted only when ZmOsUtils
        // reports Q or later.
        return ZmOsUtils.isAtLeastQ() && androidQDevices.contains(deviceName);
    }

    /**
     * Checks if the device is manufactured by Google.
     */
    public static boolean isGoogleDevice() {
        // Trimmed and compared ignoring case, so padded or upper-case spellings also match.
        String manufacturer = StringUtils.safeString(Build.MANUFACTURER).trim();
        return manufacturer.equalsIgnoreCase("google");
    }

    /**
     * Checks if the manufacturer is Google, Huawei or OnePlus.
     */
    public static boolean isKnownBrandDevice() {
        String manufacturer = StringUtils.safeString(Build.MANUFACTURER).trim().toLowerCase();
        // Map get returns null for manufacturers not listed; the null check turns that into false
        // before unboxing.
        Boolean result = googleHuaweiOnePlusBrands.get(manufacturer);
        return result != null && result;
    }

    /**
     * Checks if the manufacturer is in the Xiaomi/Redmi/Motorola/Vivo/Oppo group.
     */
    public static boolean isInSpecialBrandGroup() {
        String manufacturer = StringUtils.safeString(Build.MANUFACTURER).trim().toLowerCase();
        // Set membership on the normalized manufacturer; the group holds five manufacturer names.
        return redmiXiaomiGroup.contains(manufacturer);
    }

    /**
     * Specific check for Samsung Galaxy A20s.
     */
    public static boolean isSamsungA20s() {
        String deviceName = (StringUtils.safeString(Build.MANUFACTURER).trim() + " "
                + StringUtils.safeString(Build.DEVICE).trim()).trim().toLowerCase();
        // The set holds one key, so this is an exact equality test on the manufacturer-device key.
        return samsungA20sDevices.contains(deviceName);
    }

    /**
     * Checks if the device is matched by the specific feature list.
     */
    public static boolean isInFeatureDeviceList() {
        String deviceName = (StringUtils.safeString(Build.MANUFACTURER).trim() + " "
                + StringUtils.safeString(Build.DEVICE).trim()).trim().toLowerCase();
        // Exact lookup of the manufacturer-device key in specialDeviceList; prefixes or model
        // names do not count.
        return specialDeviceList.contains(deviceName);
    }

    /**
     * Checks for Vivo NEX A or OnePlus GM1910.
     */
    public static boolean isVivoNexOrOnePlusGm() {
        // Built from MODEL, not DEVICE, to match how vivoNexOnePlusModels entries are stored.
        String deviceName = (StringUtils.safeString(Build.MANUFACTURER).trim() + " "
                + StringUtils.safeString(Build.MODEL).trim()).trim().toLowerCase();
        Boolean result = vivoNexOnePlusModels.get(deviceName);
        return result != null && result;
    }

    private static boolean isSupportedBrand() {
        String manufacturer = StringUtils.safeString(Build.MANUFACTURER).trim().toLowerCase();
        // Missing manufacturers yield null from get, which the next line maps to false.
        Boolean result = supportedBrandMap.get(manufacturer);
        return result != null && result;
    }

    /**
     * Checks if the manufacturer is Google or OnePlus.
     */
    public static boolean isGoogleOrOnePlus() {
        String manufacturer = StringUtils.safeString(Build.MANUFACTURER).trim().toLowerCase();
        // Same null-checked Boolean lookup as isSupportedBrand, against a two-entry table.
        Boolean result = googleOnePlusBrands.get(manufacturer);
        return result != null && result;
    }

    /**
     * True for a device in the extended list that is not excluded, on Android S or later,
     * or on a DTEN device.
     */
    public static boolean isExtendedDeviceSupported() {
        String deviceName = (StringUtils.safeString(Build.MANUFACTURER).trim() + " "
                + StringUtils.safeString(Build.DEVICE).trim()).trim().toLowerCase();
        // && binds tighter than ||, so this reads (not excluded and listed) or S-or-later or
        // isDtenOnDevice or isDtenGoDevice. Exclusion only vetoes the list match: an excluded key
        // still yields true when ZmOsUtils.isAtLeastS() holds. Example: after checkAndAddDevice on
        // a device whose key is in excludedDevices, below S and not matching either DTEN helper,
        // the result stays false.
        return !excludedDevices.contains(deviceName) && extendedDeviceList.contains(deviceName)
                || ZmOsUtils.isAtLeastS() || isDtenOnDevice() || isDtenGoDevice();
    }

    /**
     * Checks if the device is in the AAudio device list.
     */
    public static boolean isUseAAudioDevice() {
        String deviceName = (StringUtils.safeString(Build.MANUFACTURER).trim() + " "
                + StringUtils.safeString(Build.DEVICE).trim()).trim().toLowerCase();
        // Exact lookup of the manufacturer-device key; a debug line is logged only on a match.
        boolean isMatch = aaudioDevices.contains(deviceName);
        if (isMatch) {
            Logger2.debug("use AAudio List",  "current deviceName = " + deviceName);
        }
        return isMatch;
    }

    /**
     * On Android U or later, checks the connection service list by manufacturer,
     * manufacturer and device, or manufacturer and model.
     */
    public static boolean isUseConnectionService() {
        // The manufacturer is lowercased here, and the combined keys are lowercased again after
        // joining so device and model case is normalized as well.
        String manufacturer = StringUtils.safeString(Build.MANUFACTURER).trim().toLowerCase();
        String device = StringUtils.safeString(Build.DEVICE).trim();
        String model = StringUtils.safeString(Build.MODEL).trim();

        String manAndDev = (manufacturer + " " + device).trim().toLowerCase();
        String manAndMod = (manufacturer + " " + model).trim().toLowerCase();

        // Version test first; on U or later the keys are tried as manufacturer, then
        // manufacturer-device, then manufacturer-model, so a manufacturer-level entry matches
        // every device of that manufacturer. Example: if the set held "acme", manufacturer "Acme"
        // with device "d1" matches on the first test.
        boolean useCS = ZmOsUtils.isAtLeastU() && (
                connectionServiceList.contains(manufacturer) ||
                        connectionServiceList.contains(manAndDev) ||
                        connectionServiceList.contains(manAndMod));

        // Only positive results are logged, at info level.
        if (useCS) {
            Logger2.info("use connectionService List",  "current manufacturer = " + manufacturer);
        }
        return useCS;
    }

    public static boolean isAndroidSOrLater() {
        return ZmOsUtils.isAtLeastS();
    }

    /**
     * Checks if a Samsung model starts with one of the reconnect-mic model prefixes.
     */
    public static boolean isDeviceForReconnectMic() {
        // Manufacturer gate first: non-matching manufacturers return false without looking at the
        // model.
        if (!reconnectMicBrands.contains(StringUtils.safeString(Build.MANUFACTURER).trim().toLowerCase())) {
            return false;
        }

        String model = StringUtils.safeString(Build.MODEL).trim().toLowerCase();
        // The first prefix that the lowercased model starts with wins, e.g. model "XY-1A"
        // lowercases to "xy-1a" and would match a prefix "xy-1"; the match is logged before
        // returning.
        for (int i = 0; i < reconnectMicPrefixes.size(); i++) {
            if (model.startsWith(reconnectMicPrefixes.get(i))) {
                Logger2.debug("deviceForReconnectMic List",
                        "current deviceName = " + model);
                return true;
            }
        }
        return false;
    }

    /**
     * Checks for a Samsung device on Android U or later.
     */
    public static boolean isSamsungOnU() {
        String manufacturer = StringUtils.safeString(Build.MANUFACTURER).trim().toLowerCase();
        // Double negation: by De Morgan, !(!a || !b) equals a && b, so this is true only on U or
        // later with a manufacturer in samsungOnUBrands; the set is not consulted when the OS test
        // fails.
        return !(!ZmOsUtils.isAtLeastU() || !samsungOnUBrands.contains(manufacturer));
    }

    public static boolean isMotorola() {
        // Trimmed manufacturer compared ignoring case with the literal as receiver.
        return "motorola".equalsIgnoreCase(StringUtils.safeString(Build.MANUFACTURER).trim());
    }

    public static boolean isSamsung() {
        return StringUtils.safeString(Build.MANUFACTURER).trim().equalsIgnoreCase("samsung");
    }

    /**
     * Returns true unconditionally; no device field is read.
     */
    public static boolean isEnabled() {
        return true;
    }

    public static boolean isSamsungLegacyModel() {
        // Manufacturer-device key looked up in samsungLegacyModels, whose entries were lowercased
        // on insertion.
        String deviceName = (StringUtils.safeString(Build.MANUFACTURER).trim() + " "
                + StringUtils.safeString(Build.DEVICE).trim()).trim().toLowerCase();
        Boolean result = samsungLegacyModels.get(deviceName);
        return result != null && result;
    }

    /**
     * Checks if deviceName exactly matches or starts with any entry in genericPrefixes.
     */
    private static boolean isPrefixListed(String deviceName) {
        // A null argument yields false instead of throwing on startsWith.
        if (deviceName == null) return false;

        // An exact hit is answered by the hash lookup; the loop below would also accept it, since
        // every string starts with itself.
        if (genericPrefixes.contains(deviceName)) return true;

        // HashSet iteration order is unspecified, but only whether some prefix matches affects the
        // result.
        for (String prefix : genericPrefixes) {
            if (deviceName.startsWith(prefix)) return true;
        }
        return false;
    }
}
