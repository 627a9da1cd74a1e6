/*
 * Gives typed access to the zm_imview_left layout: its root LinearLayout and the FrameLayout with
 * id panelBuddyList. Both inflate overloads create the layout without attaching it, add it to a
 * parent only when asked, and then pass the root to bind. bind looks up the single required child
 * and either builds the binding or throws, naming the missing id.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class ZmImviewLeftBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout panelBuddyList;

    private ZmImviewLeftBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout panelBuddyList) {
        this.rootView = rootView;
        this.panelBuddyList = panelBuddyList;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ZmImviewLeftBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmImviewLeftBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so the inflater returns the layout's own root, not the
        // parent; a non-null parent still supplies layout params. parent must be non-null when
        // attachToParent is true, because addView is called on it directly.
        View root = inflater.inflate(R.layout.zm_imview_left, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmImviewLeftBinding bind(@NonNull View rootView) {
        int id = R.id.panelBuddyList;
        FrameLayout panelBuddyList = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
        if (panelBuddyList != null) {
            // The cast throws ClassCastException if the layout's root is not a LinearLayout, even
            // when panelBuddyList was found.
            return new ZmImviewLeftBinding((LinearLayout) rootView, panelBuddyList);
        }
        // Reached only when panelBuddyList is absent under rootView; the message carries that id's
        // full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
