/*
 * Keeps the most recently registered AnnotationControl behind a weak reference in one process-wide
 * instance and forwards each annotation command to it. Every command reads the reference first;
 * when nothing is registered or the view has been collected, the command is skipped, and
 * startAnnotation and stopAnnotation report that by returning false.
 */
package com.belrozo.videobox.sdk;

import com.belrozo.annotate.AnnoToolType;

import java.lang.ref.WeakReference;

/** The annotated share view on screen, which the SDK's annotation controller drives. */
public class AnnotateViewRegistry {
    private static final AnnotateViewRegistry INSTANCE = new AnnotateViewRegistry();

    /**
     * Weak so a registered view can still be collected; each register replaces the previous view.
     */
    private WeakReference<AnnotationControl> current = new WeakReference<>(null);

    public static AnnotateViewRegistry getInstance() {
        return INSTANCE;
    }

    public synchronized void register(AnnotationControl view) {
        current = new WeakReference<>(view);
    }

    private synchronized AnnotationControl view() {
        return current.get();
    }

    public boolean startAnnotation() {
        // Read once into a local so the null check and the call use the same view even if register
        // runs in between.
        AnnotationControl view = view();
        if (view == null) {
            return false;
        }
        view.startAnnotation();
        return true;
    }

    public boolean stopAnnotation() {
        AnnotationControl view = view();
        if (view == null) {
            return false;
        }
        view.stopAnnotation();
        return true;
    }

    public void setToolType(AnnoToolType type) {
        AnnotationControl view = view();
        if (view != null) {
            view.setCurAnnoTool(type);
        }
    }

    public void undo() {
        AnnotationControl view = view();
        if (view != null) {
            view.undo();
        }
    }

    public void redo() {
        AnnotationControl view = view();
        if (view != null) {
            view.redo();
        }
    }

    public void clear() {
        AnnotationControl view = view();
        if (view != null) {
            view.eraseAll();
        }
    }
}
