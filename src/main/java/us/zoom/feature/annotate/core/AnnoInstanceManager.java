/*
 * Registers, looks up and removes one AnnoModuleManager per AnnoInstanceKey in a static map. Each
 * operation first takes that key's ReentrantLock from AnnoLockPool and then synchronizes on the
 * map only briefly, so work on one key does not hold the map while it runs. The locks are
 * reentrant, so clearInstance can call getInstance, and putInstance can call clearInstance, on the
 * same key from the same thread without deadlocking. Keys compare loosely: two keys match when
 * they have the same type and either the same share source id or the same render view handle.
 */
package us.zoom.feature.annotate.core;

import java.util.HashMap;

import us.zoom.core.helper.Logger2;
import us.zoom.feature.annotate.core.info.AnnoInstanceKey;
import us.zoom.feature.annotate.core.inst.AnnoModuleManager;
import us.zoom.feature.annotate.core.viewdelegate.SharePresenterState;
import us.zoom.libtools.utils.AppUtils;

/**
 * 管理全维标注实例的管理器
 * 支持通过instType或者viewhandle唯一的key来使用实例；使用实例的流程如下：
 * 1、putInstance放入实例
 * 2、getInstance获取实例
 * 3、clearInstance清理实例
 */
public class AnnoInstanceManager {

    private static final String TAG = "AnnoInstMgr";

    /**
     * Plain HashMap, only touched while synchronized on itself. Each put or get also holds the
     * AnnoLockPool lock for its own key.
     */
    private static final HashMap<AnnoInstanceKey, AnnoModuleManager> instances = new HashMap<>();

    /**
     * Static-only class; it is never instantiated.
     */
    private AnnoInstanceManager() {
    }

    /**
     * The search covers only keys that currently have a lock in AnnoLockPool, matched by instance
     * type and share source id. When no key matches, the method logs and returns null.
     */
    public static AnnoModuleManager getInstanceByViewInfo(SharePresenterState viewInstInfo) {
        AnnoInstanceKey instKey = AnnoLockPool.getInstance().findKeyByViewInfo(viewInstInfo);
        if (instKey != null) {
            return getInstance(instKey);
        }
        Logger2.error(TAG, "getInstanceByViewInstInfo fail viewInstInfo=%s", viewInstInfo);
        return null;
    }

    public static AnnoModuleManager getInstance(final AnnoInstanceKey key) {
        return AnnoLockPool.getInstance().callLocked(key, new AnnoLockPool.LockedCall<AnnoModuleManager>() {
            @Override
            public AnnoModuleManager call() {
                AnnoModuleManager moduleManager;
                synchronized (instances) {
                    moduleManager = instances.get(key);
                }
                // A missing instance is only logged; the caller gets null and must check for it.
                if (moduleManager == null) {
                    Logger2.error(TAG, "please init AnnoInstMgr of type %s before use", key);
                }

                return moduleManager;
            }
        });
    }

    public static void putInstance(final AnnoInstanceKey key, final AnnoModuleManager annoMgr) {
        AnnoLockPool.getInstance().runLocked(key, () -> {
            AnnoModuleManager oldAnnoMgr;
            synchronized (instances) {
                oldAnnoMgr = instances.get(key);
            }
            // An existing entry is cleared first, so its updateModules runs before the new manager
            // replaces it in the map.
            if (oldAnnoMgr != null) {
                Logger2.error(TAG, "please release AnnoInstMgr insType=%s after use", key);
                clearInstance(key);
            }
            Logger2.debug(TAG, "putInstance instConfig=%s", key);
            synchronized (instances) {
                instances.put(key, annoMgr);
            }
        });
    }

    public static void clearInstance(final AnnoInstanceKey key) {
        AppUtils.logCallStack("clearInstance");
        // The lookup, updateModules and the removal all run under the key's lock.
        AnnoLockPool.getInstance().runLocked(key, () -> {
            AnnoModuleManager annoMgr = getInstance(key);
            if (annoMgr != null) {
                annoMgr.updateModules();
                synchronized (instances) {
                    instances.remove(key);
                }
            }
        });
    }
}
