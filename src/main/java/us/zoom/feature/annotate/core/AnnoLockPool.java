/*
 * Keeps one ReentrantLock per AnnoInstanceKey and runs tasks while holding the lock for their key.
 * runLocked and callLocked acquire the lock through lockCurrent and release it in finally, even
 * when the task throws. Idle locks can be dropped at any moment, so lockCurrent retries until the
 * lock it holds is still the one mapped to the key.
 */
package us.zoom.feature.annotate.core;

import androidx.annotation.Nullable;

import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReentrantLock;

import us.zoom.feature.annotate.core.info.AnnoInstanceKey;
import us.zoom.feature.annotate.core.viewdelegate.SharePresenterState;

/**
 * 全维标注底层代码中，同步关键逻辑的锁资源池
 */
public class AnnoLockPool {

    private static final String TAG = "AnnoLock";

    private final ConcurrentHashMap<AnnoInstanceKey, ReentrantLock> locks = new ConcurrentHashMap<>();

    private AnnoLockPool() {
        // this is a singleton
    }

    private static class LockPoolHolder {
        private static final AnnoLockPool INSTANCE = new AnnoLockPool();
    }

    public static AnnoLockPool getInstance() {
        return AnnoLockPool.LockPoolHolder.INSTANCE;
    }

    public void removeIdleLock(AnnoInstanceKey instType) {
        // Returning null from computeIfPresent removes the entry; a lock that some thread holds is
        // returned and kept.
        locks.computeIfPresent(instType, (key, lock) -> lock.isLocked() ? lock : null);
    }

    @Nullable
    public AnnoInstanceKey findKeyByViewInfo(SharePresenterState viewInfo) {
        // Linear scan over the keys that currently have a lock. A key matches on instance type and
        // share source id; the render view handle is ignored.
        for (Map.Entry<AnnoInstanceKey, ReentrantLock> entry : locks.entrySet()) {
            AnnoInstanceKey instType = entry.getKey();
            if (instType.getInstanceType() != viewInfo.instanceType()) {
                continue;
            }
            if (instType.getShareSourceId() == viewInfo.shareSourceId()) {
                return entry.getKey();
            }
        }

        return null;
    }

    public void removeAllIdleLocks() {
        locks.entrySet().removeIf(entry -> !entry.getValue().isLocked());
    }

    private ReentrantLock getOrCreateLock(AnnoInstanceKey instType) {
        return locks.computeIfAbsent(instType, key -> new ReentrantLock());
    }

    private ReentrantLock lockCurrent(AnnoInstanceKey instType) {
        while (true) {
            ReentrantLock lock = getOrCreateLock(instType);
            lock.lock(); // block & wait here if occupied
            // Example: thread A gets lock L from the map, another thread removes L as idle, and
            // A's lock() then succeeds on L. The map now holds nothing or a new L2, so A unlocks L
            // and loops to take the current lock.
            if (locks.get(instType) == lock) {
                return lock;
            }
            lock.unlock();
        }
    }

    public void runLocked(AnnoInstanceKey instType, Runnable task) {
        ReentrantLock lock = lockCurrent(instType);
        try {
            task.run();
        } finally {
            lock.unlock();
        }
    }

    public <T> T callLocked(AnnoInstanceKey instType, LockedCall<T> task) {
        ReentrantLock lock = lockCurrent(instType);
        try {
            return task.call();
        } finally {
            lock.unlock();
        }
    }

    /**
     * Redeclaring call() without throws Exception lets callLocked return task.call() without
     * handling checked exceptions.
     */
    public interface LockedCall<V> extends Callable<V> {
        @Override
        V call();
    }
}
