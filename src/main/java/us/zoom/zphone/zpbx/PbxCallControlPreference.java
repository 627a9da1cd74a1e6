/*
 * Holds the call-control preference for one app id and name: either autodial is denied, or a
 * snooze window runs from beginTime for duration milliseconds. It is built from a
 * CmmPbxCallControlPreferenceData message or from a name and id, and toProto writes it back.
 * getState reads the clock on every call, so getState, getDisplayText and resumeRemaining can give
 * different results over time with no setter called.
 */
package us.zoom.zphone.zpbx;

import android.content.Context;
import android.text.TextUtils;

import com.belrozo.videobox.ptapp.PhoneProtos;

import us.zoom.libtools.ZmBaseApplication;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.cmmlib.CmmTime;

public class PbxCallControlPreference {

    private String appId;

    private String appName;

    private String bindCode;

    private long beginTime;

    private long duration;

    private boolean denyAutodial;

    private String resourceId;

    private static final long ONE_HOUR_MS = 60 * 60 * 1000L;

    public PbxCallControlPreference(PhoneProtos.CmmPbxCallControlPreferenceData data) {
        appId = data.getAppId();
        appName = data.getAppName();
        bindCode = data.getBindCode();
        beginTime = data.getBeginTime();
        duration = data.getDuration();
        denyAutodial = data.getDenyAutodial();
        resourceId = data.getResourceId();
    }

    /**
     * Leaves bindCode and resourceId null and beginTime at 0, so isValid stays false until
     * resetSnooze or resetBeginTime stamps a start time.
     */
    public PbxCallControlPreference(String appName, String appId) {
        this.appId = appId;
        this.appName = appName;
    }

    /**
     * With allowAutodial false, getState returns 2 whatever the duration; with true, the snooze
     * runs duration ms from now.
     */
    public void resetSnooze(boolean allowAutodial, long duration) {
        this.beginTime = CmmTime.getCurrentTime();
        this.denyAutodial = !allowAutodial;
        this.duration = duration;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppName() {
        return appName;
    }

    public long getBeginTime() {
        return beginTime;
    }

    public String getBindCode() {
        return bindCode;
    }

    public long getDuration() {
        return duration;
    }

    public long getEndTime() {
        return beginTime + duration;
    }

    public String getDisplayText() {
        int state = getState();
        Context context = ZmBaseApplication.getContext();
        if (context == null) {
            return "";
        }
        String text = "";
        if (state == 2) {
            text = context.getString(R.string.zm_lbl_repeat_never);
        } else if (state == 1) {
            // Snoozes over 12 hours get the always label; shorter ones show whole hours by integer
            // division, so 90 minutes (5,400,000 ms) shows as 1 and anything under an hour as 0.
            if (getDuration() > (12 * ONE_HOUR_MS)) {
                text = context.getString(R.string.zm_lbl_im_alert_always);
            } else {
                int hours = (int)(getDuration() / ONE_HOUR_MS);
                text = context.getResources().getQuantityString(R.plurals.zm_lbl_notification_snoozed_hour_439129, hours, hours);
            }
        } else if (state == 3 && getDuration() == 0) {
            text = context.getString(R.string.zm_sip_call_control_dialog_options_once_410246);
        }
        return text;
    }

    public String getResourceId() {
        return resourceId;
    }

    // 2: autodial denied, 1: snooze period still running, 3: snooze period over
    public int getState() {
        if (denyAutodial) {
            return 2;
        } else if (CmmTime.getCurrentTime() < getEndTime()) {
            return 1;
        } else {
            return 3;
        }
    }

    public boolean isDenyAutodial() {
        return denyAutodial;
    }

    public boolean isValid() {
        return !TextUtils.isEmpty(appId) && !TextUtils.isEmpty(appName) && beginTime > 0;
    }

    public void resetBeginTime() {
        beginTime = CmmTime.getCurrentTime();
    }

    /**
     * Restarts a running snooze at now with its remaining time, keeping the end fixed: begin 1000,
     * duration 5000, now 3000 gives begin 3000, duration 3000.
     */
    public boolean resumeRemaining() {
        if (getState() != 1) {
            return false;
        }
        long now = CmmTime.getCurrentTime();
        long t = getEndTime();
        if (now >= t) {
            return false;
        }
        duration = t - now;
        beginTime = now;
        return true;
    }

    public PhoneProtos.CmmPbxCallControlPreferenceData toProto() {
        PhoneProtos.CmmPbxCallControlPreferenceData.Builder builder =
            PhoneProtos.CmmPbxCallControlPreferenceData.newBuilder();
        // Protobuf builders throw NullPointerException on null strings, so each nullable string is
        // set only when present.
        if (appId != null) {
            builder.setAppId(appId);
        }
        if (appName != null) {
            builder.setAppName(appName);
        }
        if (bindCode != null) {
            builder.setBindCode(bindCode);
        }
        builder.setBeginTime(beginTime)
               .setDuration(duration)
               .setDenyAutodial(denyAutodial);
        if (resourceId != null) {
            builder.setResourceId(resourceId);
        }
        return builder.build();
    }
}
