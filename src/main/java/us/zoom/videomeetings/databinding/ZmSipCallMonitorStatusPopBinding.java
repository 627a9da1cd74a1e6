/*
 * Binds the call monitor status popup: a CardView root holding a single ZMMenuListView. inflate
 * creates the card under an optional parent and hands it to bind, which fails unless the menu list
 * is found.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.listview.ZMMenuListView;
import us.zoom.videomeetings.R;

public final class ZmSipCallMonitorStatusPopBinding implements ViewBinding {

    @NonNull
    public final ZMMenuListView menuListView;

    @NonNull
    private final CardView rootView;

    /**
     * Stores the card and menu list as given, without checks; bind supplies them after its lookup
     * succeeds.
     */
    private ZmSipCallMonitorStatusPopBinding(@NonNull CardView cardView, @NonNull ZMMenuListView zMMenuListView) {
        this.rootView = cardView;
        this.menuListView = zMMenuListView;
    }

    @NonNull
    public static ZmSipCallMonitorStatusPopBinding bind(@NonNull View view) {
        int id = R.id.menuListView;
        // A null result sends control to the NullPointerException below, whose message is the
        // resource name of menuListView. The CardView cast runs only on success.
        ZMMenuListView zMMenuListView = (ZMMenuListView) ViewBindings.findChildViewById(view, id);
        if (zMMenuListView != null) {
            return new ZmSipCallMonitorStatusPopBinding((CardView) view, zMMenuListView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ZmSipCallMonitorStatusPopBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ZmSipCallMonitorStatusPopBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.zm_sip_call_monitor_status_pop, viewGroup, false);
        // Adds the card to viewGroup only when asked; in that case viewGroup must be non-null.
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public CardView getRoot() {
        return this.rootView;
    }
}
