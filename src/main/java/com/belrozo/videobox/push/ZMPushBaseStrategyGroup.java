package com.belrozo.videobox.push;

import android.content.Context;

import com.belrozo.videobox.push.strategy.ZMPushBaseStrategy;
import com.google.firebase.messaging.RemoteMessage;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The strategies of one business line, filled by init() when the group is built: a push goes to
 * the first strategy whose tag is a key of the payload.
 */
public abstract class ZMPushBaseStrategyGroup implements Serializable {
    private static final long serialVersionUID = 1L;

    protected final List<String> serverPushTagList = new ArrayList<>();
    protected final List<ZMPushBaseStrategy> strategyList = new ArrayList<>();

    protected ZMPushBaseStrategyGroup() {
        init();
    }

    abstract void init();

    public List<String> getServerPushTagList() {
        return serverPushTagList;
    }

    public List<ZMPushBaseStrategy> getStrategyList() {
        return strategyList;
    }

    public void handlePush(Context context, Map<String, String> pushDataMap, RemoteMessage remoteMessage) {
        for (ZMPushBaseStrategy strategy : strategyList) {
            if (pushDataMap.containsKey(strategy.getServerPushTag())) {
                strategy.execute(context, pushDataMap, remoteMessage);
                strategy.checkIsNeedRecoveryToAutoLogin();
                return;
            }
        }
    }
}
