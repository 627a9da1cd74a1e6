/*
 * Keeps, for one zapp instance, the callback UIs that native results are routed to. There are
 * three kinds: a single default UI, UIs waiting on one request id, and common UIs that stay
 * registered until they are removed.
 */
package us.zoom.zapp.jni.common;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import us.zoom.zapp.ZappCallbackRegistry;
import us.zoom.zapp.ZappCallbackUi;
import us.zoom.zapp.data.ZappAppInst;

/**
 * Native callback side of one zapp instance; getBase keeps the callback UIs the results go to.
 */
public class ZappCommonCallBackUI {

    @NonNull
    private final ZappAppInst appInst;
    @NonNull
    private final Registry base = new Registry();

    public ZappCommonCallBackUI(@NonNull ZappAppInst appInst) {
        this.appInst = appInst;
    }

    @NonNull
    public ZappCallbackRegistry getBase() {
        return base;
    }

    private static class Registry implements ZappCallbackRegistry {
        @Nullable
        private ZappCallbackUi defaultCallbackUI;
        /**
         * A plain HashMap, guarded by the synchronized add and remove below.
         */
        private final Map<String, ZappCallbackUi> pendingCallbackUIs = new HashMap<>();
        /**
         * Copy-on-write, so a pass over the list sees a fixed snapshot while UIs are added or
         * removed.
         */
        private final CopyOnWriteArrayList<ZappCallbackUi> commonCallbackUIs = new CopyOnWriteArrayList<>();

        @Override
        public void setDefaultCommonCallbackUI(ZappCallbackUi callBackUI) {
            defaultCallbackUI = callBackUI;
        }

        @Override
        public synchronized void addPendingCallbackUI(String reqId, ZappCallbackUi callBackUI) {
            // A second UI under the same reqId replaces the first.
            pendingCallbackUIs.put(reqId, callBackUI);
        }

        @Override
        public synchronized ZappCallbackUi removePendingCallbackUI(String reqId) {
            // Removing hands the waiting UI back once; a second call with that id, or an unknown
            // id, gives null.
            return pendingCallbackUIs.remove(reqId);
        }

        @Override
        public void addCommonCallBackUI(ZappCallbackUi callBackUI) {
            // addIfAbsent keeps one entry per UI, so repeated registration does not duplicate it.
            commonCallbackUIs.addIfAbsent(callBackUI);
        }

        @Override
        public void removeCommonCallBackUI(ZappCallbackUi callBackUI) {
            commonCallbackUIs.remove(callBackUI);
        }
    }
}
