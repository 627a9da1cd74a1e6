/*
 * Scores a bitmap by the share of its pixels whose gray level falls in an inclusive range, and
 * reports whether that share beats a percentage threshold. check posts two results to the main
 * thread: a sync one scanned on the calling thread, and an async one scanned on a single worker
 * thread shared by all instances. Each scan recycles the bitmap it reads, and cancel stops a scan
 * that is already running.
 */
package us.zoom.libtools.screencheck;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import us.zoom.core.helper.Logger2;

abstract class AbstractScreenCheck implements ScreenCheck {

    private static final String LOG_TAG = "AbsZmScreenCheck";
    /**
     * Percentage of matching pixels that must be exceeded, so by default 98 percent or more must
     * match.
     */
    private static final int DEFAULT_THRESHOLD = 97;

    protected int minThreshold;
    protected int maxThreshold;

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Created once under the class lock, with one worker and up to ten queued scans; when the
     * queue is full, the oldest waiting scan is dropped and its callback never runs.
     */
    private static volatile ExecutorService executor;

    private int threshold = DEFAULT_THRESHOLD;
    /**
     * Volatile because cancel runs on a different thread from the one whose scanning loop reads
     * it.
     */
    private volatile boolean cancelled = false;

    public AbstractScreenCheck() {
        synchronized (AbstractScreenCheck.class) {
            if (executor == null) {
                executor = new ThreadPoolExecutor(1, 1, 0,
                        TimeUnit.MILLISECONDS, new ArrayBlockingQueue<>(10),
                        Executors.defaultThreadFactory(), new ThreadPoolExecutor.DiscardOldestPolicy());
            }
        }
    }

    public AbstractScreenCheck(int minThreshold, int maxThreshold) {
        this();
        this.minThreshold = minThreshold;
        this.maxThreshold = maxThreshold;
    }

    @Override
    public void setThreshold(int threshold) {
        this.threshold = threshold;
    }

    @Override
    public void check(Bitmap bitmap, final ScreenCheckCallback callback) {
        Bitmap copyBitmap = null;
        try {
            copyBitmap = Bitmap.createBitmap(bitmap);
            // The worker scans and then recycles the bitmap it is given. The sync result scans
            // (and recycles) the caller's bitmap here, only when the copy is a separate bitmap.
            checkAsync(copyBitmap, callback);
            notifyResult(callback, !copyBitmap.equals(bitmap) && isMatch(bitmap));
        } catch (OutOfMemoryError | IllegalArgumentException e) {
            Logger2.warn(LOG_TAG,
                    "error:" + e);
            // The copy failed, so the worker scans the caller's bitmap and the sync result is
            // simply false.
            checkAsync(bitmap, callback);
            notifyResult(callback, false);
        }
    }

    @Override
    public void cancel() {
        this.cancelled = true;
    }

    private void checkAsync(Bitmap bitmap, final ScreenCheckCallback callback) {
        final Bitmap copyBitmap = bitmap;
        executor.submit(new Runnable() {
            @Override
            public void run() {
                final boolean result = isMatch(copyBitmap);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onAsyncResult(result);
                    }
                });
            }
        });
    }

    private void notifyResult(final ScreenCheckCallback callback, final boolean result) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onSyncResult(result);
            }
        });
    }

    private boolean isMatch(Bitmap bitmap) {
        return isMatchInRange(bitmap, minThreshold, maxThreshold);
    }

    private boolean isMatchInRange(Bitmap bitmap, int tmin, int tmax) {
        // Cleared at the start of every scan, so a cancel issued before a scan starts has no
        // effect on that scan.
        cancelled = false;

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int total = width * height;
        int matched = 0;

        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                if (cancelled) {
                    if (!bitmap.isRecycled()) {
                        bitmap.recycle();
                    }
                    return false;
                }
                int pixel = bitmap.getPixel(x, y);
                int red = Color.red(pixel);
                int green = Color.green(pixel);
                int blue = Color.blue(pixel);
                // Weighted gray level; for example, pure red (255,0,0) gives about 76, which is in
                // neither default range.
                int gray = (int) (red * 0.3 + green * 0.59 + blue * 0.11);
                if (gray >= tmin && gray <= tmax) {
                    matched++;
                }
            }
        }

        if (!bitmap.isRecycled()) {
            bitmap.recycle();
        }

        // Integer percentage, rounded down: 9,750 matches out of 10,000 pixels gives 97, which
        // does not exceed the default threshold.
        int score = (matched * 100) / total;

        return score > threshold;
    }
}
