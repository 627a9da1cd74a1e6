/*
 * Sends a push data map to one strategy from ZMPushAvayaEntry, falling back to the CALL entry's
 * strategy when no strategy claims the push. init rebuilds the inherited serverPushTagList and
 * strategyList from the enum in declaration order and initialises each strategy. handlePush then
 * walks that list in the same order and picks strategies whose server push tag appears as a key in
 * the map.
 */
package com.belrozo.videobox.push;

import android.content.Context;

import com.google.firebase.messaging.RemoteMessage;
import com.belrozo.videobox.push.strategy.ZMPushBaseNeedNextHandleStrategy;
import com.belrozo.videobox.push.strategy.ZMPushBaseStrategy;
import com.belrozo.videobox.push.type.ZMPushAvayaEntry;

import java.util.Map;

import us.zoom.core.helper.Logger2;

public class ZMPushAvayaStrategyGroup extends ZMPushBaseStrategyGroup {

    private final static String logTag = "ZMPushAvayaStrategyGroup";

    private static final long serialVersionUID = 1L;

    /**
     * Both lists are cleared before refilling, so a second init call rebuilds them rather than
     * duplicating entries.
     */
    @Override
    void init() {
        Logger2.debug(logTag, "init: ");
        ZMPushAvayaEntry[] values = ZMPushAvayaEntry.values();
        serverPushTagList.clear();
        strategyList.clear();
        for (ZMPushAvayaEntry entry : values) {
            ZMPushBaseStrategy strategy = entry.getExecuteStrategy();
            strategy.init();
            serverPushTagList.add(strategy.getServerPushTag());
            strategyList.add(strategy);
        }
    }

    @Override
    public void handlePush(Context context, Map<String, String> pushDataMap, RemoteMessage remoteMessage) {
        Logger2.debug(logTag, "handlePush: ");
        // A match runs execute first. If the strategy is a ZMPushBaseNeedNextHandleStrategy whose
        // isNeedNextStrategyHandle is then true, the loop goes on to later matches. Any other
        // match runs checkIsNeedRecoveryToAutoLogin and ends the method.
        for (ZMPushBaseStrategy strategy : getStrategyList()) {
            if (pushDataMap.containsKey(strategy.getServerPushTag())) {
                strategy.execute(context, pushDataMap, remoteMessage);
                if (strategy instanceof ZMPushBaseNeedNextHandleStrategy) {
                    ZMPushBaseNeedNextHandleStrategy nextHandleStrategy = (ZMPushBaseNeedNextHandleStrategy) strategy;
                    if (nextHandleStrategy.isNeedNextStrategyHandle()) {
                        Logger2.debug(logTag, "handlePush: %s strategy NeedNextStrategyHandle",
                                strategy.getServerPushTag());
                        continue;
                    }
                }
                strategy.checkIsNeedRecoveryToAutoLogin();
                return;
            }
        }
        // Reached when no tag matched or when every match asked to continue, so in the latter case
        // the CALL strategy runs after them.
        handleAvayaDefaultPush(context, pushDataMap, remoteMessage);
    }

    public void handleAvayaDefaultPush(Context context, Map<String, String> pushData, RemoteMessage remoteMessage) {
        Logger2.debug(logTag, "handleAvayaDefaultPush: ");
        ZMPushBaseStrategy strategy = ZMPushAvayaEntry.CALL.getExecuteStrategy();
        strategy.execute(context, pushData, remoteMessage);
        strategy.checkIsNeedRecoveryToAutoLogin();
    }
}
