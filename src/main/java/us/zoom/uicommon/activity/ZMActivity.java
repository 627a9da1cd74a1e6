/*
 * Base activity that records every created instance in a static stack in creation order and tracks
 * the last resumed one as the front activity. Global listeners hear when an activity comes to the
 * front and when the front one stops. Each instance takes its EventTaskManager from a ViewModel,
 * so the same manager survives recreation after a configuration change. The lifecycle callbacks
 * forward resume, pause, recreation and destruction to that manager. The activity also recreates
 * itself when night mode changes and can switch on a back-press blocker.
 */
package us.zoom.uicommon.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import us.zoom.core.event.EventTarget;
import us.zoom.libtools.helper.EventTaskManager;
import us.zoom.uicommon.activity.controller.SymbioticActivityLauncher;
import us.zoom.uicommon.capture.preventor.CapturePreventorManager;

/**
 * Base activity: keeps the in-process stack of activities and which one is in front, and owns an
 * {@link EventTaskManager} that outlives recreation and runs its tasks while the activity is resumed.
 */
public class ZMActivity extends AppCompatActivity implements EventTarget, SymbioticActivityLauncher {

    /** Told when one of these activities comes to the front, and when none is in front any more. */
    public interface GlobalActivityListener {
        void onActivityMoveToFront(@NonNull ZMActivity activity);

        void onUIMoveToBackground();
    }

    /** Keeps the task manager across configuration changes. */
    public static class EventTaskHolder extends ViewModel {
        /**
         * Created once per ViewModel store, so a recreated activity gets this same instance
         * through ViewModelProvider. onCleared destroys the manager only when the store is finally
         * cleared.
         */
        public final EventTaskManager manager = new EventTaskManager();

        @Override
        protected void onCleared() {
            manager.destroy();
        }
    }

    /**
     * Every ZMActivity between its onCreate and onDestroy, oldest first. Each access is
     * synchronized on the list itself.
     */
    private static final List<ZMActivity> sStack = new ArrayList<>();
    /**
     * Copy-on-write, so listeners may be added or removed while the lifecycle callbacks iterate
     * over the list.
     */
    private static final List<GlobalActivityListener> sListeners = new CopyOnWriteArrayList<>();
    @Nullable
    private static ZMActivity sFrontActivity;

    private EventTaskManager mEventTaskManager;
    private boolean mActive;
    /**
     * Night bits of uiMode seen at creation or at the last change, compared against in
     * onConfigurationChanged.
     */
    private int mNightMode;
    /**
     * Created disabled, so back presses behave normally until disableFinishActivityByGesture(true)
     * enables the callback. onCreate registers it with this activity as lifecycle owner.
     */
    private final OnBackPressedCallback mGestureBlocker = new OnBackPressedCallback(false) {
        @Override
        public void handleOnBackPressed() {
            // finishing by back gesture is disabled: swallow it
        }
    };

    @Nullable
    public static ZMActivity getFrontActivity() {
        return sFrontActivity;
    }

    @Nullable
    public static ZMActivity getTopCreatedActivity() {
        synchronized (sStack) {
            // The last entry is the most recently created activity that is not yet destroyed.
            return sStack.isEmpty() ? null : sStack.get(sStack.size() - 1);
        }
    }

    public static int getInProcessActivityCountInStack() {
        synchronized (sStack) {
            return sStack.size();
        }
    }

    @Nullable
    public static ZMActivity getInProcessActivityInStackAt(int index) {
        synchronized (sStack) {
            // An out-of-range index gives null instead of throwing.
            return index >= 0 && index < sStack.size() ? sStack.get(index) : null;
        }
    }

    /** The topmost activity in the stack whose class has this name. */
    @Nullable
    public static ZMActivity getActivity(String className) {
        synchronized (sStack) {
            // Scans newest to oldest so the most recent match wins. Full class names are compared,
            // so a subclass does not match its parent's name.
            for (int i = sStack.size() - 1; i >= 0; i--) {
                ZMActivity activity = sStack.get(i);
                if (activity.getClass().getName().equals(className)) {
                    return activity;
                }
            }
        }
        return null;
    }

    public static void addGlobalActivityListener(GlobalActivityListener listener) {
        // Null and duplicates are ignored, so each listener is called once per event.
        if (listener != null && !sListeners.contains(listener)) {
            sListeners.add(listener);
        }
    }

    public static void removeGlobalActivityListener(GlobalActivityListener listener) {
        sListeners.remove(listener);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        synchronized (sStack) {
            // Pushed right after super.onCreate, so the stack order follows creation order.
            sStack.add(this);
        }
        // Keeps only the night bits, so a change to other uiMode bits, such as the UI mode type,
        // does not count as a night-mode change.
        mNightMode = getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        // Through ViewModelProvider, an activity recreated after a configuration change gets the
        // manager kept from before, not a fresh one.
        mEventTaskManager = new ViewModelProvider(this).get(EventTaskHolder.class).manager;
        mEventTaskManager.setHostReady(this, false);
        getOnBackPressedDispatcher().addCallback(this, mGestureBlocker);
        CapturePreventorManager.INSTANCE.getDi().attachToZmActivity(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mActive = true;
        // Each resume takes the front slot. Listeners are told before the manager hears of the
        // resume.
        sFrontActivity = this;
        for (GlobalActivityListener listener : sListeners) {
            listener.onActivityMoveToFront(this);
        }
        mEventTaskManager.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mActive = false;
        mEventTaskManager.onHostPaused(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Only the front activity stopping counts as the UI leaving the foreground. An older
        // activity that stops after a newer one resumed notifies no one.
        if (sFrontActivity == this) {
            sFrontActivity = null;
            for (GlobalActivityListener listener : sListeners) {
                listener.onUIMoveToBackground();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        synchronized (sStack) {
            sStack.remove(this);
        }
        // Keeps the static field from holding a destroyed activity if it is still marked as front.
        if (sFrontActivity == this) {
            sFrontActivity = null;
        }
        // Recreation keeps the ViewModel and its manager, so the manager is told the host is
        // recreating rather than destroyed.
        if (isChangingConfigurations()) {
            mEventTaskManager.onHostRecreating(this);
        } else {
            mEventTaskManager.onHostDestroyed(this);
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only a change in the night bits leads to recreation; other configuration changes that
        // reach this method do not.
        int nightMode = newConfig.uiMode & Configuration.UI_MODE_NIGHT_MASK;
        if (nightMode != mNightMode) {
            mNightMode = nightMode;
            recreateForDarkMode(nightMode);
        }
    }

    /** Called when the night mode changes while the activity handles ui mode changes itself. */
    protected void recreateForDarkMode(int nightMode) {
        recreate();
    }

    /** Resumed, so in front and able to show UI. */
    public boolean isActive() {
        return mActive;
    }

    @Nullable
    public EventTaskManager getEventTaskManager() {
        return mEventTaskManager;
    }

    @NonNull
    public EventTaskManager getNonNullEventTaskManagerOrThrowException() {
        // Null only before onCreate has run, since onCreate always assigns the field.
        if (mEventTaskManager == null) {
            throw new NullPointerException("Exception in getNonNullEventTaskManagerOrThrowException. class=" + getClass().getName());
        }
        return mEventTaskManager;
    }

    @Override
    public void updateUIElement() {
    }

    public void zm_requestPermissions(@NonNull String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(this, permissions, requestCode);
    }

    public int zm_checkSelfPermission(@NonNull String permission) {
        return ContextCompat.checkSelfPermission(this, permission);
    }

    /** With true, the back gesture (and key) no longer finishes this activity. */
    public void disableFinishActivityByGesture(boolean disable) {
        // Enabling the callback makes it consume back events, because its handleOnBackPressed does
        // nothing.
        mGestureBlocker.setEnabled(disable);
    }

    public boolean isLockStatusBarColor() {
        return false;
    }

    public boolean ignorCapturePreventor() {
        return false;
    }

    @Override
    public void startSymbioticActivityForResult(@NonNull Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
    }
}
