package us.zoom.zmsg.util.customemoji;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.Map;

import us.zoom.libtools.utils.StringUtils;
import us.zoom.zmsg.ptapp.callback.PrivateStickerUICallBack;
import us.zoom.zmsg.util.ZoomCustomEmojiHelper;
import com.belrozo.videobox.emoji.CustomEmojiHandler;

/**
 * {@link ZoomCustomEmojiHelper.EmojiRequestManager} that starts emoji loads,
 * tracks running downloads by request id, queues loads that have to wait and
 * retries loads whose result code is 5.
 */
public class CustomEmojiLoader implements ZoomCustomEmojiHelper.EmojiRequestManager {

    /**
     * Re-submits loads whose result code is 5 after a delay of 6 seconds.
     * When a load reaches the retry threshold and its source is a
     * {@link SwitchableSpanLoader}, the source is switched before the next retry.
     */
    private static class RetryScheduler {
        /**
         * Retry count threshold.
         */
        private static final int maxRetries = 3;

        /**
         * Loads waiting for the next flush.
         */
        private final LinkedList<ZoomCustomEmojiHelper.EmojiLoader> pending = new LinkedList<>();
        /**
         * Posts on the main looper, so each flush and the loads it restarts run on the main
         * thread.
         */
        private final Handler handler =
            new Handler(Looper.getMainLooper());
        /**
         * At most one flush is posted at a time. Loads scheduled while it waits join that flush,
         * so a load added 4 s after the first one waits only about 2 s.
         */
        private Runnable flushTask = null;

        /**
         * Number of retries already granted per load.
         */
        private final Map<ZoomCustomEmojiHelper.EmojiLoader, Integer> retryCounts =
            new HashMap<>();

        private final ZoomCustomEmojiHelper.EmojiRequestManager listener;

        public RetryScheduler(ZoomCustomEmojiHelper.EmojiRequestManager listener) {
            this.listener = listener;
        }

        private void schedule(ZoomCustomEmojiHelper.EmojiLoader loader) {
            pending.add(loader);
            if (flushTask == null) {
                flushTask = new Runnable() {
                    @Override
                    public void run() {
                        flushTask = null;
                        flush();
                    }
                };
                handler.postDelayed(flushTask, 6000);
            }
        }

        /**
         * Drains {@link #pending} and starts each load again.
         */
        private void flush() {
            // Copy and clear before restarting, because startLoad may schedule the same load
            // again. That load must land in the next flush, not in the list being iterated.
            ArrayList<ZoomCustomEmojiHelper.EmojiLoader> snapshot = new ArrayList<>(pending);
            pending.clear();

            for (ZoomCustomEmojiHelper.EmojiLoader loader : snapshot) {
                listener.startLoad(loader);
            }
        }

        /**
         * Schedules a retry when the result asks for one and the source allows it.
         *
         * @return {@code true} if the load was scheduled for a retry, {@code false}
         * if the caller should handle the result itself.
         */
        public boolean shouldRetry(ZoomCustomEmojiHelper.EmojiLoader loader, ZoomCustomEmojiHelper.RequestResult type) {
            // Any other result ends the retry cycle, so a later code 5 starts counting from 0
            // again.
            if (type.code != 5) {
                retryCounts.remove(loader);

                return false;
            }

            // A source that refuses retries has its code 5 passed on to the caller as an error.
            if (!loader.fileSource.isAllowed()) {
                retryCounts.remove(loader);

                return false;
            }

            int retryTimes = retryCounts.getOrDefault(loader, 0);
            // Counts 0 to 3 each grant one retry, so a load is retried at most four times. For a
            // switchable source the last retry runs after the switch below; at count 4 the code 5
            // goes to the caller.
            if (retryTimes > maxRetries) {
                retryCounts.remove(loader);

                return false;
            }

            // at the threshold, switch a switchable source to its other loader
            if (retryTimes == maxRetries && loader.fileSource instanceof SwitchableSpanLoader) {
                SwitchableSpanLoader switchable = (SwitchableSpanLoader) loader.fileSource;
                switchable.switchToFileLoader();
            }

            retryCounts.put(loader, retryTimes + 1);

            schedule(loader);

            return true;
        }
    }

    private final RetryScheduler retryScheduler = new RetryScheduler(this);

    /**
     * Request id of a running download → emoji key.
     */
    private final HashMap<String, String> keyByUrl = new HashMap<>();

    /**
     * Emoji key → load of a running download.
     */
    private final HashMap<String, ZoomCustomEmojiHelper.EmojiLoader> requestsByKey = new LinkedHashMap<>();

    /**
     * Loads waiting until a running download finishes.
     */
    private final LinkedList<ZoomCustomEmojiHelper.EmojiLoader> waitingRequests = new LinkedList<>();

    /**
     * Download listener; registered while {@link #keyByUrl} is not empty.
     */
    private PrivateStickerUICallBack.IZoomPrivateStickerUIListener uiListener = null;

    /**
     * Starts the most recently queued waiting load.
     */
    private void drainPending() {
        while (!waitingRequests.isEmpty()) {
            // pollLast serves the newest waiting load first, and getLoadListener moves a
            // prioritised load to the end for that reason. Null entries are skipped, and at most
            // one load starts per call.
            ZoomCustomEmojiHelper.EmojiLoader next = waitingRequests.pollLast();
            if (next != null) {
                startLoad(next);

                break;
            }
        }
    }

    @Override
    public void startLoad(ZoomCustomEmojiHelper.EmojiLoader loader) {
        ZoomCustomEmojiHelper.RequestResult result = loader.load();

        // Checked before the switch, so code 5 reaches the default branch only when no retry is
        // granted.
        boolean shouldRetry = retryScheduler.shouldRetry(loader, result);
        if (shouldRetry) {
            // the request is scheduled for retries
            return;
        }

        // In this switch, 4 means a download was started and 2 means the file is already local. In
        // finishRequest, 4 means the download succeeded.
        switch (result.code) {
            case 1: {
                loader.listener.onLoadStarted(loader.emojiKey);

                break;
            }
            case 2: {
                loader.listener.onResult(loader.emojiKey, loader.localPath);
                break;
            }
            case 3: {
                // Code 3 is reported through onError, since finishRequest reports only 4 as a
                // success.
                CustomEmojiHandler.mark(loader.emojiKey);
                finishRequest(loader, result.code);

                break;
            }
            case 4: {
                // Both maps are filled together: the request id later finds the key, and the key
                // finds the load.
                if (!StringUtils.isEmptyOrNull(result.requestId)) {
                    requestsByKey.put(loader.emojiKey, loader);

                    keyByUrl.put(result.requestId, loader.emojiKey);

                    // one shared listener serves every running download
                    if (this.uiListener == null) {
                        this.uiListener = new DownloadCallback();
                        PrivateStickerUICallBack.getInstance().addListener(this.uiListener);
                    }
                }

                break;
            }
            case 6: {
                // started again when a running download finishes
                waitingRequests.add(loader);

                break;
            }
            default: {
                loader.listener.onError(loader.emojiKey, result.code);

                break;
            }
        }
    }

    /**
     * Receives download completions and maps them to result codes.
     */
    private class DownloadCallback extends PrivateStickerUICallBack.SimpleZoomPrivateStickerUIListener {
        @Override
        public void OnCustomEmojiDownloaded(String url, int result) {
            super.OnCustomEmojiDownloaded(url, result);

            int code;
            // 0 becomes 4, which finishRequest reports as a success. 5061 becomes 3 and marks the
            // emoji; any other result becomes 5. These results go straight to the listener and do
            // not pass through RetryScheduler.
            if (result == 0) {
                code = 4;
            } else if (result == 5061) {
                code = 3;
            } else {
                code = 5;
            }

            handleDownloadResult(url, code);
        }
    }

    /**
     * Finishes the download with the given request id, unregisters the
     * listener when no download is left and starts a waiting load.
     */
    private void handleDownloadResult(String fileId, int code) {
        // Read the key before the entry is removed below.
        String emojiKey = keyByUrl.get(fileId);

        if (!StringUtils.isEmptyOrNull(emojiKey) && code == 3) {
            CustomEmojiHandler.mark(emojiKey);
        }

        keyByUrl.remove(fileId);
        // Unregisters as soon as the last running download is done; the next code 4 registers a
        // new callback.
        if (keyByUrl.isEmpty() && this.uiListener != null) {
            PrivateStickerUICallBack.getInstance().removeListener(this.uiListener);
            this.uiListener = null;
        }

        // A request id that is not tracked still lets drainPending run.
        if (emojiKey != null) {
            ZoomCustomEmojiHelper.EmojiLoader loader = requestsByKey.get(emojiKey);
            if (loader != null) {
                finishRequest(loader, code);
            }
        }

        // One finished download lets one waiting load start.
        drainPending();
    }

    /**
     * Notifies the listener and stops tracking the load.
     */
    private void finishRequest(ZoomCustomEmojiHelper.EmojiLoader loader, int result) {
        if (result == 4) {
            loader.listener.onResult(loader.emojiKey, loader.localPath);
        } else {
            loader.listener.onError(loader.emojiKey, result);
        }

        // Runs after the callbacks. For code 3 from startLoad the key may not be tracked, and then
        // the remove does nothing.
        requestsByKey.remove(loader.emojiKey);
    }

    /**
     * Returns the listener of a running, waiting or retrying load, or null when none is found.
     * With {@code flagForHighPriority} a matched waiting or retrying load is moved to be served first.
     */
    @Override
    public ZoomCustomEmojiHelper.EmojiLoadListener findLoader(String emojiKey, boolean flagForHighPriority) {
        ZoomCustomEmojiHelper.EmojiLoader existing;
        existing = requestsByKey.get(emojiKey);
        if (existing != null) {
            return existing.listener;
        }

        // drainPending takes waiting loads from the end, so the end is served first.
        if (!waitingRequests.isEmpty()) {
            Iterator<ZoomCustomEmojiHelper.EmojiLoader> it = waitingRequests.iterator();
            while (it.hasNext()) {
                ZoomCustomEmojiHelper.EmojiLoader candidate = it.next();
                if (TextUtils.equals(candidate.emojiKey, emojiKey)) {
                    if (flagForHighPriority) {
                        // move matched element from current position to end
                        it.remove();
                        waitingRequests.addLast(candidate);
                    }

                    return candidate.listener;
                }
            }
        }

        // flush starts retrying loads in list order, so the front is started first in the next
        // flush.
        if (!retryScheduler.pending.isEmpty()) {
            Iterator<ZoomCustomEmojiHelper.EmojiLoader> it = retryScheduler.pending.iterator();
            while (it.hasNext()) {
                ZoomCustomEmojiHelper.EmojiLoader candidate = it.next();
                if (TextUtils.equals(candidate.emojiKey, emojiKey)) {
                    if (flagForHighPriority) {
                        // move matched element from current position to front
                        it.remove();
                        retryScheduler.pending.addFirst(candidate);
                    }

                    return candidate.listener;
                }
            }
        }

        return null;
    }

    @Override
    public int getDownloadCount() {
        // Counts running downloads by request id; waiting and retrying loads are not included.
        return keyByUrl.size();
    }

    @Override
    public boolean isPending(String key) {
        // True only for a running download; waiting or retrying loads give false.
        return requestsByKey.containsKey(key);
    }
}
