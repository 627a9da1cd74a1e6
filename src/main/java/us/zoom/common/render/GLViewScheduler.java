/*
 * Drives GLRenderViewAlt views at a fixed rate from one background thread. startScheduling2 adds a
 * ScheduledUnit to a copy-on-write set and wakes the thread if the set was empty, and
 * stopScheduling2 removes a unit. The thread waits on lock while the set is empty; otherwise it
 * calls requestRender on each unit whose frame period has passed, then sleeps until the earliest
 * next due time. shutdown interrupts the thread, marks this instance stopped so further start and
 * stop calls return false, and clears INSTANCE so getInstance builds a new scheduler with a new
 * thread.
 */
package us.zoom.common.render;

import java.util.Iterator;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArraySet;

import us.zoom.common.render.views.GLRenderViewAlt;
import us.zoom.core.helper.Logger2;

public class GLViewScheduler {
    private static final String TAG = "ZmGLViewScheduler";
    private static GLViewScheduler INSTANCE = new GLViewScheduler();

    private volatile boolean mStopped = false;
    private final ScheduleThread scheduleThread = new ScheduleThread();
    private final CopyOnWriteArraySet<ScheduledUnit> units = new CopyOnWriteArraySet<>();
    private final Object lock = new Object();

    private GLViewScheduler() {
        scheduleThread.start();
    }

    /**
     * After shutdown has set INSTANCE to null, the next call creates and starts a fresh scheduler.
     */
    public static GLViewScheduler getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new GLViewScheduler();
        }
        return INSTANCE;
    }

    /**
     * The thread waits only while the set is empty, so a notify is sent only when this add turns
     * an empty set into a non-empty one. Returns false when the unit's view is already scheduled
     * or the scheduler is stopped.
     */
    public boolean startScheduling2(ScheduledUnit unit) {
        if (mStopped) {
            return false;
        }
        boolean empty = units.isEmpty();
        boolean res = units.add(unit);
        if (res) {
            Logger2.debug(TAG, "startScheduling() called with: unit = [" + unit + "]");
        }
        if (res && empty) {
            synchronized (lock) {
                Logger2.debug(TAG, "notify GLScheduleThread to run");
                lock.notifyAll();
            }
        }
        return res;
    }

    public boolean stopScheduling2(ScheduledUnit unit) {
        if (mStopped) {
            return false;
        }
        boolean res = units.remove(unit);
        if (res) {
            Logger2.debug(TAG, "stopScheduling() called with: unit = [" + unit + "]");
        }
        return res;
    }

    public void shutdown() {
        scheduleThread.interrupt();
        units.clear();
        mStopped = true;
        INSTANCE = null;
    }

    /**
     * Equality and hash use only the view. A second unit for the same view is therefore not added
     * and the first unit's rate is kept, and a new unit built for a view can stop the one already
     * scheduled.
     */
    public static class ScheduledUnit {
        private final GLRenderViewAlt view;
        private final String name;
        private final float fps;
        private final long framePeriodMs;

        public ScheduledUnit(final GLRenderViewAlt view, final String name, final float fps) {
            this.view = view;
            this.name = name;
            this.fps = fps;
            // Truncated to whole milliseconds: 30 fps gives 1000/30 = 33.33, stored as 33.
            this.framePeriodMs = (long) (1000F / fps);
        }

        private long lastRenderTime;

        public long getLastRenderTime() {
            return lastRenderTime;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            ScheduledUnit that = (ScheduledUnit) o;
            return view.equals(that.view);
        }

        @Override
        public int hashCode() {
            return Objects.hash(view);
        }

        @Override
        public String toString() {
            return "ScheduledUnit{" +
                    "mName=" + name +
                    ", mFPS=" + fps +
                    ", mSPF=" + framePeriodMs +
                    '}';
        }

        public long getFramePeriodMs() {
            return framePeriodMs;
        }

        private long frameCount;
        private long fpsWindowStartTime;
        /**
         * Counts frames and logs the measured rate once more than 5000 ms have passed in the
         * window, then starts a new window. For example, 150 frames over 5010 ms logs about 29.94
         * fps.
         */
        private void logFps(long now) {
            frameCount++;
            if (fpsWindowStartTime == 0) {
                fpsWindowStartTime = now;
            }
            long elapsed = now - fpsWindowStartTime;
            if (elapsed > 5 * 1000) {
                float fps = (1000F * frameCount / elapsed);
                Logger2.debug(TAG, "printRealTimeFPS() called, fps=" + fps + ", unit=" + toString());
                fpsWindowStartTime = now;
                frameCount = 0;
            }
        }

        private void renderAt(long time) {
            lastRenderTime = time;
            view.requestRender();
            logFps(time);
        }
    }

    private class ScheduleThread extends Thread {

        /**
         * Returns the number of milliseconds until the earliest unit is due. A unit past its
         * period is rendered now and becomes due again at now plus the period. Otherwise its due
         * time is now + spf - (now - last), which equals last + spf. With period 33, last render
         * at 1000 and now 1020, the unit is due at 1033, giving about 13 ms.
         */
        private long runDueUnits() {
            CopyOnWriteArraySet<ScheduledUnit> units = GLViewScheduler.this.units;
            Iterator<ScheduledUnit> iterator = units.iterator();
            boolean hasNext = iterator.hasNext();
            long nearestTime = -1;
            while (hasNext) {
                long now = System.currentTimeMillis();
                ScheduledUnit unit = iterator.next();
                hasNext = iterator.hasNext();
                long spf = unit.getFramePeriodMs();
                long dueTime;
                long elapsed = now - unit.getLastRenderTime();
                if (elapsed > spf) {
                    unit.renderAt(now);
                    dueTime = now + spf;
                    if (isInterrupted()) {
                        Logger2.debug(TAG, "GLScheduleThread is interrupted(2)");
                        break;
                    }
                    try {
                        sleep(DEFAULT_SLEEP_MS);
                    } catch (InterruptedException e) {
                        // Sleep clears the interrupt flag when it throws, so the flag is set again
                        // here for run to see isInterrupted and leave its loop.
                        interrupt();
                        break;
                    } catch (Exception ignored) {

                    }
                } else {
                    long delta = now + spf - elapsed;
                    dueTime = delta;
                }
                if (nearestTime == -1 || dueTime < nearestTime) {
                    nearestTime = dueTime;
                }
            }
            long now = System.currentTimeMillis();
            // With an empty set nearestTime stays -1, so the result is negative and run goes
            // straight back to its empty-set check.
            long diff = nearestTime - now;
            return diff;
        }

        private static final long DEFAULT_SLEEP_MS = 10;

        private boolean waitForSchedule() {
            try {
                Logger2.debug(TAG, "GLScheduleThread is waiting");
                lock.wait();
                Logger2.debug(TAG, "GLScheduleThread is woken up");
            } catch (InterruptedException e) {
                Logger2.debug(TAG, "waitForScheduleUnit(), InterruptedException catched");
                return true;
            } catch (Exception e) {
                Logger2.debug(TAG, "waitForScheduleUnit(), Exception catched, e=" + e);
            }
            return false;
        }

        @Override
        public void run() {
            Logger2.debug(TAG, "GLScheduleThread is running");
            setName("GLScheduleThread " + getId());
            long sleepMs = DEFAULT_SLEEP_MS;
            boolean loop = true;
            while (loop) {
                // The emptiness test is repeated while holding lock, and wait must be called with
                // that monitor held. startScheduling2 notifies under the same lock, which it can
                // take only once wait has released it, so the wake-up for a newly added unit is
                // not lost.
                if (units.isEmpty()) {
                    synchronized (lock) {
                        if (units.isEmpty()) {
                            if (waitForSchedule()) {
                                Logger2.debug(TAG, "GLScheduleThread is interrupted");
                                loop = false;
                                continue;
                            }
                        }
                    }
                }
                sleepMs = runDueUnits();
                if (isInterrupted()) {
                    Logger2.debug(TAG, "GLScheduleThread is interrupted(1)");
                    loop = false;
                    continue;
                }
                // A zero or negative result means a unit is already due or the set emptied, so the
                // loop runs again without sleeping.
                if (sleepMs <= 0) {
                    continue;
                }
                try {
                    sleep(sleepMs);
                } catch (InterruptedException e) {
                    break;
                } catch (Exception ignored) {

                }
            }
            Logger2.debug(TAG, "GLScheduleThread exits");
        }
    }
}
