/*
 * Binds the Q&A screen: a FrameLayout root with one ZMIgnoreKeyboardLayout child, reached as
 * fragmentContent. bind looks the child up by id and throws if it is absent. inflate creates the
 * layout and then calls bind on it, optionally adding it to a parent first.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMIgnoreKeyboardLayout;
import us.zoom.videomeetings.R;

public final class ActivityQaBinding implements ViewBinding {
    @NonNull
    public final ZMIgnoreKeyboardLayout fragmentContent;
    @NonNull
    private final FrameLayout rootView;

    private ActivityQaBinding(@NonNull FrameLayout frameLayout, @NonNull ZMIgnoreKeyboardLayout zMIgnoreKeyboardLayout) {
        this.rootView = frameLayout;
        this.fragmentContent = zMIgnoreKeyboardLayout;
    }

    @NonNull
    public static ActivityQaBinding bind(@NonNull View view) {
        // Single required lookup; when it returns null the throw reports this id's resource name.
        int id = R.id.fragmentContent;
        ZMIgnoreKeyboardLayout zMIgnoreKeyboardLayout = (ZMIgnoreKeyboardLayout) ViewBindings.findChildViewById(view, id);
        if (zMIgnoreKeyboardLayout != null) {
            // The root is cast only after the child is found; a root that is not a FrameLayout
            // throws ClassCastException here.
            return new ActivityQaBinding((FrameLayout) view, zMIgnoreKeyboardLayout);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ActivityQaBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ActivityQaBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // attachToRoot stays false; if z is true the root is added to viewGroup next, which then
        // must not be null.
        View inflate = layoutInflater.inflate(R.layout.activity_qa, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
