/*
 * Listeners live in one list without duplicates. Both notify methods walk a copy of it, so a
 * callback can register or drop listeners without a ConcurrentModificationException. Nothing here
 * is synchronized.
 */
package us.zoom.switchscene.notification;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.ArrayList;
import java.util.List;

import us.zoom.switchscene.ui.data.InsideScene;
import us.zoom.switchscene.ui.data.MainInsideScene;
import us.zoom.switchscene.ui.data.MainInsideSceneUiStatusChangedReason;
import us.zoom.switchscene.ui.data.PrincipleScene;

/** Holds the scene-switched listeners; a listener registered with a lifecycle owner is dropped when the owner is destroyed. */
public class SceneSwitchedListenerManager {
    private final List<SceneSwitchedListener> listeners = new ArrayList<>();

    public void registerListener(@Nullable LifecycleOwner lifecycleOwner, @NonNull SceneSwitchedListener listener) {
        // contains uses equals, so registering the same listener twice keeps one entry and one
        // call per notify. Each call with an owner still adds another observer.
        if (!listeners.contains(listener)) listeners.add(listener);
        if (lifecycleOwner != null) {
            lifecycleOwner.getLifecycle().addObserver(new DefaultLifecycleObserver() {
                @Override
                public void onDestroy(@NonNull LifecycleOwner owner) {
                    // Removes the captured listener on destroy; after clear this is a harmless
                    // no-op.
                    listeners.remove(listener);
                }
            });
        }
    }

    public void notifySceneSwitched(PrincipleScene principleScene, InsideScene insideScene) {
        for (SceneSwitchedListener listener : new ArrayList<>(listeners)) {
            listener.onSceneChanged(principleScene, insideScene);
        }
    }

    public void notifyMainInsideSceneUiStateChanged(MainInsideScene insideScene, MainInsideSceneUiStatusChangedReason reason) {
        for (SceneSwitchedListener listener : new ArrayList<>(listeners)) {
            listener.onMainInsideSceneUiStateChanged(insideScene, reason);
        }
    }

    /**
     * Empties the list only. Observers added for lifecycle owners stay attached until those owners
     * are destroyed.
     */
    public void clear() {
        listeners.clear();
    }
}
