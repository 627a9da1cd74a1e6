/*
 * A lazily built, process-wide call tracker whose instance methods all take its lock. The
 * registered flag gates only onNewCallGenerated and onCallStatusUpdate; removeCall,
 * onCallTerminate, onHangupAllCalls and release change the map whether registered or not.
 */
package us.zoom.zphone;

import android.text.TextUtils;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Keeps the calls the call service reported (call id to last status) while the phone module is
 * registered: init starts taking events, unregister stops, release forgets every call.
 */
public class CallEventDispatcher {
    private static CallEventDispatcher instance;
    private final Map<String, Integer> callStatus = new LinkedHashMap<>();
    private boolean registered;

    public static synchronized CallEventDispatcher getInstance() {
        if (instance == null) {
            instance = new CallEventDispatcher();
        }
        return instance;
    }

    public synchronized void init() {
        registered = true;
    }

    public synchronized void unregister() {
        registered = false;
    }

    public synchronized void release() {
        callStatus.clear();
    }

    public synchronized void removeCall(String callId) {
        callStatus.remove(callId);
    }

    public synchronized void onNewCallGenerated(String callId, int type) {
        // A new call starts at status 0, and a repeated announcement leaves an already reported
        // status untouched; null or empty ids are ignored.
        if (registered && !TextUtils.isEmpty(callId) && !callStatus.containsKey(callId)) {
            callStatus.put(callId, 0);
        }
    }

    public synchronized void onCallStatusUpdate(String callId, int status) {
        if (registered && !TextUtils.isEmpty(callId)) {
            // Updates also insert a call never announced as new, so a status may arrive before
            // onNewCallGenerated.
            callStatus.put(callId, status);
        }
    }

    /**
     * Removes even after unregister, so termination still forgets the call.
     */
    public synchronized void onCallTerminate(String callId, int reason) {
        callStatus.remove(callId);
    }

    public synchronized void onHangupAllCalls(boolean success) {
        if (success) {
            callStatus.clear();
        }
    }
}
