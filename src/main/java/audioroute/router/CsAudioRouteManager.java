/*
 * Turns routing requests into listener callbacks and tracks the available devices from a bit mask,
 * without querying the platform. Each route request compares the wanted type with the current
 * communication device and, if they differ, calls notifyRouteChange, which maps a device id to one
 * DeviceListener method per listener. onRouteTypeSet compares each new mask with the last accepted
 * one, kept in retryCount, then removes cleared devices, adds newly set ones and refreshes the
 * current device. On Android above U, a wired headset whose checkWiredHeadsetState is 2 is swapped
 * with earpiece in both directions.
 */
package audioroute.router;

import android.content.Context;

import java.util.List;

import us.zoom.core.helper.Logger2;
import us.zoom.core.interfaces.ZmMarker;
import us.zoom.libtools.utils.ZmOsUtils;

public class CsAudioRouteManager extends BaseAudioRouteManager {
    private final String logTag = "ZmCSAudioRouteManager";
    private static CsAudioRouteManager sInstance = null;
    /**
     * Used only by onDeviceTypeChanged, when the route moves from bluetooth (3) to earpiece (1).
     */
    private int routeDelayMs = 1000;
    /**
     * Both tasks are single instances, so stopBluetoothSco can cancel them with removeCallbacks.
     */
    private Runnable delayedRouteTask = new Runnable() {
        @Override
        public void run() {
            notifyOnRouteChanged();
        }
    };

    private Runnable routeTask = new Runnable() {
        @Override
        public void run() {
            notifyRouteReset();
        }
    };

    public CsAudioRouteManager() {}

    @Override
    public void routeToEarpiece() {
        // A null current device always notifies; an earpiece that is already current (type 1) does
        // not.
        if (currentCommunicationDevice == null || currentCommunicationDevice.getType() != 1) {
            notifyRouteChange(1);
        }
    }

    @Override
    protected void routeToWiredHeadset() {
        if (currentCommunicationDevice == null || currentCommunicationDevice.getType() != 2) {
            notifyRouteChange(2);
        }
    }

    @Override
    protected boolean isRouteAvailable() {
        Logger2.debug(logTag, "setSpeakerCommunicationDevice: ");
        // Returns true on both branches; it only sends a speaker (0) notification when speaker is
        // not already current.
        if (currentCommunicationDevice != null && currentCommunicationDevice.getType() == 0) {
            return true;
        } else {
            notifyRouteChange(0);
            return true;
        }
    }

    @Override
    public void release(){
        super.release();
        // With the instance cleared, the next getInstance call builds a new manager that has to be
        // initialised again.
        sInstance = null;
    }

    public static synchronized CsAudioRouteManager getInstance() {
        if (sInstance == null) sInstance = new CsAudioRouteManager();
        return sInstance;
    }
    @Override
    public void init(Context context) {
        synchronized (lock) {
            if (mInitialized) return;
            super.init(context);
            // retryCount holds the last accepted device mask; starting at 0 makes every bit of the
            // first mask count as newly connected.
            retryCount = 0;
            updateCommunicationDevice();
            mInitialized = true;
        }
    }

    @Override
    public void routeToNamedDevice(String deviceName) {
        Logger2.debug(logTag, "setBluetoothOn: " + deviceName);
        if (currentCommunicationDevice == null
                || currentCommunicationDevice.getType() != 3) {
            notifyRouteChange(3);
        }
    }

    @Override
    public void onDeviceRelease() {
        updateCommunicationDevice();
    }
    @Override
    public void stopBluetoothSco() {
        synchronized (lock) {
            reset();
            handler.removeCallbacks(delayedRouteTask);
            handler.removeCallbacks(routeTask);
        }
    }

    @Override
    public void onRouteStart() {
        reset();
    }

    @Override
    public void setVolume(int deviceType) {
        // A wired headset request (2) is turned into earpiece (1) when checkWiredHeadsetState
        // reports 2.
        if(ZmOsUtils.isAboveU()&&deviceType==2&&this.checkWiredHeadsetState()== 2){
            Logger2.info(logTag, "setCurrentCommunicationDeviceId, change wiredHeadset to earpiece");
            deviceType=1;
        }
        Logger2.info(logTag, "setCurrentCommunicationDeviceId. device Id = " + deviceType);
       if(currentCommunicationDevice!=null&&currentCommunicationDevice.getType() ==deviceType){
           Logger2.info(logTag, "routed to same devices, return. device = " + deviceType);
           return;
       }
        // Looks in the available map first, then takes the last entry of the peripheral list
        // stored under the same name, and logs an error if neither has it.
        String deviceName = (String) DEVICE_TYPE_NAMES.get(deviceType);
        if (mAvailbeCommunicationDevicesMap.containsKey(deviceName)) {
            // Set true only when speaker (0) is chosen and false for any other type on this
            // branch.
            speakerSetAsCommunicationDevice = (deviceType==0);
            setCurrentCommunicationDevice(mAvailbeCommunicationDevicesMap.get(DEVICE_TYPE_NAMES.get(deviceType)));
        } else {
            if(mPeripheralDevicesMap.containsKey(deviceName)){
                List<RouteDevice>devices=mPeripheralDevicesMap.get(deviceName);
                if (devices != null && devices.size() > 0) {
                    setCurrentCommunicationDevice(devices.get(devices.size() - 1));
                }
            }else{
                Logger2.error(logTag, "setCurrentCommunicationDeviceId failed, because cannot detect this device(%d)", deviceType);
            }
        }
    }

    @Override
    public void startBluetoothSco() {

    }

    @Override
    public void onRouteReset() {

    }


    @Override
    protected void onDeviceTypeChanged() {
        // Earpiece after bluetooth waits routeDelayMs (1000 ms); every other transition is posted
        // at once.
        if(getCurrentCommunicationDeviceType()==1&&getPreCommunicationDeviceType()==3){
            handler.postDelayed(delayedRouteTask,(long) routeDelayMs);
        }else{
            handler.post(delayedRouteTask);
        }
    }
    /**
     * The mask as received, before the wired-headset rewrite; notifyRouteChange reads its wired
     * bit.
     */
    int availableDeviceMask=0;

    @Override
    public void onRouteTypeSet(int deviceMask) {
        availableDeviceMask=deviceMask;
        if(ZmOsUtils.isAboveU()&&(deviceMask&4)!=0&&this.checkWiredHeadsetState()== 2){
            Logger2.info(logTag, "updateAvaileDeviceList, change wiredHeadset to earpiece because of invalid wiredHeadset");
            // Clears bit 4 and sets bit 1; for example 0b1100 (wired plus speaker) becomes 0b1001
            // (earpiece plus speaker).
            deviceMask=deviceMask&(~4)|1;
        }
         // Rejects 0, any bit above the low four (for example 0x10), and a mask equal to the last
         // accepted one, so repeated masks do nothing.
         if ((deviceMask == 0) || ((deviceMask & ~0xf) != 0) || (retryCount == deviceMask)) {
             Logger2.info(logTag, "updateAvaileDeviceList, return because invalid audio deviceMask");
             return;
         }
        // The removal and add checks compare against retryCount as the old mask, so it must be
        // updated only after both, on the last line.
        onDeviceChanged(deviceMask);
        setDeviceState(deviceMask);
        logRouterState();
        updateCommunicationDevice();
        retryCount = deviceMask;
    }

    @Override
    protected void onDeviceSwitched() {
        handler.post(routeTask);
    }

    @Override
    protected void onDeviceReset() {
        isRouteAvailable();
    }

    @Override
    public void updateRoute() {
        // With no current device there is no route to send.
        if (currentCommunicationDevice == null) {
            return;
        }
        // Sends the current type again, so listeners hear about the route even when it has not
        // changed.
        notifyRouteChange(currentCommunicationDevice.getType());
    }

    private void notifyRouteNone(){
        notifyRouteChange(-1);
    }

    // Device ids: -1 none, 0 speaker, 1 earpiece, 2 wired headset, 3 bluetooth
    private void notifyRouteChange(int deviceId){
        ZmMarker[] listeners = mDeviceListeners.getAll();
        boolean isListenerEmpty = listeners.length == 0;
        String deviceName = (String) DEVICE_TYPE_NAMES.get(deviceId);
        Logger2.info(logTag,"notifyToChangeAudioRoute -> deviceId = %s, isListenerEmpty: %b", deviceName, isListenerEmpty);
        // Reverses the mask rewrite: an earpiece route becomes wired headset when the received
        // mask had bit 4 set.
        if(ZmOsUtils.isAboveU()&&deviceId==1&&(availableDeviceMask&4)!=0&&this.checkWiredHeadsetState()== 2){
            Logger2.info(logTag, "notifyToChangeAudioRoute -> deviceId = %s, change to wiredHeadset", DEVICE_TYPE_NAMES.get(deviceId));
            deviceId=2;
        }
        for(ZmMarker listener:listeners){
            // Each registered marker is cast, so a listener that is not a DeviceListener throws
            // ClassCastException.
            DeviceListener deviceListener=(DeviceListener)listener;
            // Ids outside -1..3 reach no case and call no listener method.
            switch(deviceId){
                case -1:{
                    deviceListener.onAudioStateChanged();
                }break;
                case 0:{
                    deviceListener.onDeviceDisconnected();
                }break;
                case 1:{
                    deviceListener.onBluetoothStateChanged();
                }break;
                case 2:{
                    deviceListener.onCommunicationDeviceChanged();
                }break;
                case 3:{
                    deviceListener.onDeviceConnected();
                }break;

            }
        }
    }

    @Override
    protected boolean isDeviceConnected(int deviceMask, int flag) {
        // True when the bit was set in the previous mask and is clear now; for example old 0b0101,
        // new 0b0001, flag 4 gives true.
        return (deviceMask & flag) == 0&&(retryCount&flag)==flag;
    }

    // Mask bits: 1 earpiece, 2 bluetooth, 4 wired headset, 8 speaker
    @Override
    protected void onDeviceChanged(int deviceMask) {
        // The speaker bit (8) is never checked here, so speaker is not removed by a mask change.
        if(isDeviceConnected(deviceMask,1)){
            removePeripheralDevice(mAvailbeCommunicationDevicesMap.get("EARPIECE"), false);
        }
        if(isDeviceConnected(deviceMask,4)){
            removePeripheralDevice(mAvailbeCommunicationDevicesMap.get("WIRED_HEADSET"), false);
        }
        if(isDeviceConnected(deviceMask,2)){
            removePeripheralDevice(mAvailbeCommunicationDevicesMap.get("BLUETOOTH_DEVICE"), false);
        }
        // setDeviceState also calls onDeviceSwitched, so each accepted mask posts routeTask twice.
        onDeviceSwitched();
    }

    @Override
    protected boolean setDeviceStates(int deviceMask, int deviceFlag) {
        // True when the bit is set now and was clear before; for example old 0b0001, new 0b0011,
        // flag 2 gives true.
        return (deviceMask & deviceFlag) == deviceFlag&&(retryCount&deviceFlag)==0;
    }

    @Override
     protected void setDeviceState(int deviceMask) {
        if(setDeviceStates(deviceMask,1)){
            addPeripheralDevice(new RouteDevice("EARPIECE",1), false);
        }
        if(setDeviceStates(deviceMask,8)){
            addPeripheralDevice(new RouteDevice("SPEAKER",0), false);
        }
        if(setDeviceStates(deviceMask,4)){
            addPeripheralDevice(new RouteDevice("WIRED_HEADSET",2), false);
        }
        if(setDeviceStates(deviceMask,2)){
            addPeripheralDevice(new RouteDevice("BLUETOOTH_DEVICE",3), false);
        }
        onDeviceSwitched();
    }

    @Override
    public boolean setSpeakerphoneOn(boolean on) {
        // On goes through isRouteAvailable to a speaker notification; off sends id -1. The result
        // is true either way.
        if (on) {
        onDeviceReset();
    } else {
        notifyRouteNone();
    }
        return true;
    }

}
