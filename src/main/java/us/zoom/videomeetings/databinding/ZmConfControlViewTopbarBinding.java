/*
 * Binds the meeting top bar layout to typed fields, exposing a nested binding for the included
 * title bar alongside two timer text views. inflate inflates the layout and delegates to bind.
 * bind resolves the title bar view and wraps it with ZmConfTitleBarBinding.bind, takes the root as
 * the ConstraintLayout topbar, then looks up txtCountdown and txtTimer, throwing with the resource
 * name of the first absent ID.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.R;

public final class ZmConfControlViewTopbarBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Holds the binding object for the included title bar, not its view, so its children are
     * reached through this object.
     */
    @NonNull
    public final ZmConfTitleBarBinding titleBar;
    @NonNull
    public final ConstraintLayout topbar;
    @NonNull
    public final ZMCommonTextView txtCountdown;
    @NonNull
    public final ZMCommonTextView txtTimer;

    private ZmConfControlViewTopbarBinding(@NonNull ConstraintLayout rootView,
            @NonNull ZmConfTitleBarBinding titleBar, @NonNull ConstraintLayout topbar,
            @NonNull ZMCommonTextView txtCountdown, @NonNull ZMCommonTextView txtTimer) {
        this.rootView = rootView;
        this.titleBar = titleBar;
        this.topbar = topbar;
        this.txtCountdown = txtCountdown;
        this.txtTimer = txtTimer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmConfControlViewTopbarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmConfControlViewTopbarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // As in the panel binding, attachment is forced off here and done by hand below, so parent
        // must be non-null when attachToParent is true.
        View view = inflater.inflate(R.layout.zm_conf_control_view_topbar, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ZmConfControlViewTopbarBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.titleBar;
            View titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }
            // Any exception from the nested bind propagates directly instead of reaching the throw
            // after this block.
            ZmConfTitleBarBinding binding_titleBar = ZmConfTitleBarBinding.bind(titleBar);

            // The root doubles as topbar, so topbar and getRoot return the same instance, and id
            // keeps the titleBar value here.
            ConstraintLayout topbar = (ConstraintLayout) rootView;

            id = R.id.txtCountdown;
            ZMCommonTextView txtCountdown = ViewBindings.findChildViewById(rootView, id);
            if (txtCountdown == null) {
                break missingId;
            }

            id = R.id.txtTimer;
            ZMCommonTextView txtTimer = ViewBindings.findChildViewById(rootView, id);
            if (txtTimer == null) {
                break missingId;
            }

            return new ZmConfControlViewTopbarBinding((ConstraintLayout) rootView, binding_titleBar,
                    topbar, txtCountdown, txtTimer);
        }
        // id holds the last ID assigned before the break; for example, it is R.id.txtTimer when
        // only the timer view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
