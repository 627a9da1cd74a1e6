package us.zoom.zmsg.ptapp.mgr;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/** The messenger's badges (the messenger's getBadgeManager): the unread count each page last reported. */
public class BadgeManager {

    /** Hears each page's badge when it changes. */
    public interface BadgeObserver {
        void onBadgeUpdated(@NonNull String fragName, int curBadgeNumber, boolean hasUnread);
    }

    private final Map<String, Integer> badges = new HashMap<>();
    private final CopyOnWriteArrayList<BadgeObserver> observers = new CopyOnWriteArrayList<>();

    public void addObserver(@NonNull BadgeObserver observer) {
        observers.addIfAbsent(observer);
    }

    public void removeObserver(@NonNull BadgeObserver observer) {
        observers.remove(observer);
    }

    /** The page (named by its fragment's class) now shows count unread items; observers hear only of a change. */
    public void updateBadge(@NonNull Fragment fragment, int count) {
        String fragName = fragment.getClass().getName();
        Integer old = badges.put(fragName, count);
        if (old != null && old == count) {
            return;
        }
        for (BadgeObserver observer : observers) {
            observer.onBadgeUpdated(fragName, count, count > 0);
        }
    }
}
