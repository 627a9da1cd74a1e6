/*
 * Chainable contract for gathering device and client facts. Each method records one or more facts
 * and returns a collector, so calls can be strung together. Set methods take caller-supplied
 * values, while most add methods read their values from the device.
 */
package us.zoom.libtools.sysinfo;

import android.content.Context;

public interface SystemInfoCollector {

    SystemInfoCollector addPhysicalMemory();

    /**
     * Takes both a context and a caller-supplied subtype, so an implementation can fall back on
     * the context when no subtype is given.
     */
    SystemInfoCollector addProductSubType(Context context, String productSubType);

    SystemInfoCollector addChannel(Context context);

    SystemInfoCollector setClientType(String clientType);

    SystemInfoCollector addDisplaySize();

    SystemInfoCollector setPlatform(String platformName);

    SystemInfoCollector addCpuModel();

    SystemInfoCollector setManufacturer(String manufacturer);

    SystemInfoCollector addCpuFrequency();

    SystemInfoCollector setRoomType(String roomType);

    SystemInfoCollector addProduct();

    SystemInfoCollector addLanguage();

    SystemInfoCollector addGpuInfo();

    SystemInfoCollector addModel();

    SystemInfoCollector addDeviceId();

    SystemInfoCollector addDisplayDensity();

    SystemInfoCollector addFormat();

    SystemInfoCollector addCountry();

    SystemInfoCollector addCpuCount();

    SystemInfoCollector addManufacturer();

    SystemInfoCollector addScreenCategory();

    SystemInfoCollector addCpuAbi();

    SystemInfoCollector addMccMnc();

    SystemInfoCollector addNeon();

    SystemInfoCollector addSerialNumber();

    SystemInfoCollector addFingerPrint();

    SystemInfoCollector addOsVersion();

    SystemInfoCollector addOsName();
}
