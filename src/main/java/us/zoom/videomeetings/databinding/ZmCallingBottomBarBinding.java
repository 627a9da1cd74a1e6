/*
 * Binds the zm_calling_bottom_bar layout, a LinearLayout holding two buttons, following the
 * inflate-then-bind pattern of the other bindings here. bind looks up only the two buttons, and
 * the root is also exposed as panelBottomBar.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class ZmCallingBottomBarBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnAccept;

    @NonNull
    public final Button btnDecline;

    /**
     * Same view as rootView; bind fills it from the root, not from a lookup.
     */
    @NonNull
    public final LinearLayout panelBottomBar;

    private ZmCallingBottomBarBinding(@NonNull LinearLayout rootView, @NonNull Button btnAccept,
            @NonNull Button btnDecline, @NonNull LinearLayout panelBottomBar) {
        this.rootView = rootView;
        this.btnAccept = btnAccept;
        this.btnDecline = btnDecline;
        this.panelBottomBar = panelBottomBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmCallingBottomBarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmCallingBottomBarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.zm_calling_bottom_bar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmCallingBottomBarBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one breaks out to the error below.
        int id;
        // btnAccept is searched before btnDecline, so when both are absent the error names
        // btnAccept.
        missingId: {
            id = R.id.btnAccept;
            Button btnAccept = ViewBindings.findChildViewById(rootView, id);
            if (btnAccept == null) {
                break missingId;
            }

            id = R.id.btnDecline;
            Button btnDecline = ViewBindings.findChildViewById(rootView, id);
            if (btnDecline == null) {
                break missingId;
            }

            // The cast runs only after both buttons are found, so a root of the wrong class passes
            // both lookups and then throws ClassCastException here.
            LinearLayout panelBottomBar = (LinearLayout) rootView;

            return new ZmCallingBottomBarBinding((LinearLayout) rootView, btnAccept, btnDecline,
                    panelBottomBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
