/*
 * Gives typed access to the EditText and ImageView inside the hybrid_remote_controller_panel
 * layout, whose root is a FrameLayout. inflate produces the view tree and passes it to bind, which
 * requires both children and returns a binding only when each is found.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class HybridRemoteControllerPanelBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Held as EditText, so the view with id remoteControlInput must be an EditText or a subclass,
     * or bind throws ClassCastException on assignment.
     */
    @NonNull
    public final EditText remoteControlInput;

    @NonNull
    public final ImageView remoteControlMouse;

    private HybridRemoteControllerPanelBinding(@NonNull FrameLayout rootView, @NonNull EditText remoteControlInput, @NonNull ImageView remoteControlMouse) {
        this.rootView = rootView;
        this.remoteControlInput = remoteControlInput;
        this.remoteControlMouse = remoteControlMouse;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static HybridRemoteControllerPanelBinding inflate(@NonNull LayoutInflater inflater) {
        return HybridRemoteControllerPanelBinding.inflate(inflater, null, false);
    }

    @NonNull
    public static HybridRemoteControllerPanelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false while still passing parent gives root LayoutParams for
        // that parent without adding it.
        View root = inflater.inflate(R.layout.hybrid_remote_controller_panel, parent, false);
        // parent must be non-null when this is true, since addView is called on it without a
        // check.
        if (attachToParent) {
            parent.addView(root);
        }
        return HybridRemoteControllerPanelBinding.bind(root);
    }

    @NonNull
    public static HybridRemoteControllerPanelBinding bind(@NonNull View rootView) {
        int viewId;
        // remoteControlInput is checked before remoteControlMouse, so when both are missing the
        // error names remoteControlInput.
        missingId: {
            viewId = R.id.remoteControlInput;
            EditText remoteControlInput = ViewBindings.findChildViewById(rootView, viewId);
            if (remoteControlInput == null) {
                break missingId;
            }

            viewId = R.id.remoteControlMouse;
            ImageView remoteControlMouse = ViewBindings.findChildViewById(rootView, viewId);
            if (remoteControlMouse == null) {
                break missingId;
            }

            // The FrameLayout cast happens last; an incompatible root type throws
            // ClassCastException instead of the missing-view error.
            return new HybridRemoteControllerPanelBinding((FrameLayout) rootView, remoteControlInput, remoteControlMouse);
        }

        // viewId is whichever id was set just before the failing lookup.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(viewId)));
    }
}
