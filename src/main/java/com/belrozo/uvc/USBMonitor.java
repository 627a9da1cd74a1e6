/*
 * Tracks USB devices that pass a fixed device filter and drives each through attach, permission
 * and connect, or cancel and detach. A broadcast receiver handles attach, detach and
 * permission-result intents. A 2-second poll on a worker thread compares the system device list
 * with the tracked map and catches the same changes. Attach creates a UsbDeviceController and
 * requests permission. A grant marks it CONNECTED and notifies listeners. Denial marks it
 * CANCELED, and removal drops it from the map. startMonitoring must run first, since most entry
 * points return early while not started; destroy undoes it.
 */
package com.belrozo.uvc;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;

import com.belrozo.nydus.DeviceFilter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import us.zoom.core.helper.Logger2;
import us.zoom.libtools.utils.ReceiverUtils;
import us.zoom.libtools.utils.ZmOsUtils;

/**
 * USB监视器
 */
public final class USBMonitor {
    private static final String TAG = "USBMonitor";

    private static final String PERMISSION_ACTION_PREFIX = "us.zoom.sdk.USB_PERMISSION.";
    /**
     * The receiver filter and the permission PendingIntent use this same action string, so
     * permission results come back to usbReceiver.
     */
    private final String permissionAction = PERMISSION_ACTION_PREFIX + hashCode();

    /**
     * Volatile because the receiver, the poll thread and callers on other threads read it without
     * a lock.
     */
    private volatile boolean started;

    // usb设备过滤
    private DeviceFilter deviceFilter;
    // usb权限管理
    private UsbManager usbManager;
    /**
     * When set and it answers true, processAttach ignores every new device.
     */
    private CameraApiChecker cameraChecker;
    // 权限意图
    private PendingIntent permissionIntent;
    // usb设备控制器映射表
    private final ConcurrentHashMap<UsbDevice, UsbDeviceController> controllers =
            new ConcurrentHashMap<>();
    // 监听器列表
    private List<UsbDeviceListener> listeners = new ArrayList<>();
    // 工作线程处理器
    private Handler workerHandler;
    // 主线程处理器
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Volatile so the double-checked locking in getInstance never publishes a half-built instance.
     */
    private static volatile USBMonitor sInstance;

    private USBMonitor() {

    }

    /**
     * 初始化manager
     */
    private void initManagers(Context context) {
        // May be null, which makes startMonitoring return without starting.
        usbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
        // Only devices that pass this filter get a controller; processAttach drops all others.
        deviceFilter = new DeviceFilter(
                -1,
                -1,
                239,
                2,
                -1,
                null,
                null,
                null,
                false);
    }

    public static USBMonitor getInstance() {
        if (sInstance == null) {
            synchronized (USBMonitor.class) {
                if (sInstance == null) {
                    sInstance = new USBMonitor();
                }
            }
        }
        return sInstance;
    }

    /**
     * 注销广播接收器
     *
     * @param context 应用程序上下文
     */
    private synchronized void unregisterReceiver(Context context) throws IllegalStateException {
        // A null permissionIntent means there is nothing to unregister; clearing it afterwards
        // lets a later register run again.
        if (permissionIntent == null) {
            return;
        }
        try {
            context.unregisterReceiver(usbReceiver);
        } catch (Exception e) {
            Logger2.e(TAG, e, "unregisterReceiver error");
        }
        permissionIntent = null;
    }

    /**
     * 关闭设备
     *
     * @param uniqueId 唯一标识
     * @return True 成功 False 失败
     */
    public boolean closeDevice(String uniqueId) {
        // Closes only the first controller whose uniqueId matches, and returns true even when it
        // had no open connection.
        if (TextUtils.isEmpty(uniqueId)) {
            return false;
        }
        // 遍历设备控制器
        for (UsbDeviceController operator : controllers.values()) {
            if (operator == null) {
                continue;
            }
            UsbDeviceInfo deviceInfo = operator.getDeviceInfo();
            if (deviceInfo == null) {
                continue;
            }
            if (!uniqueId.equals(deviceInfo.uniqueId)) {
                continue;
            }
            operator.closeConnection();
            return true;
        }
        return false;
    }

    /**
     * 打开设备
     *
     * @param uniqueId 唯一标识
     * @return 文件描述符，失败返回 -1
     */
    public int openDevice(String uniqueId) {
        // The result comes from the controller's openDevice, which can itself return -1.
        if (TextUtils.isEmpty(uniqueId)) {
            return -1;
        }
        // 遍历设备控制器
        for (UsbDeviceController operator : controllers.values()) {
            if (operator == null) {
                continue;
            }
            UsbDeviceInfo deviceInfo = operator.getDeviceInfo();
            if (deviceInfo != null && uniqueId.equals(deviceInfo.uniqueId)) {
                return operator.openDevice();
            }
        }
        Logger2.e(TAG, "openDevice not found. uniqueId: " + uniqueId);
        return -1;
    }

    /**
     * 移除监听器
     *
     * @param listener usb设备监听器
     */
    public void removeListener(UsbDeviceListener listener) {
        listeners.remove(listener);
    }

    /**
     * 设备状态
     */
    public enum UsbDeviceStatus {
        /**
         * getStatus exposes these as the ints 0 to 3.
         */
        ATTACHED(0),
        CONNECTED(1),
        DETACHED(2),
        CANCELED(3);

        private final int status;

        UsbDeviceStatus(int status) {
            this.status = status;
        }

        public int getStatus() {
            return status;
        }
    }

    /**
     * 安卓USB设备控制器
     */
    public static final class UsbDeviceController implements Cloneable {
        /**
         * Weak references keep the controller from holding the monitor or device alive; once
         * either is collected, openDevice returns -1 and getDevice returns null.
         */
        private final WeakReference<USBMonitor> monitorRef;
        private final WeakReference<UsbDevice> deviceRef;
        private UsbDeviceConnection connection;
        /**
         * Starts ATTACHED; processConnect writes CONNECTED directly, while cancel and markDetached
         * write CANCELED and DETACHED.
         */
        private UsbDeviceStatus status;
        private UsbDeviceInfo deviceInfo;

        private UsbDeviceController(USBMonitor monitor, UsbDevice device) {
            Logger2.e(TAG, "UsbDeviceController: constructor");
            this.monitorRef = new WeakReference<>(monitor);
            this.deviceRef = new WeakReference<>(device);
            this.status = UsbDeviceStatus.ATTACHED;
            // No connection exists yet, so fileDescriptor stays 0 until openDevice rebuilds the
            // info.
            this.deviceInfo = fillDeviceInfo(device, null, null);
        }

        /**
         * 取消方法
         */
        public void cancel() {
            status = UsbDeviceStatus.CANCELED;
        }

        /**
         * 关闭设备连接
         */
        public synchronized void closeConnection() {
            Logger2.e(TAG, "UsbDeviceController: close device");
            // Repeat calls do nothing once the connection has been closed and cleared.
            if (connection == null) {
                return;
            }
            connection.close();
            connection = null;
        }

        /**
         * 标记设备已断开（不改动系统参数）
         */
        public void markDetached() {
            status = UsbDeviceStatus.DETACHED;
        }

        public synchronized UsbDeviceConnection getConnection() {
            return connection;
        }

        public UsbDevice getDevice() {
            return deviceRef.get();
        }

        /**
         * Equality follows the underlying UsbDevice, so a controller equals another controller
         * over the same device and also equals that bare UsbDevice. Two controllers whose devices
         * were both collected compare equal.
         */
        @Override
        public boolean equals(Object o) {
            if (o == null) {
                return false;
            }
            if (o instanceof UsbDeviceController) {
                UsbDevice device = ((UsbDeviceController) o).getDevice();
                if (device == null) {
                    return deviceRef.get() == null;
                }
                return device.equals(deviceRef.get());
            } else if (o instanceof UsbDevice) {
                return o.equals(deviceRef.get());
            }
            // Any other type falls back to identity.
            return super.equals(o);
        }

        public UsbDeviceInfo getDeviceInfo() {
            return deviceInfo;
        }

        public UsbDeviceStatus getStatus() {
            return status;
        }

        public USBMonitor getMonitor() {
            return monitorRef.get();
        }

        public int openDevice() {
            USBMonitor monitor = monitorRef.get();
            UsbDevice device = deviceRef.get();
            if (monitor == null || device == null) {
                return -1;
            }
            // One immediate second attempt is made if the first open returns null.
            connection = monitor.getUsbManager().openDevice(device);
            if (connection == null) {
                Logger2.error(TAG, "UsbDeviceController: openDevice failed, wait and try again");
                connection = monitor.getUsbManager().openDevice(device);
            }
            // A fresh UsbDeviceInfo is built with the connection, so the file descriptor is filled
            // and info objects returned earlier are not changed.
            deviceInfo = fillDeviceInfo(device, connection, null);
            if (connection == null) {
                Logger2.error(TAG, "UsbDeviceController: could not connect to device: " + deviceInfo.productId);
                return -1;
            }
            return deviceInfo.fileDescriptor;
        }
    }

    /**
     * 检测设备 - CameraAPI
     */
    public interface CameraApiChecker {
        /**
         * 是否可以被CameraAPI识别
         */
        boolean canRecognizeByCameraApi();
    }

    /**
     * USB设备监听器
     */
    public interface UsbDeviceListener {
        /**
         * onConnect and onCancel are posted to the main thread; onDetach runs on the thread that
         * calls processDetach.
         */
        void onConnect(UsbDeviceController controller);

        void onCancel(UsbDeviceController controller);

        void onDetach(UsbDeviceController controller);
    }

    /**
     * USB广播接收器
     */
    private final BroadcastReceiver usbReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Intents that arrive before start or after destroy are ignored.
            if (!started) {
                return;
            }
            String action = intent.getAction();
            Logger2.e(TAG, "onReceive action: " + action);
            if (permissionAction.equals(action)) {
                // Handled under the monitor lock, which requestPermission and register also use.
                synchronized (USBMonitor.this) {
                    UsbDevice device = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
                    // A grant needs a device to act on; a denial passes the device on even if
                    // null, and processCancel checks for null.
                    if (intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false)) {
                        if (device != null) {
                            Logger2.e(TAG, "request permission result: granted");
                            processConnect(device);
                        }
                    } else {
                        Logger2.e(TAG, "request permission result: denied");
                        processCancel(device);
                    }
                }
            } else if (UsbManager.ACTION_USB_DEVICE_ATTACHED.equals(action)) {
                UsbDevice device = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
                processAttach(device);
            } else if (UsbManager.ACTION_USB_DEVICE_DETACHED.equals(action)) {
                UsbDevice device = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
                if (device == null) {
                    return;
                }
                // Only devices that have a controller are detached.
                UsbDeviceController controller = controllers.get(device);
                if (controller == null) {
                    return;
                }
                processDetach(device);
            }
        }
    };

    /**
     * 轮询Runnable
     */
    private final Runnable pollRunnable = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            // Both sides are copied so the loops below are not affected by map changes made when
            // the posted actions run on the main thread.
            Set<UsbDevice> knownDevices = new HashSet<>(controllers.keySet());
            Set<UsbDevice> currentDevices = new HashSet<>(usbManager.getDeviceList().values());
            // 处理断开的（已记录但不在当前列表）
            for (UsbDevice device : knownDevices) {
                UsbDeviceController controller = controllers.get(device);
                if (controller == null) {
                    continue;
                }
                // A device that is gone is detached. One that is still present and now has
                // permission but is still ATTACHED is connected, which covers grants the receiver
                // did not deliver.
                if (!currentDevices.contains(device)) {
                    mainHandler.post(() -> processDetach(device));
                } else if (usbManager.hasPermission(device) && controller.status == UsbDeviceStatus.ATTACHED) {
                    mainHandler.post(() -> processConnect(device));
                }
            }
            // 处理新增的
            for (UsbDevice device : currentDevices) {
                // Devices that processAttach rejects never enter the map, so they are offered to
                // it again on every poll.
                if (!knownDevices.contains(device)) {
                    mainHandler.post(() -> processAttach(device));
                }
            }
            // Reschedules itself every 2000 ms; the chain stops when started is false at the top
            // or when destroy removes the callback.
            workerHandler.postDelayed(this, 2000);
        }
    };

    /**
     * 获取设备列表
     *
     * @return list~
     */
    public List<UsbDeviceInfo> getDeviceInfoList() {
        List<UsbDeviceInfo> controllerList = new ArrayList<>();
        // Returns an empty list while not started.
        if (!started) {
            return controllerList;
        }
        HashSet<UsbDeviceController> controllerHashSet = new HashSet<>(controllers.values());
        // 遍历设备控制器
        for (UsbDeviceController operator : controllerHashSet) {
            if (operator == null) {
                continue;
            }
            controllerList.add(operator.getDeviceInfo());
        }
        return controllerList;
    }

    /**
     * The unique ids of the tracked devices (see getDeviceInfoList); empty when not started.
     */
    public List<String> getDeviceIds() {
        List<String> ids = new ArrayList<>();
        for (UsbDeviceInfo info : getDeviceInfoList()) {
            if (info != null && info.uniqueId != null) {
                ids.add(info.uniqueId);
            }
        }
        return ids;
    }

    /**
     * 填充基础信息
     *
     * @param deviceInfo 设备基础属性。如果不传入，返回一个创建好的
     * @return 完备的设备信息
     */
    public static UsbDeviceInfo fillDeviceInfo(UsbDevice device,
                                               UsbDeviceConnection connection,
                                               UsbDeviceInfo deviceInfo) {
        // With deviceId 1002, vendorId 1133 and productId 2085, uniqueId becomes "1002:1133:2085".
        // A path "/dev/bus/usb/001/002" with no product name gives deviceName
        // "/dev/bus/usb/001/002,USB Camera". A null device returns zeros and null names.
        if (deviceInfo == null) {
            deviceInfo = new UsbDeviceInfo();
        }
        deviceInfo.reset();
        if (device == null) {
            return deviceInfo;
        }
        deviceInfo.deviceId = device.getDeviceId();
        deviceInfo.vendorId = device.getVendorId();
        deviceInfo.productId = device.getProductId();
        deviceInfo.uniqueId = deviceInfo.deviceId + ":" + deviceInfo.vendorId + ":" + deviceInfo.productId;
        deviceInfo.productName = device.getProductName();
        if (TextUtils.isEmpty(deviceInfo.productName)) {
            deviceInfo.productName = "USB Camera";
        }
        deviceInfo.deviceName = device.getDeviceName();
        // A name that is empty or lacks the "/dev/bus/usb" path is replaced by that bare prefix
        // before the product name is appended.
        if (TextUtils.isEmpty(deviceInfo.deviceName) || !deviceInfo.deviceName.contains("/dev/bus/usb")) {
            deviceInfo.deviceName = "/dev/bus/usb";
        }
        deviceInfo.deviceName = deviceInfo.deviceName + "," + deviceInfo.productName;
        // Without a connection, fileDescriptor keeps its current value, which is 0 for a newly
        // created info.
        if (connection != null) {
            deviceInfo.fileDescriptor = connection.getFileDescriptor();
        }
        return deviceInfo;
    }

    /**
     * 安卓USB设备
     * 用于描述設備信息
     */
    public static class UsbDeviceInfo {
        /**
         * The first three fields are copied from UsbDevice; uniqueId joins them with colons.
         */
        public int deviceId;
        public int vendorId;
        public int productId;
        public String uniqueId;
        /**
         * Non-zero only when the info was filled with an open connection.
         */
        public int fileDescriptor;
        /**
         * 设备路径及产品名，例如"/dev/bus/usb/xxx/xxx,USB Camera"
         */
        public String deviceName;
        public String productName;

        private void reset() {
            // Leaves uniqueId and fileDescriptor as they are.
            deviceId = productId = vendorId = 0;
            productName = deviceName = null;
        }

        @Override
        public String toString() {
            // uniqueId, fileDescriptor and deviceName are not included.
            return String.format("UsbDevice:deviceId=%d,vendorId=%d,productId=%d,productName=%s",
                    deviceId, vendorId, productId, productName != null ? productName : "");
        }
    }

    /**
     * 添加监听器
     */
    public void addListener(UsbDeviceListener listener) {
        // Duplicates by equals are not added.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public UsbManager getUsbManager() {
        return usbManager;
    }

    /**
     * - 判断设备是否有权限
     * @return true 有权限 false 没权限
     */
    public boolean hasPermission(UsbDevice device) {
        // False before start or for a null device.
        if (!started) {
            return false;
        }
        if (device == null) {
            return false;
        }
        return usbManager.hasPermission(device);
    }

    /**
     * - 请求设备权限
     * @return true 请求成功 false 请求失败
     */
    public synchronized boolean requestPermission(final UsbDevice device) {
        Logger2.e(TAG, "request permission device=" + device.getProductId());
        if (!started) {
            return false;
        }
        boolean requested = false;
        // A null permissionIntent means register did not set up the intent, so the request is
        // treated as canceled.
        if (permissionIntent != null) {
            boolean hasPermission = usbManager.hasPermission(device);
            Logger2.e(TAG, "request permission, has permission: " + hasPermission);
            if (hasPermission) {
                // Already permitted devices connect at once; otherwise the system answers later
                // with a permissionAction broadcast to usbReceiver.
                processConnect(device);
            } else {
                try {
                    Logger2.e(TAG, "start request permission...");
                    usbManager.requestPermission(device, permissionIntent);
                } catch (Exception e) {
                    Logger2.error(TAG, e, "request permission failed");
                    processCancel(device);
                    return false;
                }
            }
            // True means permission was already held or the request was handed to the system, not
            // that it was granted.
            requested = true;
        } else {
            Logger2.e(TAG, "request permission failed, not registered?");
            processCancel(device);
        }
        return requested;
    }

    /**
     * 开启监控UVC摄像头
     *
     * @param context 应用上下文
     */
    public void startMonitoring(Context context) {
        startMonitoring(context, null);
    }

    /**
     * 开启监控UVC摄像头
     *
     * @param context       应用上下文
     * @param cameraChecker 摄像头检测器
     */
    public void startMonitoring(Context context, CameraApiChecker cameraChecker) {
        Logger2.e(TAG, "start isStarted: " + started);
        if (started) {
            return;
        }
        if (context == null) {
            Logger2.e(TAG, "start, context is null");
            return;
        }
        // 电视不支持
        if (context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEVISION)) {
            return;
        }
        initManagers(context);
        if (usbManager == null) {
            return;
        }
        //初始化后开始判断
        register(context);
        this.cameraChecker = cameraChecker;
        workerHandler = createHandler(TAG);
        // The first poll runs after one second, then every two seconds.
        workerHandler.postDelayed(pollRunnable, 1000);
        // Set last, so the poll and receiver do nothing until setup is complete.
        started = true;
    }

    /**
     * 获取监控器开启状态
     */
    public synchronized boolean isStarted() {
        return started;
    }

    /**
     * 创建工作线程处理器
     *
     * @param name 名称
     * @return 处理器
     */
    public static Handler createHandler(String name) {
        // The thread must be started before getLooper, which waits for the looper to exist;
        // destroy quits this looper.
        HandlerThread thread = new HandlerThread(name);
        thread.start();
        return new Handler(thread.getLooper());
    }

    /**
     * 过程连接(表示连接成功)
     */
    private void processConnect(UsbDevice device) {
        if (!started) {
            return;
        }
        Logger2.e(TAG, "processConnect device=" + device.getProductId());
        UsbDeviceController controller = controllers.get(device);
        if (controller == null) {
            return;
        }
        // Already connected controllers are skipped, so the poll and the broadcast cannot notify
        // twice.
        if (controller.getStatus() == UsbDeviceStatus.CONNECTED) {
            return;
        }
        // Status is set before the posts, so a second call returns early even if the callbacks
        // have not run yet.
        controller.status = UsbDeviceStatus.CONNECTED;
        for (UsbDeviceListener listener : listeners) {
            mainHandler.post(() -> listener.onConnect(controller));
        }
    }

    /**
     * 过程 Detach(拔出)
     */
    private void processDetach(UsbDevice device) {
        if (!started) {
            return;
        }
        Logger2.e(TAG, "processDetach device=" + device.getProductId());
        // Removed first, so a second detach for the same device, from the poll or a broadcast,
        // finds nothing and returns.
        UsbDeviceController controller = controllers.remove(device);
        if (controller == null) {
            return;
        }
        if (controller.getStatus() == UsbDeviceStatus.DETACHED) {
            return;
        }
        controller.markDetached();
        for (UsbDeviceListener listener : listeners) {
            // Called directly rather than posted, unlike the connect and cancel callbacks.
            listener.onDetach(controller);
        }
    }

    /**
     * 过程 Cancel(取消) - 权限未通过
     */
    private void processCancel(UsbDevice device) {
        if (!started) {
            return;
        }
        if (device == null) {
            return;
        }
        Logger2.e(TAG, "processCancel device=" + device.getProductId());
        UsbDeviceController controller = controllers.get(device);
        if (controller == null) {
            return;
        }
        // The controller stays in the map as CANCELED; the poll only promotes ATTACHED
        // controllers, but a later grant through the receiver or requestPermission can still
        // connect it.
        controller.cancel();
        for (UsbDeviceListener listener : listeners) {
            mainHandler.post(() -> listener.onCancel(controller));
        }
    }

    /**
     * 过程 Attach(连接)
     */
    private void processAttach(UsbDevice device) {
        if (!started) {
            return;
        }
        Logger2.e(TAG, "processAttach device=" + (device != null ? device.getProductId() : "null"));
        if (device == null) {
            return;
        }
        // The checker is asked without the device, so a true answer skips every device.
        if (cameraChecker != null && cameraChecker.canRecognizeByCameraApi()) {
            Logger2.e(TAG, "processAttach canRecognizeUSBCameraByCameraAPI");
            return;
        }
        if (!deviceFilter.matches(device)) {
            return;
        }
        UsbDeviceController controller = new UsbDeviceController(this, device);
        // Replaces any controller already stored for the same device, resetting it to ATTACHED,
        // before asking for permission.
        controllers.put(device, controller);
        requestPermission(device);
    }

    /**
     * 结束监控(释放资源)
     *
     * @param context
     */
    public void destroy(Context context) {
        Logger2.e(TAG, "destroy isStarted: " + started);
        if (context == null) {
            return;
        }
        if (!started) {
            return;
        }
        // The poll is stopped before the devices are detached, so it cannot post new work during
        // teardown.
        workerHandler.removeCallbacks(pollRunnable);
        unregisterReceiver(context);
        Set<UsbDevice> devices = new HashSet<>(controllers.keySet());
        try {
            // Each tracked device is detached while started is still true, so listeners receive
            // onDetach for every device.
            for (UsbDevice device : devices) {
                if (controllers.get(device) != null) {
                    processDetach(device);
                }
            }
        } catch (Exception e) {
            Logger2.error(TAG, e, "close error");
        }
        controllers.clear();
        listeners.clear();
        try {
            // Quitting the looper ends the worker HandlerThread created in startMonitoring.
            workerHandler.getLooper().quit();
        } catch (Exception e) {
            Logger2.error(TAG, e, "quit error");
        }
        // Cleared last so the processDetach calls above are not skipped.
        started = false;
    }

    /**
     * 注册广播接收器
     * @param context Android上下文
     */
    private synchronized void register(Context context) throws IllegalStateException {
        // A non-null permissionIntent means registration already happened.
        if (permissionIntent != null) {
            return;
        }
        Logger2.e(TAG, "register");
        try {
            // From Android 12 a mutability flag is required. Android 14 rejects mutable
            // PendingIntents built on implicit intents, so there the intent is made explicit
            // with the package name.
            if (ZmOsUtils.isAtLeastU()) {
                permissionIntent = PendingIntent.getBroadcast(context, 0, new Intent(permissionAction).setPackage(context.getPackageName()), PendingIntent.FLAG_MUTABLE);
            } else if (ZmOsUtils.isAtLeastS()) {
                permissionIntent = PendingIntent.getBroadcast(context, 0, new Intent(permissionAction), PendingIntent.FLAG_MUTABLE);
            } else {
                permissionIntent = PendingIntent.getBroadcast(context, 0, new Intent(permissionAction), 0);
            }

            // One filter covers the permission result and device attach and detach, all delivered
            // to usbReceiver.
            IntentFilter filter = new IntentFilter(permissionAction);
            filter.addAction(UsbManager.ACTION_USB_DEVICE_ATTACHED);
            filter.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED);
            ReceiverUtils.registerReceiverWithExport(context, usbReceiver, filter, false);
        } catch (Exception e) {
            // Failures are only logged; startMonitoring carries on, and the poll still tracks
            // devices.
            Logger2.e(TAG, "register fail: mPermissionIntent: " + (permissionIntent == null) + e);
        }
    }

    /**
     * 获取与UVC设备连接的UniqueId
     * (DeviceInfo.deviceId:vendorId:productId)
     *
     * @return 已连接设备的UniqueId集合
     */
    public HashSet<String> getConnectedUniqueIds() {
        HashSet<String> uniqueIds = new HashSet<>();
        if (!started) {
            return uniqueIds;
        }
        HashSet<UsbDeviceController> controllerHashSet = new HashSet<>(controllers.values());
        // 遍历设备控制器
        for (UsbDeviceController operator : controllerHashSet) {
            if (operator == null) {
                continue;
            }
            UsbDeviceInfo deviceInfo = operator.getDeviceInfo();
            if (deviceInfo == null) {
                continue;
            }
            // Only controllers in CONNECTED state are counted; attached, canceled and detached
            // ones are left out.
            if (operator.getStatus() != UsbDeviceStatus.CONNECTED) {
                continue;
            }
            uniqueIds.add(String.valueOf(deviceInfo.uniqueId));
        }
        return uniqueIds;
    }
}
