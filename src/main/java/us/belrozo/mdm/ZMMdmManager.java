/*
 * Keeps one shared instance that lazily registers a single receiver for the platform's
 * app-restriction change broadcast when the first UI callback is added. On each broadcast it reads
 * the current restrictions and calls every registered callback: onPolicyReset when the bundle is
 * empty, onPolicyChanged otherwise. The restrictions and profile owner are read fresh from system
 * services on each call.
 */
package us.belrozo.mdm;

import android.app.admin.DevicePolicyManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.RestrictionsManager;
import android.os.Bundle;

import androidx.annotation.Nullable;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import us.zoom.libtools.ZmBaseApplication;

/**
 * Follows the device's MDM state: the app restrictions an EMM pushes and the work profile's owner app.
 * UI callbacks hear when the restrictions change or are cleared.
 */
public class ZMMdmManager {

    public interface MdmPolicyListener {
        void onMdmPolicyUpdated();
    }

    public interface MdmUICallBack {
        void onPolicyReset();

        void onPolicyChanged();
    }

    private static final ZMMdmManager instance = new ZMMdmManager();
    /**
     * Copy-on-write so the receiver can iterate while callbacks are added or removed on other
     * threads without a ConcurrentModificationException.
     */
    private final List<MdmUICallBack> uiCallBacks = new CopyOnWriteArrayList<>();
    @Nullable
    private BroadcastReceiver restrictionsReceiver;

    public static ZMMdmManager getInstance() {
        return instance;
    }

    public synchronized void addUICallBack(@Nullable MdmUICallBack callBack) {
        // Null and duplicate callbacks are ignored, so each callback is called once per broadcast.
        if (callBack == null || uiCallBacks.contains(callBack)) {
            return;
        }
        uiCallBacks.add(callBack);
        Context context = ZmBaseApplication.getAppContext();
        // The receiver is created on the first add that finds an app context; if the context is
        // null, a later add tries again.
        if (restrictionsReceiver == null && context != null) {
            restrictionsReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context c, Intent intent) {
                    // An empty bundle counts as a reset, and getApplicationRestrictions also
                    // returns one when the service is unavailable.
                    boolean reset = getApplicationRestrictions().isEmpty();
                    for (MdmUICallBack cb : uiCallBacks) {
                        if (reset) {
                            cb.onPolicyReset();
                        } else {
                            cb.onPolicyChanged();
                        }
                    }
                }
            };
            context.registerReceiver(restrictionsReceiver, new IntentFilter(Intent.ACTION_APPLICATION_RESTRICTIONS_CHANGED));
        }
    }

    public void removeListener(@Nullable MdmUICallBack callBack) {
        uiCallBacks.remove(callBack);
    }

    /** The restrictions the managing app set for this app; empty when the device is not managed. */
    Bundle getApplicationRestrictions() {
        Context context = ZmBaseApplication.getAppContext();
        RestrictionsManager rm = context == null ? null : (RestrictionsManager) context.getSystemService(Context.RESTRICTIONS_SERVICE);
        Bundle restrictions = rm == null ? null : rm.getApplicationRestrictions();
        // Never returns null: a missing context, service or bundle all become a new empty Bundle,
        // which isMdmEnabled and the receiver read as no restrictions.
        return restrictions == null ? new Bundle() : restrictions;
    }

    /** Package of the app that owns this (work) profile, or null when none does. */
    @Nullable
    public String getProfileOwnerApp() {
        Context context = ZmBaseApplication.getAppContext();
        DevicePolicyManager dpm = context == null ? null : (DevicePolicyManager) context.getSystemService(Context.DEVICE_POLICY_SERVICE);
        List<ComponentName> admins = dpm == null ? null : dpm.getActiveAdmins();
        if (admins == null) {
            return null;
        }
        for (ComponentName admin : admins) {
            // Returns the first active admin whose package is the profile owner; no admins, or no
            // owner among them, gives null.
            if (dpm.isProfileOwnerApp(admin.getPackageName())) {
                return admin.getPackageName();
            }
        }
        return null;
    }
}
