/*
 * Base message handler that holds its target only weakly, so the handler alone does not keep the
 * target from being garbage collected. handleMessage returns false unless a subclass overrides it.
 */
package com.belrozo.videobox.conference.model.handler;

import com.belrozo.videobox.conference.model.message.ConfInnerMessage;

import java.lang.ref.WeakReference;

public class WeakRefMessageHandler<V> implements MessageHandler{

    protected WeakReference<V> target;

    public WeakRefMessageHandler(V target) {
        this.target = new WeakReference<>(target);
    }

    /**
     * Clears the old reference before wrapping the new target, so the earlier target can no longer
     * be reached through this handler. Passing null gives a reference whose get returns null.
     */
    public void setTarget(V target) {
        if (this.target != null) {
            this.target.clear();
        }
        this.target = new WeakReference<>(target);
    }

    @Override
    public <T> boolean handleMessage(ConfInnerMessage<T> msg) {
        return false;
    }

}
