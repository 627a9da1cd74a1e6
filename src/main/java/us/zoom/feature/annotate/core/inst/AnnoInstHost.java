/*
 * Gives any type that can report an instance key two things: locked execution and module-manager
 * lookup. Both default helpers go through process-wide singletons keyed by getInstConfig(), so the
 * lock and the manager they use depend only on the key that method returns.
 */
package us.zoom.feature.annotate.core.inst;

import us.zoom.feature.annotate.core.AnnoInstanceManager;
import us.zoom.feature.annotate.core.AnnoLockPool;
import us.zoom.feature.annotate.core.info.AnnoInstanceKey;

public interface AnnoInstHost {

    AnnoInstanceKey getInstConfig();

    default <T> T callWithConfig(AnnoLockPool.LockedCall<T> call) {
        return AnnoLockPool.getInstance().callLocked(getInstConfig(), call);
    }

    default void runWithLock(Runnable runnable) {
        AnnoLockPool.getInstance().runLocked(getInstConfig(), runnable);
    }

    default AnnoModuleManager getModuleManager() {
        return AnnoInstanceManager.getInstance(getInstConfig());
    }
}
