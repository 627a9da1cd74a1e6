package com.belrozo.videobox.conference.service;

import androidx.annotation.NonNull;

import com.belrozo.videobox.conference.model.ModuleMessageListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The module-message listeners, kept per module name (ZmModules.toString()). Register and unregister
 * run on the main thread.
 */
public final class ModuleListenerRegistry {
    private static final Map<String, List<ModuleMessageListener>> LISTENERS = new HashMap<>();

    private ModuleListenerRegistry() {
    }

    public static void register(@NonNull String moduleName, @NonNull ModuleMessageListener listener) {
        List<ModuleMessageListener> list = LISTENERS.get(moduleName);
        if (list == null) {
            list = new ArrayList<>();
            LISTENERS.put(moduleName, list);
        }
        if (!list.contains(listener)) {
            list.add(listener);
        }
    }

    public static void unregister(@NonNull String moduleName, @NonNull ModuleMessageListener listener) {
        List<ModuleMessageListener> list = LISTENERS.get(moduleName);
        if (list == null) {
            return;
        }
        list.remove(listener);
        if (list.isEmpty()) {
            LISTENERS.remove(moduleName);
        }
    }

    /** Hands a message of the module to its listeners; a listener may unregister while it is called. */
    public static void notifyMessage(@NonNull String moduleName, byte[] info) {
        List<ModuleMessageListener> list = LISTENERS.get(moduleName);
        if (list == null) {
            return;
        }
        for (ModuleMessageListener listener : new ArrayList<>(list)) {
            listener.onMessageReceived(info);
        }
    }
}
