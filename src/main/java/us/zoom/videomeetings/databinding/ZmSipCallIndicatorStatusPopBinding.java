/*
 * Binds the indicator status popup layout: a CardView root holding a single ZMMenuListView.
 * inflate creates the card, attaches it to a parent if asked and passes it to bind, which requires
 * the menu list to be present.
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

public final class ZmSipCallIndicatorStatusPopBinding implements ViewBinding {

    @NonNull
    public final ZMMenuListView menuListView;

    @NonNull
    private final CardView rootView;

    /**
     * bind passes in the card and its menu list, and the constructor stores them without checks.
     */
    private ZmSipCallIndicatorStatusPopBinding(@NonNull CardView cardView, @NonNull ZMMenuListView zMMenuListView) {
        this.rootView = cardView;
        this.menuListView = zMMenuListView;
    }

    @NonNull
    public static ZmSipCallIndicatorStatusPopBinding bind(@NonNull View view) {
        // If menuListView is absent, the NullPointerException names that id. The card cast runs
        // only once the list is found.
        int id = R.id.menuListView;
        ZMMenuListView zMMenuListView = (ZMMenuListView) ViewBindings.findChildViewById(view, id);
        if (zMMenuListView != null) {
            return new ZmSipCallIndicatorStatusPopBinding((CardView) view, zMMenuListView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ZmSipCallIndicatorStatusPopBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ZmSipCallIndicatorStatusPopBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflates unattached so that the card itself is returned, then adds it to viewGroup only
        // when asked; in that case viewGroup must be non-null.
        View inflate = layoutInflater.inflate(R.layout.zm_sip_call_indicator_status_pop, viewGroup, false);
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
