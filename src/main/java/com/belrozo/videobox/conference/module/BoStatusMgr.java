/*
 * Turns conference status codes into start and completion events for a BO status change and
 * broadcasts them through PtIpcHelper. Codes 20 and 21 mark a change as starting, with join true
 * or false, and set an in-progress flag; code 13 completes at once, and code 11 completes after 2
 * seconds but only when no change is marked in progress. Completion and resetChangeFlag both clear
 * the shared flag.
 */
package com.belrozo.videobox.conference.module;

import android.os.Handler;

import com.belrozo.videobox.conference.helper.ConfHelper;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.util.PtIpcHelper;

import us.zoom.component.blbase.blcore.messenger.messages.platform.ActionBoStatusParam;
import us.zoom.component.blbase.blcore.messenger.messages.platform.IZmPTAwareMessage;
import us.zoom.core.helper.Logger2;
import us.zoom.libtools.utils.SerializationUtils;
import us.zoom.libtools.utils.StringUtils;

public class BoStatusMgr {

    private static final String TAG = "ZmBoStatusMgr";

    /**
     * Created eagerly when the class loads, so getInstance needs no null check.
     */
    private static BoStatusMgr INSTANCE = new BoStatusMgr();

    /**
     * A Handler built with no arguments binds to the looper of the thread that creates it, here
     * the one loading the class, so that thread must have a looper.
     */
    private Handler handler = new Handler();
    private boolean boStatusChanging = false;

    private BoStatusMgr() {

    }

    public static BoStatusMgr getInstance() {
        return INSTANCE;
    }

    public boolean onConfStatusChanged(int status) {
        // Returns true for 11 when it schedules completion and for 20 and 21; 13 completes but
        // returns false, as does 11 while a change is in progress.
        if (status == 11) {
            // completion is reported after a 2 second delay
            if (!boStatusChanging) {
                Logger2.info(TAG, "boStatusChangeComplete: postDelayed in onConfStatusChanged");
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        onBoStatusChangeComplete();
                    }
                }, 2000);
                return true;
            }
        } else if (status == 13) {
            onBoStatusChangeComplete();
        } else if (status == 20) {
            onBoStatusChangeStart(true);
            return true;
        } else if (status == 21) {
            onBoStatusChangeStart(false);
            return true;
        }
        return false;
    }

    public void resetChangeFlag() {
        // Clears the flag without broadcasting completion.
        boStatusChanging = false;
    }

    protected void onBoStatusChangeComplete() {
        Logger2.info(TAG, "boStatusChangeComplete");
        boStatusChanging = false;
        // Completion is broadcast with a null payload.
        PtIpcHelper.getInstance().broadcastMeetingAction(IZmPTAwareMessage.ACTION_BO_STATUS_CHANGE_COMPLETE.ordinal(), null);
    }

    private void onBoStatusChangeStart(boolean join) {
        Logger2.info(TAG, "boStatusChangeStart: join=%b", join);
        boStatusChanging = true;
        // The reason stays 0 for a leave and when there is no default conference context.
        int reason = 0;
        if (join) {
            IDefaultConfContext confContext = ConfInstMgr.getInstance().getDefaultConfContext();
            if (confContext != null) {
                reason = confContext.getBOJoinReason();
            }
        }
        // The conference ID for type 1 is run through StringUtils.safeString before it is packed.
        ActionBoStatusParam actionBoStatusParam = new ActionBoStatusParam(join, reason, StringUtils.safeString(ConfHelper.getConfIdByType(1)));
        // The action travels as its enum ordinal with the param serialized to bytes, so receivers
        // must decode by the same ordinal.
        PtIpcHelper.getInstance().broadcastMeetingAction(IZmPTAwareMessage.ACTION_BO_STATUS_CHANGE_START.ordinal(), SerializationUtils.serializeToBytes(actionBoStatusParam));
    }

}
