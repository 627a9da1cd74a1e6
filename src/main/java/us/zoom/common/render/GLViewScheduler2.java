/*
 * Works like GLViewScheduler, with its own ScheduledUnit type, unit set and thread.
 * startScheduling3 and stopScheduling3 add and remove units, waking the thread when the first unit
 * arrives. The thread requests renders for units whose frame period has passed and sleeps until
 * the nearest due time, or waits on lock while the set is empty. The instance and its thread are
 * created when the class is initialized, and getInstance always returns that one instance.
 */
package us.zoom.common.render;

import java.util.Iterator;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArraySet;

import us.zoom.common.render.views.GLRenderViewAlt;
import us.zoom.core.helper.Logger2;

public class GLViewScheduler2 {
    private static final String TAG = "ZmGLViewScheduler";
    private static GLViewScheduler2 INSTANCE = new GLViewScheduler2();

    private volatile boolean mStopped = false;
    private final ScheduleThread scheduleThread = new ScheduleThread();
    private final CopyOnWriteArraySet<ScheduledUnit> units = new CopyOnWriteArraySet<>();
    private final Object lock = new Object();

    private GLViewScheduler2() {
        scheduleThread.start();
    }

    public static GLViewScheduler2 getInstance() {
        return INSTANCE;
    }

    /**
     * Returns false when the scheduler is stopped or no unit with the same view is present. A pass
     * already in progress iterates a snapshot of the set, so a removal takes effect from the
     * thread's next pass.
     */
    public boolean stopScheduling3(ScheduledUnit unit) {
        if (mStopped) {
            return false;
        }
        boolean res = units.remove(unit);
        if (res) {
            Logger2.debug(TAG, "stopScheduling() called with: unit = [" + unit + "]");
        }
        return res;
    }

    /**
     * Adding returns false for a view that is already scheduled. The notify is sent only when the
     * set was empty, which is the one state in which the thread waits on lock.
     */
    public boolean startScheduling3(ScheduledUnit unit) {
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

    /**
     * Identified by its view alone, so two units for the same view count as one member of the set.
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
            // Whole milliseconds per frame: 60 fps gives 16.67, stored as 16, and 24 fps gives 41.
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
         * Measures the achieved rate over windows longer than 5 seconds. The first call opens the
         * window and each log resets the count; for example, 300 frames in 5005 ms logs about 59.9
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
         * Each unit is rendered if more than its period has passed since its last render;
         * otherwise its due time is last render plus period. The smallest due time minus the
         * current time is returned as the sleep length. Suppose two due units with periods 33 and
         * 16 are rendered at times 0 and 10, each followed by a 10 ms pause. Their due times are
         * 33 and 26, and at time 20 the result is 6.
         */
        private long runDueUnits() {
            CopyOnWriteArraySet<ScheduledUnit> units = GLViewScheduler2.this.units;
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
                        // An interrupt during the pause ends this pass over the units, and the
                        // nearest due time found so far is still turned into a sleep length.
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
                // Checked again under lock so the thread does not start waiting after a unit was
                // added. startScheduling3 notifies under the same lock, which it can take only
                // once wait has released it.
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
                // A zero or negative sleep length, such as after a pass over an empty set, sends
                // the loop straight back to its checks.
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
