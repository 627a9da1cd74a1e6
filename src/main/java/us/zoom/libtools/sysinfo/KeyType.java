package us.zoom.libtools.sysinfo;

/**
 * Each typeName is the key written into the rendered report, so renaming one changes the report
 * text.
 */
public enum KeyType {
    /**
     * the report format, current format is "new"
     */
    FORMAT ("format"),

    /**
     * the operating system type: android, windows, ios, etc
     */
    OS ("os"),

    /**
     * the version of os
     */
    VERSION ("osVersion"),

    /**
     * the Id of device
     */
    DEVICE_ID ("deviceID"),

    /**
     * manufacture name
     */
    MANUFACTURER ("manufacturer"),

    /**
     * model name
     */
    MODEL ("model"),

    /**
     * the cpu abi
     */
    CPU_ABI ("osArch"),

    /**
     * the product name
     */
    PRODUCT ("product"),

    /**
     * the fingerPrint of device
     */
    FINGER_PRINT ("fingerPrint"),

    /**
     * the display size of device
     */
    DISPLAY_SIZE ("displaySize"),

    /**
     * the display density of device
     */
    DENSITY ("displayDensity"),

    /**
     * the screen category of device
     */
    SCREEN_CATEGORY ("screenCategory"),

    /**
     * the mobile country code
     */
    MCC ("mcc"),

    /**
     * the mobile network code
     */
    MNC ("mnc"),

    /**
     * the country
     */
    COUNTRY ("country"),

    /**
     * the language
     */
    LANGUAGE ("language"),

    /**
     * processorCount
     */
    KERNEL ("processorCount"),

    /**
     * os
     */
    OSNAME("os"),

    /**
     * GPU Model
     */
    GPUINFO ("GPUModel"),

    /**
     * CPU Model
     */
    CPU_MODEL ("CPUModel"),

    /**
     * neon
     */
    NEON ("neon"),

    /**
     * physical memory
     */
    PHYSICALMEMORY ("physicalMemory"),

    /**
     * serial number
     */
    SERIALNUMBER ("serialNumber"),

    PRODUCTSUBTYPE ("prodSubType"),

    CHANNEL ("channel"),

    CLIENT_TYPE ("clientType"),

    ROOM_TYPE ("roomType"),

    /**
     * OS and OSNAME share the key name "os", so entries from either compare by that same key.
     */
    PLATFORM("platform"),

    FREQUENCY("cpuFrequency");

    private final String typeName;

    /**
     * Entries built from two constants with the same typeName are indistinguishable once created.
     */
    KeyType(java.lang.String t) {
        typeName = t;
    }

    public String getTypeName() {
        return typeName;
    }

};
