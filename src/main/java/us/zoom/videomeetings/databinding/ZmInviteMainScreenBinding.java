/*
 * Gives typed access to the zm_invite_main_screen layout, a FrameLayout root with one required
 * child, keyboardDetector. bind checks for that child, then casts the root; the inflate overloads
 * inflate the layout and delegate to bind.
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

import us.zoom.uicommon.widget.view.ZMKeyboardDetector;
import us.zoom.videomeetings.R;

public final class ZmInviteMainScreenBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ZMKeyboardDetector keyboardDetector;

    private ZmInviteMainScreenBinding(@NonNull FrameLayout rootView,
            @NonNull ZMKeyboardDetector keyboardDetector) {
        this.rootView = rootView;
        this.keyboardDetector = keyboardDetector;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmInviteMainScreenBinding bind(@NonNull View rootView) {
        // With a single required view there is only one possible failure, so the check throws
        // directly instead of breaking out of a labeled block.
        int id = R.id.keyboardDetector;
        ZMKeyboardDetector keyboardDetector = ViewBindings.findChildViewById(rootView, id);
        if (keyboardDetector == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The FrameLayout cast follows the child check, so a root of another class that contains
        // the detector throws ClassCastException here.
        return new ZmInviteMainScreenBinding((FrameLayout) rootView, keyboardDetector);
    }

    @NonNull
    public static ZmInviteMainScreenBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmInviteMainScreenBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that whether the root joins parent depends only on the
        // attachToParent flag below.
        View root = inflater.inflate(R.layout.zm_invite_main_screen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
