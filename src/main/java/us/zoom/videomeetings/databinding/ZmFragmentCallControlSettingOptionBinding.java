/*
 * Binds the two children of the call control setting option layout, a RadioGroup and a top bar,
 * under a LinearLayout root. The inflate overloads inflate the layout and pass its root to bind.
 * bind resolves rgOptions and then topBar, throwing a NullPointerException naming the first one
 * absent, and otherwise builds an instance with both fields and the root set once.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.videomeetings.R;

public final class ZmFragmentCallControlSettingOptionBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RadioGroup rgOptions;
    @NonNull
    public final ZMPrismDefaultTopBar topBar;

    private ZmFragmentCallControlSettingOptionBinding(
            @NonNull LinearLayout rootView,
            @NonNull RadioGroup rgOptions,
            @NonNull ZMPrismDefaultTopBar topBar) {
        this.rootView = rootView;
        this.rgOptions = rgOptions;
        this.topBar = topBar;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmFragmentCallControlSettingOptionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmFragmentCallControlSettingOptionBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater is told not to attach, so the result is the layout root that bind needs. A
        // true attachToParent with a null parent throws on the addView below.
        View root = inflater.inflate(R.layout.zm_fragment_call_control_setting_option, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmFragmentCallControlSettingOptionBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id, reported if that view is missing
        int id;
        missingId:
        {
            // rgOptions is checked before topBar, so if both are missing the message names
            // rgOptions.
            id = R.id.rgOptions;
            RadioGroup rgOptions = ViewBindings.findChildViewById(rootView, id);
            if (rgOptions == null) {
                break missingId;
            }

            id = R.id.topBar;
            ZMPrismDefaultTopBar topBar = ViewBindings.findChildViewById(rootView, id);
            if (topBar == null) {
                break missingId;
            }

            // The cast to LinearLayout runs only after both lookups succeed.
            return new ZmFragmentCallControlSettingOptionBinding((LinearLayout) rootView, rgOptions,
                    topBar);
        }
        // The id of the failed lookup is reported in its package:id/entry form. An id with no name
        // raises Resources.NotFoundException here instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
