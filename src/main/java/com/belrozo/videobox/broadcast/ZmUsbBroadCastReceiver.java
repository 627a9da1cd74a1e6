package com.belrozo.videobox.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbManager;

import androidx.annotation.NonNull;

import us.zoom.libtools.utils.ReceiverUtils;

/**
 * The meeting process's receiver of the system's USB attach/detach broadcasts (registered by ConfUIStatusMgr
 * beside the emoji receiver, unregistered by the caller with Context.unregisterReceiver). The camera side of a
 * USB device is handled by USBMonitor's listener in InMeetingServiceImpl; nothing in this tree shows more for
 * this receiver to do, so a broadcast is only received. The constructor's flag (true from the
 * meeting process) is kept as given; nothing reads it.
 */
public class ZmUsbBroadCastReceiver extends BroadcastReceiver {

    private final boolean inConf;

    public ZmUsbBroadCastReceiver(boolean inConf) {
        this.inConf = inConf;
    }

    public void register(@NonNull Context context) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(UsbManager.ACTION_USB_DEVICE_ATTACHED);
        filter.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED);
        ReceiverUtils.registerReceiverCompat(context, this, filter);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
