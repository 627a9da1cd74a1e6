package us.zoom.uicommon.model;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import us.zoom.uicommon.activity.ZMActivity;

/**
 * Runs each task in the front activity once one it accepts is in front: at once when it already
 * is, otherwise when such an activity comes to the front. Tasks run on the main thread.
 */
public class ActivityTaskQueue implements ZMActivity.GlobalActivityListener {
    private static final ActivityTaskQueue INSTANCE = new ActivityTaskQueue();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<ActivityTask> pending = new ArrayList<>();

    private ActivityTaskQueue() {
        ZMActivity.addGlobalActivityListener(this);
    }

    @NonNull
    public static ActivityTaskQueue getInstance() {
        return INSTANCE;
    }

    public void post(@NonNull ActivityTask task) {
        mainHandler.post(() -> {
            ZMActivity front = ZMActivity.getFrontActivity();
            if (front != null && task.isValidActivity(front.getClass().getName())) {
                task.run(front);
            } else {
                pending.add(task);
            }
        });
    }

    public void addTask(@NonNull ActivityTask task) {
        post(task);
    }

    @Override
    public void onActivityMoveToFront(@NonNull ZMActivity activity) {
        mainHandler.post(() -> {
            String name = activity.getClass().getName();
            Iterator<ActivityTask> it = pending.iterator();
            while (it.hasNext()) {
                ActivityTask task = it.next();
                if (task.isValidActivity(name)) {
                    it.remove();
                    task.run(activity);
                }
            }
        });
    }

    @Override
    public void onUIMoveToBackground() {
    }
}
