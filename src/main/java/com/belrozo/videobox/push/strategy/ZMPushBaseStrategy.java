package com.belrozo.videobox.push.strategy;

import android.content.Context;

import com.belrozo.videobox.util.ZmPtUtils;
import com.google.firebase.messaging.RemoteMessage;

import java.io.Serializable;
import java.util.Map;

/**
 * Handles one kind of push: the payload key it answers to (getServerPushTag) and what is done with
 * the payload. A strategy that needs a signed-in app asks for the auto sign-in afterwards.
 */
public abstract class ZMPushBaseStrategy implements Serializable {
    private static final long serialVersionUID = 1L;

    public void init() {
    }

    public abstract String getServerPushTag();

    public abstract void execute(Context context, Map<String, String> data, RemoteMessage remoteMessage);

    protected boolean isNeedRecoveryToAutoLogin() {
        return false;
    }

    public void checkIsNeedRecoveryToAutoLogin() {
        if (isNeedRecoveryToAutoLogin()) {
            ZmPtUtils.checkInitMainboardAndAutoSignIn();
        }
    }
}
