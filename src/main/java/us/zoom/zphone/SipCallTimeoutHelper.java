/*
 * Tracks a per-call timeout keyed by call id. startTimeoutWithDelay stores a TimeoutTask in
 * pendingTimeouts and posts a delayed message on the task's own Handler; when the message fires,
 * the listener gets the call id. stopTimeout cancels and removes one entry, and stopAll cancels
 * the entries and clears the map.
 */
package us.zoom.zphone;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Iterator;

import us.zoom.core.helper.Logger2;
import us.zoom.zphone.server.CmmSIPCallManager;
import us.zoom.zphone.server.SipCallItem;

public class SipCallTimeoutHelper {
  /**
   * 15-second delay for callers of startTimeoutWithDelay; startTimeout uses the 60-second default.
   */
  public final static long SHORT_TIMEOUT_MS = 15 * 1000L;
  private final static long DEFAULT_TIMEOUT_MS = 60 * 1000L;

  private final static String TAG = "SipCallTimeoutHelper";

  public interface TimeoutListener {
    void onTimeout(String callId);
  }

  public SipCallTimeoutHelper() {
  }

  private HashMap<String, TimeoutTask> pendingTimeouts = new HashMap<>(8);

  public void startTimeout(String callId, TimeoutListener listener) {
    startTimeoutWithDelay(callId, DEFAULT_TIMEOUT_MS, listener);
  }

  public void stopTimeout(String callId) {
    Logger2.e(TAG, "[stop], callId:%s", callId);

    if (TextUtils.isEmpty(callId)) {
      return;
    }

    TimeoutTask task = pendingTimeouts.get(callId);
    if (task != null) {
      task.cancel();
    }

    pendingTimeouts.remove(callId);
  }

  /**
   * Nothing is scheduled when callId is empty, when a timeout for it is already pending, or when
   * the call item already reports isInCall(). A fired task stays in pendingTimeouts, so a later
   * start for the same id is ignored until stopTimeout removes it.
   */
  public void startTimeoutWithDelay(String callId, long delay, TimeoutListener listener) {
    Logger2.e(TAG, "[start], callId:%s", callId);
    if (TextUtils.isEmpty(callId)) {
      return;
    }

    if (pendingTimeouts.containsKey(callId)) {
      return;
    }

    if (hasActiveCall(callId)) {
      return;
    }

    TimeoutTask task = new TimeoutTask(callId, listener);
    pendingTimeouts.put(callId, task);
    task.schedule(delay);
  }

  /**
   * An unknown id counts as not in a call, so its timeout is still scheduled.
   */
  private boolean hasActiveCall(String callId) {
    SipCallItem sipCallItem = CmmSIPCallManager.getInstance().getCallItemById(callId);
    return sipCallItem != null && sipCallItem.isInCall();
  }

  public void stopAll() {
    Logger2.e(TAG, "[stopAll]");
    if (pendingTimeouts.isEmpty()) {
      return;
    }

    Iterator<String> iterator = pendingTimeouts.keySet().iterator();
    while (iterator.hasNext()) {
      String callId = iterator.next();
      if (TextUtils.isEmpty(callId)) {
        return;
      }

      TimeoutTask task = pendingTimeouts.get(callId);
      if (task != null) {
        task.cancel();
      }
    }

    pendingTimeouts.clear();
  }

  public static class TimeoutTask {
    public final static int WHAT_TIMEOUT = 0;
    private String callId;
    private TimeoutListener listener;

    public TimeoutTask(String callId, TimeoutListener listener) {
      this.callId = callId;
      this.listener = listener;
    }

    /**
     * Created with the no-argument Handler constructor, so it binds to the Looper of the thread
     * that constructs the task. Each task has its own handler, so cancel removes only that task's
     * message.
     */
    private Handler handler = new Handler() {
      @Override
      public void handleMessage(@NonNull Message msg) {
        super.handleMessage(msg);
          Logger2.e(TAG, "msg.what:%d", msg.what);

        if (msg.what == WHAT_TIMEOUT) {
          handler.removeMessages(WHAT_TIMEOUT);

          if (listener != null) {
            listener.onTimeout(callId);
          }
        }
      }
    };

    public void schedule(long timeout) {
      handler.sendEmptyMessageDelayed(WHAT_TIMEOUT, timeout);
    }

    public void cancel() {
      handler.removeMessages(WHAT_TIMEOUT);
    }
  }

}
