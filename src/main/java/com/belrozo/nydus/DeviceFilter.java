/*
 * Decides whether one USB device fits a single filter entry. Vendor, product, names and serial are
 * checked first, and each mismatch returns false at once. After that, the class, subclass and
 * protocol triple is tried against the device itself, then against each of its interfaces in
 * order. isExclude is only stored here, and matches does not read it.
 */
package com.belrozo.nydus;

import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbInterface;

/**
 * Which USB devices count as cameras: -1 or null for "any"; the class triple matches the device
 * itself or one of its interfaces.
 */
public class DeviceFilter {

    public final int vendorId;
    public final int productId;
    public final int deviceClass;
    public final int deviceSubclass;
    public final int deviceProtocol;
    public final String manufacturerName;
    public final String productName;
    public final String serialNumber;
    public final boolean isExclude;

    public DeviceFilter(int vendorId, int productId, int deviceClass, int deviceSubclass, int deviceProtocol,
            String manufacturerName, String productName, String serialNumber, boolean isExclude) {
        this.vendorId = vendorId;
        this.productId = productId;
        this.deviceClass = deviceClass;
        this.deviceSubclass = deviceSubclass;
        this.deviceProtocol = deviceProtocol;
        this.manufacturerName = manufacturerName;
        this.productName = productName;
        this.serialNumber = serialNumber;
        this.isExclude = isExclude;
    }

    /**
     * A field set to -1 accepts any value. For example, deviceClass 14 with subclass and protocol
     * -1 accepts (14, 1, 0) and (14, 2, 0) but rejects (239, 2, 1).
     */
    private boolean matches(int clazz, int subclass, int protocol) {
        return (deviceClass == -1 || clazz == deviceClass)
                && (deviceSubclass == -1 || subclass == deviceSubclass)
                && (deviceProtocol == -1 || protocol == deviceProtocol);
    }

    public boolean matches(UsbDevice device) {
        if (vendorId != -1 && device.getVendorId() != vendorId) {
            return false;
        }
        if (productId != -1 && device.getProductId() != productId) {
            return false;
        }
        // These checks call equals on the filter's string. A device that reports null for that
        // field therefore fails any non-null filter value.
        if (manufacturerName != null && !manufacturerName.equals(device.getManufacturerName())) {
            return false;
        }
        if (productName != null && !productName.equals(device.getProductName())) {
            return false;
        }
        if (serialNumber != null && !serialNumber.equals(device.getSerialNumber())) {
            return false;
        }
        // The device-level triple is tried first. If it fails, the device can still match through
        // one of its interfaces below.
        if (matches(device.getDeviceClass(), device.getDeviceSubclass(), device.getDeviceProtocol())) {
            return true;
        }
        for (int i = 0; i < device.getInterfaceCount(); i++) {
            UsbInterface intf = device.getInterface(i);
            if (matches(intf.getInterfaceClass(), intf.getInterfaceSubclass(), intf.getInterfaceProtocol())) {
                return true;
            }
        }
        // Reached when every identity check passes but no triple matches, which includes a device
        // with zero interfaces.
        return false;
    }
}
