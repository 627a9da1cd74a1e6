/*
 * Keeps two independent, weakly referenced targets of types T and V, so this holder does not keep
 * them alive. Each setter swaps in a new reference to the given object. Each getter returns null
 * when nothing was set, or when the referent was cleared or collected. clearTargets empties both
 * references but keeps the reference objects in place.
 */
package com.belrozo.videobox.conference.viewmodel.model.proxy.ui;

import java.lang.ref.WeakReference;

import us.zoom.libtools.utils.ThrowUtils;

public class WeakTargetHolder<T, V> {
    private WeakReference<T> target;
    private WeakReference<V> targetV;

    public void setTarget(T target) {
        // A null target goes to ThrowUtils.throwNullPointer. If that call returns, the method
        // stops and the current reference is left unchanged.
        if (target == null) {
            ThrowUtils.throwNullPointer("setTarget");
            return;
        }

        if (this.target == null) {
            this.target = new WeakReference<>(target);
        } else {
            // The old reference is emptied before being replaced, so it no longer points at the
            // previous target.
            this.target.clear();
            this.target = new WeakReference<T>(target);
        }
    }

    public void setTargetV(V target) {
        if (target == null) {
            ThrowUtils.throwNullPointer("setTargetV");
            return;
        }

        if (targetV == null) {
            targetV = new WeakReference<V>(target);
        } else {
            targetV.clear();
            targetV = new WeakReference<V>(target);
        }
    }

    /**
     * Returns null if setTargetV was never called, or after clearTargets or garbage collection.
     * Callers must check for null on every use.
     */
    protected V getTargetV() {
        if (targetV == null) {
            return null;
        }
        return targetV.get();
    }

    /**
     * Same null cases as getTargetV, but for the T target.
     */
    protected T getTarget() {
        if (target == null) {
            return null;
        }
        return target.get();
    }

    /**
     * Only empties the referents. A later setTarget or setTargetV still works and creates a fresh
     * reference.
     */
    public void clearTargets() {
        if (target != null) {
            target.clear();
        }

        if (targetV != null) {
            targetV.clear();
        }
    }
}
