/*
 * Runs EventActions against a host EventTarget, queuing them while no host is present or the
 * manager is blocked, and replaying them when the host resumes. Every post method funnels into
 * routeAction. routeAction defers through the Handler when asked to or when called off the main
 * thread, and then dispatchAction either executes the action or caches it. The host lifecycle
 * calls set and clear host and the recreating flag, and while recreating is set, onResume is
 * ignored until setHostReady or onHostDestroyed clears it. destroy empties the queue and rejects
 * posts until the next onResume.
 */
package us.zoom.libtools.helper;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import java.util.Vector;

import us.zoom.core.event.EventAction;
import us.zoom.core.event.EventTarget;
import us.zoom.core.helper.Logger2;

/**
 * An event (logic) center
 */
@SuppressWarnings("unchecked")
public final class EventTaskManager {
  private static final String TAG = "EventTaskManager";

  /**
   * A queued entry whose taskId is null for anonymous tasks. A non-empty id makes the entry
   * replace any earlier queued entry with the same id.
   */
  public static class EventTask {
    EventTask(String taskId, EventAction action, boolean isProcessInPip) {
      this.taskId = taskId;
      this.action = action;
      this.processInPip = isProcessInPip;
    }

    String taskId;
    EventAction action;
    boolean processInPip;

    @NonNull
    @Override
    public String toString() {
      return "EventTask{" +
          "id='" + taskId + '\'' +
          ", action=" + action +
          ", isProcessInPip=" + processInPip +
          '}';
    }
  }

  /**
   * Created without a Looper argument, so it binds to the looper of the thread that constructs the
   * manager.
   */
  private Handler handler = new Handler();

  /**
   * task actions which are going to be executed when host is ready.
   */
  private Vector<EventTask> tasks = new Vector<>();

  private EventTarget host;

  /**
   * if the manager is blocked. When the manager is blocked, event actions won't be
   * executed until unblocked.
   */
  private boolean blocked;

  /**
   * Set by onHostRecreating and cleared by setHostReady or onHostDestroyed. While it is set,
   * onResume neither takes a host nor replays the queue.
   */
  private boolean recreating = false;

  private boolean destroyed = false;

  public void setBlocked(boolean blocked) {
    this.blocked = blocked;
  }

  public void destroy() {
    tasks.clear();
    destroyed = true;
    host = null;
  }

  public void onResume(EventTarget host) {
    Logger2.debug(TAG, "onResume isRecreating=%b this=" + this, recreating);
    if (recreating) {
      return;
    }

    // Resuming revives a destroyed manager, so posts are accepted again after destroy.
    destroyed = false;

    this.host = host;
    // Cached tasks are replayed only here, so after a pause they stay queued until the next
    // onResume.
    executeCachedTasks();
  }

  public void onHostAttached(EventTarget host) {

  }

  public void onHostPaused(EventTarget host) {
    this.host = null;
  }

  public void onHostDestroyed(EventTarget host) {
    this.recreating = false;

    this.host = null;
  }

  public void clearTasks() {
    tasks.clear();
  }

  public boolean hasTasks() {
    return tasks.size() > 0;
  }

  public boolean hasHost() {
    return host != null;
  }

  private void dispatchAction(String uniqueId,
      EventAction eventTask,
      boolean processInPip) {
    if (destroyed) {
      Logger2.error(TAG, "cannot push an EventAction after it being destroyed");
      return;
    }
    // && binds tighter than ||, so a task is cached when there is no host, or when the manager is
    // blocked and the task is not allowed in PiP. For example, with a host present, blocked set
    // and processInPip true, the task runs now.
    if (!hasHost() || blocked && !processInPip) {
      cacheTask(uniqueId, eventTask, processInPip);
      return;
    }
    executeTask(eventTask);
  }

  public void clearHost(EventTarget host) {
    this.host = null;
  }

  public void setHostReady(EventTarget host, boolean isPhoneCall) {
    recreating = false;
    // Only a phone-call host is resumed here. Any other host must still arrive through a later
    // onResume.
    if(isPhoneCall) {
      onResume(host);
    }
  }

  public void onHostRecreating(EventTarget host) {
    this.host = null;
    this.recreating = true;
  }

  public void postAction(EventAction eventTask) {
    // Plain posts pass processInPip true, so a block does not hold them back.
    routeAction(null, eventTask, false, true);
  }

  public void postActionIfAllowed(EventAction eventTask, boolean processInPip) {
    routeAction(null, eventTask, false, processInPip);
  }

  public void postUniqueAction(String uniqueId, EventAction eventTask, boolean processInPip) {
    routeAction(uniqueId, eventTask, false, processInPip);
  }

  public void postNamedAction(String name, EventAction eventTask) {
    routeAction(name, eventTask, false, true);
  }

  public void postActionAsync(EventAction eventTask, boolean processInPip) {
    routeAction(null, eventTask, true, processInPip);
  }

  public void postActionAsyncAlways(EventAction eventTask) {
    routeAction(null, eventTask, true, true);
  }

  public void postUniqueActionAlways(String uniqueId, EventAction eventTask) {
    routeAction(uniqueId, eventTask, true, true);
  }

  public void postUniqueActionAsync(String uniqueId, EventAction eventTask, boolean processInPip) {
    routeAction(uniqueId, eventTask, true, processInPip);
  }

  // The names the hosts' callers use.
  public void post(EventAction eventTask) { postAction(eventTask); }
  /**
   * The keyed aliases all route to postNamedAction. The key matters only once the task is cached,
   * where it replaces a queued task with the same key.
   */
  public void post(String uniqueId, EventAction eventTask) { postNamedAction(uniqueId, eventTask); }
  public void postNamed(String uniqueId, EventAction eventTask) { postNamedAction(uniqueId, eventTask); }
  public void postWithKey(String uniqueId, EventAction eventTask) { postNamedAction(uniqueId, eventTask); }
  public void postTask(EventAction eventTask) { postAction(eventTask); }
  public void postTask(String uniqueId, EventAction eventTask) { postNamedAction(uniqueId, eventTask); }
  public void push(EventAction eventTask) { postAction(eventTask); }
  public void push(String uniqueId, EventAction eventTask) { postNamedAction(uniqueId, eventTask); }
  public void pushTask(EventAction eventTask) { postAction(eventTask); }
  public void pushTask(String uniqueId, EventAction eventTask) { postNamedAction(uniqueId, eventTask); }
  public void pushByKey(String uniqueId, EventAction eventTask) { postNamedAction(uniqueId, eventTask); }
  public void pushUnique(String uniqueId, EventAction eventTask) { postNamedAction(uniqueId, eventTask); }
  /**
   * The pushLater forms always go through the Handler, even on the main thread, so the action runs
   * after the current message.
   */
  public void pushLater(EventAction eventTask) { postActionAsyncAlways(eventTask); }
  public void pushLater(String uniqueId, EventAction eventTask) { postUniqueActionAlways(uniqueId, eventTask); }

  private void routeAction(final String uniqueId,
      final EventAction eventAction,
      boolean async,
      final boolean processInPip) {
    if (eventAction == null) {
      return;
    }

    if (destroyed) {
      Logger2.error(TAG, "cannot push an EventAction after it being destroyed");
      return;
    }

    // Callers off the main thread are always deferred to the handler, and async forces deferral
    // even on the main thread.
    if (async || Thread.currentThread().getId() != Looper.getMainLooper().getThread().getId()) {
      handler.post(new Runnable() {
        @Override
        public void run() {
          // dispatchAction checks destroyed again at run time, because destroy may run between the
          // post and its delivery.
          dispatchAction(uniqueId, eventAction, processInPip);
        }
      });
    } else {
      dispatchAction(uniqueId, eventAction, processInPip);
    }
  }

  private void removeTaskById(String uniqueId) {
    // Only the first match is removed. cacheTask removes by id before adding, so at most one
    // queued entry has a given id.
    for (int i = 0; i < tasks.size(); i++) {
      EventTask t = tasks.get(i);
      if (uniqueId.equals(t.taskId)) {
        EventAction action = t.action;
        if (action != null) {
          Logger2.debug(TAG, "removePrevUniqueTask: uniqueId: %s, name: %s", uniqueId, action.getName());
        }
        tasks.remove(i);
        break;
      }
    }
  }

  /**
   * execute all cached tasks after a host being recreated.
   * That is, executeCachedTasks() will be called after onResume() being called
   */
  private void executeCachedTasks() {
    Logger2.debug(TAG, "executeCachedTasks isRecreating=%b", recreating);

    // Tasks run in insertion order. blocked is not rechecked, so blocked tasks also run on resume.
    // Tasks skipped because the fragment was not added are dropped here, not cached again.
    Vector<EventTask> pending = new Vector<>(tasks);
    tasks.clear();
    for (EventTask task : pending) {
      EventAction action = task.action;
      if (action != null) {
        executeTask(action);
      }
    }
  }

  private void executeTask(EventAction task) {
    Logger2.debug(TAG, "executeTask: %s", task.getName());
    // A Fragment host that is no longer added drops the task, and the task is not cached again.
    if (host instanceof Fragment && !((Fragment) host).isAdded()) {
      // if fragment has been removed from UI, won't fire the task
      Logger2.warn(TAG, "executeTask: %s , fragment is removed from UI", task.getName());
      return;
    }

    if (host == null) {
      return;
    }

    task.run(host);
  }

  private void cacheTask(final String uniqueId, EventAction action, boolean processInPip) {
    Logger2.debug(TAG, "cacheTask: uniqueId: %s, name: %s isProcessInPip=%b this=" + this, uniqueId,
        action.getName(), processInPip);

    EventTask task = new EventTask(uniqueId, action, processInPip);
    // Null and empty ids both append, so anonymous tasks accumulate. For example, ids "a", "b",
    // "a" leave the queue as b, a.
    if (uniqueId == null || uniqueId.length() == 0) {
      tasks.add(task);
    } else {
      removeTaskById(uniqueId);
      tasks.add(task);
    }
  }

  public void removeTask(String taskId) {
    removeTaskById(taskId);
  }
}
