package us.zoom.core.event;

import androidx.annotation.NonNull;

/** Work queued on an EventTaskManager, run on its host when the host is ready. */
public abstract class EventAction {
    private final String name;

    public EventAction() {
        this(null);
    }

    public EventAction(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public abstract void run(@NonNull IUIElement target);

    @NonNull
    @Override
    public String toString() {
        return "EventAction{name=" + name + "}";
    }
}
