/*
 * Picks strategies from ZMPushChatEntry for a chat push data map, with the CHAT entry's strategy
 * as the fallback. init clears and refills the inherited tag and strategy lists in enum order,
 * calling init on each strategy. handlePush matches a strategy when its server push tag is a key
 * of the map, trying strategies in list order.
 */
package com.belrozo.videobox.push;

import android.content.Context;

import com.google.firebase.messaging.RemoteMessage;
import com.belrozo.videobox.push.strategy.ZMPushBaseNeedNextHandleStrategy;
import com.belrozo.videobox.push.strategy.ZMPushBaseStrategy;
import com.belrozo.videobox.push.type.ZMPushChatEntry;

import java.util.Map;

import us.zoom.core.helper.Logger2;

public class ZMPushChatStrategyGroup extends ZMPushBaseStrategyGroup {

    private final static String logTag = "ZMPushChatStrategyGroup";

    private static final long serialVersionUID = 1L;

    /**
     * Clearing first keeps a repeated init from duplicating strategies or tags.
     */
    @Override
    void init() {
        Logger2.debug(logTag, "init: ");
        ZMPushChatEntry[] values = ZMPushChatEntry.values();
        serverPushTagList.clear();
        strategyList.clear();
        for (ZMPushChatEntry entry : values) {
            ZMPushBaseStrategy strategy = entry.getExecuteStrategy();
            strategy.init();
            serverPushTagList.add(strategy.getServerPushTag());
            strategyList.add(strategy);
        }
    }

    @Override
    public void handlePush(Context context, Map<String, String> pushDataMap, RemoteMessage remoteMessage) {
        Logger2.debug(logTag, "handlePush: ");
        // After a strategy executes, it either hands on to the next matching strategy, when it is
        // a ZMPushBaseNeedNextHandleStrategy reporting isNeedNextStrategyHandle, or it finishes
        // the push by running checkIsNeedRecoveryToAutoLogin and returning. Enum order therefore
        // decides which strategy wins when several tags are present.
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
        // Runs when nothing matched, and also after a chain of matches that all asked to continue.
        handleChatDefaultPush(context, pushDataMap, remoteMessage);
    }

    public void handleChatDefaultPush(Context context, Map<String, String> pushData, RemoteMessage remoteMessage) {
        Logger2.debug(logTag, "handleChatDefaultPush: ");
        ZMPushBaseStrategy strategy = ZMPushChatEntry.CHAT.getExecuteStrategy();
        strategy.execute(context, pushData, remoteMessage);
        strategy.checkIsNeedRecoveryToAutoLogin();
    }
}
