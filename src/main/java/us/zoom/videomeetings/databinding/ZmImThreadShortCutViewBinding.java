/*
 * Binds the zm_im_thread_short_cut_view layout, whose root is a ThreadShortcutView with no child
 * lookups. The same view object is exposed both by getRoot and by the shortCutView field.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import us.zoom.videomeetings.R;
import us.zoom.zmsg.view.ThreadShortcutView;

public final class ZmImThreadShortCutViewBinding implements ViewBinding {
    @NonNull
    private final ThreadShortcutView rootView;

    /**
     * Same instance as rootView, since bind takes it from the root instead of searching the
     * children.
     */
    @NonNull
    public final ThreadShortcutView shortCutView;

    private ZmImThreadShortCutViewBinding(@NonNull ThreadShortcutView rootView,
            @NonNull ThreadShortcutView shortCutView) {
        this.rootView = rootView;
        this.shortCutView = shortCutView;
    }

    @Override
    @NonNull
    public ThreadShortcutView getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmImThreadShortCutViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmImThreadShortCutViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.zm_im_thread_short_cut_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmImThreadShortCutViewBinding bind(@NonNull View rootView) {
        // An explicit check, so that a null root fails with a message naming the argument rather
        // than at the cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the root is any other view type.
        ThreadShortcutView shortCutView = (ThreadShortcutView) rootView;

        return new ZmImThreadShortCutViewBinding((ThreadShortcutView) rootView, shortCutView);
    }
}
