/*
 * Rebuilds the inherited serverPushTagList and strategyList from ZMPushWorkspaceEntry values in
 * declaration order, clearing both first and initialising each strategy before adding it. It logs
 * through ZMFirebaseMessagingService.PushLogger at info level rather than Logger2.
 */
package com.belrozo.videobox.push;

import com.belrozo.videobox.ZMFirebaseMessagingService;
import com.belrozo.videobox.push.strategy.ZMPushBaseStrategy;
import com.belrozo.videobox.push.type.ZMPushWorkspaceEntry;

public class ZMPushWorkspaceStrategyGroup extends ZMPushBaseStrategyGroup{
    private final static String logTag = "ZMPushWorkspaceStrategyGroup";

    private static final long serialVersionUID = 1L;

    @Override
    void init() {
        ZMFirebaseMessagingService.PushLogger.info(logTag, "initialize workspace strategy");
        ZMPushWorkspaceEntry[] values = ZMPushWorkspaceEntry.values();
        serverPushTagList.clear();
        strategyList.clear();
        for (ZMPushWorkspaceEntry entry : values) {
            ZMPushBaseStrategy strategy = entry.getExecuteStrategy();
            strategy.init();
            serverPushTagList.add(strategy.getServerPushTag());
            strategyList.add(strategy);
        }
    }
}
