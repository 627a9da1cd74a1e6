package us.zoom.core.event;

import androidx.annotation.NonNull;

/** An {@link EventAction} whose target is an {@link EventTarget}. */
public abstract class EventTask extends EventAction {
    public EventTask() {
        super();
    }

    public EventTask(String name) {
        super(name);
    }

    public abstract void run(@NonNull EventTarget target);

    @Override
    public final void run(@NonNull IUIElement target) {
        run((EventTarget) target);
    }
}
