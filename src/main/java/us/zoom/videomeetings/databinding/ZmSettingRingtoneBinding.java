/*
 * Binds the ringtone settings screen, a linear-layout root holding a top bar and a recycler view.
 * inflate creates the tree and delegates to bind, which checks recyclerView then topBar. It
 * returns a holder with both, or throws naming the first id not found.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.recyclerview.ZMPrismRecyclerView;
import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.videomeetings.R;

public final class ZmSettingRingtoneBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ZMPrismRecyclerView recyclerView;

    @NonNull
    public final ZMPrismDefaultTopBar topBar;

    private ZmSettingRingtoneBinding(@NonNull LinearLayout rootView, @NonNull ZMPrismRecyclerView recyclerView, @NonNull ZMPrismDefaultTopBar topBar) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.topBar = topBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmSettingRingtoneBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflating with a null parent and no attach; the root then carries no container
        // layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmSettingRingtoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // A detached inflate keeps the returned view as the layout root that bind expects; parent
        // must be non-null if attachToParent is true.
        View root = inflater.inflate(R.layout.zm_setting_ringtone, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmSettingRingtoneBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id, reported if that view is missing.
        int id;
        missingId: {
            id = R.id.recyclerView;
            ZMPrismRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.topBar;
            ZMPrismDefaultTopBar topBar = ViewBindings.findChildViewById(rootView, id);
            if (topBar == null) {
                break missingId;
            }

            // The root must be a LinearLayout for this cast; otherwise ClassCastException is
            // thrown after both lookups pass.
            return new ZmSettingRingtoneBinding((LinearLayout) rootView, recyclerView, topBar);
        }
        // getResourceName turns the int id back into its package:id/entry name; a missing
        // recyclerView yields a name ending in id/recyclerView.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
